package com.lanrafen.bean;

/**
 * A course sold on its own: the course, its production (price) and whether the user bought it.
 */
public class CourseProduct {
    private Course course;
    private Production production;
    private boolean bought;

    public Course getCourse() {
        return course;
    }

    public Production getProduction() {
        return production;
    }

    public boolean isBought() {
        return bought;
    }
}
