/*
 * Connects IndefiniteFragment to its inflated layout. The constructor finds each view the fragment
 * declares by ID, stores it in the matching field, and wires the collect icon, collect label and
 * back button to the fragment's onClick. unbind undoes this: it clears the view fields and removes
 * the three click listeners, so the fragment keeps no references to an old view tree. Binding must
 * happen before initViews touches any view, and unbind may run only once.
 */
package com.telnotec.androidapp.fragment.questionFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.customView.AutoSplitTextView;

public class IndefiniteFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private IndefiniteFragment target;

    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View ivShoucangView;
    private View tvSoucangView;
    private View btnDatikaBackView;

    @UiThread
    public IndefiniteFragment_ViewBinding(final IndefiniteFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the layout lacks the ID or the
        // view has a different type, so a renamed ID shows up at bind time.
        target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
        target.tv_stem = Utils.findRequiredViewAsType(source, R.id.tv_indefinite_stem_content, "field 'tv_stem'", AutoSplitTextView.class);
        target.iv_stem = Utils.findRequiredViewAsType(source, R.id.iv_stem_image, "field 'iv_stem'", ImageView.class);
        target.move_image = Utils.findRequiredViewAsType(source, R.id.indefinite_move_image, "field 'move_image'", ImageView.class);
        target.tv_sub = Utils.findRequiredViewAsType(source, R.id.tv_indefinite_sub_content, "field 'tv_sub'", TextView.class);
        target.iv_sub = Utils.findRequiredViewAsType(source, R.id.iv_indefinite_sub_image, "field 'iv_sub'", ImageView.class);
        target.rlv_sub_option = Utils.findRequiredViewAsType(source, R.id.rlv_indefinite_sub_option, "field 'rlv_sub_option'", RecyclerView.class);
        target.tv_sub_right_answer = Utils.findRequiredViewAsType(source, R.id.tv_indefinite_sub_right_answer, "field 'tv_sub_right_answer'", TextView.class);
        target.tv_indefinite_sub_use = Utils.findRequiredViewAsType(source, R.id.tv_indefinite_sub_use, "field 'tv_indefinite_sub_use'", TextView.class);
        target.tv_indefinite_sub_rate = Utils.findRequiredViewAsType(source, R.id.tv_indefinite_sub_rate, "field 'tv_indefinite_sub_rate'", TextView.class);
        target.rlv_sub_jiexi = Utils.findRequiredViewAsType(source, R.id.rlv_indefinite_sub_jiexi, "field 'rlv_sub_jiexi'", RecyclerView.class);
        target.src_content = Utils.findRequiredViewAsType(source, R.id.indefinite_src_content, "field 'src_content'", ScrollView.class);
        // Clickable views are found as plain Views first and then cast, so one instance gets both
        // the field and the listener.
        ivShoucangView = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
        target.iv_shoucang = Utils.castView(ivShoucangView, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
        // DebouncingOnClickListener filters rapid repeat clicks before calling onClick, which
        // guards against a double tap toggling the collect state twice.
        ivShoucangView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tvSoucangView = Utils.findRequiredView(source, R.id.tv_soucang, "field 'tv_soucang' and method 'onClick'");
        target.tv_soucang = Utils.castView(tvSoucangView, R.id.tv_soucang, "field 'tv_soucang'", TextView.class);
        tvSoucangView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        btnDatikaBackView = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'btn_datika_back' and method 'onClick'");
        target.btn_datika_back = Utils.castView(btnDatikaBackView, R.id.btn_datika_back, "field 'btn_datika_back'", ImageView.class);
        btnDatikaBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IndefiniteFragment target = this.target;
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        // After this, fragment code that reads these fields gets null instead of the old views.
        target.tv_special_titile = null;
        target.tv_stem = null;
        target.iv_stem = null;
        target.move_image = null;
        target.tv_sub = null;
        target.iv_sub = null;
        target.rlv_sub_option = null;
        target.tv_sub_right_answer = null;
        target.tv_indefinite_sub_use = null;
        target.tv_indefinite_sub_rate = null;
        target.rlv_sub_jiexi = null;
        target.src_content = null;
        target.iv_shoucang = null;
        target.tv_soucang = null;
        target.btn_datika_back = null;

        // Removing listeners stops the old views from calling onClick on the fragment.
        ivShoucangView.setOnClickListener(null);
        ivShoucangView = null;
        tvSoucangView.setOnClickListener(null);
        tvSoucangView = null;
        btnDatikaBackView.setOnClickListener(null);
        btnDatikaBackView = null;
    }
}
