/*
 * A video item that holds its path, name and size exactly as passed to the constructor.
 */
package com.dorrotro.wall.model;

public class Video implements IVideo {

    public String name;
    public String path;
    public long size;

    public Video(String path, String name, long size) {
        this.path = path;
        this.name = name;
        this.size = size;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public long getFileSize() {
        return size;
    }

    /**
     * Always returns null, so a Video has no cover image.
     */
    @Override
    public String cover() {
        return null;
    }
}
