package com.lanrafen.http;

/**
 * The envelope of every server reply: a result code (ApiResultCode) and the data.
 */
public class ApiResult<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
