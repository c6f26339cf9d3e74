/*
 * Builds a centred dialog that shows one message with an OK button and a close icon. Callers set
 * the message and listener on the Builder, and create then inflates the layout, wires both
 * buttons, applies the message and sizes the window. Values set on the Builder after create do not
 * change the dialog it already returned. The close icon always dismisses, while OK hands control
 * to the listener if one is set.
 */
package com.telnotec.androidapp.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.telnotec.androidapp.R;

public class ErrorProneDialog extends Dialog {

    public ErrorProneDialog(@NonNull Context context) {
        super(context);
    }

    public ErrorProneDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected ErrorProneDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context context;
        private String message, title;
        private DialogInterface.OnClickListener okListener, cancelListener;
        private TextView messageText;
        private Button okButton;
        private ImageView closeButton;

        public Builder(Context context) {
            this.context = context;
        }

        public ErrorProneDialog create() {
            ErrorProneDialog dialog = new ErrorProneDialog(context, R.style.Dialog);
            // Touching outside does not close the dialog, so it ends only through its buttons or
            // the back key.
            dialog.setCanceledOnTouchOutside(false);

            View layout;
            layout = LayoutInflater.from(context).inflate(R.layout.error_prone_dialog, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            closeButton = layout.findViewById(R.id.iv_close);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == okListener) {
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            okButton = layout.findViewById(R.id.btn_ok);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener set, OK does not dismiss on its own; the listener receives
                    // BUTTON_POSITIVE and must dismiss the dialog itself if it should close.
                    if (null == okListener) {
                        dialog.dismiss();
                    } else {
                        okListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            messageText = layout.findViewById(R.id.tv_mess);
            // The message is read here, so setMessage must come before create; a null message
            // leaves the text view empty.
            messageText.setText(message);
            Window window = dialog.getWindow();
            // context must be an Activity; any other Context throws ClassCastException here.
            WindowManager wm = ((Activity) context).getWindowManager();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // The window width is 80% of the display width, for example 864 px on a 1080 px
            // screen.
            lp.width = (int) (wm.getDefaultDisplay().getWidth() * 0.8);
            window.setAttributes(lp);
            dialog.setContentView(layout);
            return dialog;
        }

        public ErrorProneDialog.Builder setMessage(String body) {
            this.message = body;
            return this;
        }


        public ErrorProneDialog.Builder setCancelListener(DialogInterface.OnClickListener l) {
            this.cancelListener = l;
            return this;
        }

        public ErrorProneDialog.Builder setTitle(String text) {
            this.title = text;
            return this;
        }

        public ErrorProneDialog.Builder setOkListener(DialogInterface.OnClickListener l) {
            this.okListener = l;
            return this;
        }
    }
}
