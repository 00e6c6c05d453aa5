// Stand-in for the HMS JOS client: init does nothing (no HMS here).
package com.huawei.hms.jos;

public class JosAppsClient {
    public void init() {
    }
}
