/*
 * Looks up each bound view of a LockScreenActivity under the given root by id and stores it in the
 * matching field. findRequiredView throws if an id is missing, and findRequiredViewAsType also
 * checks the view's class. unbind clears its own target before nulling the five fields, so a
 * second call finds no target and throws IllegalStateException.
 */
package com.dorrotro.wall.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.acg.master.wallpapers.R;
import com.dorrotro.wall.ui.widget.TouchToUnLockView;

import butterknife.internal.Utils;

public class LockScreenActivity_ViewBinding implements Unbinder {
  private LockScreenActivity target;

  @UiThread
  public LockScreenActivity_ViewBinding(LockScreenActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.locker = Utils.findRequiredViewAsType(source, R.id.locker, "field 'locker'", TouchToUnLockView.class);
    target.lockTime = Utils.findRequiredViewAsType(source, R.id.txtv_LockTime, "field 'lockTime'", TextView.class);
    target.lockDate = Utils.findRequiredViewAsType(source, R.id.txtv_LockDate, "field 'lockDate'", TextView.class);
    target.containerView = Utils.findRequiredView(source, R.id.linel_LockTime, "field 'containerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LockScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.locker = null;
    target.lockTime = null;
    target.lockDate = null;
    target.containerView = null;
  }
}
