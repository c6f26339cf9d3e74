/*
 * Connects MediaListPlayerActivity's four ButterKnife fields to views in its layout, then
 * disconnects them again. The constructor looks each view up by id, and unbind nulls the same
 * fields. The activity binds in onCreate and unbinds at the end of onDestroy, after it has
 * finished with the player view.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.media.view.VideoPlayView;

public class MediaListPlayerActivity_ViewBinding implements Unbinder {
  private MediaListPlayerActivity target;

  @UiThread
  public MediaListPlayerActivity_ViewBinding(MediaListPlayerActivity target) {
    // Binding through the activity alone searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaListPlayerActivity_ViewBinding(MediaListPlayerActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the
    // string names the field in that error.
    target.videoItemView = Utils.findRequiredViewAsType(source, R.id.view_m3u8_player, "field 'videoItemView'", VideoPlayView.class);
    target.muu8PlayLayout = Utils.findRequiredViewAsType(source, R.id.muu8_play_layout, "field 'muu8PlayLayout'", RelativeLayout.class);
    target.win_course = Utils.findRequiredView(source, R.id.win_course, "field 'win_course'");
    target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaListPlayerActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoItemView = null;
    target.muu8PlayLayout = null;
    target.win_course = null;
    target.rv_course = null;
  }
}
