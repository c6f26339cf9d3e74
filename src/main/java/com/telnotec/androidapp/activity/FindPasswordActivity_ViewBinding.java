/*
 * Connects FindPasswordActivity's fields and onClick handler to the layout through ButterKnife's
 * Unbinder contract. The clear icon, send button and back button each get a debouncing listener
 * that calls onClick. The back button is looked up only for its click and has no field. unbind
 * nulls the five fields and detaches the three listeners, and may be called only once.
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

public class FindPasswordActivity_ViewBinding implements Unbinder {
    private FindPasswordActivity target;

    /**
     * Kept so unbind can detach the listeners. backView is the only reference these bindings hold
     * to the back button.
     */
    private View clearPhoneView;
    private View sendCodeView;
    private View backView;

    /**
     * Searches the window's decor view for every id.
     */
    @UiThread
    public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
        this.target = target;

        // Each required lookup throws with the quoted description when the id is missing or has
        // the wrong type, so the layout must contain all of them.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        View view1 = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onClick'");
        target.ivClearPhone = Utils.castView(view1, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageView.class);
        clearPhoneView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onClick'");
        target.btnSendCode = Utils.castView(view2, R.id.btn_send_code, "field 'btnSendCode'", Button.class);
        sendCodeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // bottom_line is bound as a plain View, so a view of any type with that id is accepted.
        target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
        // The description mentions only the method, since no field holds this view.
        View view3 = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        backView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPasswordActivity target = this.target;
        // A second unbind throws an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.tvTitle = null;
        target.etPhone = null;
        target.ivClearPhone = null;
        target.btnSendCode = null;
        target.bottom_line = null;

        // Clearing each listener drops that view's captured reference to the activity.
        clearPhoneView.setOnClickListener(null);
        clearPhoneView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
