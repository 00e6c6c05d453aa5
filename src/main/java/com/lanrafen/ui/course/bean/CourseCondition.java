package com.lanrafen.ui.course.bean;

/**
 * One choice of a list filter: the id sent to the server ("" for all) and the name shown.
 */
public class CourseCondition {
    private String id;
    private String name;

    public CourseCondition(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
