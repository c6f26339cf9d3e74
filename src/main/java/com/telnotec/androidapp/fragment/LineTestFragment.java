/*
 * Hosts the line-test page, a sliding tab strip over a ViewPager, and an exam countdown for the
 * current tab's subject. There is one LineTestTabFragment per liked class from UserSettings, and a
 * fixed tab can be shown before them. onCreateView reuses one cached root view, binds it and runs
 * init, which builds the tabs and loads the countdown. A tab selection is saved to UserSettings
 * and posted as a TabChangedEvent; that event and onResume move the pager back to the saved
 * position. A LikeClassEvent or CourseRefreshEvent rebuilds every tab.
 */
package com.telnotec.androidapp.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.LRGanXinQuCourseFragment;
import com.telnotec.androidapp.activity.LoginActivity;
import com.telnotec.androidapp.adapter.LRTabAdapter;
import com.telnotec.androidapp.been.ExamTimeResult;
import com.telnotec.androidapp.been.LikeClassBean;
import com.telnotec.androidapp.customView.IsSlideViewPager;
import com.telnotec.androidapp.event.CourseRefreshEvent;
import com.telnotec.androidapp.event.LikeClassEvent;
import com.telnotec.androidapp.event.TabChangedEvent;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.tabview.GanxinquSlidingLayout;
import com.telnotec.androidapp.tabview.SlidingTabLayout;
import com.telnotec.androidapp.ui.question.linetest.LineTestTabFragment;
import com.telnotec.androidapp.utils.EventBusHelper;
import com.telnotec.androidapp.utils.PageTrackUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import logger.AppLogger;

public class LineTestFragment extends Fragment {
	@BindView(R.id.tablayout_line_test)
	SlidingTabLayout tablayoutLineTest;
	@BindView(R.id.vp_line_test_container)
	IsSlideViewPager vpLineTestContainer;
	
	@BindView(R.id.fl_exam_countdown)
	View fl_exam_countdown;
	@BindView(R.id.tv_exam_countdown)
	TextView tv_exam_countdown;
	
	private View rootView;
	Unbinder unbinder;
	/**
	 * Parallel lists: fragments index i is the page shown under titles index i. setupTabs clears
	 * and refills both.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	private List<String> titles = new ArrayList<>();
	private LRTabAdapter tabAdapter;
	private GanxinquSlidingLayout.TabPageFactory tabFactory;
	/**
	 * Kept so that setupTabs can remove the previous listener. Otherwise each rebuild would add
	 * another one, and a page change would save the tab and request the countdown several times.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener;
	
	private boolean showAllTab = false;  // 设为true在最左侧显示固定页签
	/**
	 * Title of the optional fixed tab, whose page gets subject id -1.
	 */
	private String anniversaryTabTitle = "518校庆";
	
