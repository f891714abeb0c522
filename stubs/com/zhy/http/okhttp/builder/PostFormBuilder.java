// Stand-in for okhttputils' PostFormBuilder (not served): a form POST, multipart when files are added.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<FilePart> files = new ArrayList<>();

    private static final class FilePart {
        final String name;
        final String filename;
        final File file;

        FilePart(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }

    /** Adds the entries (null map allowed; null keys skipped, null values sent empty). */
    public PostFormBuilder params(Map<String, String> params) {
        // Entries merge with those of earlier calls, whereas okhttputils' params replaces the
        // whole map with the one given.
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    /** Adds a file part under the form field name; a null file is skipped. */
    public PostFormBuilder addFile(String name, String filename, File file) {
        if (name != null && file != null) {
            files.add(new FilePart(name, filename != null ? filename : file.getName(), file));
        }
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder fb = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null) {
                    // A null value goes in as an empty string here, whereas okhttputils hands it
                    // straight to FormBody.Builder.add, which throws on null.
                    fb.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            body = fb.build();
        } else {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null) {
                    mb.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            for (FilePart f : files) {
                String type = URLConnection.guessContentTypeFromName(f.filename);
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                mb.addFormDataPart(f.name, f.filename, RequestBody.create(mediaType, f.file));
            }
            body = mb.build();
        }
        return new RequestCall(newRequest(parsedUrl()).post(body).build());
    }
}
