/*
 * Carries the data for one membership-page tab: pay button text, two view strings, a product, and
 * course and book lists, all readable only through getters.
 */
package com.lanrafen.bean;

import java.util.List;

/**
 * 会员页面标签的对应信息
 */
public class VipMainTabInfo {
    //购买按钮显示的文字
    private String payBtnText;
    private String carView;
    private String rightView;
    //商品信息
    private Production production;
    //课程列表
    private List<Course> courseList;
    //书籍列表
    private List<Book> bookList;

    public String getPayBtnText() {
        return payBtnText;
    }

    /**
     * The lists are returned as stored, so a caller gets null if none was set, and changes to a
     * returned list change this object's list.
     */
    public List<Course> getCourseList() {
        return courseList;
    }

    public String getCarView() {
        return carView;
    }

    public String getRightView() {
        return rightView;
    }

    public List<Book> getBookList() {
        return bookList;
    }

    public Production getProduction() {
        return production;
    }
}
