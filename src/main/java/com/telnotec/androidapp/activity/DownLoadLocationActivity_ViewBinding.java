/*
 * Binds a DownLoadLocationActivity's four views by id through ButterKnife and sends clicks on the
 * back and submit buttons to the activity's onClick. The bindings are one-shot: unbind clears the
 * fields and both listeners, and throws on a second call.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class DownLoadLocationActivity_ViewBinding implements Unbinder {
  private DownLoadLocationActivity target;

  private View viewBtnBack;

  private View viewBtnSubmit;

  @UiThread
  public DownLoadLocationActivity_ViewBinding(DownLoadLocationActivity target) {
    // The decor view holds the layout only after setContentView, so this constructor must be
    // called after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLoadLocationActivity_ViewBinding(final DownLoadLocationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Both clickable views share onClick. Because the lookup is required, a missing btn_submit id
    // fails binding immediately rather than at click time.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity adds its storage options to this group after binding, so those options need no
    // ids here.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnSubmit = null;
    target.radioGroup = null;

    // Listeners are cleared through the kept views because the activity fields are already null.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
