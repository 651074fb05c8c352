/*
 * Serializable generic holder of one data value of type T, with a getter and a setter.
 */
package com.prinetra.university.component_consult.bean;

public class IMRecieveBean<T> implements java.io.Serializable {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
