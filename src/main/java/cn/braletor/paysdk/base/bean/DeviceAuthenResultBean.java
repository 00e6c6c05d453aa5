package cn.braletor.paysdk.base.bean;

/**
 * Reply of the device authorisation: code 401 means the device is disabled; data holds the terminal ids.
 */
public class DeviceAuthenResultBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String tid;
        private String hid;

        public String getTid() { return tid; }
        public void setTid(String tid) { this.tid = tid; }
        public String getHid() { return hid; }
        public void setHid(String hid) { this.hid = hid; }
    }
}
