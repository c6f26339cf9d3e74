/*
 * Shows a bottom dialog where the user picks courses of interest and saves the picks. At view
 * creation it restores the saved id and name lists from UserSettings and shows the purchased
 * classes in a two-column grid. It then asks the presenter for course categories, and showCourse
 * builds one tab page per category. CourseCheckedEvent events, delivered on the main thread, keep
 * the paired id and name lists in step. Commit sends the joined ids through the presenter, and its
 * showNotice callback stores the lists, posts InterestSavedEvent and dismisses. The fragment joins
 * the event bus in onViewCreated and leaves it in onDestroy.
 */
package com.telnotec.androidapp.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.LRTabAdapter;
import com.telnotec.androidapp.been.LRGanXinQuCourse;
import com.telnotec.androidapp.been.LikeClassBean;
import com.telnotec.androidapp.customView.AutoHeightViewPager;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.event.CourseCheckedEvent;
import com.telnotec.androidapp.event.CourseInfoEvent;
import com.telnotec.androidapp.event.InterestSavedEvent;
import com.telnotec.androidapp.fragment.SelectInterestedFragment;
import com.telnotec.androidapp.presenter.GanXinQuPresenter;
import com.telnotec.androidapp.tabview.SlidingTabLayout;
import com.telnotec.androidapp.utils.InputValidator;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.EventBusHelper;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import contract.GanXinQuContract;

public class LRGanXinQuCourseFragment extends DialogFragment implements GanXinQuContract.View {

    @BindView(R.id.rvMyBuy)
    RecyclerView rvMyBuy;
    @BindView(R.id.tvBuyCourseTitle)
    TextView tvBuyCourseTitle;
    @BindView(R.id.slCourse)
    SlidingTabLayout slCourse;
    @BindView(R.id.vpSelect)
    AutoHeightViewPager vpSelect;
    private GanXinQuPresenter presenter;
    @BindView(R.id.rlBuy)
    RelativeLayout rlBuy;

