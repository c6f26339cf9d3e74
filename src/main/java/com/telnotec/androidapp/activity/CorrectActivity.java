/*
 * Lets the user report a problem with one question: they tick one or more of four option boxes,
 * may type up to 200 characters of explanation, and submit. onCreate must set the layout and bind
 * views before initViews, which reads the question's id and type from the launching intent and
 * builds the presenter. On submit the checked labels are joined into a comma-separated string. If
 * that string is non-empty and the network is up, it is passed with the trimmed text to the
 * presenter. The view callbacks show or hide the loading dialog and close the screen after success
 * or error.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.presenter.TiKuPresenter3;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import contract.QuestionSearchContract;

public class CorrectActivity extends BaseActivity implements QuestionSearchContract.View {

    @BindView(R.id.btn_datika_back)
    ImageView btn_datika_back;
    @BindView(R.id.tv_datika_title)
    TextView tv_datika_title;
    @BindView(R.id.ckb_option1)
    CheckBox ckb_option1;
    @BindView(R.id.ckb_option2)
    CheckBox ckb_option2;
    @BindView(R.id.ckb_option3)
    CheckBox ckb_option3;
    @BindView(R.id.ckb_option4)
    CheckBox ckb_option4;
    @BindView(R.id.et_correct_content)
    EditText et_correct_content;
    @BindView(R.id.tv_input_num)
    TextView tv_num;
    @BindView(R.id.tv_correct_tijiao)
    TextView tv_correct_tijiao;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    private Unbinder unbinder;
    /**
     * Set to this activity in onCreate before initViews runs, since the loading dialog and the
     * text watcher both use it.
     */
    private Context context;
    /**
     * Both come from the SubjectID and SubjectType intent extras and are null when the launcher
     * omits them; they are passed to the presenter unchanged.
     */
    private String subjectType, subjectId;
    private StringBuffer selectedBuffer;
    private List<CheckBox> checkBoxes;//多选框

    private TiKuPresenter3 presenter;
    private LoadingDialog loadingDialog;

    private void initViews() {
        loadingDialog = new LoadingDialog(context);
        tv_datika_title.setText("题目纠错");
        Intent intent = getIntent();
        subjectId = intent.getStringExtra("SubjectID");
        subjectType = intent.getStringExtra("SubjectType");
        presenter = new TiKuPresenter3(this);
        // The order of this list fixes the order of labels in the string built by
        // getSelectedOptions.
        checkBoxes = new ArrayList<>();
        checkBoxes.add(ckb_option1);
        checkBoxes.add(ckb_option2);
        checkBoxes.add(ckb_option3);
        checkBoxes.add(ckb_option4);
        et_correct_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The limit counts the trimmed text, so leading and trailing spaces do not use up
                // the 200 characters.
                String reason = s.toString().trim();
                if (reason.length() > 200) {
                    // Pasting 250 characters keeps the first 200 and shows 200/200; setText fires
                    // this watcher again, and that nested call takes the equal-to-200 branch.
                    String sub = reason.substring(0, 200);
                    et_correct_content.setText(sub);
                    tv_num.setText(sub.length() + "/200");
                    tv_num.setTextColor(getResources().getColor(R.color.color_first));
                    ToastUtils2.showToast(context, "仅限200字以内哦");
                } else if (reason.length() == 200) {
                    tv_num.setTextColor(getResources().getColor(R.color.color_first));
                    tv_num.setText(reason.length() + "/200");
                    // Returns before the cursor move below, so only the truncating and under-limit
                    // branches reposition the cursor.
                    return;
                } else {
                    tv_num.setTextColor(getResources().getColor(R.color.color_999999));
                    tv_num.setText(reason.length() + "/200");
                }
                // Puts the cursor after the last character, so typing continues at the end of the
                // text after a truncating setText.
                et_correct_content.setSelection(et_correct_content.getText().length());
            }
        });

    }

    public String getSelectedOptions() {// 获取多选框结果
        selectedBuffer = new StringBuffer();
        for (CheckBox cb : checkBoxes) {// 依次遍历多个多选键，选中取出内容，逗号间隔
            if (cb.isChecked()) {
                String questionName = cb.getText().toString();
                selectedBuffer.append(questionName + ",");
            }
        }
        // With boxes one and three checked and labelled A and C, the buffer holds A,C, and the
        // trimmed result is A,C; with none checked it is the empty string.
        String subject = selectedBuffer.toString();
        if (subject.length() > 0) {// 若选项不为空，去除末尾逗号
            subject = subject.substring(0, subject.length() - 1);
        }
        return subject;// 返回结果
    }

    @Override
    public void showSubmitSuccess() {
        Toast.makeText(context, "您的问题已提交", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showLoading() {// 加载中
        loadingDialog.showWithMessage(context, "正在加载...", true, null);
    }

    @Override
    public void hideLoading() {// 取消加载
        loadingDialog.hide();
    }


    @Override
    public void showSubmitError() {
        // Closes the screen without any message of its own.
        finish();
    }
    @OnClick({R.id.btn_datika_back, R.id.ckb_option1, R.id.ckb_option2, R.id.ckb_option3, R.id.ckb_option4, R.id.tv_correct_tijiao})
    public void onClick(View view) {
        switch (view.getId()) {
            // Checkbox ids are bound to this method but have no case here, so clicking them only
            // toggles the box.
            case R.id.btn_datika_back:
                finish();
                break;
            case R.id.tv_correct_tijiao:
                String options = getSelectedOptions();
                if (!TextUtils.isEmpty(options)) {
                    // The explanation may be empty; only an empty selection of options blocks
                    // submission.
                    String content = et_correct_content.getText().toString().trim();
                    if (CommonUtils.isNetworkConnected(context)) {
                        presenter.requestSubmitCorrection(subjectId, subjectType, options, content);
                    } else {
                        ToastUtils2.showToast(context, getResources().getString(R.string.default_no_network_title));
                    }
                } else {
                    ToastUtils2.showToast(context, "请选择纠错范围");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct);
        unbinder = ButterKnife.bind(this);

        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
