/*
 * Carries the two lists that the keyword search in SearchService returns, courses and QuanoZo
 * entries, each read only through a getter.
 */
package com.lanrafen.http.data;

import com.lanrafen.bean.Course;
import com.lanrafen.ellaReader.QuanoZo;

import java.util.List;

public class SearchResult {
    public List<Course> getCourseList() {
        return courseList;
    }

    private List<Course> courseList;

    public List<QuanoZo> getQuanoZoList() {
        return quanoZoList;
    }

    private List<QuanoZo> quanoZoList;
}
