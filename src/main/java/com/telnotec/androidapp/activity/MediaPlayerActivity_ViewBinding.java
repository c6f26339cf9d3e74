/*
 * Connects MediaPlayerActivity's two ButterKnife fields, the player view and its surrounding
 * layout, to views found by id, and unbind sets them back to null. The activity binds in onCreate
 * and unbinds at the end of onDestroy.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.media.view.VideoPlayView;

public class MediaPlayerActivity_ViewBinding implements Unbinder {
  private MediaPlayerActivity target;

  @UiThread
  public MediaPlayerActivity_ViewBinding(MediaPlayerActivity target) {
    // Binding through the activity alone searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaPlayerActivity_ViewBinding(MediaPlayerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.videoItemView = Utils.findRequiredViewAsType(source, R.id.view_m3u8_player, "field 'videoItemView'", VideoPlayView.class);
    target.muu8PlayLayout = Utils.findRequiredViewAsType(source, R.id.muu8_play_layout, "field 'muu8PlayLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaPlayerActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoItemView = null;
    target.muu8PlayLayout = null;
  }
}
