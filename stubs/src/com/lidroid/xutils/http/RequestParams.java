// Stand-in for xUtils 2's RequestParams (not served on Maven Central): query-string and file body parameters, in order.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RequestParams {

    private final List<Map.Entry<String, String>> queryParams = new ArrayList<>();
    private final List<Map.Entry<String, File>> fileParams = new ArrayList<>();

    /** Adds a parameter that is URL-encoded and appended to the request URL. */
    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new AbstractMap.SimpleImmutableEntry<>(name, value));
    }

    /** Adds a file sent as one part of a multipart/form-data body. */
    public void addBodyParameter(String name, File file) {
        fileParams.add(new AbstractMap.SimpleImmutableEntry<>(name, file));
    }

    public List<Map.Entry<String, String>> getQueryStringParams() {
        return Collections.unmodifiableList(queryParams);
    }

    public List<Map.Entry<String, File>> getFileParams() {
        return Collections.unmodifiableList(fileParams);
    }
}
