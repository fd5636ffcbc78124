// Small working replacement for com.tsy.sdk.myokhttp.response.IResponseHandler (not served by any registry): the result callbacks of a request.
package com.tsy.sdk.myokhttp.response;

import okhttp3.Response;

public interface IResponseHandler {
    void onSuccess(Response response);

    void onFailure(int statusCode, String error_msg);

    void onProgress(long currentBytes, long totalBytes);
}
