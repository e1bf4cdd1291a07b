/*
 * Loads the feature page from the API off the main thread and shows it, or the error, in the home
 * view. It also handles feed events that open a wallpaper or a subject. The page request's
 * subscription is kept so detachView can cancel it.
 */
package com.dorrotro.wall.presenter;

import com.dorrotro.event.BusEvent;
import com.dorrotro.presenter.BasePresenter;
import com.dorrotro.wall.api.ApiServiceFactory;
import com.dorrotro.wall.model.Subject;
import com.dorrotro.wall.model.Wallpaper;
import com.dorrotro.wall.ui.view.HomeView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the feature page into the home view, and opens what the feed posts: a wallpaper (event 2)
 * or a slide's subject (event 3).
 */
public class HomePresenter extends BasePresenter<HomeView> {
    private Subscription subscription;

    /** Shows the spinner, then the page or the error; the feed's ad rows are dropped first. */
    public void loadHomeData() {
        // The view must be attached when loading starts; later callbacks check for a detached
        // view.
        view.showLoading();
        subscription = new ApiServiceFactory().createService().getFeaturePage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> {
                    if (view != null) {
                        // Ad rows are removed on both success and error, so ads from an earlier
                        // load never stay in the list.
                        view.removeAdItems();
                        view.showFeaturePage(page);
                    }
                }, error -> {
                    if (view != null) {
                        view.removeAdItems();
                        view.showError(error);
                    }
                });
    }

    @Override
    public void onEvent(BusEvent event) {
        if (view == null) {
            return;
        }
        // The event is acted on only when its data has the matching type; other types and data are
        // ignored.
        if (event.type == 2 && event.data instanceof Wallpaper) {
            view.showWallpaper((Wallpaper) event.data);
        } else if (event.type == 3 && event.data instanceof Subject) {
            view.showSubject((Subject) event.data);
        }
    }

    @Override
    public void detachView() {
        // Canceling before the view is dropped stops the page callback from arriving after detach.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.detachView();
    }
}
