/*
 * Connects a NickNameSettingActivity to the views in its layout. Each required view is looked up
 * by id and stored in the activity's fields. The back, clear and classroom views get debounced
 * click listeners, and all three forward to the activity's single onClick. unbind reverses this
 * and may run only once per binding.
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

public class NickNameSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here marks the binding as already cleared.
   */
  private NickNameSettingActivity target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewBtnBack;

  private View viewIvClearPhone;

  private View viewBtnToClassRoom;

  @UiThread
  public NickNameSettingActivity_ViewBinding(NickNameSettingActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NickNameSettingActivity_ViewBinding(final NickNameSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so a layout that lacks any of these views
    // fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onClick'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageView.class);
    viewIvClearPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_class_room, "field 'btnToClassRoom' and method 'onClick'");
    target.btnToClassRoom = Utils.castView(view, R.id.btn_to_class_room, "field 'btnToClassRoom'", Button.class);
    viewBtnToClassRoom = view;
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
    NickNameSettingActivity target = this.target;
    // A second call reaches this throw, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.etNickName = null;
    target.ivClearPhone = null;
    target.btnToClassRoom = null;

    // Listeners are detached so that the views stop holding a reference back to the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewIvClearPhone.setOnClickListener(null);
    viewIvClearPhone = null;
    viewBtnToClassRoom.setOnClickListener(null);
    viewBtnToClassRoom = null;
  }
}
