/*
 * A dialog for choosing a video quality, TYPE_LOW, TYPE_MID or TYPE_HIGH, built through the nested
 * Builder. The Builder collects optional button texts and listeners. create inflates the layout
 * and wires three option views; tapping one sets selectedType and restyles all three. The window
 * is centered at 80 percent of the display width, and outside touches cannot close it. Confirm
 * passes the selected type to OnVideoTypeConfirmListener and cancel calls its click listener; each
 * button dismisses the dialog itself only when no listener is set.
 */
package com.telnotec.androidapp.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.telnotec.androidapp.R;

public class VideoTypeDialog extends Dialog {

    /**
     * These are the values passed as videoType to onConfirm, and updateSelection matches on
     * exactly these three.
     */
    public static final int TYPE_LOW = 1;
    public static final int TYPE_MID = 2;
    public static final int TYPE_HIGH = 3;

    public VideoTypeDialog(@NonNull Context context) {
        super(context);
    }

    public VideoTypeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected VideoTypeDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Click handlers built in create read and write this Builder's fields, so the builder stays
     * tied to the dialog it made; calling create again points the view fields at the new layout.
     */
    public static class Builder {
        private Context context;
        private DialogInterface.OnKeyListener keyListener;
        private OnVideoTypeConfirmListener confirmListener;
        private DialogInterface.OnClickListener cancelListener;
        private String cancelText;
        private String confirmText;
        private TextView lowTypeView;
        private TextView midTypeView;
        private TextView highTypeView;
        /**
         * 默认是1
         * 1：流畅
         * 2：标清
         * 3:超清
         */
        private int selectedType = TYPE_LOW;
        private Button cancelButton;
        private Button confirmButton;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The chosen option gets white text on the select shape and the other two get black text
         * on the normal shape; a value other than 1 to 3 changes nothing.
         */
        private void updateSelection() {
            switch (selectedType){
                case TYPE_LOW:
                    applySelectedStyle(lowTypeView);
                    applyNormalStyle(midTypeView);
                    applyNormalStyle(highTypeView);
                    break;
                case TYPE_MID:
                    applySelectedStyle(midTypeView);
                    applyNormalStyle(lowTypeView);
                    applyNormalStyle(highTypeView);
                    break;
                case  TYPE_HIGH:
                    applySelectedStyle(highTypeView);
                    applyNormalStyle(lowTypeView);
                    applyNormalStyle(midTypeView);
                    break;
            }
        }

        private void applyNormalStyle(TextView textView) {
            // The null checks let styling run safely even before create has bound the views.
            if(textView != null){
                textView.setTextColor(context.getResources().getColor(R.color.black));
                textView.setBackground(context.getResources().getDrawable(R.drawable.ganxinqu_grid_item_shape));
            }
        }

        private void applySelectedStyle(TextView textView) {
            if(textView != null){
                textView.setTextColor(context.getResources().getColor(R.color.color_white));
                textView.setBackground(context.getResources().getDrawable(R.drawable.ganxinqu_grid_item_select_shape));
            }
        }

        public VideoTypeDialog create() {


            // selectedType keeps its current value and updateSelection is not called here, so the
            // options show the layout's own styling until one is tapped.
            final VideoTypeDialog dialog = new VideoTypeDialog(context, R.style.Dialog);
            dialog.setCanceledOnTouchOutside(false);
            // The key listener is attached only when one was set, leaving the dialog's default key
            // handling otherwise.
            if (keyListener != null) {
                dialog.setOnKeyListener(keyListener);
            }
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_select_video_type, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            lowTypeView = layout.findViewById(R.id.tv_video_play_type_low);
            lowTypeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedType = TYPE_LOW;
                    updateSelection();
                }
            });
            midTypeView = layout.findViewById(R.id.tv_video_play_type_mid);
            midTypeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedType = TYPE_MID;
                    updateSelection();
                }
            });
            highTypeView = layout.findViewById(R.id.tv_video_play_type_high);
            highTypeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedType = TYPE_HIGH;
                    updateSelection();
                }
            });

            cancelButton = layout.findViewById(R.id.btn_cancle);
            // A null or empty cancelText falls back to the default label; the confirm button does
            // the same below.
            if (TextUtils.isEmpty(cancelText)) {
                cancelButton.setText("取消");
            } else {
                cancelButton.setText(cancelText);
            }

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener set, the listener decides whether to dismiss, because
                    // nothing else closes the dialog.
                    if (cancelListener == null) {
                        dialog.dismiss();
                    } else {
                        cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            confirmButton = layout.findViewById(R.id.btn_ok);
            if (TextUtils.isEmpty(confirmText)) {
                confirmButton.setText("确定");
            } else {
                confirmButton.setText(confirmText);
            }
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener == null) {
                        dialog.dismiss();
                    } else {
                        // Passes the current choice, so after tapping the middle option videoType
                        // is 2; with no option tapped it is 1.
                        confirmListener.onConfirm(dialog, DialogInterface.BUTTON_POSITIVE, selectedType);
                    }
                }
            });
            Window window = dialog.getWindow();
            // The cast requires the Builder's context to be an Activity.
            WindowManager windowManager = ((Activity) context).getWindowManager();
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            Display display = windowManager.getDefaultDisplay();
            // 80 percent of the display width, e.g. 720 pixels gives 576.
            params.width = (int) (display.getWidth() * 0.8);
            window.setAttributes(params);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Texts and the key listener are read once, when create runs. The cancel and confirm
         * listeners are read at click time, so setting them after create still takes effect.
         */
        public Builder setCancelListener(DialogInterface.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }


        public Builder setConfirmListener(OnVideoTypeConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }


        public Builder setKeyListener(DialogInterface.OnKeyListener keyListener) {
            this.keyListener = keyListener;
            return this;
        }
    }

    public interface OnVideoTypeConfirmListener {
        /**
         * which is always DialogInterface.BUTTON_POSITIVE from this dialog, and videoType is one
         * of the TYPE constants.
         */
        void onConfirm(DialogInterface dialog, int which,int videoType);
    }
}
