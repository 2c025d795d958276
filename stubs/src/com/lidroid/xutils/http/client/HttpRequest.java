// Stand-in for xUtils 2's HttpRequest (not served on Maven Central): only the nested HttpMethod enum is used.
package com.lidroid.xutils.http.client;

public final class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        GET,
        POST
    }
}
