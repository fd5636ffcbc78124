// Small working replacement for com.tsy.sdk.myokhttp.builder.PostBuilder (not served by any registry): a POST of a JSON body or form params.
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.IResponseHandler;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostBuilder extends OkHttpRequestBuilderHasParam<PostBuilder> {
    private String mJsonParams = "";

    public PostBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    public PostBuilder jsonParams(String json) {
        mJsonParams = json;
        return this;
    }

    @Override
    public void enqueue(IResponseHandler responseHandler) {
        RequestBody body;
        if (mJsonParams.length() > 0) {
            body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), mJsonParams);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (mParams != null) {
                for (Map.Entry<String, String> param : mParams.entrySet()) {
                    form.add(param.getKey(), param.getValue());
                }
            }
            body = form.build();
        }
        Request.Builder builder = new Request.Builder().url(mUrl).post(body);
        appendHeaders(builder);
        enqueue(builder.build(), responseHandler);
    }
}
