/*
 * Holds a feature page response mapped by Gson: error fields, slideshow subjects exposed as
 * header, regular and ad subjects, tags and extra values.
 */
package com.dorrotro.wall.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FeaturePage {
    @SerializedName("err_msg")
    public String errMsg;

    @SerializedName("err_code")
    public String errCode;

    @SerializedName("slideshows")
    public List<Subject> header;

    @SerializedName("subjects")
    public List<Subject> subjects;

    @SerializedName("ad_subjects")
    public List<Subject> adSubjects;

    public ArrayList<Tag> tags;

    public long timestamp;

    /**
     * Starts as empty rather than null when the JSON omits it.
     */
    public String store = "";
    
    public String notification;
}
