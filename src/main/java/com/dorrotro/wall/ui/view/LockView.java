/*
 * A view contract that adds one callback, onExit.
 */
package com.dorrotro.wall.ui.view;

import com.dorrotro.ui.contract.ViewContract;

/** A lock screen: it closes when the device is unlocked (event 9). */
public interface LockView extends ViewContract {
    void onExit();
}
