package cn.braletor.paysdk.player.bean;

/**
 * A definition rule: period p (e.g. "720P") and bitrate range bl..bu map to definition code dm.
 */
public class DefinitionRuleItem {
    private String p;
    private long bl;
    private long bu;
    private int dm;

    public String getP() { return p; }
    public void setP(String p) { this.p = p; }
    public long getBl() { return bl; }
    public void setBl(long bl) { this.bl = bl; }
    public long getBu() { return bu; }
    public void setBu(long bu) { this.bu = bu; }
    public int getDm() { return dm; }
    public void setDm(int dm) { this.dm = dm; }

    /** The period's number, e.g. 720 for "720P". */
    public int getpInt() {
        return Integer.parseInt(p.replaceAll("[Pp]", ""));
    }

    @Override
    public String toString() {
        return p + "[" + bl + "," + bu + "]->" + dm;
    }
}
