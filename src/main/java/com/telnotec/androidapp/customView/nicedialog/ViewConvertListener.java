/*
 * Callback that fills the controls of a NiceDialog layout after inflation and receives the dialog
 * so handlers can close it.
 */
package com.telnotec.androidapp.customView.nicedialog;

/**
 * 在 NiceDialog 的布局填充后调用，用来给布局里的控件设置内容和点击事件。
 */
public abstract class ViewConvertListener {
    protected abstract void convertView(DialogViewHolder holder, BaseNiceDialog dialog);
}
