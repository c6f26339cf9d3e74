/*
 * Finds SearchActivity's back icon, search text, frame, result list, empty-state layout and search
 * box, and assigns them to the activity's fields. The back icon and the search text also get click
 * listeners that pass the pressed view to the activity's onClick. unbind reverses this once: it
 * nulls the six fields and removes both listeners.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchBackView;

  private View tvSearchView;

  /**
   * Looks up views from the window's decor view, so all six ids must exist in the activity's
   * layout.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type.
    view = Utils.findRequiredView(source, R.id.search_back, "field 'search_back' and method 'onClick'");
    target.search_back = Utils.castView(view, R.id.search_back, "field 'search_back'", ImageView.class);
    searchBackView = view;
    // Clicks are debounced before they reach onClick, which switches on the view id to either
    // finish or search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fl_search = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'fl_search'", FrameLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.search_xrecyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.rl_default = Utils.findRequiredViewAsType(source, R.id.rl_default, "field 'rl_default'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_back = null;
    target.tv_search = null;
    target.fl_search = null;
    target.recyclerview = null;
    target.rl_default = null;
    target.et_search = null;

    searchBackView.setOnClickListener(null);
    searchBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
