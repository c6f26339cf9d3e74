/*
 * Shows a two-tab question bank screen for one subject: a chapter practice tab and a past exam
 * tab, each a fragment built from the current subject id, name and purchase flag. initData builds
 * the subject picker popup. initView then takes the subject from the launch intent, or from the
 * first merged liked class, and builds the pager. Picking another subject in the popup rewrites
 * the shared subject fields and pushes them into both existing fragments rather than rebuilding
 * them. The bottom buttons open the record, error list, collection and settings screens for the
 * current subject id, which must parse as an integer.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.LRTabAdapter;
import com.telnotec.androidapp.base.BaseActivityNew;
import com.telnotec.androidapp.been.LikeClassBean;
import com.telnotec.androidapp.customView.ClassSelectPop;
import com.telnotec.androidapp.customView.IsSlideViewPager;
import com.telnotec.androidapp.fragment.mytiku.ZhangjieFragment;
import com.telnotec.androidapp.fragment.mytiku.ZhentiFragment;
import com.telnotec.androidapp.tabview.SlidingTabLayout;
import com.telnotec.androidapp.ui.question.error.MyErrorListActivity;
import com.telnotec.androidapp.utils.UserSettings;

import java.util.ArrayList;
import java.util.List;

public class MyTikuActivity extends BaseActivityNew {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tablayout_line_test)
    SlidingTabLayout tablayoutLineTest;
    @BindView(R.id.vp_line_test_container)
    IsSlideViewPager vpLineTestContainer;
    @BindView(R.id.tv_datijilu)
    TextView tv_datijilu;
    @BindView(R.id.tv_cuotiben)
    TextView tv_cuotiben;
    @BindView(R.id.tv_shocang)
    TextView tv_shocang;
    @BindView(R.id.tv_setting)
    TextView tv_setting;

    private LRTabAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Clears both lists first so a repeated call yields exactly two tabs, not four. fragments and
     * titles are paired by index, so tab 0 is chapter practice and tab 1 is past exams. Must run
     * after the subject fields are set, since each fragment takes them in its constructor.
     */
    private void setupViewPager() {
        fragments.clear();
        titles.clear();
        zhangjieFragment = new ZhangjieFragment(subjectId,subjectName,isBuy);
        fragments.add(zhangjieFragment);
        zhentiFragment = new ZhentiFragment(subjectId,subjectName,isBuy);
        fragments.add(zhentiFragment);

        titles.add("章节练习");
        titles.add("历年真题");
        adapter = new LRTabAdapter(getSupportFragmentManager(),fragments,titles);

        vpLineTestContainer.setAdapter(adapter);
        // position comes from the intent and is 0 by default; passing it to the tab layout as well
        // keeps the highlighted tab in step with the page shown.
        vpLineTestContainer.setCurrentItem(position);
        tablayoutLineTest.setViewPager(vpLineTestContainer,position);

    }

    // 我的题库
    // 顶部右边通过选择器选择分类

    private String subjectId;
    private String subjectName;
    private boolean isBuy;
    private int position;
    /**
     * Created in initData; both initView and a click on the right title dereference it, so
     * initData has to run before either.
     */
    private ClassSelectPop classSelectPop;
    /**
     * Held so onClassSelected can update the live fragments in place; it is null until
     * setupViewPager runs.
     */
    private ZhangjieFragment zhangjieFragment;
    private ZhentiFragment zhentiFragment;

    public static void start(Context context){
        context.startActivity(new Intent(context,MyTikuActivity.class));
    }

    /**
     * The keys written here are the ones initView reads back; position picks the starting tab (0
     * chapter practice, 1 past exams).
     */
    public static void startWithParams(Context context, String id, String name, boolean isBuy, int position){
            Intent intent = new Intent(context,MyTikuActivity.class);
            intent.putExtra("subjectId",id);
            intent.putExtra("subjectName",name);
            intent.putExtra("isBuy",isBuy);
            intent.putExtra("position",position);
            context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Missing extras leave subjectId and subjectName null, isBuy false and position 0, which
        // sends control to the default branch below.
        Intent intent = getIntent();
        if(intent != null){
            subjectId = intent.getStringExtra("subjectId");
            subjectName = intent.getStringExtra("subjectName");
            isBuy = intent.getBooleanExtra("isBuy",false);
            position = intent.getIntExtra("position",0);
        }

        if(!TextUtils.isEmpty(subjectId)){
            tvRight.setText(subjectName);
            // subjectId must hold a decimal integer here, or parseInt throws
            // NumberFormatException.
            classSelectPop.setSelectedIndex(Integer.parseInt(subjectId));

        }else {
            //默认将第一个展示出来
            List<LikeClassBean> likeClasses = UserSettings.getMergedLikeClasses();
            // Needs at least one merged liked class, because get(0) on an empty list throws.
            // DirectoryID is turned into a string, e.g. 12 becomes "12", so the later parseInt
            // calls turn it back into the same number.
            subjectId = likeClasses.get(0).DirectoryID + "";
            subjectName = likeClasses.get(0).DirectoryName;
            isBuy = likeClasses.get(0).isBuy;

            tvRight.setText(subjectName);
            classSelectPop.setSelectedIndex(Integer.parseInt(subjectId));
        }

        setupViewPager();
    }

    @OnClick({R.id.tv_right, R.id.tv_datijilu, R.id.tv_cuotiben, R.id.tv_shocang, R.id.tv_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                classSelectPop.show();
                break;
            case R.id.tv_datijilu:
                // Each target screen receives the subject as an int reparsed from the string
                // field, so it sees the latest popup choice.
                Intent recordIntent = new Intent(this, LearningRecordActivity.class);
                recordIntent.putExtra("SubjectID", Integer.parseInt(subjectId));
                recordIntent.putExtra("PaperType", "7");
                startActivity(recordIntent);
                break;
            case R.id.tv_cuotiben:
                Intent errorListIntent = new Intent(this, MyErrorListActivity.class);
                errorListIntent.putExtra("SubjectID", Integer.parseInt(subjectId));
                startActivity(errorListIntent);
                break;

            case R.id.tv_shocang:
                Intent collectionIntent = new Intent(this, MyCollectionActivity.class);
                collectionIntent.putExtra("SubjectID", Integer.parseInt(subjectId));
                startActivity(collectionIntent);
                break;
            case R.id.tv_setting:
                startActivity(new Intent(this, TikuSettingActivity.class));
                break;
        }
    }

    @Override
    public void initData() {
        tvTitle.setText("我的题库");
        tvRight.setVisibility(View.VISIBLE);
        // The listener only updates the fields and both fragments; it relies on setupViewPager
        // having created the fragments before the user can pick a subject.
        classSelectPop = new ClassSelectPop(this, tvRight, new ClassSelectPop.LikeClassListener() {
            @Override
            public void onClassSelected(LikeClassBean bean) {
                subjectId = bean.DirectoryID + "";
                subjectName = bean.DirectoryName;
                isBuy = bean.isBuy;

                tvRight.setText(bean.DirectoryName);
                //通知Fragment修改参数
                zhangjieFragment.updateArguments(subjectId,subjectName,isBuy);
                zhentiFragment.updateArguments(subjectId,subjectName,isBuy);

            }
        });
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_tiku;
    }
}
