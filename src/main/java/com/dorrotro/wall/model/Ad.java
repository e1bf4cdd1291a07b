/*
 * Holds one ad as Gson reads it. The two cover getters fall back to the first of images when a
 * cover is missing.
 */
package com.dorrotro.wall.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A product ad of the feature page: a card with title, price, sales and a cover, opening its track
 * URL when tapped. Read by Gson from the content server's "ads" lists.
 */
public class Ad implements Serializable {

    public String title;

    public int price;

    public int sales;

    public List<String> images;

    @SerializedName("track_url")
    public String trackUrl;

    @SerializedName("v_cover")
    public String verticalCover;

    @SerializedName("h_cover")
    public String horizontalCover;

    /** The vertical cover, else the first image. */
    public String vCover() {
        return orFirstImage(verticalCover);
    }

    /** The horizontal cover, else the first image. */
    public String hCover() {
        return orFirstImage(horizontalCover);
    }

    /**
     * A null or empty cover gives images[0]. With no images the cover is returned as it is, so the
     * result can still be null or empty. For example, an empty h_cover with images ["x","y"] gives
     * "x".
     */
    private String orFirstImage(String cover) {
        if ((cover == null || cover.isEmpty()) && images != null && !images.isEmpty()) {
            return images.get(0);
        }
        return cover;
    }
}
