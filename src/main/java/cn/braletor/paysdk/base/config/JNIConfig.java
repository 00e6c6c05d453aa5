/*
 * Plain settings object with a getter and setter per field and no logic; its values reach the
 * native module only through the getters when it is serialized to JSON.
 */
package cn.braletor.paysdk.base.config;

/**
 * The settings handed to the native module as JSON (fastjson reads the getters).
 */
public class JNIConfig {
    /**
     * With fastjson the JSON keys follow the getter names with the first letter lowered, e.g.
     * getCallback_class_path gives "callback_class_path" and getDevId gives "devId", so renaming a
     * getter renames the key.
     */
    private String vercode;
    private String cachepath;
    private String sldbpath;
    /**
     * A long, so it is written as a number and is 0 when never set; String fields left null are
     * omitted, since fastjson skips null values by default.
     */
    private long availsize;
    private String devId;
    private String chnId;
    private String mac;
    private String mac2;
    private String appId;
    private String projId;
    private String callback_class_path;
    private String chatmsg_method_name;

    public String getVercode() { return vercode; }
    public void setVercode(String vercode) { this.vercode = vercode; }
    public String getCachepath() { return cachepath; }
    public void setCachepath(String cachepath) { this.cachepath = cachepath; }
    public String getSldbpath() { return sldbpath; }
    public void setSldbpath(String sldbpath) { this.sldbpath = sldbpath; }
    public long getAvailsize() { return availsize; }
    public void setAvailsize(long availsize) { this.availsize = availsize; }
    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getChnId() { return chnId; }
    public void setChnId(String chnId) { this.chnId = chnId; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getMac2() { return mac2; }
    public void setMac2(String mac2) { this.mac2 = mac2; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getProjId() { return projId; }
    public void setProjId(String projId) { this.projId = projId; }
    public String getCallback_class_path() { return callback_class_path; }
    public void setCallback_class_path(String callback_class_path) { this.callback_class_path = callback_class_path; }
    public String getChatmsg_method_name() { return chatmsg_method_name; }
    public void setChatmsg_method_name(String chatmsg_method_name) { this.chatmsg_method_name = chatmsg_method_name; }
}
