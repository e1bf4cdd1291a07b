package com.dorrotro.wall.api;

import com.dorrotro.wall.model.FeaturePage;
import com.dorrotro.wall.model.WallpaperPage;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The content server's API (stubs/server/ContentServer.java stands in for it). List queries are
 * relative URLs such as "/shine/wallpapers?q[tags_name_eq]=x&q[s]=id%20desc".
 */
public interface WallpaperApi {

    /** The home feed: slideshows, subjects, ad subjects, tags and the store link. */
    @GET("shine/feature_page")
    Observable<FeaturePage> getFeaturePage();

    /** One page (from 1) of a list query. */
    @GET
    Observable<WallpaperPage> getWallpapersByUrl(@Url String url, @Query("page") int page);

    /**
     * The daily wallpaper of a tag (all wallpapers when tag is null): the first entry is the next
     * video wallpaper after currentId.
     */
    @GET("shine/wallpapers")
    Observable<WallpaperPage> getWallpapers(@Query("current_id") int currentId, @Query("q[tags_name_eq]") String tag);

    /** The daily wallpaper of a list query: the first entry is the next video wallpaper after currentId. */
    @GET
    Observable<WallpaperPage> getRotatedWallpapersByUrl(@Url String url, @Query("current_id") int currentId);
}
