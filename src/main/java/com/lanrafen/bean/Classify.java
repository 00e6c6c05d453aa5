/*
 * Holds one course category from the server. children holds more Classify objects, so categories
 * form a tree that the type allows to be any depth, and the tree is read only through getters.
 */
package com.lanrafen.bean;

import java.util.List;

/**
 * A course category, with its sub-categories.
 */
public class Classify {
    private String classifyId;
    private String name;
    private String imageUrl;
    private List<Classify> children;

    public String getClassifyId() {
        return classifyId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<Classify> getChildren() {
        return children;
    }
}
