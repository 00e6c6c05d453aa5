/*
 * Result codes: 0 for success, 401 for an authentication error.
 */
package com.lanrafen.http;

public class ApiResultCode {
    public final static int SUCCESS = 0;
    public final static int AUTH_ERROR=401;
}
