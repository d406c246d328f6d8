/*
 * Holds a product's title with its short and long descriptions, all set once by the constructor
 * and only read afterwards; Serializable for Java serialization.
 */
package com.bralalin.mobile.model;

import java.io.Serializable;

/**
 * A product's title and its short and long descriptions.
 */
public class Description implements Serializable {
    private String title;
    private String shortDescription;
    private String longDescription;

    /**
     * Any argument may be null, and nothing checks it.
     */
    public Description(String title, String shortDescription, String longDescription) {
        this.title = title;
        this.shortDescription = shortDescription;
        this.longDescription = longDescription;
    }

    public String getTitle() {
        return title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }
}
