/*
 * Connects a MyMockPageActivity to its title, list and content container, and routes btn_back
 * clicks to the activity's no-argument onClick. unbind clears those fields and the listener.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyMockPageActivity_ViewBinding implements Unbinder {
  private MyMockPageActivity target;

  private View btnBackView;

  @UiThread
  public MyMockPageActivity_ViewBinding(MyMockPageActivity target) {
    // Searches the whole window content by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMockPageActivity_ViewBinding(final MyMockPageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.xRecyclerview = Utils.findRequiredViewAsType(source, R.id.x_recyclerview, "field 'xRecyclerview'", XRecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // btn_back is bound only for its click, so it gets no field. The view is kept so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMockPageActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.xRecyclerview = null;
    target.flContent = null;

    // Clearing the listener drops the anonymous class that captures the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
