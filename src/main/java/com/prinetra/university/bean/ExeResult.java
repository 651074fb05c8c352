package com.prinetra.university.bean;

public class ExeResult<T> implements java.io.Serializable {
    private String code;
    private T extraData;
    private String message;

    public String getCode() {
        return code;
    }

    public T getExtraData() {
        return extraData;
    }

    public String getMessage() {
        return message;
    }

    /** The server answers code "200" on success, as BaseBean reads it. */
    public boolean isSuccess() {
        return "200".equals(code);
    }
}
