/*
 * Holds a grade as an id and a display name, and builds a fixed list of ten grades.
 */
package com.lanrafen.bean;

import java.util.ArrayList;
import java.util.List;

public class Grade {

    private String id;
    private String name;

    public Grade(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static Grade getAllGrade() {
        return new Grade("", "全部年级");
    }

    /**
     * Builds a new list on each call, in the order shown, with ids "" and "1" through "9". Its
     * first entry matches getAllGrade by id and name but is a different object, so entries should
     * be compared by id, not by reference.
     */
    public static List<Grade> getAllList() {
        List<Grade> list = new ArrayList<>();
        list.add(new Grade("", "全部年级"));
        list.add(new Grade("1", "一年级"));
        list.add(new Grade("2", "二年级"));
        list.add(new Grade("3", "三年级"));
        list.add(new Grade("4", "四年级"));
        list.add(new Grade("5", "五年级"));
        list.add(new Grade("6", "六年级"));
        list.add(new Grade("7", "初一"));
        list.add(new Grade("8", "初二"));
        list.add(new Grade("9", "初三"));
        return list;
    }
}
