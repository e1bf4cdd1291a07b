/*
 * Reacts only to event type 9, by telling its view to exit. Every other event, and any event that
 * arrives while detached, is ignored.
 */
package com.dorrotro.presenter;

import com.dorrotro.event.BusEvent;
import com.dorrotro.wall.ui.view.LockView;

/** Closes its lock screen when the lock screen service reports the unlock (event 9). */
public class LockPresenter extends BasePresenter<LockView> {
    @Override
    public void onEvent(BusEvent event) {
        if (event.type == 9 && view != null) {
            view.onExit();
        }
    }
}
