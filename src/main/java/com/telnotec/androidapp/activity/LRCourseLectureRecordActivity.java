/*
 * Shows lecture records as one tab per lesson group, with a SlidingTabLayout over a ViewPager.
 * init reads examId and wires an empty fragment list into the adapter and tab strip, then asks
 * LectureListPresenter for page 1. The presenter answers through the LectureContract.View
 * callbacks. showLecture fills that same fragment list and selects the tab whose exam id matches.
 * Alongside this, loadAgreement queries api/XieYi and opens MyAgreementActivity when the reply
 * reports entries.
 */
package com.telnotec.androidapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.LRTabAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.LRLectureBean;
import com.telnotec.androidapp.been.MyAgreementResult;
import com.telnotec.androidapp.fragment.LRLectureRecordFragment;
import com.telnotec.androidapp.presenter.LectureListPresenter;
import com.telnotec.androidapp.tabview.SlidingTabLayout;
import com.telnotec.androidapp.utils.UserSettings;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import contract.LectureContract;

import rxhttp.RxHttp;

public class LRCourseLectureRecordActivity extends BaseActivity implements LectureContract.View {

    @BindView(R.id.course_lecture_recode_tab)
    SlidingTabLayout courseLectureRecodeTab;
    @BindView(R.id.course_lecture_recode_tab_viewpager)
    ViewPager courseLectureRecodeTabViewpager;
    private LRTabAdapter adapter;
    private List<Fragment> fragments;
    /**
     * Read from the intent in init. It is both the request parameter and the key for choosing the
     * initial tab.
     */
    private int examId;
    /**
     * Only page 1 is requested, because nothing in this class changes the value.
     */
    private int pageNum = 1;
    private LectureListPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_lecture_recode_activity_layout);
        ButterKnife.bind(this);
        init();
        loadAgreement();

    }

    private void loadAgreement() {
        // Sends the user id, type "0" and auth key. Results are observed on the main thread so
        // handleAgreement can start an activity and showError can show a toast.
        RxHttp.get("api/XieYi")
                .setDomainToBaseUrlAPIIfAbsent()
                .add("userID", UserSettings.getUserTableId())
                .add("type", "0")
                .add("UserAuthKey", UserSettings.getAuthKey())
                .asClass(MyAgreementResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(agreementResult -> handleAgreement(agreementResult),
                        throwable -> showError(throwable)
                );
    }

    /**
     * titles is indexed like fragments, skipping null lessons. The lesson whose exam id equals examId becomes the
     * initial tab. With no match, the first tab is used.
     */
    private void showLectures(List<LRLectureBean.LessonDataBean> lectures) {
        List<String> titles = new ArrayList<>();
        int position = 0;
        for (int i = 0; i < lectures.size(); i++) {
            LRLectureBean.LessonDataBean lesson = lectures.get(i);
            if (lesson != null) {
                LRLectureRecordFragment fragment = LRLectureRecordFragment.newInstance(lesson.getExamId(), lesson.getLessonList());
                // Appends to the list the adapter was given in init, so a second call adds tabs
                // after the existing ones instead of replacing them.
                fragments.add(fragment);
                titles.add(lesson.getExamName());
                // Take lessons [A(id 5), null, B(id 7)] with examId 7: after B the list holds 2
                // fragments, so position becomes 1. If several lessons match, the last one wins.
                if(examId==lesson.getExamId())position=fragments.size()-1;
            }
        }
        adapter.setFragments(fragments);
        adapter.setTitles(titles);
        adapter.notifyDataSetChanged();
        // The tab strip is refreshed after the adapter so that its tab count reflects the new
        // pages.
        courseLectureRecodeTab.notifyDataSetChanged();
        // If there are no lessons, position stays 0 while the tab count is 0, so the guard skips
        // setCurrentTab.
        if(position<fragments.size()&&position<courseLectureRecodeTab.getTabCount()){
            courseLectureRecodeTab.setCurrentTab(position);
        }
    }

    /**
     * Opens the agreement screen only when msgCode is "001" and info is non-empty, passing false
     * for the back option. A null result or null code is ignored.
     */
    private void handleAgreement(MyAgreementResult result) throws Throwable {
        if(result!=null){
            String code=result.getMsgCode();
            if(code!=null){
                if(code.equals("001")){
                    List<MyAgreementResult.InfoBean> info=result.getInfo();
                    if(info!=null&&info.size()>0){
                        MyAgreementActivity.startWithBackOption(this, false);
                    }
                }
            }
        }
    }

    /**
     * Shows the throwable's message in a toast prefixed with a request-error label.
     */
    private static void showError(Throwable throwable) throws Throwable {
        ToastUtils.show("请求发生错误：" + throwable.getMessage());
    }

    @Override
    public void onError(String msg) {
        // A null or empty message is dropped, so no blank toast appears.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String type) {
        // Delegates to UserSettings.logoutAndGoToLogin with the given type and the constant 3.
        UserSettings.logoutAndGoToLogin(this, type, 3);
    }

    public void init() {
        if (getIntent() != null) {
            // examId stays 0 when the extras carry no "examId" entry.
            examId = getIntent().getExtras().getInt("examId", 0);
        }
        fragments = new ArrayList<>();
        // The adapter receives this same list object, which showLectures later fills in place.
        adapter = new LRTabAdapter(getSupportFragmentManager(), fragments, null);
        courseLectureRecodeTabViewpager.setAdapter(adapter);
        // The tab strip starts on index 0 until showLectures picks the matching tab.
        courseLectureRecodeTab.setViewPager(courseLectureRecodeTabViewpager, 0);
        presenter = new LectureListPresenter(this);
        // examId is sent as its decimal string, for example "0" when no extra was given.
        presenter.requestLecture(String.valueOf(examId), pageNum);
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void showLecture(LRLectureBean lecture) {
        if (lecture != null) {
            showLectures(lecture.LessonData);
        }
    }


    @OnClick(R.id.iv_course_lecture_recode_back)
    public void onViewClicked() {
        // The back icon behaves exactly like the system back action.
        onBackPressed();
    }
}
