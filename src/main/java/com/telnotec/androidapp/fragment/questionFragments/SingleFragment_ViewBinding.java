/*
 * Binds SingleFragment's views from an inflated layout and routes clicks on its collect icon,
 * collect label and back button to SingleFragment.onClick. The constructor writes each found view
 * into the fragment's fields and keeps its own references to the three clickable views. unbind
 * reverses this exactly once, nulling every field it set and removing each listener.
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

public class SingleFragment_ViewBinding implements Unbinder {
  private SingleFragment target;

  private View ivShoucangView;

  private View tvSoucangView;

  private View btnBackView;

  @UiThread
  public SingleFragment_ViewBinding(final SingleFragment target, View source) {
    this.target = target;

    View view;
    target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
    // The stem field is bound from the id tv_single_question_content, so the field name and the
    // layout id differ here.
    target.tv_stem = Utils.findRequiredViewAsType(source, R.id.tv_single_question_content, "field 'tv_stem'", AutoSplitTextView.class);
    target.iv_single_stem_image = Utils.findRequiredViewAsType(source, R.id.iv_single_stem_image, "field 'iv_single_stem_image'", ImageView.class);
    target.rlv_single = Utils.findRequiredViewAsType(source, R.id.rlv_single, "field 'rlv_single'", RecyclerView.class);
    target.tv_single_right_answer = Utils.findRequiredViewAsType(source, R.id.tv_single_right_answer, "field 'tv_single_right_answer'", TextView.class);
    target.tv_single_use = Utils.findRequiredViewAsType(source, R.id.tv_single_use, "field 'tv_single_use'", TextView.class);
    target.tv_single_rate = Utils.findRequiredViewAsType(source, R.id.tv_single_rate, "field 'tv_single_rate'", TextView.class);
    target.rlv_single_jiexi = Utils.findRequiredViewAsType(source, R.id.rlv_single_jiexi, "field 'rlv_single_jiexi'", RecyclerView.class);
    // Views that are both fields and click targets are looked up once, cast for the field, and the
    // same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
    target.iv_shoucang = Utils.castView(view, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    ivShoucangView = view;
    // The debouncing listener drops a repeat click that comes before the previous one has been
    // handled, so one double tap cannot toggle collection twice or finish the activity twice.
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
    // The back button must be an ImageView in the layout; any other view type makes this cast
    // throw, naming the field.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'btn_datika_back' and method 'onClick'");
    target.btn_datika_back = Utils.castView(view, R.id.btn_datika_back, "field 'btn_datika_back'", ImageView.class);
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
    SingleFragment target = this.target;
    // A second call throws, so the owner must call unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call is rejected by the check above.
    this.target = null;

    target.tv_special_titile = null;
    target.tv_stem = null;
    target.iv_single_stem_image = null;
    target.rlv_single = null;
    target.tv_single_right_answer = null;
    target.tv_single_use = null;
    target.tv_single_rate = null;
    target.rlv_single_jiexi = null;
    target.iv_shoucang = null;
    target.tv_soucang = null;
    // Unlike the multiselect binding, the back button is also a fragment field here and is cleared
    // with the others.
    target.btn_datika_back = null;

    // The listeners capture the fragment, so removing them stops the views from keeping it
    // reachable after unbinding.
    ivShoucangView.setOnClickListener(null);
    ivShoucangView = null;
    tvSoucangView.setOnClickListener(null);
    tvSoucangView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
