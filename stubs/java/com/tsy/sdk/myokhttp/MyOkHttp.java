// Small working replacement for com.tsy.sdk.myokhttp.MyOkHttp (not served by any registry): request builders on a given OkHttpClient.
package com.tsy.sdk.myokhttp;

import com.tsy.sdk.myokhttp.builder.GetBuilder;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.builder.UploadBuilder;

import okhttp3.OkHttpClient;

public class MyOkHttp {
    private final OkHttpClient mOkHttpClient;

    public MyOkHttp(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public GetBuilder get() {
        return new GetBuilder(this);
    }

    public PostBuilder post() {
        return new PostBuilder(this);
    }

    public UploadBuilder upload() {
        return new UploadBuilder(this);
    }
}
