/*
 * Holds one decoded server answer, with the payload's type fixed by T, and exposes every field
 * through plain accessors.
 */
package com.prinetra.baselibrary.bean;

/**
 * The server's answer envelope: code ("200" on success), message and the payload in extraData.
 */
public class BaseBean<T> {
    private String code;
    private String message;
    private T extraData;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Comparing from the literal means a null code reads as failure instead of throwing, and "
     * 200" also fails.
     */
    public boolean isSuccess() {
        return "200".equals(code);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getExtraData() {
        return extraData;
    }

    public void setExtraData(T extraData) {
        this.extraData = extraData;
    }
}
