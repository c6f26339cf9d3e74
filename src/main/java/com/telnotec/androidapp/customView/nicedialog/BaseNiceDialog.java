/*
 * Dialog fragment base in which a subclass supplies a layout id and fills the inflated layout in
 * convertView. onCreate drops the title bar, onCreateView inflates and hands the view to
 * convertView through a DialogViewHolder, and onStart applies the settings to the window each time
 * the dialog starts. The chainable setters only store values, so call them before show for them to
 * apply on the next start.
 */
package com.telnotec.androidapp.customView.nicedialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 通用对话框：由子类给出布局 id，布局填充后交给 convertView 处理；
 * 可设置左右边距（dp）、背景变暗程度和点外部是否关闭。
 */
public abstract class BaseNiceDialog extends DialogFragment {
    /**
     * Fixed tag for every instance, so several shown at once share it in the FragmentManager.
     */
    private static final String TAG = "NiceDialog";
    /**
     * In dp; 0 or less means the window wraps its content instead of using a fixed width.
     */
    private int margin;
    private float dimAmount = 0.5f;
    private boolean outCancel = true;

    public abstract int intLayoutId();

    public abstract void convertView(DialogViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 skips inflation and convertView, leaving the view to the DialogFragment
        // default.
        if (intLayoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(DialogViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // There is no dialog when the fragment is not shown as one, so the window settings are
        // skipped.
        if (getDialog() == null) {
            return;
        }
        // Both are needed: setCancelable governs the back key, setCanceledOnTouchOutside governs
        // taps outside; false blocks both.
        setCancelable(outCancel);
        getDialog().setCanceledOnTouchOutside(outCancel);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, dm);
            // Width is the screen width minus the margin on both sides, e.g. margin 20 dp at
            // density 3.0 on a 1080 px screen gives 1080 - 2*60 = 960 px.
            lp.width = margin > 0 ? dm.widthPixels - 2 * marginPx : WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * @param margin 左右边距，单位 dp
     */
    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        // Returns this so a call chain can keep the dialog reference.
        super.show(manager, TAG);
        return this;
    }
}
