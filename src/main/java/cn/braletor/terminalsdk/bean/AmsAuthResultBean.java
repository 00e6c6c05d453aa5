/*
 * Data holder for the AMS authorisation result; each field has a plain getter and setter and
 * nothing is checked or derived.
 */
package cn.braletor.terminalsdk.bean;

import java.util.List;

/**
 * Result of the AMS authorisation: code, message, shield level and the versions and channels it names.
 */
public class AmsAuthResultBean {
    private int code;
    private String message;
    /**
     * level is a primitive int and reads 0 when never set.
     */
    private int level;
    /**
     * The lists are stored by reference as given and are null when unset, so callers must check
     * for null before iterating them.
     */
    private List<String> version;
    private List<String> channelCode;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public List<String> getVersion() { return version; }
    public void setVersion(List<String> version) { this.version = version; }
    public List<String> getChannelCode() { return channelCode; }
    public void setChannelCode(List<String> channelCode) { this.channelCode = channelCode; }
}
