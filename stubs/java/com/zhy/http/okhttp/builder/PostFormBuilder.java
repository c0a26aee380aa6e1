/*
 * Stand-in for okhttputils' POST builder: a form-encoded body of the parameters, or a multipart
 * body when a file is added.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {
    private String url;
    private Object tag;
    private Map<String, String> params;
    private String fileKey;
    private String fileName;
    private File file;

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /**
     * Each call replaces the file kept before, so only the last added file is sent; okhttputils'
     * addFile instead collects every added file into the multipart body.
     */
    public PostFormBuilder addFile(String key, String fileName, File file) {
        this.fileKey = key;
        this.fileName = fileName;
        this.file = file;
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        if (file == null) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    multipart.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            String type = URLConnection.guessContentTypeFromName(fileName);
            multipart.addFormDataPart(fileKey, fileName, RequestBody.create(
                    MediaType.parse(type == null ? "application/octet-stream" : type), file));
            body = multipart.build();
        }
        return new RequestCall(new Request.Builder().url(url).tag(tag).post(body).build());
    }
}
