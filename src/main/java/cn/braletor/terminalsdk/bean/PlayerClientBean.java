/*
 * Data holder describing a video, with a plain getter and setter per field and no logic.
 */
package cn.braletor.terminalsdk.bean;

/**
 * Description of the video the play log is about.
 */
public class PlayerClientBean {
    private String vid;
    private String sid;
    private String vname;
    private String videoType;
    /**
     * videoKind and category read 0 when unset and the String fields read null; PlayerLogBean has
     * matching fields, except that this class's vname corresponds to its videoName.
     */
    private int videoKind;
    private int category;

    public String getVid() { return vid; }
    public void setVid(String vid) { this.vid = vid; }
    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public String getVname() { return vname; }
    public void setVname(String vname) { this.vname = vname; }
    public String getVideoType() { return videoType; }
    public void setVideoType(String videoType) { this.videoType = videoType; }
    public int getVideoKind() { return videoKind; }
    public void setVideoKind(int videoKind) { this.videoKind = videoKind; }
    public int getCategory() { return category; }
    public void setCategory(int category) { this.category = category; }
}
