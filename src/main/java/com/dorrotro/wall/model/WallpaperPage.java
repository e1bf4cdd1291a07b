/*
 * Holds one page of a paged wallpaper list mapped by Gson, with its error fields, totals, current
 * page number and entries.
 */
package com.dorrotro.wall.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WallpaperPage {
    @SerializedName("err_msg")
    public String errMsg;

    @SerializedName("err_code")
    public String errCode;

    @SerializedName("total_count")
    public int totalCount;

    @SerializedName("total_pages")
    public int totalPage;

    @SerializedName("current_page")
    public int currentPage;

    /**
     * With no annotation, Gson matches the JSON key by the field name.
     */
    public List<Wallpaper> entries;

    public long timestamp;
}
