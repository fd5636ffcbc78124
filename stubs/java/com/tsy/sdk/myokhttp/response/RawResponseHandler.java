// Small working replacement for com.tsy.sdk.myokhttp.response.RawResponseHandler (not served by any registry): hands on the body as a string.
package com.tsy.sdk.myokhttp.response;

import java.io.IOException;

import okhttp3.Response;

public abstract class RawResponseHandler implements IResponseHandler {

    @Override
    public final void onSuccess(Response response) {
        String body;
        try {
            body = response.body().string();
        } catch (IOException e) {
            onFailure(response.code(), "fail read response body");
            return;
        }
        onSuccess(response.code(), body);
    }

    public abstract void onSuccess(int statusCode, String response);

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
    }
}
