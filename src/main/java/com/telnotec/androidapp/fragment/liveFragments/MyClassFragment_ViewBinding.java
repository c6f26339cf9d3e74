/*
 * Assigns MyClassFragment's five annotated view fields from the root view in its constructor and
 * nulls them in unbind. The fragment keeps this object from ButterKnife.bind and calls unbind in
 * onDestroyView. That is why showMyClass checks recyclerview and mRefreshLayout for null.
 */
package com.telnotec.androidapp.fragment.liveFragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyClassFragment_ViewBinding implements Unbinder {
  private MyClassFragment target;

  @UiThread
  public MyClassFragment_ViewBinding(MyClassFragment target, View source) {
    this.target = target;

    // All five ids must exist in the bound view with the declared types, or the lookup throws an
    // IllegalStateException.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_my_class, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.liveCollectData = Utils.findRequiredViewAsType(source, R.id.live_collect_data, "field 'liveCollectData'", ImageView.class);
    target.liveCollectClose = Utils.findRequiredViewAsType(source, R.id.live_collect_close, "field 'liveCollectClose'", ImageView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerview = null;
    target.liveCollectData = null;
    target.liveCollectClose = null;
    target.fl_content = null;
  }
}
