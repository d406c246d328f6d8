/*
 * Image paths for a product; the URL getters return null for a null or empty path so callers can
 * tell that an image is missing.
 */
package com.bralalin.mobile.model;

import java.io.Serializable;

public class Image implements Serializable {
    private String thumbnail;
    private String medium;
    private String swatch;

    public Image(String thumbnail, String medium, String swatch) {
        this.thumbnail = thumbnail;
        this.medium = medium;
        this.swatch = swatch;
    }

    public String getAbsoluteThumbnailURL() {
        return isImageUrlInvalid(thumbnail) ? null : "" + thumbnail;
    }

    public String getAbsoluteMediumURL(){
        return isImageUrlInvalid(medium)? null: "" + this.medium;
    }

    private boolean isImageUrlInvalid(String url){
        // A path counts as missing only when null or empty; a whitespace-only path is treated as
        // valid.
        return url==null || url.equals("");
    }

}
