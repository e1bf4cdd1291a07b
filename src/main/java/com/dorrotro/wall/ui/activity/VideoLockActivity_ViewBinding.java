/*
 * Calls the lock-screen binding to bind the shared views, then binds videoView from R.id.video
 * with a type check and keeps its own reference to the target.
 */
package com.dorrotro.wall.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import com.acg.master.wallpapers.R;
import com.dorrotro.wall.ui.widget.VideoViewEX;

import butterknife.internal.Utils;

public class VideoLockActivity_ViewBinding extends LockScreenActivity_ViewBinding {
  private VideoLockActivity target;

  @UiThread
  public VideoLockActivity_ViewBinding(VideoLockActivity target, View source) {
    super(target, source);
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoView'", VideoViewEX.class);
  }
}
