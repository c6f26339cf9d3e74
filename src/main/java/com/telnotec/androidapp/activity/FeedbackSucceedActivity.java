/*
 * Shows the confirmation screen after feedback is sent. Both the close icon and the finish button
 * just close it, and onCreate binds the views and sets a white status bar in light mode.
 */
package com.telnotec.androidapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

/**
 * 反馈成功页面
 */
public class FeedbackSucceedActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    @OnClick({R.id.iv_close, R.id.btn_finish})
    public void onClick(View view){
        // Either id only finishes this screen. Since FeedbackActivity already finished itself,
        // Back lands on whatever was under that form.
        switch (view.getId()){
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_finish:
                finish();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_succeed);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this,Color.WHITE);
        StatusBarUtils.setLightMode(this);
    }


}
