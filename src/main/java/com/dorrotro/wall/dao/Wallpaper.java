/*
 * Holds one downloaded wallpaper for greenDAO and also serves it to the app as an IVideo. id is
 * the row key, null until inserted, while wId is the catalogue wallpaper's id. The IVideo methods
 * read the same fields as the plain getters: getFileSize and getSize both return size, and cover()
 * and getCover both return cover.
 */
package com.dorrotro.wall.dao;

import com.dorrotro.wall.model.IVideo;

/**
 * A downloaded wallpaper, one row of table WALLPAPER (greenDAO entity): the catalogue's id (wId),
 * its title, video url, cover, price, and the file it was downloaded to with its size.
 */
public class Wallpaper implements IVideo {

    /**
     * The database row key; null until the DAO inserts the row.
     */
    private Long id;
    /**
     * The catalogue wallpaper's id, not the row key; the repository looks rows up by it.
     */
    private int wId;
    private String name;
    private String url;
    private String cover;
    private int price;
    /**
     * Where the downloaded file lies; size is that file's length in bytes.
     */
    private String path;
    private long size;

    public Wallpaper() {
    }

    public Wallpaper(Long id, int wId, String name, String url, String cover, int price, String path, long size) {
        this.id = id;
        this.wId = wId;
        this.name = name;
        this.url = url;
        this.cover = cover;
        this.price = price;
        this.path = path;
        this.size = size;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getWId() {
        return wId;
    }

    public void setWId(int wId) {
        this.wId = wId;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Same value as getSize; this is the IVideo view of it.
     */
    @Override
    public long getFileSize() {
        return size;
    }

    /**
     * Same value as getCover; this is the IVideo view of it.
     */
    @Override
    public String cover() {
        return cover;
    }
}
