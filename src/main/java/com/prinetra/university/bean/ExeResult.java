package com.prinetra.university.bean;

public class ExeResult<T> implements java.io.Serializable {
    private String code;
    private T extraData;
    private String message;
    private boolean success;

    public String getCode() {
        return code;
    }

    public T getExtraData() {
        return extraData;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
