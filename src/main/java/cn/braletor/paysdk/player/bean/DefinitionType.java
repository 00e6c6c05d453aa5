/*
 * Pairs a definition code with its display name; toString joins them as code:name, e.g. code 3 and
 * name "1080P" give "3:1080P".
 */
package cn.braletor.paysdk.player.bean;

/**
 * A definition: its code and its display name.
 */
public class DefinitionType {
    private int code;
    private String name;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    @Override
    public String toString() {
        return code + ":" + name;
    }
}
