/*
 * Carries one feature-page group as Gson reads it. Which fields are filled depends on the kind of
 * group, and index keeps -1 when the JSON leaves it out.
 */
package com.dorrotro.wall.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A group of the feature page: a slide of the header (title, subtitle, cover), a subject of
 * wallpapers or an ad subject (name, "more" query, and for ad subjects the row index it asks for).
 */
public class Subject {

    public String title;

    @SerializedName("sub_title")
    public String subTitle;

    public String cover;

    public String name;

    /** A list query of the content server, or a web or market link. */
    public String query;

    /** Row of the feed an ad subject asks for; -1 (or out of range) puts it last. */
    public int index = -1;

    /**
     * The subject's wallpapers; for an ad subject, ads holds its cards instead.
     */
    public List<Wallpaper> wallpapers;

    public List<Ad> ads;
}
