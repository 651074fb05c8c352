package com.prinetra.university.okGo.httpOkGo.base;

/**
 * A server answer whose code is not "200": carries that code and the server's message.
 */
public class BaseException extends Exception {
    private final String code;
    private final String errorMessage;

    public BaseException(String code, String errorMessage) {
        super(errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
