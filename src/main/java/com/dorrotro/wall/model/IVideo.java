/*
 * Contract for a playable video: name, path, size in bytes and cover.
 */
package com.dorrotro.wall.model;

public interface IVideo {

    public String getName();

    public String getPath();

    public long getFileSize();

    public String cover();
}
