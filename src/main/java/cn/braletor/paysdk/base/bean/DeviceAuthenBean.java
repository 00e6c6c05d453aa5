/*
 * Plain request body with one private field and a getter and setter per field, and no checks or
 * conversions between them; whatever the caller sets is what the object holds.
 */
package cn.braletor.paysdk.base.bean;

/**
 * Body of the device authorisation request: memory and storage sizes (MB) and the MAC addresses.
 */
public class DeviceAuthenBean {
    /**
     * Primitive longs read 0 when never set, so an unfilled size cannot be told apart from a real
     * zero.
     */
    private long ramSize;
    private long totalRamSize;
    private long romSize;
    private long totalRomSize;
    private long sdSize;
    private long totalSdSize;
    /**
     * The MAC strings read null when never set, while DeviceInfo's getLanMac and getWlanMac return
     * "" rather than null when no address is found.
     */
    private String lanMac;
    private String wlanMac;

    public long getRamSize() { return ramSize; }
    public void setRamSize(long ramSize) { this.ramSize = ramSize; }
    public long getTotalRamSize() { return totalRamSize; }
    public void setTotalRamSize(long totalRamSize) { this.totalRamSize = totalRamSize; }
    public long getRomSize() { return romSize; }
    public void setRomSize(long romSize) { this.romSize = romSize; }
    public long getTotalRomSize() { return totalRomSize; }
    public void setTotalRomSize(long totalRomSize) { this.totalRomSize = totalRomSize; }
    public long getSdSize() { return sdSize; }
    public void setSdSize(long sdSize) { this.sdSize = sdSize; }
    public long getTotalSdSize() { return totalSdSize; }
    public void setTotalSdSize(long totalSdSize) { this.totalSdSize = totalSdSize; }
    public String getLanMac() { return lanMac; }
    public void setLanMac(String lanMac) { this.lanMac = lanMac; }
    public String getWlanMac() { return wlanMac; }
    public void setWlanMac(String wlanMac) { this.wlanMac = wlanMac; }
}
