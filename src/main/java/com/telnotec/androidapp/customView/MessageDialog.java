/*
 * Builds a centred message dialog from one of two layouts: layoutType 1 gives a single OK button,
 * and any other value gives the layout with OK and cancel. The Builder collects texts, listeners
 * and an optional key listener. create then inflates the chosen layout, applies defaults for empty
 * texts, wires the buttons and sizes the window to 80% of the display width. Builder values are
 * read only inside create, so they must be set before it is called.
 */
package com.telnotec.androidapp.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.telnotec.androidapp.R;

/**
 * 自定义样式的对话框     dialog_custom_one 和  dialog_custom_two
 */
public class MessageDialog extends Dialog {
    public MessageDialog(@NonNull Context context) {
        super(context);
    }

    public MessageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected MessageDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    /**
     * 具体view对象
     */
    public static class Builder {
        private Context context;
        private String okText, cancelText;
        private String body, desc;
        private DialogInterface.OnClickListener okListener, cancelListener;
        private DialogInterface.OnKeyListener keyListener;
        private TextView descText, bodyText;
        private Button okButton, cancelButton;
        /**
         * 1 selects the one-button layout, and only 2 wires the cancel button. Any other value
         * inflates the two-button layout but leaves its cancel button as the layout defines it.
         */
        private int layoutType;

        public Builder(Context context, int layoutType) {
            this.context = context;
            this.layoutType = layoutType;
        }

        public MessageDialog create() {
            MessageDialog dialog = new MessageDialog(context, R.style.Dialog);
            dialog.setCanceledOnTouchOutside(false);

            // Optional key listener, for example to handle the back key; without one, the default
            // Dialog key handling applies.
            if (null != keyListener) dialog.setOnKeyListener(keyListener);

            View layout;
            if (layoutType == 1) {
                layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_one, null);
            } else {
                layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_two, null);
            }
            // The layout is added at full width with wrapped height before its buttons and texts
            // are looked up.
            dialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            if (layoutType == 2) {
                cancelButton = layout.findViewById(R.id.btn_cancle);
                // TextUtils.isEmpty treats null and empty text alike, and both fall back to the
                // default cancel label.
                if (TextUtils.isEmpty(cancelText)) {
                    cancelButton.setText("取消");
                } else {
                    cancelButton.setText(cancelText);
                }
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener the button just dismisses; with one, the listener
                        // receives BUTTON_NEGATIVE and the dialog stays open unless the listener
                        // dismisses it.
                        if (null == cancelListener) {
                            dialog.dismiss();
                        } else {
                            cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            }

            okButton = layout.findViewById(R.id.btn_ok);
            if (TextUtils.isEmpty(okText)) {
                okButton.setText("确定");
            } else {
                okButton.setText(okText);
            }
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule for OK: a listener replaces the automatic dismiss and receives
                    // BUTTON_POSITIVE.
                    if (null == okListener) {
                        dialog.dismiss();
                    } else {
                        okListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            bodyText = layout.findViewById(R.id.tv_body);
            // An empty or null body leaves whatever text the layout already holds.
            if (!TextUtils.isEmpty(body)) {
                bodyText.setText(body);
            }
            descText = layout.findViewById(R.id.tv_des);
            // The description line takes space only when there is text to show.
            if (TextUtils.isEmpty(desc)) {
                descText.setVisibility(View.GONE);
            } else {
                descText.setText(desc);
                descText.setVisibility(View.VISIBLE);
            }

            Window window = dialog.getWindow();
            // context must be an Activity, or this cast throws ClassCastException.
            WindowManager wm = ((Activity) context).getWindowManager();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // For a display 1080 px wide, the window is 864 px wide.
            lp.width = (int) (wm.getDefaultDisplay().getWidth() * 0.8);
            window.setAttributes(lp);
            dialog.setContentView(layout);
            return dialog;
        }

        public MessageDialog.Builder setBody(String body) {
            this.body = body;
            return this;
        }


        public MessageDialog.Builder setCancelListener(DialogInterface.OnClickListener l) {
            this.cancelListener = l;
            return this;
        }

        public MessageDialog.Builder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public MessageDialog.Builder setDesc(String desc) {
            this.desc = desc;
            return this;

        }

        public MessageDialog.Builder setOkText(String text) {
            this.okText = text;
            return this;
        }

        public MessageDialog.Builder setOkListener(DialogInterface.OnClickListener l) {
            this.okListener = l;
            return this;
        }

        public MessageDialog.Builder setKeyListener(DialogInterface.OnKeyListener listener) {
            this.keyListener = listener;
            return this;
        }
    }
}
