/*
 * Result callback for requestOrder; error codes arrive as strings, either these constants or codes
 * sent by the server.
 */
package com.quanozo.saassdk;

public interface IRequestListener {
    public static final int ERROR_REQUEST_RESULT = 1010;
    public static final int ERROR_IS_REQUESTING = 1012;

    void onSuccess(String bookCode);

    void onError(String bookCode, String code, String message);
}
