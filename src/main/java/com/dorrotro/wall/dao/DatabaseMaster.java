/*
 * Opens wallpaper.db through the DAO master's open helper and keeps one session for the life of
 * the application object. instance() is synchronized and compares the cached context with the
 * current application, so a new application object closes the old helper and opens the database
 * afresh.
 */
package com.dorrotro.wall.dao;

import android.content.Context;

import com.dorrotro.wall.WallApplication;

/** The app's database ("wallpaper.db") and its DAOs, opened once for the running application. */
public class DatabaseMaster {
    private static DatabaseMaster instance;

    private final Context context;
    private final DaoMaster.OpenHelper helper;
    private final DaoSession session;

    private DatabaseMaster(Context context) {
        this.context = context;
        helper = new DaoMaster.OpenHelper(context, "wallpaper.db");
        // getWritableDb creates or opens the file here, on the thread of the first instance()
        // call.
        session = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /** The database of the running application (reopened if the application was created anew). */
    public static synchronized DatabaseMaster instance() {
        if (instance == null || instance.context != WallApplication.instance) {
            if (instance != null) {
                instance.helper.close();
            }
            instance = new DatabaseMaster(WallApplication.instance);
        }
        return instance;
    }

    public WallpaperDao getWallpaperDao() {
        return session.getWallpaperDao();
    }

    public UnlockTableDao getUnlockTableDao() {
        return session.getUnlockTableDao();
    }
}
