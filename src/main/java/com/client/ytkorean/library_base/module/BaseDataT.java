package com.client.ytkorean.library_base.module;

/**
 * A server reply whose "data" is of type T.
 */
public class BaseDataT<T> extends BaseData {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
