/*
 * Binds WallMainActivity's views after the base MainActivity binding has run: it finds R.id.bz in
 * the source view and assigns it to fab as a FloatingActionButton, failing with the given field
 * description if it is missing.
 */
package com.dorrotro.wall.ui.activity;

import androidx.annotation.UiThread;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.view.View;

import butterknife.internal.Utils;

import com.acg.master.wallpapers.R;
import com.dorrotro.ui.activity.MainActivity_ViewBinding;

public class WallMainActivity_ViewBinding extends MainActivity_ViewBinding {
  private WallMainActivity target;

  @UiThread
  public WallMainActivity_ViewBinding(WallMainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fab = Utils.findRequiredViewAsType(source, R.id.bz, "field 'fab'", FloatingActionButton.class);
  }
}
