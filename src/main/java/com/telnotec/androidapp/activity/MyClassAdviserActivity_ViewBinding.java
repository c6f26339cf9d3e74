/*
 * Connects MyClassAdviserActivity to its layout. It finds eight views by id and assigns them to
 * the activity's @BindView fields, then attaches a click listener to five views that forwards to
 * the activity's onClick switch. The two text views that are both fields and click targets are
 * found once, then cast, then kept as listener holders. The references held here let unbind detach
 * every listener and release the views, and a second unbind call throws.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class MyClassAdviserActivity_ViewBinding implements Unbinder {
    private MyClassAdviserActivity target;

    /**
     * These are held only so unbind can clear their listeners; btn_back and both QR views have no
     * field on the activity.
     */
    private View teacherPhoneView;
    private View backView;
    private View bottomTipsView;
    private View getQrView;
    private View qrView;

    @UiThread
    public MyClassAdviserActivity_ViewBinding(MyClassAdviserActivity target) {
        // ButterKnife.bind(activity) reaches this constructor, which uses the window's decor view
        // as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyClassAdviserActivity_ViewBinding(final MyClassAdviserActivity target, View source) {
        this.target = target;

        // This variable is reused for each view that needs a listener, and may need casting first.
        View view;
        target.ivTeacherHead = Utils.findRequiredViewAsType(source, R.id.iv_teacher_head, "field 'ivTeacherHead'", ImageView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name2_value, "field 'tvTeacherName'", TextView.class);
        // Finding and casting in separate steps lets one lookup serve both the tvTeacherPhone
        // field and its listener. castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_teacher_phone_value, "field 'tvTeacherPhone' and method 'onClick'");
        target.tvTeacherPhone = Utils.castView(view, R.id.tv_teacher_phone_value, "field 'tvTeacherPhone'", TextView.class);
        teacherPhoneView = view;
        // A debouncing listener drops a repeat tap that arrives before the previous tap has
        // finished dispatching, which avoids firing the dial action twice for a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvSendWord = Utils.findRequiredViewAsType(source, R.id.tv_teacher_send_word_value, "field 'tvSendWord'", TextView.class);
        target.tvTeacherPersonal = Utils.findRequiredViewAsType(source, R.id.tv_teacher_personal_value, "field 'tvTeacherPersonal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_teacher_bottom_tips2, "field 'tvTeacherPhoneTips' and method 'onClick'");
        target.tvTeacherPhoneTips = Utils.castView(view, R.id.tv_teacher_bottom_tips2, "field 'tvTeacherPhoneTips'", TextView.class);
        bottomTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
        target.groupTeacher = Utils.findRequiredViewAsType(source, R.id.group_teacher, "field 'groupTeacher'", Group.class);
        // btn_back, iv_get_qr and iv_qr are bound only for their click method. The description
        // names onClick, so a missing id reports which binding needed it.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_get_qr, "method 'onClick'");
        getQrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qr, "method 'onClick'");
        qrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyClassAdviserActivity target = this.target;
        // Nulling target first makes any later call to unbind throw at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTeacherHead = null;
        target.tvTeacherName = null;
        target.tvTeacherPhone = null;
        target.tvSendWord = null;
        target.tvTeacherPersonal = null;
        target.tvTeacherPhoneTips = null;
        target.llEmpty = null;
        target.groupTeacher = null;

        // Removing each listener drops the anonymous class's hold on the activity, which it keeps
        // through the captured target.
        teacherPhoneView.setOnClickListener(null);
        teacherPhoneView = null;
        bottomTipsView.setOnClickListener(null);
        bottomTipsView = null;
        backView.setOnClickListener(null);
        backView = null;
        getQrView.setOnClickListener(null);
        getQrView = null;
        qrView.setOnClickListener(null);
        qrView = null;
    }
}
