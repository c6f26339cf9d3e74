/*
 * Concrete dialog configured by chained setters for a layout id and a ViewConvertListener, whose
 * convertView is called after inflation. Both values are plain fields, so after the fragment is
 * recreated from saved state they are lost, and onCreate then closes the dialog.
 */
package com.telnotec.androidapp.customView.nicedialog;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

/**
 * BaseNiceDialog 的通用实现：NiceDialog.init().setLayoutId(..).setConvertListener(..)....show(fm)。
 * 监听器不随状态保存，界面重建后对话框没有监听器时自行关闭。
 */
public class NiceDialog extends BaseNiceDialog {
    private int layoutId;
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance comes from the no-argument constructor with a null listener; it is
        // dismissed, allowing state loss, because this can run while state is being restored.
        if (convertListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseNiceDialog dialog) {
        // Without a listener the layout is still shown, just unfilled.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    public NiceDialog setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }
}
