/*
 * Holds SDK-wide settings as static fields. Some are mutable strings that callers overwrite at
 * runtime, and some are final paths built when the class loads.
 */
package cn.braletor.paysdk.base.config;

import cn.braletor.paysdk.base.PaySdkBase;
import cn.braletor.paysdk.base.util.PathUtil;

public class SdkConfig {
    public static String APP_ID="";
    public static String APP_KEY="";
    public static String CHANNEL = "";
    public static String SDK_VERSION = "1.0.4.0";
    public static String VERSION_CODE = "0";
    public static String API_VERSION = "1.0";
    public static String ENCRYPT_KEY = "YOUR_ENCRYPT_KEY";
    public static String USER_ID = "";
    public static final String DEVICE_ID = PathUtil.getJniDir();
    public static final String DEVICE_DIR = PathUtil.getDownloadDir();

    /**
     * These final paths are computed when the class first loads, so PaySdkBase.appContext must
     * already be set. If it is null, reading any member of this class fails.
     */
    public static final String DATABASE_PATH = "/data/data/"+ PathUtil.getPackageName2(PaySdkBase.appContext.getApplicationContext())+"/databases";
    public static final String JNI_INTERFACE_PATH = PathUtil.getPackagePath(PaySdkBase.appContext.getApplicationContext()) +"/base/jni/JNIInterface";
    public static final String[] APP_KEYS={"YOUR_APP_KEY"};
}
