/*
 * Looks up every bound view of VideoPreviewActivityEX under the given root by id and stores it in
 * its field: the video view, progress bar, FAB, native ad container, and the action buttons and
 * labels. Each lookup throws if the id is missing, and the typed ones also throw if the view has
 * another class. unbind clears the target first, then nulls all twelve fields, so a second call
 * throws IllegalStateException.
 */
package com.dorrotro.wall.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.acg.master.wallpapers.R;
import com.dorrotro.wall.ui.widget.VideoViewEX;

import mbanje.kurt.fabbutton.FabButton;

import butterknife.internal.Utils;

public class VideoPreviewActivityEX_ViewBinding implements Unbinder {
  private VideoPreviewActivityEX target;

  @UiThread
  public VideoPreviewActivityEX_ViewBinding(VideoPreviewActivityEX target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoViewEX.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab_button, "field 'fab'", FabButton.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'adContainer'", ViewGroup.class);
    // vip, share and promotion are looked up without a type check, so any View subclass fits these
    // ids.
    target.vip = Utils.findRequiredView(source, R.id.vip, "field 'vip'");
    target.share = Utils.findRequiredView(source, R.id.share, "field 'share'");
    target.promotion = Utils.findRequiredView(source, R.id.promotion, "field 'promotion'");
    target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", AppCompatTextView.class);
    target.getCoins = Utils.findRequiredViewAsType(source, R.id.get_coins, "field 'getCoins'", TextView.class);
    target.homeLock = Utils.findRequiredViewAsType(source, R.id.home_lock, "field 'homeLock'", AppCompatTextView.class);
    target.lock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'lock'", AppCompatTextView.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPreviewActivityEX target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, which makes the null check above detect
    // a second unbind.
    this.target = null;

    target.videoView = null;
    target.progressBar = null;
    target.fab = null;
    target.adContainer = null;
    target.vip = null;
    target.share = null;
    target.promotion = null;
    target.download = null;
    target.getCoins = null;
    target.homeLock = null;
    target.lock = null;
    target.home = null;
  }
}
