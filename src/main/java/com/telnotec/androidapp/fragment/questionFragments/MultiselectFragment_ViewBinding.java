/*
 * Binds MultiselectFragment's views from an inflated layout and routes clicks on its collect icon,
 * collect label and back button to the fragment's onClick, then undoes both on unbind. The
 * constructor looks up each id under source and writes the view into the fragment's fields,
 * keeping its own references to the three clickable views. unbind must follow exactly once;
 * afterwards the fragment's fields are null and no listener points back at it.
 */
package com.telnotec.androidapp.fragment.questionFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.customView.AutoSplitTextView;

public class MultiselectFragment_ViewBinding implements Unbinder {
  private MultiselectFragment target;

  /**
   * Kept so unbind can still detach the listener after the fragment's own field has been cleared.
   */
  private View ivShoucangView;

  private View tvSoucangView;

  private View btnBackView;

  @UiThread
  public MultiselectFragment_ViewBinding(final MultiselectFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is missing under source or
    // the view has another type, so a layout change fails here instead of later as a null.
    target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
    target.tv_stem = Utils.findRequiredViewAsType(source, R.id.tv_multiselect_question_content, "field 'tv_stem'", AutoSplitTextView.class);
    target.iv_multiselect_stem_image = Utils.findRequiredViewAsType(source, R.id.iv_multiselect_stem_image, "field 'iv_multiselect_stem_image'", ImageView.class);
    target.rlv_multiselect = Utils.findRequiredViewAsType(source, R.id.rlv_multiselect, "field 'rlv_multiselect'", RecyclerView.class);
    target.tv_multiselect_right_answer = Utils.findRequiredViewAsType(source, R.id.tv_multiselect_right_answer, "field 'tv_multiselect_right_answer'", TextView.class);
    target.tv_multiselect_use = Utils.findRequiredViewAsType(source, R.id.tv_multiselect_use, "field 'tv_multiselect_use'", TextView.class);
    target.tv_multiselect_rate = Utils.findRequiredViewAsType(source, R.id.tv_multiselect_rate, "field 'tv_multiselect_rate'", TextView.class);
    target.rlv_multiselect_jiexi = Utils.findRequiredViewAsType(source, R.id.rlv_multiselect_jiexi, "field 'rlv_multiselect_jiexi'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
    target.iv_shoucang = Utils.castView(view, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    ivShoucangView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_soucang, "field 'tv_soucang' and method 'onClick'");
    target.tv_soucang = Utils.castView(view, R.id.tv_soucang, "field 'tv_soucang'", TextView.class);
    tvSoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // For the back button only a listener is attached and no fragment field is set, so btnBackView
    // is the only reference to it.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "method 'onClick'");
    btnBackView = view;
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
    MultiselectFragment target = this.target;
    // A second call throws, so the owner must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so any later call sees the bindings as already gone.
    this.target = null;

    target.tv_special_titile = null;
    target.tv_stem = null;
    target.iv_multiselect_stem_image = null;
    target.rlv_multiselect = null;
    target.tv_multiselect_right_answer = null;
    target.tv_multiselect_use = null;
    target.tv_multiselect_rate = null;
    target.rlv_multiselect_jiexi = null;
    target.iv_shoucang = null;
    target.tv_soucang = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // fragment reachable after unbinding.
    ivShoucangView.setOnClickListener(null);
    ivShoucangView = null;
    tvSoucangView.setOnClickListener(null);
    tvSoucangView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
