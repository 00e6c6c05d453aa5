/*
 * Pairs one QuanoZo with a recommend list; with no setters, both start null.
 */
package com.lanrafen.ellaReader;

import java.util.List;

public class BookShowBean {

    private QuanoZo quanoZo;
    private List<QuanoZo> recommend;

    public QuanoZo getQuanoZo() {
        return quanoZo;
    }

    public List<QuanoZo> getRecommend() {
        return recommend;
    }
}
