/*
 * Course home screen: a ViewPager of per-subject LRCourseHomeItemFragment pages under a sliding
 * tab strip, built from the merged liked classes in UserSettings and optionally led by an
 * anniversary tab. setupTabs rebuilds the lists, adapter and listeners; it runs from initView and
 * again whenever a LikeClassEvent or CourseRefreshEvent arrives over EventBus. Each tab or page
 * selection stores its index in UserSettings and posts a TabChangedEvent, and both that event and
 * onResume move the pager back to the stored index. The header icon opens the interest picker when
 * logged in and the login screen otherwise.
 */
package com.telnotec.androidapp.fragment.revision;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.LRGanXinQuCourseFragment;
import com.telnotec.androidapp.activity.LoginActivity;
import com.telnotec.androidapp.adapter.LRTabAdapter;
import com.telnotec.androidapp.been.LikeClassBean;
import com.telnotec.androidapp.event.CourseRefreshEvent;
import com.telnotec.androidapp.event.LikeClassEvent;
import com.telnotec.androidapp.event.TabChangedEvent;
import com.telnotec.androidapp.fragment.BaseFragment;
import com.telnotec.androidapp.tabview.GanxinquSlidingLayout;
import com.telnotec.androidapp.tabview.SlidingTabLayout;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.EventBusHelper;
import com.telnotec.androidapp.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LRCourseHomeFragment extends BaseFragment {
    @BindView(R.id.tablayout_course_home)
    SlidingTabLayout tablayoutCourseHome;
    @BindView(R.id.iv_course_home_choose_like)
    AppCompatImageView ivCourseHomeChooseLike;
    @BindView(R.id.vp_course_home_container)
    ViewPager vpCourseHomeContainer;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private GanxinquSlidingLayout.TabPageFactory pageFactory;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * When true, an extra first tab with subject id -1 is inserted and the pager starts on it.
     */
    private boolean showAnniversaryTab = false;
    private String anniversaryTabName = "518校庆";

    /**
     * Puts user classes first, then each liked class whose DirectoryID is not already among them;
     * for example, user [3,5] and liked [5,7] give [3,5,7]. If only one list has entries, that
     * list itself is returned rather than a copy. When logged out, the result holds only the
     * stored selected interest, or is empty when its id is 0.
     */
    private List<LikeClassBean> getLikedClasses() {
        List<LikeClassBean> mergedClasses = new ArrayList<>();
        if (UserSettings.isLogin()) {
            List<LikeClassBean> likeClasses = UserSettings.getLikeClasses();
            List<LikeClassBean> userClasses = UserSettings.getUserClasses();
            if (CollectionUtils.isEmpty(likeClasses) && CollectionUtils.isEmpty(userClasses)) return mergedClasses;
            else if (CollectionUtils.isEmpty(likeClasses) && !CollectionUtils.isEmpty(userClasses)) return userClasses;
            else if (!CollectionUtils.isEmpty(likeClasses) && CollectionUtils.isEmpty(userClasses)) return likeClasses;
            else {
                mergedClasses.addAll(userClasses);
                Map<Integer, LikeClassBean> userClassMap = new HashMap<>(userClasses.size());
                for (LikeClassBean userClass : userClasses) {
                    userClassMap.put(userClass.DirectoryID, userClass);
                }
                for (LikeClassBean likeClass : likeClasses) {
                    if (userClassMap.containsKey(likeClass.DirectoryID)) continue;
                    mergedClasses.add(likeClass);
                }
            }
        } else {
            if (UserSettings.getSelectGxqId() != 0)
                mergedClasses.add(new LikeClassBean(UserSettings.getSelectGxqId(), UserSettings.getSelectGxqName()));
        }
        return mergedClasses;
    }

    private void setupTabs() {
        // Clearing first lets this run repeatedly on events without duplicating pages or titles.
        fragmentList.clear();
        titleList.clear();
        pageFactory = new GanxinquSlidingLayout.TabPageFactory() {
            @Override
            public Fragment createPage(int subjectId, String title, boolean isBuy) {
                Bundle bundle = new Bundle();
                bundle.putInt("SubjectId", subjectId);
                bundle.putString("SubjectName", title);
                return LRCourseHomeItemFragment.newInstance(bundle);
            }
        };
        
        if (showAnniversaryTab) {
            titleList.add(anniversaryTabName);
            fragmentList.add(pageFactory.createPage(-1, anniversaryTabName, false));
        }
        
        // Tab order follows the list returned by UserSettings.getMergedLikeClasses.
        List<LikeClassBean> mergedClasses = UserSettings.getMergedLikeClasses();
        int defaultTabPosition = 0;
        int size = mergedClasses.size();
        for (int i = 0; i < size; i++) {
            LikeClassBean likeClass = mergedClasses.get(i);
            // The last class whose id matches the selected interest wins, and tab 0 is used if
            // none matches. The index counts only mergedClasses, not the anniversary tab, which is
            // why that case starts at 0 below.
            if (likeClass.DirectoryID == UserSettings.getSelectGxqId()) defaultTabPosition = i;
            // The factory hands subjectId and the title to the page as "SubjectId" and
            // "SubjectName"; isBuy is not passed on.
            fragmentList.add(pageFactory.createPage(likeClass.DirectoryID, likeClass.DirectoryName, likeClass.isBuy));
            titleList.add(likeClass.DirectoryName);
        }
        // A new adapter is built on each call, replacing all pages on the pager.
        LRTabAdapter adapter = new LRTabAdapter(getChildFragmentManager(), fragmentList, titleList);
        vpCourseHomeContainer.setAdapter(adapter);
        
        int initialPosition = showAnniversaryTab ? 0 : defaultTabPosition;
        vpCourseHomeContainer.setCurrentItem(initialPosition);
        tablayoutCourseHome.setViewPager(vpCourseHomeContainer, 0);
        tablayoutCourseHome.setOnTabSelectListener(new SlidingTabLayout.TabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Tab clicks and page swipes both go through onTabSelected.
                onTabSelected(i);
            }

            @Override
            public void onTabReselect(int i) {
                // No action needed
            }
        });
        // The previous listener is removed before a new one is added, so repeated setupTabs calls
        // don't stack listeners.
        if (pageChangeListener != null) {
            vpCourseHomeContainer.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // No action needed
            }

            @Override
            public void onPageSelected(int i) {
                onTabSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // No action needed
            }
        };
        vpCourseHomeContainer.addOnPageChangeListener(pageChangeListener);
    }

    private void restoreSelectedTab() {
        // ViewPager clamps the stored index into the page range, so an index saved from a longer
        // tab list lands on the last page.
        int tabPosition = UserSettings.getClassTabPosition();
        vpCourseHomeContainer.setCurrentItem(tabPosition);
    }

    public static LRCourseHomeFragment newInstance() {
        return new LRCourseHomeFragment();
    }

    private void onTabSelected(int i) {
        // Persisting the index lets onResume and TabChangedEvent bring the pager back to the same
        // tab.
        UserSettings.setClassTabPosition(i);
        postTabChangedEvent(i);
    }

    private void postTabChangedEvent(int i) {
        // This fragment also subscribes to TabChangedEvent and re-applies the stored index, which
        // is already current, so ViewPager does not fire onPageSelected again and no loop forms.
        EventBusHelper.post(new TabChangedEvent(i));
    }

    /**
     * Replaces the stored liked classes with a one-element list holding only the chosen interest.
     */
    private void saveLikeClass(LikeClassEvent likeClassEvent) {
        List<LikeClassBean> likeClassBeans = new ArrayList<>();
        likeClassBeans.add(new LikeClassBean(likeClassEvent.getDirectoryId(), likeClassEvent.getDirectoryName()));
        UserSettings.setLikeClasses(likeClassBeans);
    }

    @Override
    public void initView() {
        setupTabs();

    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // view and its bound pager exist.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabChangedEvent tabChangedEvent) {
        restoreSelectedTab();
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreSelectedTab();
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_home_fragment_layout;
    }

    @OnClick(R.id.iv_course_home_choose_like)
    public void onViewClicked() {
        if (UserSettings.isLogin()) {
            LRGanXinQuCourseFragment.show(getChildFragmentManager());
        } else {
            Intent intent = new Intent(requireActivity(), LoginActivity.class);
            intent.putExtra("goToPageType", 0);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LikeClassEvent likeClassEvent) {
        // Logged-out users only get the tabs rebuilt; the choice is not saved as a liked class.
        if (UserSettings.isLogin()) {
            saveLikeClass(likeClassEvent);
        }
        setupTabs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CourseRefreshEvent courseRefreshEvent) {
        // Any course refresh rebuilds all tabs and pages.
        setupTabs();
    }

    private void handleRefreshEvent(CourseRefreshEvent courseRefreshEvent) {

    }
}
