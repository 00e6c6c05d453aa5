package cn.braletor.paysdk.base.bean;

/**
 * Reply of the entry request: code 200 and the remote URLs in data.
 */
public class EntryResultBean {
    private int code;
    private EntryDataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public EntryDataBean getData() { return data; }
    public void setData(EntryDataBean data) { this.data = data; }
}
