/*
 * Holds a publisher's id, full name, alias name, sort value and book list. PublisherDao stores the
 * first four fields; bookList has no setter and no column there, so a Publisher read from the
 * table has a null bookList.
 */
package com.lanrafen.bean;

import java.util.List;

public class Publisher {

    private String publisherId;
    private String fullName;
    private String aliasName;
    private int sort;

    private List<Book> bookList;

    /**
     * The parameter order (id, full name, alias name, sort) is the order in which
     * PublisherDao.readEntity passes the columns.
     */
    public Publisher(String publisherId, String fullName, String aliasName, int sort) {
        this.publisherId = publisherId;
        this.fullName = fullName;
        this.aliasName = aliasName;
        this.sort = sort;
    }

    /**
     * Leaves the strings and bookList null and sort at 0.
     */
    public Publisher() {
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<Book> getBookList() {
        return bookList;
    }
}
