/*
 * Same 0 and 401 values as ApiResultCode, plus -1 for error and 406 for missing VIP rights.
 */
package com.lanrafen.http;

public class HttpCode {
    public static final int SUCCESS=0;
    public static final int ERROR=-1;
    public static final int NO_USER_AUTH =401;
    public static final int NO_VIP_AUTH=406;
}
