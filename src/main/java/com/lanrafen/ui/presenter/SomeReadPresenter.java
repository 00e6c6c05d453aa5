/*
 * Converts between lesson start pages and a list of pages. It finds a lesson's index in that list,
 * or the start page of the lesson after the current page.
 */
package com.lanrafen.ui.presenter;

import com.lanrafen.bean.Lesson;
import com.lanrafen.bean.Page;

import java.util.List;

public class SomeReadPresenter {
    public static SomeReadPresenter readPresenter = null;

    /**
     * Creates the shared instance on first use. The second null check inside the lock stops two
     * racing callers from each creating one.
     */
    public static SomeReadPresenter getInstance(){
        if (readPresenter == null){
            synchronized (SomeReadPresenter.class){
                if (readPresenter == null)
                    readPresenter = new SomeReadPresenter();
            }
        }
        return readPresenter;
    }

    /**
     * Returns a list index, not a page number: the first page whose number equals the lesson's
     * begin page, or 0 when none matches.
     */
    public int getUnitPage(List<Page> pages, Lesson l) {
        int un = 0;
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getPageNo() == l.getBeginPage()) {
                un = i;
                break;
            }
        }
        return un;
    }

    /**
     * Returns a page number. For current page 5 and lessons beginning 1, 4, 7 it gives 7. The last
     * lesson also matches on equality, so beginnings 1, 5 give 5. No match gives 0.
     */
    public int getNextUnit(int currentPage, List<Page> pages, List<Lesson> lessons) {
        int p = 0;
        Page page = pages.get(currentPage);
        for (int i = 0; i < lessons.size(); i++) {
            Lesson lesson = lessons.get(i);
            if (i == lessons.size() - 1) {
                if (page.getPageNo() <= lesson.getBeginPage()) {
                    p = lesson.getBeginPage();
                    break;
                }
            } else {
                if (page.getPageNo() < lesson.getBeginPage()) {
                    p = lesson.getBeginPage();
                    break;
                }
            }

        }
        return p;
    }
}
