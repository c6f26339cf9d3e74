/*
 * Student-service menu screen. It sets its title and opens either the class-adviser screen or the
 * question-list screen. On creation it asks the server whether there are new answers and shows or
 * hides a marker from the reply. The check runs only when a user table id is stored.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.utils.UserSettings;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudentServiceActivity extends BaseActivity {

    private Context context;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_have_new_answer)
    ImageView iv_have_new_answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_service);
        ButterKnife.bind(this);
        context = this;
        setupViews();
    }

    @OnClick({R.id.btn_back, R.id.item_my_class_adviser, R.id.item_answer_questions})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.item_my_class_adviser:
                openPage(MyClassAdviserActivity.class);
                break;
            case R.id.item_answer_questions:
                openPage(ProblemListActivity.class);
                break;
        }
    }

    /**
     * Runs the notice request on a new thread and delivers the result on the main thread, where
     * the marker's visibility is changed. Only an info value of exactly "true" shows the marker;
     * any other value hides it.
     */
    private void checkNewAnswer(int studentId) {
        ApiClient.getInstance().getService().getProblemNotice(studentId, 3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new CallbackSubscriber<BaseResult>(new ResponseCallback<BaseResult>() {
                    @Override
                    public void onSuccess(BaseResult model) {
                        if (TextUtils.equals("true", model.getInfo())) {
                            iv_have_new_answer.setVisibility(View.VISIBLE);
                        } else {
                            iv_have_new_answer.setVisibility(View.GONE);
                        }
                    }

                    // A failed request leaves the marker's visibility unchanged.
                    @Override
                    public void onError(String message) {

                    }
                }));
    }

    private void setupViews() {
        tvTitle.setText("学员服务");
        String userTableId = UserSettings.getUserTableId();
        // With no stored id, the request is skipped and the marker keeps its initial visibility.
        // The stored id must be a decimal integer string, because parseInt throws on anything
        // else.
        if (!TextUtils.isEmpty(userTableId)) {
            int id = Integer.parseInt(userTableId);
            checkNewAnswer(id);
        }
    }
}
