/*
 * A modal notice that routes the user toward a reread application. The constructor stores a state
 * code, remark and record id, then builds a centered window at 80 percent of the display width
 * that outside touches cannot close. Clicking OK opens ApplyRereadActivity when the state is 3;
 * otherwise it opens ApplyRereadResultActivity with the three stored values as extras. Both OK and
 * the close icon dismiss the dialog. setMessage and setTitleText fill the text views after
 * construction.
 */
package com.telnotec.androidapp.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.ApplyRereadActivity;
import com.telnotec.androidapp.activity.ApplyRereadResultActivity;

public class OverdueDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private TextView messageView;
    private Button okButton;
    private View closeView;
    private Context context;
    private int restate;
    private String remark;
    private int reapplyReadId;

    public OverdueDialog(@NonNull Context context, int restate, String remark, int reapplyreadid) {
        super(context, R.style.Dialog);
        this.context = context;
        this.restate = restate;
        this.remark = remark;
        this.reapplyReadId = reapplyreadid;
        // initView runs after the fields are assigned because it reads context; the click handler
        // reads the other three fields later.
        initView();
    }

    private void initView() {
        this.setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_overdue, null);
        this.addContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = this.getWindow();
        // The cast requires the dialog's context to be an Activity; any other Context type throws
        // ClassCastException here.
        WindowManager m = ((Activity) context).getWindowManager();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.CENTER);

        Display d = m.getDefaultDisplay();
        // Width is 80 percent of the display width, so a 1080-pixel display gives 864 pixels;
        // height follows the content's WRAP_CONTENT.
        p.width = (int) (d.getWidth() * 0.8);
        dialogWindow.setAttributes(p);
        this.setContentView(contentView);
        titleView = contentView.findViewById(R.id.tv_title);
        messageView = contentView.findViewById(R.id.tv_message);
        okButton = contentView.findViewById(R.id.btn_ok);
        closeView = contentView.findViewById(R.id.iv_close);
        okButton.setOnClickListener(this);
        closeView.setOnClickListener(this);

    }

    public void setMessage(String message) {
        this.messageView.setText(message);
    }

    public void setTitleText(String title) {
        this.titleView.setText(title);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // State 3 starts a new application with no extras. Any other value opens the
                // result screen, which receives state, remark and id under these exact keys.
                if (restate==3){
                    Intent intent = new Intent(context, ApplyRereadActivity.class);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, ApplyRereadResultActivity.class);
                    intent.putExtra("restate",restate);
                    intent.putExtra("remark",remark);
                    intent.putExtra("REAPPLYREADID",reapplyReadId);
                    context.startActivity(intent);
                }
                // Dismiss comes after startActivity in both branches, so the dialog closes once
                // the next screen is launched.
                OverdueDialog.this.dismiss();
                break;

            case R.id.iv_close:
                OverdueDialog.this.dismiss();
                break;
        }
    }
}
