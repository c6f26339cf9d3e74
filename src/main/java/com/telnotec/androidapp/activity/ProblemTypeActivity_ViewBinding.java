/*
 * Connects ProblemTypeActivity to its layout. The constructor finds the title, the category
 * RecyclerView and the content FrameLayout in the root view and stores them in the activity's
 * fields. It then gives the back button a debouncing listener that forwards to the activity's
 * onClick. unbind clears the fields and that listener, and a second call throws
 * IllegalStateException.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class ProblemTypeActivity_ViewBinding implements Unbinder {
  private ProblemTypeActivity target;

  private View viewBack;

  @UiThread
  public ProblemTypeActivity_ViewBinding(ProblemTypeActivity target) {
    // Searching the decor view covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemTypeActivity_ViewBinding(final ProblemTypeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvLevel3 = Utils.findRequiredViewAsType(source, R.id.rv_level3, "field 'rvLevel3'", RecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // Fails if the layout lacks btn_back, with the quoted description in the error.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind reach the exception above.
    this.target = null;

    target.tvTitle = null;
    target.rvLevel3 = null;
    target.flContent = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
