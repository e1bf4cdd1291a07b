/*
 * Fetches one page of a wallpaper list from the API service on an IO thread and delivers it, or
 * its error, to the attached page view on the main thread. Every request's subscription goes into
 * one composite, so detaching the view cancels the loads still in flight.
 */
package com.dorrotro.wall.presenter;

import com.dorrotro.presenter.BasePresenter;
import com.dorrotro.wall.api.ApiServiceFactory;
import com.dorrotro.wall.ui.view.WallpaperPageView;

import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Loads pages of a wallpaper list query into its view. */
public class WallpaperListPresenter extends BasePresenter<WallpaperPageView> {
    /**
     * clear() unsubscribes every held request but leaves the composite open, so loads can be added
     * again after a later attach.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Loads one page (from 1) of the relative list query; isNew says the page replaces the list
     * rather than extending it.
     */
    public void loadWallpapers(boolean isNew, String query, int page) {
        subscriptions.add(new ApiServiceFactory().createService().getWallpapersByUrl(query, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The view may be detached between request and answer, so a result or error
                    // for a missing view is dropped.
                    if (view != null) {
                        view.showWallpaperPage(data, isNew);
                    }
                }, error -> {
                    if (view != null) {
                        view.showError(error);
                    }
                }));
    }

    @Override
    public void detachView() {
        // Pending loads are cancelled before the base class detaches the view.
        subscriptions.clear();
        super.detachView();
    }
}
