// Small working replacement for com.tsy.sdk.myokhttp.builder.GetBuilder (not served by any registry): a GET with params in the query string.
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.IResponseHandler;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilderHasParam<GetBuilder> {

    public GetBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    @Override
    public void enqueue(IResponseHandler responseHandler) {
        HttpUrl.Builder url = HttpUrl.get(mUrl).newBuilder();
        if (mParams != null) {
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(url.build()).get();
        appendHeaders(builder);
        enqueue(builder.build(), responseHandler);
    }
}
