/*
 * A static holder for the tags of the last feature page; it is null until something assigns it.
 */
package com.dorrotro.wall;

import com.dorrotro.wall.model.Tag;

import java.util.ArrayList;

/** The tags of the last feature page, for the search screen. */
public class TagCache {
    public static ArrayList<Tag> tags;
}
