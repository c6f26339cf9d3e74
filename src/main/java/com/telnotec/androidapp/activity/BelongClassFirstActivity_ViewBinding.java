/*
 * Looks up BelongClassFirstActivity's title and its two directory lists in a view tree and sends
 * back button clicks to the activity's onClick, passing the clicked view. The back button view is
 * kept so that unbind can remove its listener and drop the reference. Unbind clears the target
 * before the fields, so a second call throws.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class BelongClassFirstActivity_ViewBinding implements Unbinder {
  private BelongClassFirstActivity target;

  private View btnBack;

  @UiThread
  public BelongClassFirstActivity_ViewBinding(BelongClassFirstActivity target) {
    // The decor view is the lookup root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BelongClassFirstActivity_ViewBinding(final BelongClassFirstActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvLevel1 = Utils.findRequiredViewAsType(source, R.id.rv_level1, "field 'rvLevel1'", RecyclerView.class);
    target.rvLevel2 = Utils.findRequiredViewAsType(source, R.id.rv_level2, "field 'rvLevel2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick checks the view id, so passing the clicked view is what lets it react to the
        // back button.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BelongClassFirstActivity target = this.target;
    // A cleared target signals that unbind already ran, and a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvLevel1 = null;
    target.rvLevel2 = null;

    // Removing the listener breaks the link from the button to the activity that the anonymous
    // listener holds.
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
