/*
 * Builds an OkHttp RequestBody, where xUtils 2 builds an Apache HttpClient entity; parameters keep
 * the order they were added in.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Stand-in for xUtils 2's RequestParams (HTTP client): body parameters, sent form-encoded, or as
 * multipart/form-data when one of them is a file.
 */
public class RequestParams {
    private final List<String> names = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public void addBodyParameter(String name, String value) {
        names.add(name);
        values.add(value);
    }

    public void addBodyParameter(String name, File file) {
        names.add(name);
        values.add(file);
    }

    /** The body HttpUtils sends. */
    public RequestBody toRequestBody() {
        boolean hasFile = false;
        for (Object value : values) {
            hasFile |= value instanceof File;
        }
        if (!hasFile) {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < names.size(); i++) {
                form.add(names.get(i), (String) values.get(i));
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < names.size(); i++) {
            if (values.get(i) instanceof File) {
                File file = (File) values.get(i);
                multipart.addFormDataPart(names.get(i), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                multipart.addFormDataPart(names.get(i), (String) values.get(i));
            }
        }
        return multipart.build();
    }
}
