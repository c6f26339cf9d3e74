/*
 * Binds CheckSmsCodeActivity's views and click handlers by resource ID, then clears them again.
 * The constructor looks up each required view, casts it into the activity's field and, for three
 * of them, keeps the view so its debounced click listener can be removed later. unbind reverses
 * all of this and may run only once.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class CheckSmsCodeActivity_ViewBinding implements Unbinder {
  private CheckSmsCodeActivity target;

  private View ivClearView;

  private View sendAgainView;

  private View nextView;

  /**
   * Uses the window's decor view as the root, so every ID is searched across the whole activity
   * layout.
   */
  @UiThread public CheckSmsCodeActivity_ViewBinding(CheckSmsCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is "required": a missing ID or wrong type fails here with the quoted field name,
   * not later with a null field.
   */
  @UiThread public CheckSmsCodeActivity_ViewBinding(final CheckSmsCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'etMsgCode'", EditText.class);
    // One view serves as both field and click target, so it is found once and cast separately, and
    // the message names both uses.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_again, "field 'tvSendAgain' and method 'sendAgain'");
    target.tvSendAgain = Utils.castView(view, R.id.tv_send_again, "field 'tvSendAgain'", TextView.class);
    sendAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.sendAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.next();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    CheckSmsCodeActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etMsgCode = null;
    target.ivClear = null;
    target.tvPhoneNumber = null;
    target.tvSendAgain = null;
    target.btnNext = null;

    // Listeners are removed from the stored views, since the activity's fields were just nulled
    // and cannot reach them.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    sendAgainView.setOnClickListener(null);
    sendAgainView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
