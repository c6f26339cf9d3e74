/*
 * Hosts four tab pages (question bank, courses, live, my page) as fragments stacked in one
 * container, and shows one while hiding the other three. The shown page changes when a bottom-bar
 * tab is picked, when an intent carries a tab index, or when a String event asks for the live tab.
 * On creation it builds or restores the fragments, wires the bottom bar, and starts the
 * presenter's requests, whose results come back through the View callbacks. A day-of-year value
 * kept in UserSettings limits the activity popup to once per day, and two back presses within two
 * seconds end the process.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.ActivitiesResult;
import com.telnotec.androidapp.been.LanMuData;
import com.telnotec.androidapp.been.VersionBeen;
import com.telnotec.androidapp.customView.ActivityDialog;
import com.telnotec.androidapp.customView.BottomBar;
import com.telnotec.androidapp.customView.BottomBarTab;
import com.telnotec.androidapp.customView.StorageUpgradeDialog;
import com.telnotec.androidapp.fragment.LineTestFragment;
import com.telnotec.androidapp.fragment.MyPagerFragment;
import com.telnotec.androidapp.fragment.liveFragments.LiveFragment;
import com.telnotec.androidapp.fragment.revision.LRCourseHomeItemFragment;
import com.telnotec.androidapp.presenter.MainPresenter;
import com.telnotec.androidapp.utils.ItemTreeManager;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import contract.ActivitiesContract;
import backhandler.BackHandler;

public class MainActivity extends BaseActivity implements ActivitiesContract.View {

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.bottomBar)
    BottomBar bottomBar;

    /** 刷题 */
    private LineTestFragment questionFragment;

    /** 课程 */
    public LRCourseHomeItemFragment courseFragment;

    /** 直播 */
    private LiveFragment liveFragment;

    /** 我的 */
    public MyPagerFragment myFragment;

    private MainPresenter presenter;
    /**
     * Static, so it is shared by all instances: it is set true in onResume before super and false
     * in onPause.
     */
    public static boolean isResumed = false;

    /**
     * Maximum gap in ms for a second back press to close the app; e.g. presses at 10000 and 11500
     * differ by 1500 < 2000, so the app exits.
     */
    private static final int BACK_PRESS_INTERVAL = 2000; // 2秒
    private static final int TIMEOUT_MILLIS = 10000;     // 10秒
    /**
     * Starts at 0, so the first back press always gives a huge gap and only shows the hint toast.
     */
    private long lastBackPressTime;
    private ActivitiesResult.InfoBean activityInfo;
    private ActivityDialog activityDialog;
    /**
     * Kept so onActivityResult can hand the manage-storage result to the dialog that asked for it;
     * it stays null until an update is offered.
     */
    private StorageUpgradeDialog updateDialog;
    /**
     * Same object as this, set in onCreate and used when building the activity dialog.
     */
    private Context context;

    @Override
    protected boolean isEventBusEnabled() {
        // Returning true opts this activity into EventBus delivery, which onEvent depends on.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        context = this;
        // Binding must follow setContentView so that fragmentContainer and bottomBar are found in
        // the inflated layout.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        UserSettings.setInnerStorage(this.getFilesDir().getAbsolutePath());

        initBottomBar();
        initFragments(savedInstanceState);
        // Showing the question tab first leaves the other three fragments hidden; the intent's tab
        // index may then switch to another page.
        showFragment(questionFragment);
        if (getIntent() != null){
            // A missing extra defaults to 0, the question tab; values outside 0–3 change nothing
            // because selectTab has no default case.
            int position = getIntent().getIntExtra("PARAS_Position", 0);
            selectTab(position);
        }
        deleteOldApk();
        // Expanded state is cleared both here and in onDestroy, so each activity lifetime starts
        // with no expanded entries recorded.
        ItemTreeManager.getInstance().clearAllExpanded();
    }

    /**
     * 删除下载目录中已下载的安装包
     */
    private void deleteOldApk() {
        // The file name is the downloadAppFilePre string, then the fixed version text, then
        // ".apk". Only that one file in the public Downloads directory is removed, and the result
        // of delete is ignored.
        String old = getString(R.string.downloadAppFilePre)+ "1.1.3" +".apk";
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        File apk = new File(path,old);
        if(apk.exists()){
            apk.delete();
        }
    }

    /**
     * On first creation it builds new fragments. After recreation it fetches the fragments saved
     * by onSaveInstanceState under each class's simple name, so the keys here and there must
     * match. A fragment that cannot be restored stays null and is not added.
     */
    private void initFragments(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if(savedInstanceState == null) {
            questionFragment = LineTestFragment.newInstance();
            courseFragment = LRCourseHomeItemFragment.newInstance(new Bundle());
            liveFragment = LiveFragment.newInstance();
            myFragment = MyPagerFragment.getInstance();

        } else {
            questionFragment = (LineTestFragment)fragmentManager.getFragment(savedInstanceState, LineTestFragment.class.getSimpleName());
            courseFragment = (LRCourseHomeItemFragment)fragmentManager.getFragment(savedInstanceState, LRCourseHomeItemFragment.class.getSimpleName());
            liveFragment = (LiveFragment)fragmentManager.getFragment(savedInstanceState, LiveFragment.class.getSimpleName());
            myFragment = (MyPagerFragment)fragmentManager.getFragment(savedInstanceState, MyPagerFragment.class.getSimpleName());
        }

        // Each fragment is added in its own transaction, tagged with its class simple name, and
        // only when it is not already attached, so restored fragments are not added twice.
        if (questionFragment != null && !questionFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, questionFragment, LineTestFragment.class.getSimpleName()).commit();
        }
        if (courseFragment != null && !courseFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, courseFragment, LRCourseHomeItemFragment.class.getSimpleName()).commit();
        }
        if (liveFragment != null && !liveFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, liveFragment, LiveFragment.class.getSimpleName()).commit();
        }
        if (myFragment != null && !myFragment.isAdded()) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, myFragment, MyPagerFragment.class.getSimpleName()).commit();
        }
    }

    /**
     * The order of the four tabs fixes their indices 0–3, which the listener switch, selectTab,
     * onEvent and onNewIntent all assume. This method also creates the presenter and starts its
     * three requests.
     */
    private void initBottomBar() {
        //add tabs
        bottomBar.addItem(new BottomBarTab(this, R.drawable.selector_tab_questions, "题库", false));
        bottomBar.addItem(new BottomBarTab(this, R.drawable.selector_tab_kecheng, "课程", false));
        bottomBar.addItem(new BottomBarTab(this, R.drawable.selector_tab_live, "直播", false));
        bottomBar.addItem(new BottomBarTab(this, R.drawable.selector_tab_my, "我的", false));

        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public boolean onTabSelected(int position, int prePosition) {
                // Any index outside 0–3 shows no fragment but still returns true.
                switch (position) {
                    case 0: // 刷题
                        showFragment(questionFragment);
                        break;
                    case 1: // 课程
                        showFragment(courseFragment);
                        break;
                    case 2: // 直播
                        showFragment(liveFragment);
                        break;
                    case 3: // 我的
                        showFragment(myFragment);
                        break;
                }
                return true;
            }

            @Override
            public void onTabReselected(int position) {
            }
        });

        // The presenter receives this view and a fixed version string.
        presenter = new MainPresenter(this, "1.1.3");
        presenter.requestLanMu();
        presenter.requestPkTags();
        presenter.requestActivities();
    }

    /**
     * 提示用户到应用设置中手动授予存储权限
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("部分功能需要您的“存储权限”，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String tab) {
        // Only the exact string "ElectiveCourse" has an effect; index 2 is the live tab.
        if (tab.equals("ElectiveCourse")){// 切换到“直播”tab标签
            bottomBar.setCurrentItem(2);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves each attached fragment under its class simple name, so that initFragments can look
        // it up after recreation.
        super.onSaveInstanceState(outState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (liveFragment.isAdded()){
            fragmentManager.putFragment(outState, LiveFragment.class.getSimpleName(), liveFragment);
        }
        if (questionFragment.isAdded()){
            fragmentManager.putFragment(outState, LineTestFragment.class.getSimpleName(), questionFragment);
        }
        if (courseFragment.isAdded()){
            fragmentManager.putFragment(outState, LRCourseHomeItemFragment.class.getSimpleName(), courseFragment);
        }
        if (myFragment.isAdded()){
            fragmentManager.putFragment(outState, MyPagerFragment.class.getSimpleName(), myFragment);
        }
    }

    @Override
    public void showVersion(VersionBeen versionBeen) {
        // The dialog opens only when isUpdate is 1 and the download URL is non-empty; it is kept
        // in updateDialog for onActivityResult.
        if (versionBeen.getIsUpdate() == 1 && !TextUtils.isEmpty(versionBeen.getDownloadUrl())) {
            updateDialog = new StorageUpgradeDialog(this, versionBeen);
            updateDialog.show();
        }
    }

    /**
     * Unlike the tab listener, this shows the fragment directly and then moves the bar's
     * selection; unknown positions do nothing.
     */
    public void selectTab(int tabPosition) {
        switch (tabPosition) {
            case 0:
                showFragment(questionFragment);
                bottomBar.setCurrentItem(tabPosition);
                break;
            case 1:
                showFragment(courseFragment);
                bottomBar.setCurrentItem(tabPosition);
                break;
            case 2:
                showFragment(liveFragment);
                bottomBar.setCurrentItem(tabPosition);
                break;
            case 3:
                showFragment(myFragment);
                bottomBar.setCurrentItem(tabPosition);
                break;
        }
    }

    /**
     * Returns true only if every listed permission is granted, so an empty array yields true.
     */
    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void refreshVisibleFragment() {
       if(questionFragment != null && questionFragment.isAdded()) {
           questionFragment.isVisible();
       }
    }

    /**
     * Each branch shows the requested fragment and hides the other three in one transaction, using
     * the fields rather than the argument. A null argument, or any fragment that is not one of the
     * four types, changes nothing. All four fields must be non-null when a branch runs.
     */
    public void showFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        if (fragment instanceof LiveFragment) {
            manager.beginTransaction().show(liveFragment).hide(questionFragment)
                    .hide(courseFragment).hide(myFragment).commit();
        } else if (fragment instanceof LineTestFragment) {
            manager.beginTransaction().show(questionFragment).hide(courseFragment)
                    .hide(liveFragment).hide(myFragment).commit();
        } else if (fragment instanceof LRCourseHomeItemFragment) {
            manager.beginTransaction().show(courseFragment).hide(liveFragment)
                    .hide(questionFragment).hide(myFragment).commit();
        }else if (fragment instanceof MyPagerFragment) {
            manager.beginTransaction().show(myFragment).hide(liveFragment)
                    .hide(questionFragment).hide(courseFragment).commit();
        }


    }

    /**
     * 活动 弹窗显示
     */
    @Override
    public void showActivities(ActivitiesResult activitiesResult) {
        activityInfo = activitiesResult.getInfo();
        boolean showThisActivity = false;
        boolean showThisDay = false;
        // Only the day of the year is compared with the stored day; e.g. stored 45 and today 45
        // means the popup was already shown today.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int showDay = UserSettings.getActivityShowDay();
        if (showDay == day) {
            showThisDay = true;
        }
        // The popup qualifies only when isEnabled is 1 and either targetUser is 0, or targetUser
        // is 1 and the user is logged in. Any other targetUser value never shows it.
        if (activityInfo != null && activityInfo.getIsEnabled() == 1) {
            if(activityInfo.getTargetUser() == 0 ) { // 选择所有用户
                showThisActivity = true;
            }else {
                if (activityInfo.getTargetUser() == 1 && UserSettings.isLogin()){ // 选择注册用户 且已登录
                    showThisActivity = true;
                }
            }
        }
        if (showThisActivity && !showThisDay) {
            activityDialog = new ActivityDialog(context, activityInfo);
            activityDialog.setCancelable(false);
            activityDialog.setActionListener(new ActivityDialog.ActivityActionListener() {
                @Override
                public void onActivityAction(int position, int activityId ) {
                    // Button actions in the dialog go to the presenter with the clicked position
                    // and the activity id.
                    presenter.requestActivitiesPage(position, activityId);
                }
            });
            activityDialog.show();
            // Storing today's day number after showing suppresses later results on the same day.
            UserSettings.setActivityShowDay(day);
        }
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLanMu(LanMuData lanMuData) {
        // 保存栏目信息
        List<LanMuData.LanMuList> lanMuList = lanMuData.getLanMuList();
        // 默认课程
        UserSettings.setDirectoryId(lanMuList.get(0).getDirectoryID());
        UserSettings.setDirectoryName(lanMuList.get(0).getDirectoryName());
        // 默认科目
        Gson gson = new GsonBuilder().create();
        LogUtils.logWarn("所有科目", gson.toJson(lanMuList));
        // Subject info is stored as a JSON string of the first entry's exam list.
        UserSettings.setSubjectInfo(gson.toJson(lanMuList.get(0).getExamList()));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for REQUEST_MANAGE_STORAGE are passed to the update dialog. If no update dialog was
        // created, the result is dropped.
        if(requestCode == StorageUpgradeDialog.REQUEST_MANAGE_STORAGE){
            if (updateDialog!=null){
                updateDialog.handleActivityResult(requestCode,resultCode,data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // BackHandler gets the first chance to consume the press; the double-press exit logic runs
        // only when it returns false.
        if (!BackHandler.handleBackPress(this)){
            long nowTime = System.currentTimeMillis();
            if (nowTime - lastBackPressTime < BACK_PRESS_INTERVAL) {
                // 关闭应用
                finish();
                // After finish(), System.exit(0) ends the whole process rather than just this
                // activity.
                System.exit(0);
            } else {
                // 记录下按压时间
                lastBackPressTime = nowTime;
                Toast.makeText(this, "再按一次回到桌面", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        isResumed = true;
        super.onResume();
        refreshVisibleFragment();
    }

    @Override
    protected void onPause() {
        isResumed = false;
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent.
        setIntent(intent);
        if (intent != null){
            // The default of -1 means no position was given, which selects tab 0; any non-negative
            // value is passed to the bar unchanged.
            int tabPosition = intent.getIntExtra("PARAS_Position", -1);
            if (tabPosition>=0)
                bottomBar.setCurrentItem(tabPosition);
            else
                bottomBar.setCurrentItem(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ItemTreeManager.getInstance().clearAllExpanded();
    }

}
