/*
 * Lazily builds one Retrofit client for WallpaperApi on first use. RxJava call adapters make its
 * methods return Observables, and Gson turns JSON into model objects. Every factory instance
 * returns the same service from the static field.
 */
package com.dorrotro.wall.api;

import com.acg.master.wallpapers.R;
import com.dorrotro.wall.WallApplication;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the WallpaperApi client for the content server named by the string resource
 * api_base_url (res/values/config.xml).
 */
public class ApiServiceFactory {

    private static WallpaperApi service;

    public WallpaperApi createService() {
        // Locks on the class rather than the instance, because the cached field is static and any
        // number of factories may exist.
        synchronized (ApiServiceFactory.class) {
            // One client for the whole app (its connection pool and threads are shared).
            if (service == null) {
                // The base URL is read from resources on the first call, so
                // WallApplication.instance must already be set.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(WallApplication.instance.getString(R.string.api_base_url))
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                service = retrofit.create(WallpaperApi.class);
            }
            return service;
        }
    }
}
