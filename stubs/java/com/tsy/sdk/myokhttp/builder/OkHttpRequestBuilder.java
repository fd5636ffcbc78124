// Small working replacement for com.tsy.sdk.myokhttp.builder.OkHttpRequestBuilder (not served by any registry): url, headers and the
// asynchronous call; the body is read on OkHttp's thread and every callback is posted to the main thread.
package com.tsy.sdk.myokhttp.builder;

import android.os.Handler;
import android.os.Looper;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.IResponseHandler;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected MyOkHttp mMyOkHttp;
    protected String mUrl;
    protected Map<String, String> mHeaders;

    public OkHttpRequestBuilder(MyOkHttp myOkHttp) {
        mMyOkHttp = myOkHttp;
    }

    public T url(String url) {
        mUrl = url;
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        mHeaders = headers;
        return (T) this;
    }

    public abstract void enqueue(IResponseHandler responseHandler);

    protected void appendHeaders(Request.Builder builder) {
        if (mHeaders != null) {
            for (Map.Entry<String, String> header : mHeaders.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
    }

    protected void enqueue(Request request, final IResponseHandler responseHandler) {
        final Handler handler = new Handler(Looper.getMainLooper());
        mMyOkHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        responseHandler.onFailure(0, e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                if (!response.isSuccessful()) {
                    response.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            responseHandler.onFailure(code, "fail status=" + code);
                        }
                    });
                    return;
                }
                final Response buffered;
                try (ResponseBody body = response.body()) {
                    buffered = response.newBuilder()
                            .body(ResponseBody.create(body.contentType(), body.bytes()))
                            .build();
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            responseHandler.onFailure(code, "fail read response body");
                        }
                    });
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        responseHandler.onSuccess(buffered);
                    }
                });
            }
        });
    }
}
