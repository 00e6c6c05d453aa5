package cn.braletor.paysdk.base.bean;

/**
 * Reply of the "about us" request; data is the text the player shows.
 */
public class AboutUsResultBean {
    private int code;
    private String data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
