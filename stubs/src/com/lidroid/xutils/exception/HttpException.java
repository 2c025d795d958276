// Stand-in for xUtils 2's HttpException (not served on Maven Central): carries the HTTP status, or 0 for an I/O error.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int exceptionCode;

    public HttpException(int exceptionCode, String message, Throwable cause) {
        super(message, cause);
        this.exceptionCode = exceptionCode;
    }

    /** The HTTP status code of the failed response, or 0 when no response was read. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
