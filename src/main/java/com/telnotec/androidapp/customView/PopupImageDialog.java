/*
 * A dialog showing one image loaded by Glide from a URL, plus a close icon. Views are built in
 * initView, which onCreate calls the first time the dialog is shown, so the URL and listener must
 * be in place before show. Tapping the image calls the listener and then dismisses; tapping the
 * close icon only dismisses. The window is drawn at 0.8 alpha and centered horizontally.
 */
package com.telnotec.androidapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnotec.androidapp.R;

public class PopupImageDialog extends Dialog {
    public interface PopupClickListener{
        void onPopupClick();
    }
    private String imageUrl;
    private Context context;
    private ImageView imageView;
    private ImageView closeImageView;
    private PopupClickListener listener;
    /**
     * This constructor takes a caller-chosen theme but leaves imageUrl null; only the String
     * constructor below stores a URL.
     */
    public PopupImageDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }


    public void initView(){

        View view= LayoutInflater.from(context).inflate(R.layout.layout_popup_dialog,null);
        imageView=view.findViewById(R.id.iv_img);
        closeImageView=view.findViewById(R.id.iv_close);
        Glide.with(context).load(imageUrl).into(imageView);
        super.setContentView(view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still showing, so
                // setListener must have been called before the image is tapped.
                listener.onPopupClick();
                dismiss();
            }
        });
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window=getWindow();
        WindowManager.LayoutParams lp=window.getAttributes();
        // An alpha of 0.8 makes the whole dialog window, the image included, partly transparent.
        lp.alpha=0.8f;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER_HORIZONTAL);//水平居中


    }

    public void setListener(PopupClickListener listener) {
        this.listener = listener;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Building the views here rather than in the constructors defers inflation and the Glide
        // load until the dialog is first shown.
        initView();
    }

    public PopupImageDialog(Context context,String imageUrl ) {
        super(context, R.style.popup_dialog);
        this.context = context;
        this.imageUrl=imageUrl;

    }
}
