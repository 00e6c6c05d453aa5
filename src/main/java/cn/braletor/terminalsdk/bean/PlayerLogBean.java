/*
 * Flat play-log record whose public fields PlayerLogCatchTools assigns directly and accumulates
 * into, with fastjson serializing all of them.
 */
package cn.braletor.terminalsdk.bean;

/**
 * One play-log record (fastjson writes the public fields).
 */
public class PlayerLogBean {
    public String vid, sid, videoName, videoType, fid, chId, youkuVideoCode, url, finalUrl, playStatus;
    public int videoKind, category, playType, loadingNum, ispeed, avgspeed;
    public long duration, currentPosition, watchTime, loadingTime, periodLoadingTime, firstBufferTime, startTime;
    public String errorCode, errorDesc, cdnpostaddress;
    public int cdnpostnum;

    /**
     * Only the two cdn fields have setters; every other field is assigned directly.
     */
    public void setCdnpostnum(int cdnpostnum) {
        this.cdnpostnum = cdnpostnum;
    }

    public void setCdnpostaddress(String cdnpostaddress) {
        this.cdnpostaddress = cdnpostaddress;
    }
}
