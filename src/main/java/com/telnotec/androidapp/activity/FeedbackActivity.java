/*
 * Collects a feedback message and one of three category choices, then hands them to a
 * BaseResultPresenter for submission. onCreate binds the views, builds the loading dialog and
 * presenter in initViews, and preselects category 1. The category buttons restyle through
 * updateTabs, which also records selectedType for the request. A TextWatcher on the input greys
 * the submit button below minLength characters, trims input past maxLength and refreshes the
 * counter. Submitting needs at least minLength characters and a logged-in user; the presenter then
 * drives showLoading, hideLoading, showError and showResult, and a success opens
 * FeedbackSucceedActivity and closes this screen.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.presenter.BaseResultPresenter;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import contract.ResultContract;

/**
 * 意见反馈页面
 */
public class FeedbackActivity extends BaseActivity implements ResultContract.View {
    /**
     * Set to this activity in onCreate before initViews, which needs it to build the
     * LoadingDialog; the result and error callbacks also use it.
     */
    private Context context;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_kecheng)
    TextView tvKecheng;
    @BindView(R.id.btn_kecheng_jianyi)
    LinearLayout btnKechengJianyi;
    @BindView(R.id.tv_gongneng)
    TextView tvGongneng;
    @BindView(R.id.btn_gongneng_jianyi)
    LinearLayout btnGongnengJianyi;
    @BindView(R.id.btn_kadun_bengkui)
    LinearLayout btnKadunBengkui;
    @BindView(R.id.et_yijian)
    EditText etYijian;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.tv_kadun)
    TextView tvKadun;

    //当前选择的是那个选项？1：课程建议，2：功能建议，3：卡顿崩溃
    private int selectedType = -1;
    @BindView(R.id.tv_zishu)
    TextView tvZishu;

    //输入限制的最大字数
    private int maxLength = 200;
    //至少输入的字数
    private int minLength = 5;
    /**
     * Created once in initViews and reused by showLoading and hideLoading, so those callbacks
     * depend on initViews having run.
     */
    private LoadingDialog loadingDialog;
    /**
     * Built in initViews with the user id known at start; onClick overwrites the id, text and type
     * right before each request.
     */
    private BaseResultPresenter feedbackPresenter;//控制器

    /**
     * 当点击不同类型课程时，修改颜色等
     */
    private void updateTabs(int type) {
        // Highlights only the tapped option with the filled shape and white text, and resets the
        // other two to the outlined shape and dark text. Repeating the current type does nothing.
        // Because selectedType starts at -1, the first call from onCreate always paints option 1.
        // A type outside 1 to 3 would still be stored in selectedType but would change no colours.
        if (selectedType != type) {
            switch (type) {
                case 1:
                    //点击课程建议时，恢复到默认值
                    btnKechengJianyi.setBackgroundResource(R.drawable.shape_color_first_r4);
                    btnGongnengJianyi.setBackgroundResource(R.drawable.shape_black_stroke_r4);
                    btnKadunBengkui.setBackgroundResource(R.drawable.shape_black_stroke_r4);
                    tvKecheng.setTextColor(getResources().getColor(R.color.color_white));
                    tvGongneng.setTextColor(getResources().getColor(R.color.color_222222));
                    tvKadun.setTextColor(getResources().getColor(R.color.color_222222));
                    break;
                case 2:
                    btnKechengJianyi.setBackgroundResource(R.drawable.shape_black_stroke_r4);
                    btnGongnengJianyi.setBackgroundResource(R.drawable.shape_color_first_r4);
                    btnKadunBengkui.setBackgroundResource(R.drawable.shape_black_stroke_r4);
                    tvKecheng.setTextColor(getResources().getColor(R.color.color_222222));
                    tvGongneng.setTextColor(getResources().getColor(R.color.color_white));
                    tvKadun.setTextColor(getResources().getColor(R.color.color_222222));
                    break;
                case 3:
                    btnKechengJianyi.setBackgroundResource(R.drawable.shape_black_stroke_r4);
                    btnGongnengJianyi.setBackgroundResource(R.drawable.shape_black_stroke_r4);
                    btnKadunBengkui.setBackgroundResource(R.drawable.shape_color_first_r4);
                    tvKecheng.setTextColor(getResources().getColor(R.color.color_222222));
                    tvGongneng.setTextColor(getResources().getColor(R.color.color_222222));
                    tvKadun.setTextColor(getResources().getColor(R.color.color_white));
                    break;
            }
            selectedType = type;
        }

    }

    /**
     * Must run after ButterKnife.bind and after context is set, because it touches bound views and
     * builds the dialog from context. An empty user id falls back to "anonymous", so the presenter
     * is never built with an empty id here.
     */
    private void initViews() {
        tvTitle.setText("反馈意见");
        etYijian.addTextChangedListener(textWatcher); //文字监听
        loadingDialog = new LoadingDialog(context);
        //取得用户ID，没有时匿名
        String userId = UserSettings.getUserTableId();
        if (TextUtils.isEmpty(userId)) {
            userId = "anonymous";
        }
        feedbackPresenter = new BaseResultPresenter(this, userId);
    }

    /**
     * The result contents are not read; any success opens the confirmation screen. finish removes
     * this form, so Back from there does not return to it.
     */
    @Override
    public void showResult(BaseResult result) {
        startActivity(new Intent(context, FeedbackSucceedActivity.class));
        finish();
    }

    /**
     * 显示加载框
     */
    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(this, getString(R.string.progress_sending), false, null);
    }

    /**
     * 关闭加载框
     */
    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    /**
     * 显示一些错误
     */
    @Override
    public void showError(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    //点击事件处理
    @OnClick({R.id.btn_gongneng_jianyi, R.id.btn_kadun_bengkui, R.id.btn_kecheng_jianyi})
    public void choose(View view) {
        // Maps each of the three option buttons to the type codes 1, 2 and 3, which are later sent
        // as the feedback type.
        switch (view.getId()) {
            case R.id.btn_kecheng_jianyi:
                updateTabs(1);
                break;
            case R.id.btn_gongneng_jianyi:
                updateTabs(2);
                break;
            case R.id.btn_kadun_bengkui:
                updateTabs(3);
                break;
        }
    }

    //点击事件处理
    @OnClick({R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String yijian = etYijian.getText().toString();
                //字数不够时不提交
                if (TextUtils.isEmpty(yijian) || yijian.length() < minLength) {
                    // Too-short text is dropped without any message. For example, "abcd" has
                    // length 4, which is below minLength 5, so nothing is sent. Length counts
                    // UTF-16 chars, so spaces count too.
                    break;
                }
                // A logged-out user is sent to LoginActivity with the typed text left in place.
                // Nothing is submitted, and submit has to be pressed again after returning.
                if (!UserSettings.isLogin()) {
                    //没有登陆
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // The id is read again here because login state may have changed since
                    // initViews. It is pushed into the presenter with the text and with
                    // selectedType as a string such as "2" before requestSubmit.
                    String userId = UserSettings.getUserTableId();
                    if (TextUtils.isEmpty(userId)) {
                        userId = "anonymous";
                    }
                    feedbackPresenter.setUserId(userId); //用户ID
                    feedbackPresenter.setExtra(yijian);//反馈的意见
                    feedbackPresenter.setType(String.valueOf(selectedType)); //反馈的类型
                    feedbackPresenter.requestSubmit();
                }
                break;
        }
    }

    //文本改变监听器，用来控制按钮状态等
    TextWatcher textWatcher = new TextWatcher() {
        // Only afterTextChanged has work to do; the other two callbacks are required by the
        // interface and left empty.
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        //改变后的回调
        @Override
        public void afterTextChanged(Editable editable) {
            //输入的文字太少时，设置按钮背景色变灰，否则恢复主题色
            if (editable.length() < minLength) {
                // Below minLength the button only changes colour and stays clickable; onClick
                // repeats the length check.
                btnSubmit.setBackgroundResource(R.drawable.shape_gray_color_r4);
            } else {
                btnSubmit.setBackgroundResource(R.drawable.shape_color_first_r4);

            }

            //控制当前的字数
            if (editable.length() > maxLength) {
                // Trims anything past maxLength, so pasting 230 characters deletes the range 200
                // to 230. Editing the Editable inside afterTextChanged fires this callback again
                // with the 200-character text. That second call skips the trim and sets the
                // counter to "200/200".
                editable.delete(maxLength, editable.length());
            }

            //刷新当前面的字数
            tvZishu.setText(String.valueOf(editable.length() + "/" + "200"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must come before everything below, since initViews and updateTabs use the bound
        // views.
        ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initViews();
        // Makes course suggestion (type 1) the starting selection, so selectedType is no longer -1
        // by the time submit can be pressed.
        updateTabs(1); //默认是课程反馈
    }
}
