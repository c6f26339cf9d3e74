/*
 * Lets the user edit their nickname. The current name arrives in the "name" extra and is put in
 * the text field, and the iv_share button sends the trimmed text and the user id through the
 * presenter. The presenter answers through showNickName, showError, showMessage and the loading
 * calls. On success the nickname is saved in UserSettings and the page finishes with RESULT_OK and
 * the new name in its result intent; otherwise the server's error text is shown as a toast.
 */
package com.telnotec.androidapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.PostNickNameBean;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.MessageDialog;
import com.telnotec.androidapp.presenter.NickNamePresenter;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;

import contract.NickNameContract;

/**
 * 功能说明：修改用户昵称页面
 */

public class ModifyNickNameActivity extends BaseActivity implements NickNameContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_modify_nick_name_et)
    EditText activityModifyNickNameEt;
    private NickNamePresenter nickNamePresenter;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nick_name);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        tvTitle.setText(R.string.modify_name);
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so callers must always supply
        // the "name" extra.
        activityModifyNickNameEt.setText(extras.getString("name"));
        activityModifyNickNameEt.requestFocus();
        nickNamePresenter = new NickNamePresenter(this);
    }

    @Override
    public void showNickName(PostNickNameBean postNickNameBean) {
        // Success needs msgCode "001" and a non-null info. Any other code, or a missing info,
        // falls through to the errMsg toast.
        if (postNickNameBean.getMsgCode().equals("001") && postNickNameBean.getInfo() != null) {
            UserSettings.setNickName(postNickNameBean.getInfo().getNickName());
            ToastUtils2.showToast(this, "修改成功");
            Intent intent = new Intent();
            // The result carries the trimmed text from the field, which is the same value that was
            // sent, not the nickname returned in info.
            intent.putExtra("name", activityModifyNickNameEt.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils2.showToast(this, postNickNameBean.getErrMsg());
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(this, "正在加载...", true, null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showError(String message) {
        ToastUtils2.showToast(this, message);
    }

    @Override
    public void showMessage(String message) {

        // The dialog is shown only for a logged-in user, while logoutAndGoToLogin below runs in
        // every case.
        if (UserSettings.isLogin()) {
            MessageDialog.Builder builder = new MessageDialog.Builder(this, 2);
            builder.setBody(message)
                    .setCancelText("取消")
                    .setCancelListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancelling closes this page as well as the dialog.
                            ModifyNickNameActivity.this.finish();
                        }
                    })
                    .setOkText("立即登录")
                    .setOkListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(ModifyNickNameActivity.this, LoginActivity.class);
                            intent.putExtra("goToPageType", 0);
                            startActivity(intent);
                        }
                    }).create().show();
        }
        UserSettings.logoutAndGoToLogin(this, message, 1);
    }

    @OnClick({R.id.btn_back, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_share:
                // parseInt needs the stored user table id to be a decimal integer string, or it
                // throws NumberFormatException. The name is trimmed before it is sent.
                nickNamePresenter.requestNickName(Integer.parseInt(UserSettings.getUserTableId()), activityModifyNickNameEt.getText().toString().trim());
                break;
        }
    }
}
