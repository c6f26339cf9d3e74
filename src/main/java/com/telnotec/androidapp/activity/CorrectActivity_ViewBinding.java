/*
 * Binds CorrectActivity's title, four option checkboxes, input field, counter, submit button and
 * content layout to its fields. Clicks on the back button, each checkbox and the submit button go
 * to its onClick. Every lookup is by id and fails at once if the view is missing or of another
 * type. The six clickable views are kept in fields so unbind can remove their listeners after
 * nulling the activity's fields.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class CorrectActivity_ViewBinding implements Unbinder {
  private CorrectActivity target;

  private View btnBackView;

  private View option1View;

  private View option2View;

  private View option3View;

  private View option4View;

  private View submitView;

  @UiThread
  public CorrectActivity_ViewBinding(CorrectActivity target) {
    // Looks views up under the window's decor view, so setContentView must already have run;
    // CorrectActivity binds right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorrectActivity_ViewBinding(final CorrectActivity target, View source) {
    this.target = target;

    View view;
    target.tv_datika_title = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'tv_datika_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'btn_datika_back' and method 'onClick'");
    target.btn_datika_back = Utils.castView(view, R.id.btn_datika_back, "field 'btn_datika_back'", ImageView.class);
    btnBackView = view;
    // Each listener is debounced and captures target, keeping the activity reachable until unbind
    // replaces it with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ckb_option1, "field 'ckb_option1' and method 'onClick'");
    target.ckb_option1 = Utils.castView(view, R.id.ckb_option1, "field 'ckb_option1'", CheckBox.class);
    option1View = view;
    // Checkbox clicks reach onClick too, although CorrectActivity's switch has no case for them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ckb_option2, "field 'ckb_option2' and method 'onClick'");
    target.ckb_option2 = Utils.castView(view, R.id.ckb_option2, "field 'ckb_option2'", CheckBox.class);
    option2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ckb_option3, "field 'ckb_option3' and method 'onClick'");
    target.ckb_option3 = Utils.castView(view, R.id.ckb_option3, "field 'ckb_option3'", CheckBox.class);
    option3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ckb_option4, "field 'ckb_option4' and method 'onClick'");
    target.ckb_option4 = Utils.castView(view, R.id.ckb_option4, "field 'ckb_option4'", CheckBox.class);
    option4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_correct_content = Utils.findRequiredViewAsType(source, R.id.et_correct_content, "field 'et_correct_content'", EditText.class);
    // The field tv_num is filled from the view with id tv_input_num, so renaming either side must
    // keep this pairing.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_input_num, "field 'tv_num'", TextView.class);
    // The submit control is a TextView, not a Button, and is cast to that type here.
    view = Utils.findRequiredView(source, R.id.tv_correct_tijiao, "field 'tv_correct_tijiao' and method 'onClick'");
    target.tv_correct_tijiao = Utils.castView(view, R.id.tv_correct_tijiao, "field 'tv_correct_tijiao'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The content layout is bound without a listener, so unbind only nulls its field.
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrectActivity target = this.target;
    // Calling unbind twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_datika_title = null;
    target.btn_datika_back = null;
    target.ckb_option1 = null;
    target.ckb_option2 = null;
    target.ckb_option3 = null;
    target.ckb_option4 = null;
    target.et_correct_content = null;
    target.tv_num = null;
    target.tv_correct_tijiao = null;
    target.rl_content = null;

    // The listeners are cleared after the fields are nulled, and each view field is then nulled so
    // this binding holds no views afterwards.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    option1View.setOnClickListener(null);
    option1View = null;
    option2View.setOnClickListener(null);
    option2View = null;
    option3View.setOnClickListener(null);
    option3View = null;
    option4View.setOnClickListener(null);
    option4View = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
