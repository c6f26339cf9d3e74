/*
 * Binds the views of AddAddressActivity's layout to its fields. It forwards clicks on the back,
 * city, save, clear and default buttons to the activity's single OnClick handler, which tells them
 * apart by view id. Each clickable view is also kept in a private field so unbind can detach its
 * listener. unbind nulls every bound field on the activity and can succeed only once, because a
 * second call throws.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;

    private View viewBtnBack;
    private View viewTvCity;
    private View viewTvSave;
    private View viewDeleteUserName;
    private View viewDeletePhoneNum;
    private View viewDeleteDetailAddress;
    private View viewBtnDefault;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        // Activity form: the search for views starts at the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from the layout. Its message names the field
        // and method that need the view.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'OnClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        viewBtnBack = view;
        // DebouncingOnClickListener filters rapid repeat clicks before they reach OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Views without a click binding are only looked up and cast to their declared type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", EditText.class);
        target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'OnClick'");
        target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
        viewTvCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.tv_detail_address = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tv_detail_address'", EditText.class);
        target.ll_detail_address = Utils.findRequiredViewAsType(source, R.id.ll_detail_address, "field 'll_detail_address'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'OnClick'");
        target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
        target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
        target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'OnClick'");
        target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
        viewBtnDefault = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // layoutDefault is not bound here; the activity finds it itself in initView.
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        // The clear buttons have no field on the activity, so their view is kept only in this
        // class, for unbind.
        view = Utils.findRequiredView(source, R.id.delete_user_name, "method 'OnClick'");
        viewDeleteUserName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_phone_num, "method 'OnClick'");
        viewDeletePhoneNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_detail_address, "method 'OnClick'");
        viewDeleteDetailAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAddressActivity target = this.target;
        // Guards against a second unbind, which would otherwise work on a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first; the rest of the method works on the local copy.
        this.target = null;

        // After this, every bound field on the activity reads null, so activity code must not
        // touch them after onDestroy.
        target.btnBack = null;
        target.tvTitle = null;
        target.tv_user_name = null;
        target.tv_phone_num = null;
        target.tv_city = null;
        target.tv_detail_address = null;
        target.ll_detail_address = null;
        target.tv_save = null;
        target.ivDefault = null;
        target.tvDefaultTitle = null;
        target.tvDefaultMsg = null;
        target.btnDefault = null;
        target.ll_content = null;

        // Removing the listeners drops the anonymous listeners' references to the activity along
        // with the kept views.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewTvCity.setOnClickListener(null);
        viewTvCity = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewBtnDefault.setOnClickListener(null);
        viewBtnDefault = null;
        viewDeleteUserName.setOnClickListener(null);
        viewDeleteUserName = null;
        viewDeletePhoneNum.setOnClickListener(null);
        viewDeletePhoneNum = null;
        viewDeleteDetailAddress.setOnClickListener(null);
        viewDeleteDetailAddress = null;
    }
}
