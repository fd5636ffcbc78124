// Small working replacement for com.tsy.sdk.myokhttp.builder.UploadBuilder (not served by any registry): a multipart POST of params and files.
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.IResponseHandler;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class UploadBuilder extends OkHttpRequestBuilderHasParam<UploadBuilder> {
    private final Map<String, File> mFiles = new LinkedHashMap<>();

    public UploadBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    public UploadBuilder addFile(String key, File file) {
        mFiles.put(key, file);
        return this;
    }

    /**
     * This stub never calls onProgress while the parts are sent, whereas MyOkHttp's upload builder
     * reports the bytes sent through it.
     */
    @Override
    public void enqueue(IResponseHandler responseHandler) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (mParams != null) {
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        for (Map.Entry<String, File> file : mFiles.entrySet()) {
            String name = file.getValue().getName();
            String type = URLConnection.guessContentTypeFromName(name);
            if (type == null) {
                type = "application/octet-stream";
            }
            multipart.addFormDataPart(file.getKey(), name, RequestBody.create(MediaType.get(type), file.getValue()));
        }
        Request.Builder builder = new Request.Builder().url(mUrl).post(multipart.build());
        appendHeaders(builder);
        enqueue(builder.build(), responseHandler);
    }
}
