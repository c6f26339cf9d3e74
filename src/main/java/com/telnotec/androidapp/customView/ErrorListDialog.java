/*
 * Dialog showing a fixed tip layout; tapping the tip text dismisses it. The view is inflated and
 * attached in the constructor, so the dialog is ready to show as soon as it is created.
 */
package com.telnotec.androidapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telnotec.androidapp.R;

public class ErrorListDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView tipText;

    public ErrorListDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_error_list_tips, null);
        tipText = view.findViewById(R.id.tv_dialog_error_list_tips);
        tipText.setOnClickListener(this);
        setContentView(view);

    }

    @Override
    public void onClick(View v) {
        // Only the tip text is registered with this listener, so no other id reaches this switch.
        switch (v.getId()){
            case R.id.tv_dialog_error_list_tips:
                dismiss();
                break;
        }
    }


}
