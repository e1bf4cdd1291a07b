/*
 * Keeps a reference to its view between attachView and detachView, and is subscribed to the event
 * bus for exactly that span. Subclasses override onEvent, which ignores everything here. The view
 * is null once detached, and a snapshot delivery can still reach a presenter that detached during
 * it.
 */
package com.dorrotro.presenter;

import com.dorrotro.event.BusEvent;
import com.dorrotro.event.EventBus;
import com.dorrotro.ui.contract.ViewContract;

/** Holds its view while attached and receives the app's events meanwhile. */
public class BasePresenter<V extends ViewContract> implements EventBus.Subscriber {
    protected V view;

    public void attachView(V view) {
        this.view = view;
        EventBus.getInstance().register(this);
    }

    public void detachView() {
        EventBus.getInstance().unregister(this);
        view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void onEvent(BusEvent event) {
    }
}
