// Stand-in of the CIBN pay SDK's native bridge (JNIInterface; its native library cannot be had): it keeps the
// configuration and epg id the SDK hands it and returns a handle; it loads no library and calls nothing back.
package cn.braletor.paysdk.base.jni;

public class JNIInterface {
    private static JNIInterface instance;
    private String config;
    private int epgId;

    public static synchronized JNIInterface getInstance() {
        if (instance == null) {
            instance = new JNIInterface();
        }
        return instance;
    }

    /** Keeps the JSON configuration; the handle is 1. */
    public long InitJNI(int type, String config, int length) {
        this.config = config;
        return 1;
    }

    public void setEpgId(long handle, int epgId) {
        this.epgId = epgId;
    }
}
