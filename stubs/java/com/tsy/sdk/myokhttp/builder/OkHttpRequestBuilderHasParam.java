// Small working replacement for com.tsy.sdk.myokhttp.builder.OkHttpRequestBuilderHasParam (not served by any registry): a builder with key/value params.
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;

import java.util.Map;

public abstract class OkHttpRequestBuilderHasParam<T extends OkHttpRequestBuilderHasParam> extends OkHttpRequestBuilder<T> {
    protected Map<String, String> mParams;

    public OkHttpRequestBuilderHasParam(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    public T params(Map<String, String> params) {
        mParams = params;
        return (T) this;
    }
}