    /**
     * selectedIds and selectedNames are parallel lists: the entries at the same index describe one
     * course, and add and remove always touch both at the same position.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    private ArrayList<String> selectedNames = new ArrayList<>();
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    private int selectedCourseId;
    private String selectedCourseName;

    /**
     * Each call creates a new dialog instance and shows it under a fixed tag.
     */
    public static void show(@NonNull FragmentManager fragmentManager) {
        LRGanXinQuCourseFragment dialog = new LRGanXinQuCourseFragment();
        dialog.show(fragmentManager, "SimpleDialogFragment");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(requireContext(), R.style.Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.activity_ganxinqu_class, container, false);
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loading dialog is hidden before the reference is dropped, so a spinner that is still
        // showing does not outlive the fragment.
        if (loadingDialog != null) {
            loadingDialog.hide();
            loadingDialog = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenHeight = dm.heightPixels;
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The integer division runs first. For example, 1920 px gives 640 * 2 = 1280, while
            // 2000 px gives 666 * 2 = 1332 rather than 1333.
            lp.height = screenHeight / 3 * 2;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The loading dialog is created before the presenter makes its request, so a showLoading
        // call that the request triggers finds it non-null.
        loadingDialog = new LoadingDialog(getContext());

        // setupViews runs before the request, so the lists restored from settings are already
        // filled when showCourse passes them to the pages.
        setupViews();
        // 请求感兴趣课程数据
        presenter = new GanXinQuPresenter(this);
        presenter.requestCourse();

        EventBusHelper.register(this);
    }

    // 初始化UI
    private void setupViews() {
        String selectedIdsStr = UserSettings.getSelectGxqIdList();
        // The settings hold a comma-separated string, so "3,7" becomes "3" and "7". An empty value
        // adds nothing and leaves the list empty.
        if (!TextUtils.isEmpty(selectedIdsStr)) {
            String[] ids = selectedIdsStr.split(",");
            selectedIds.addAll(new ArrayList<>(Arrays.asList(ids)));
        }

        String selectedNamesStr = UserSettings.getSelectGxqNameList();
        if (!TextUtils.isEmpty(selectedNamesStr)) {
            String[] names = selectedNamesStr.split(",");
            selectedNames.addAll(new ArrayList<>(Arrays.asList(names)));
        }

        //绑定已购买到的课程列表
        List<LikeClassBean> classBeans = UserSettings.getUserClasses();
        // The purchased-class views are made visible only when classes exist. Otherwise they keep
        // the visibility the layout gives them.
        if (CommonUtils.isCollectionNotEmpty(classBeans)) {
            tvBuyCourseTitle.setVisibility(View.VISIBLE);
            rvMyBuy.setVisibility(View.VISIBLE);
            rlBuy.setVisibility(View.VISIBLE);
        }
        rvMyBuy.setLayoutManager(new GridLayoutManager(getContext(), 2));
        CommonAdapter myBuyAdapter = new CommonAdapter<LikeClassBean>(getContext(), R.layout.buy_course_item, classBeans) {
            @Override
            protected void convert(ViewHolder holder, LikeClassBean bean, int position) {
                holder.setText(R.id.tvQuestionLabel, bean.DirectoryName);
            }
        };

        rvMyBuy.setAdapter(myBuyAdapter);

        vpSelect.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Requests a fresh layout pass so the pager measures again for the newly selected
                // page.
                vpSelect.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    // 显示感兴趣课程分类数据
    @Override
    public void showCourse(LRGanXinQuCourse course) {
        // An empty or missing category list leaves the pager without an adapter, so no tabs
        // appear.
        if (CommonUtils.isCollectionNotEmpty(course.getResultData())) {
            String[] titles = new String[course.getResultData().size()];
            ArrayList<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < course.getResultData().size(); i++) {
                titles[i] = course.getResultData().get(i).getDirectoryName();
                fragments.add(SelectInterestedFragment.newInstanceWithNames(
                        course.getResultData().get(i).getExamList(), selectedIds, selectedNames));
            }
            // The limit equals the category count, so every page stays alive and keeps its checks
            // when the user swipes between tabs.
            vpSelect.setOffscreenPageLimit(course.getResultData().size());
            LRTabAdapter commonPagerAdapter = new LRTabAdapter(getChildFragmentManager(), fragments, Arrays.asList(titles));
            vpSelect.setAdapter(commonPagerAdapter);
            // Ties the tab strip to the pager, starting on the first category.
            slCourse.setViewPager(vpSelect, 0);
        }
    }

    // 显示提示并保存选择
    @Override
    public void showNotice(String message) {
        // This callback is the only path that saves the selection. Each call shows the message,
        // then stores the selection and closes the dialog.
        ToastUtils2.showToast(getContext(), message);
        saveAndDismiss();
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.showWithMessage(getContext(), "加载中...", true, null);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public void showError(String message) {
        // Empty messages are dropped without a toast.
        if (TextUtils.isEmpty(message)) return;
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        // Passes the message on while logging the user out and moving to login.
        UserSettings.logoutAndGoToLogin(getContext(), message, 3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData(CourseInfoEvent event) {
        selectedCourseId = event.getCourseId();
        selectedCourseName = event.getCourseName();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData2(CourseCheckedEvent courseCheckedEvent) {
        if (courseCheckedEvent.isChecked()) {
            // Appending "" makes a String. This way indexOf below matches by value. On uncheck,
            // both lists drop the entry at the id's index, so they stay paired.
            selectedIds.add(courseCheckedEvent.getCourseId() + "");
            selectedNames.add(courseCheckedEvent.getCourseName());
        } else {
            int index = selectedIds.indexOf(courseCheckedEvent.getCourseId() + "");
            // An id that is not in the list gives -1 and changes nothing. If an id appears twice,
            // only its first copy and the name at that index are removed.
            if (index >= 0) {
                selectedIds.remove(index);
                if (index < selectedNames.size()) {
                    selectedNames.remove(index);
                }
            }
        }
    }

    @OnClick({R.id.close_ganxinqu, R.id.select_commit})
    public void onClick(View view) {
        switch (view.getId()) {

            // 提交选择的感兴趣科目
            case R.id.select_commit:
                // When the user is not logged in, the tap does nothing and the dialog stays open.
                if (UserSettings.isLogin()) {
                    // 网络请求
                    String selectedIdsStr = InputValidator.joinWithComma(selectedIds);
                    // The ids are joined into one string for the request. The result comes back
                    // through showNotice.
                    presenter.requestGanXinQu(selectedIdsStr);
                }
                break;

            // 关闭弹框
            case R.id.close_ganxinqu:
                this.dismiss();
                break;
        }
    }

    // 保存选择、通知更新并关闭弹框
    private void saveAndDismiss() {
        String selectedIdsStr = InputValidator.joinWithComma(selectedIds);
        String selectedNamesStr = InputValidator.joinWithComma(selectedNames);
        // When both joined strings are empty, the earlier saved settings are left as they were.
        if (!TextUtils.isEmpty(selectedIdsStr) || !TextUtils.isEmpty(selectedNamesStr)) {
            UserSettings.setSelectGxqIdList(selectedIdsStr);
            UserSettings.setSelectGxqNameList(selectedNamesStr);
            List<LikeClassBean> likeClassBeans = new ArrayList<>();
            for (int i = 0; i < selectedIds.size(); i++) {
                // This relies on selectedNames being at least as long as selectedIds, and on every
                // id being an integer string that parseInt accepts.
                likeClassBeans.add(new LikeClassBean(Integer.parseInt(selectedIds.get(i)), selectedNames.get(i)));
            }
            if (likeClassBeans.size() > 0) {
                UserSettings.setLikeClasses(likeClassBeans);
            }
        }
        // The event is posted and the dialog closed even when nothing was saved.
        EventBusHelper.post(new InterestSavedEvent());
        dismiss();
    }
}
