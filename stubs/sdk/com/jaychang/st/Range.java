// Replacement of SimpleText (com.jaychang.st.Range), not the real library: a [from, to) span of the text.
package com.jaychang.st;

public class Range {
    public final int from;
    public final int to;

    public Range(int from, int to) {
        this.from = from;
        this.to = to;
    }
}