	/**
	 * Rebuilds every page from scratch. Each page's arguments Bundle holds SubjectId, SubjectName
	 * and isBuy; onPageSelected and init read SubjectId back from it.
	 */
	private void setupTabs() {
		fragments.clear();
		titles.clear();
		tabFactory = new GanxinquSlidingLayout.TabPageFactory() {
			@Override
			public Fragment createPage(int subjectId, String subjectName, boolean isBuy) {
				Bundle bundle = new Bundle();
				bundle.putInt("SubjectId", subjectId);
				bundle.putString("SubjectName", subjectName);
				bundle.putBoolean("isBuy", isBuy);
				return LineTestTabFragment.newInstance(bundle);
			}
		};
		
		// 根据标志位决定是否添加固定页签
		if (showAllTab) {
			titles.add(anniversaryTabTitle);
			fragments.add(tabFactory.createPage(-1, anniversaryTabTitle, false));
		}
		
		List<LikeClassBean> classes = UserSettings.getMergedLikeClasses();
		int selectedTabIndex = 0;
		// selectedTabIndex counts only the classes, not the fixed tab. It is used only when the
		// fixed tab is hidden. If several classes match the saved id the last one wins, and with
		// no match it stays 0.
		for (int i = 0; i < classes.size(); i++) {
			LikeClassBean bean = classes.get(i);
			if (bean.DirectoryID == UserSettings.getSelectGxqId()) {
				selectedTabIndex = i;
			}
			
			fragments.add(tabFactory.createPage(bean.DirectoryID, bean.DirectoryName, bean.isBuy));
			titles.add(bean.DirectoryName);
		}
		
		tabAdapter = new LRTabAdapter(getChildFragmentManager(), fragments, titles);
		vpLineTestContainer.setAdapter(tabAdapter);
		
		// 设置默认选中项：如果显示固定页签则为0，否则为上次选中项
		int initialPosition = showAllTab ? 0 : selectedTabIndex;
		vpLineTestContainer.setCurrentItem(initialPosition);
		tablayoutLineTest.setViewPager(vpLineTestContainer, 0);
		
		// Tab选择监听器
		tablayoutLineTest
				.setOnTabSelectListener(new SlidingTabLayout.TabSelectListener() {
					@Override
					public void onTabSelect(int position) {
						onTabSelected(position);
					}
					
					@Override
					public void onTabReselect(int position) {
					}
				});
		
		// ViewPager页面切换监听
		if (pageChangeListener != null) {
			vpLineTestContainer.removeOnPageChangeListener(pageChangeListener);
		}
		vpLineTestContainer
				.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrollStateChanged(int state) {
					}
					
					@Override
					public void onPageScrolled(int position, float positionOffset,
											   int positionOffsetPixels) {
					}
					
					@Override
					public void onPageSelected(int position) {
						onTabSelected(position);
						
						//加载考试时间
						loadExamCountdown(fragments.get(position).getArguments().getInt("SubjectId") + "");
					}
				});
	}
	
	
	/**
	 * Needs at least one tab. With an empty class list and no fixed tab, the fragments lookup throws
	 * IndexOutOfBoundsException.
	 */
	private void init() {
		setupTabs();
		//加载考试时间
		loadExamCountdown(fragments.get(vpLineTestContainer.getCurrentItem()).getArguments().getInt("SubjectId") + "");
	}
	
	/**
	 * Moves the pager to the position last saved by onTabSelected; the saved value is used as is.
	 */
	private void restoreCurrentTab() {
		int tabPosition = UserSettings.getClassTabPosition();
		vpLineTestContainer.setCurrentItem(tabPosition);
	}
	
	public static LineTestFragment newInstance() {
		return new LineTestFragment();
	}
	
	/**
	 * The position is saved before the event is posted, so TabChangedEvent receivers, this
	 * fragment included, read the new value.
	 */
	private void onTabSelected(int position) {
		UserSettings.setClassTabPosition(position);
		postTabEvent(position);
	}
	
	private void postTabEvent(int position) {
		EventBusHelper.post(new TabChangedEvent(position));
	}
	
	/**
	 * Hands UserSettings a list that holds only the class named in the event.
	 */
	private void saveLikeClass(LikeClassEvent event) {
		List<LikeClassBean> beanList = new ArrayList<>();
		LikeClassBean bean = new LikeClassBean(event.getDirectoryId(), event.getDirectoryName());
		beanList.add(bean);
		UserSettings.setLikeClasses(beanList);
	}
	
	/**
	 * Requests the days left until the exam on a new thread and updates the countdown views on the
	 * main thread. An error code other than "0" hides the box with INVISIBLE, which keeps its
	 * space; onError leaves the views unchanged.
	 */
	public void loadExamCountdown(String subjectId) {
		RequestParams params = new RequestParams();
		params.putString("ExamId", subjectId);
		RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class)
				.getExamTime("Exam.GetExamTime", 1, params.toEncodedJson(params))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.newThread())
				.subscribe(new CallbackSubscriber<ExamTimeResult>(new ResponseCallback<ExamTimeResult>() {
					@Override
					public void onSuccess(ExamTimeResult examTimeResult) {
						if (examTimeResult.getErrCode().equals("0")) {
							// Reads the first data entry. The days are printed as hundreds, tens
							// and ones, so 57 shows "057" and 1234 shows "1234".
							int examDays = examTimeResult.getData().get(0).getExamDays();
							int hundreds = examDays / 100;
							int tens = examDays / 10 % 10;
							int ones = examDays % 10;
							tv_exam_countdown.setText(hundreds + "" + tens + ones);
							fl_exam_countdown.setVisibility(View.VISIBLE);
						} else {
							fl_exam_countdown.setVisibility(View.INVISIBLE);
						}
					}
					
					@Override
					public void onError(String errCode) {
					
					}
				}));
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Paired with the unregister in onDestroyView.
		EventBusHelper.register(this);
	}
	@OnClick({R.id.iv_add})
	public void onClick(View view) {
		// A logged-in user gets the class picker as a child fragment; anyone else is sent to login
		// with goToPageType 0.
		if (view.getId() == R.id.iv_add) {
			if (UserSettings.isLogin()) {
				LRGanXinQuCourseFragment.show(getChildFragmentManager());
			} else {
				Intent intent = new Intent(requireActivity(), LoginActivity.class);
				intent.putExtra("goToPageType", 0);
				startActivity(intent);
			}
		}
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The root view is inflated once and reused. Detaching it from an old parent lets it be
		// returned again after an earlier onDestroyView. Binding and init run on every call, so
		// the tabs are rebuilt each time.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_line_test2, null);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		unbinder = ButterKnife.bind(this, rootView);
		init();
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
		EventBusHelper.unregister(this);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(TabChangedEvent event) {
		// Handles tab changes from this fragment and any other poster by re-applying the saved
		// position.
		restoreCurrentTab();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			//切换状态栏颜色
			StatusBarUtils.setStatusBarColor(getActivity(), Color.WHITE);
			StatusBarUtils.setLightMode(getActivity());
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Page tracking is paired with onPageStart in onResume and uses the same simple class
		// name.
		PageTrackUtils.onPageEnd(this.getClass().getSimpleName());
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		PageTrackUtils.onPageStart(this.getClass().getSimpleName());
		// Restores the saved tab on every resume.
		restoreCurrentTab();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(LikeClassEvent likeClassEvent) {
		// Only a logged-in user has the class saved. The tabs are rebuilt either way from the
		// merged liked classes.
		if (UserSettings.isLogin()) {
			saveLikeClass(likeClassEvent);
		}
		setupTabs();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(CourseRefreshEvent event) {
		AppLogger.log("TAG  接收到了通知");
		UserSettings.isLogin();
		setupTabs();
	}
	
	
	private void handleNoticeEvent(CourseRefreshEvent event) {
	
	}
}
