// Stand-in for xUtils 2's ResponseInfo (not served on Maven Central): holds the result of a finished request.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    /** The response body as a UTF-8 string for send(), or the written file for download(). */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
