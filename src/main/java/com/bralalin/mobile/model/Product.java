/*
 * A product's URL, Description and Image; image URLs are forwarded to Image and the text fields to
 * Description.
 */
package com.bralalin.mobile.model;

import java.io.Serializable;

public class Product implements Serializable {
    private String url;
    private Description description;
    private Image image;

    public Product(String url, Description description, Image image) {
        this.url = url;
        this.description = description;
        this.image = image;
    }

    public String getAbsoluteThumbnailURL() {
        // May be null when the thumbnail path is missing, since Image maps a null or empty path to
        // null.
        return image.getAbsoluteThumbnailURL();
    }

    public String getAbsoluteMediumURL(){
        return image.getAbsoluteMediumURL();
    }

    public String getShortDescription() {
        return description.getShortDescription();
    }

    public String getLongDescription() {
        return description.getLongDescription();
    }

    public String getTitle() {
        return description.getTitle();
    }

}
