/*
 * Holds a user name and a path, both read-only through getters.
 */
package com.lanrafen.http.data;

public class WxMiniProgramParam {
    private String userName;
    private String path;

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }
}
