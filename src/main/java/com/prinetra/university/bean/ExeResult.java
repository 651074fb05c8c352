package com.prinetra.university.bean;

public class ExeResult implements java.io.Serializable {
    private String code;
    private String extraData;
    private String message;
    private boolean success;

    public String getCode() {
        return code;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
