/*
 * Sends asynchronous HTTP requests through one shared MyOkHttp wrapper and hands each outcome to a
 * callback supplied by the caller. A lazily created singleton owns a single OkHttpClient, so every
 * request shares its 15-second connect and read timeouts. get passes back the okhttp Response
 * itself, while post and upload parse the body into a JSONObject. postJson sends the parameters as
 * a JSON body and returns the body string unparsed. Transport failures arrive in onFailure and are
 * forwarded to failed with the library's message.
 */
package com.solvavex.yyzs.util;

import android.content.Context;

import com.google.gson.Gson;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.IResponseHandler;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 描述：HttpClient请求工具
 * <p/>
 */
public class HttpClient {
    private OkHttpClient client;
    private MyOkHttp myOkHttp;
    private static HttpClient mClient;
    /**
     * Holds the Context from the first getInstance call only.
     */
    private Context context;

    private HttpClient(Context context) {
        this.context = context;
        // A connect or a read that takes longer than 15 seconds fails the call.
        client = new OkHttpClient.Builder()
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .build();
        myOkHttp = new MyOkHttp(client);//指定OkHttpClient对象
    }


    /**
     * The instance is created on the first call; once it exists, the Context argument is ignored.
     */
    public static HttpClient getInstance(Context context) {
        if (mClient == null) {
            mClient = new HttpClient(context);
        }
        return mClient;
    }

    /**
     * get
     *
     * @param url      地址
     * @param params   键值对参数
     * @param callback 回调
     */
    public void get(final String url, HashMap<String, String> params, HashMap<String, String> headers,
                    final MyCallback2 callback) {

        // Unlike post, the body is not parsed here: success receives the Response and does its own
        // reading.
        myOkHttp.get()
                .url(url)
                .params(params)
                .headers(headers)
                .enqueue(new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        // An exception from callback.success goes to failed with its message.
                        try {
                            callback.success(response);
                        } catch (IOException e) {
                            callback.failed(e.getMessage());
                        } catch (JSONException e) {
                            callback.failed(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        callback.failed(error_msg);
                    }

                    // Progress is ignored for GET.
                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {

                    }
                });
    }

    /**
     * post
     *
     * @param url      地址
     * @param params   键值对参数
     * @param callback 回调
     */
    public void post(String url, Map<String, String> params, Map<String, String> headers,
                     final MyCallback callback) {

        // params are sent as form fields; success is called only when the body parses as a JSON
        // object.
        myOkHttp.post()
                .url(url)
                .params(params)
                .headers(headers)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        try {
                            // A body that is not a JSON object, such as an array or an HTML page,
                            // throws JSONException and sends the raw body to failed.
                            JSONObject jsonObject = new JSONObject(response);
                            callback.success(jsonObject);
                        } catch (IOException e) {
                            callback.failed(response);
                        } catch (JSONException e) {
                            callback.failed(response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                        callback.failed(error_msg);
                    }
                });
    }

    /**
     * post
     *
     * @param url      地址
     * @param params   键值对参数
     * @param callback 回调
     */
    public void postJson(String url, Map<String, String> params, Map<String, String> headers, final MyPayCallback callback) {

        // Gson turns the map into a JSON object body, e.g. {"a":"1"}. The response is not parsed,
        // so any body text reaches success.
        myOkHttp.post()
                .url(url)
                .jsonParams(new Gson().toJson(params))
                .headers(headers)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        callback.success(response);
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        callback.failed(error_msg);
                    }
                });
    }

    /**
     * upload
     *
     * @param url      地址
     * @param params   键值对参数
     * @param callback 回调
     */
    public void upload(String url, HashMap<String, String> params, String keyFile, File file, final MyCallback callback) {
        // Sends params together with one file under the keyFile field; the response handling is
        // the same as in post.
        myOkHttp.upload()
                .url(url)
                .params(params)
                .addFile(keyFile, file)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            callback.success(jsonObject);
                        } catch (IOException e) {
                            // As in post, failed receives the raw body on a parse error or when
                            // success throws.
                            callback.failed(response);
                        } catch (JSONException e) {
                            callback.failed(response);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        callback.failed(error_msg);
                    }
                });

    }


    /**
     * Used by post and upload; if success throws, HttpClient calls failed.
     */
    public interface MyCallback {
        void success(JSONObject response) throws IOException, JSONException;

        void failed(String msg);
    }

    /**
     * Used by get, whose success receives the raw Response.
     */
    public interface MyCallback2 {
        void success(Response response) throws IOException, JSONException;

        void failed(String msg);
    }

    /**
     * Used by postJson; success gets the body string and cannot throw checked exceptions.
     */
    public interface MyPayCallback {
        void success(String response);

        void failed(String msg);
    }
}
