/*
 * A loading overlay that shows a spinner, loaded by Glide, above a message line. The theme
 * constructor inflates the layout, dims what lies behind it and makes it cancelable by back press
 * or outside touch. showWithMessage sets the text and cancel listener and then shows the dialog,
 * and hide is routed to cancel so the cancel listener fires.
 */
package com.telnotec.androidapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnotec.androidapp.R;

public class LoadingDialog extends Dialog {
    private TextView messageView;
    private ImageView spinnerView;

    public LoadingDialog(Context context) {
        // Delegates to the theme constructor with the app's progress style, so both constructors
        // build the same views and start with the default loading text.
        this(context, R.style.Custom_Progress);
    }

    /**
     * Replaces the text, which then stays for later shows, and the cancel listener.
     */
    public void showWithMessage(Context context, CharSequence message, boolean indeterminate, DialogInterface.OnCancelListener cancelListener) {
        messageView.setText(message);
        setOnCancelListener(cancelListener);
        showLoading();
    }
    public void showLoading(){
        show();
    }

    /**
     * hide cancels rather than only hiding the window, so the dialog is dismissed and the listener
     * last set by showWithMessage runs.
     */
    @Override
    public void hide(){
        cancel();
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);

        LayoutInflater inflater=LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.progress_custom,null);
        setContentView(view,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        WindowManager.LayoutParams params=getWindow().getAttributes();
        // A dim amount of 0.3 darkens the content behind the dialog by 30 percent instead of the
        // theme's default.
        params.dimAmount = 0.3f;
        getWindow().setAttributes(params);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // messageView is kept in a field because showWithMessage writes into it later; the text
        // set here shows until that happens.
        messageView= view.findViewById(R.id.message);
        spinnerView = view.findViewById(R.id.spinnerImageView);
        messageView.setText("加载中...");
        Glide.with(getContext()).load(R.drawable.loading).into(spinnerView);
    }

}
