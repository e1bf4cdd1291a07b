/*
 * A wallpaper entry built from API JSON and saved with Java serialization. Its SerializedName keys
 * map the API names onto the fields.
 */
package com.dorrotro.wall.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Wallpaper implements Serializable {

    /**
     * These are the values the type field can hold, taken from paper_type.
     */
    public static interface Type {

        public static final String PIC = "pic";

        public static final String VIDEO = "video";
    }

    @SerializedName("sku_id")
    public String sku;

    public int id;

    public String title;

    public String keywords;

    public String cover;

    public String url;

    public int hot;

    public int price;

    public Ad ad;

    public long size;

    public String adLink;

    @SerializedName(value = "paper_type")
    public String type;

    @SerializedName(value = "tag_list")
    public String[] tag;

    @SerializedName(value = "long_create_at")
    public long createTime;

    public String titleOfIndex;

    public Wallpaper() {

    }
}
