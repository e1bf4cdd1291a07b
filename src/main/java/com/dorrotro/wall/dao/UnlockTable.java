/*
 * Holds one unlocked wallpaper for greenDAO: id is the row key, null until the DAO inserts it, and
 * wid is the catalogue id, stored in column WID.
 */
package com.dorrotro.wall.dao;

/** A wallpaper the user has unlocked, one row of table UNLOCK_TABLE (greenDAO entity), by its catalogue id. */
public class UnlockTable {

    private Long id;
    private int wid;

    public UnlockTable() {
    }

    public UnlockTable(Long id, int wid) {
        this.id = id;
        this.wid = wid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getWid() {
        return wid;
    }

    public void setWid(int wid) {
        this.wid = wid;
    }
}
