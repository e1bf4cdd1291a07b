/*
 * Keeps one database row of downloaded wallpaper per catalogue wallpaper id and lists and deletes
 * those rows. It reaches the table through the WallpaperDao that DatabaseMaster hands out.
 */
package com.dorrotro.wall.helper;

import com.dorrotro.wall.dao.DatabaseMaster;
import com.dorrotro.wall.dao.Wallpaper;
import com.dorrotro.wall.dao.WallpaperDao;

import java.io.File;
import java.util.List;

/** The downloaded wallpapers kept in the database, one row per catalogue wallpaper. */
public class WallpaperRepository {
    private static final WallpaperRepository instance = new WallpaperRepository();

    public static WallpaperRepository getInstance() {
        return instance;
    }

    private WallpaperDao dao() {
        return DatabaseMaster.instance().getWallpaperDao();
    }

    /** Records a finished download of a catalogue wallpaper, replacing an earlier record of it. */
    public Wallpaper recordDownload(com.dorrotro.wall.model.Wallpaper wallpaper, String path) {
        // Finds an earlier row with the same catalogue id. Reusing that row keeps its _id, so
        // insertOrReplace overwrites it instead of adding a second row.
        Wallpaper row = dao().queryBuilder().where(WallpaperDao.Properties.WId.eq(wallpaper.id)).unique();
        if (row == null) {
            row = new Wallpaper();
            row.setWId(wallpaper.id);
        }
        row.setName(wallpaper.title);
        row.setUrl(wallpaper.url);
        row.setCover(wallpaper.cover);
        row.setPrice(wallpaper.price);
        row.setPath(path);
        // The size is taken from the file on disk, not from the catalogue.
        row.setSize(new File(path).length());
        dao().insertOrReplace(row);
        return row;
    }

    /** The downloaded wallpapers, the latest first. */
    public List<Wallpaper> getDownloadedWallpapers() {
        // Ordered by the AUTOINCREMENT id, so the most recently inserted row comes first. A
        // re-download keeps its old id and therefore keeps its old place.
        return dao().queryBuilder().orderDesc(WallpaperDao.Properties.Id).list();
    }

    public void delete(Wallpaper wallpaper) {
        dao().delete(wallpaper);
    }
}
