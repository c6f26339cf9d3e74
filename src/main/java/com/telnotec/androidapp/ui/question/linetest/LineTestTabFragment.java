/*
 * Serves one subject's home tab, showing a banner carousel, a one-time popup image, a free-class
 * list, a paged menu and a flipper of news items. initView reads the subject arguments, creates
 * the HomePresenter and wires the adapters. It must run before loadData, which fires every request
 * through that presenter. Each reply comes back through its own HomeContract.View callback, which
 * fills one section. Banner and popup clicks are routed by link type to an activity or an
 * event-bus post. Reloads come from first visibility, refresh, a LikeClassEvent, or resuming after
 * a pause.
 */
package com.telnotec.androidapp.ui.question.linetest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.ActivePageActivity;
import com.telnotec.androidapp.activity.FreeClassDetailActivity;
import com.telnotec.androidapp.activity.FreeClassListActivity;
import com.telnotec.androidapp.activity.LoginActivity;
import com.telnotec.androidapp.activity.MockExamsActivity;
import com.telnotec.androidapp.activity.NewsListActivity;
import com.telnotec.androidapp.activity.OpenClassListActivity;
import com.telnotec.androidapp.activity.TGHtmlActivity;
import com.telnotec.androidapp.adapter.FreeClassAdapter;
import com.telnotec.androidapp.adapter.LineTestMenuAdapter;
import com.telnotec.androidapp.adapter.NewsListAdapter2;
import com.telnotec.androidapp.been.AppBannerDataResult;
import com.telnotec.androidapp.been.ExamTimeResult;
import com.telnotec.androidapp.been.FreeClassListBean;
import com.telnotec.androidapp.been.ItemData;
import com.telnotec.androidapp.been.NewsListBean;
import com.telnotec.androidapp.been.ThreeBean;
import com.telnotec.androidapp.customView.AdapterViewFlipper2;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.PopupImageDialog;
import com.telnotec.androidapp.event.LikeClassEvent;
import com.telnotec.androidapp.fragment.BaseFragment;
import com.telnotec.androidapp.presenter.HomePresenter;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.EventBusHelper;
import com.telnotec.androidapp.utils.ItemTreeManager;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.MediaModeUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import contract.HomeContract;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LineTestTabFragment extends BaseFragment implements HomeContract.View, OnBannerListener {
    public static final String SIMPLE_NAME = LineTestTabFragment.class.getSimpleName();

    @BindView(R.id.rlv_xingce)
    RecyclerView mRlvXingce;
    @BindView(R.id.content_xingce)
    NestedScrollView content_xingce;
    @BindView(R.id.tiku_banner)
    Banner tiku_banner;// banner
    private FreeClassAdapter freeClassAdapter;
    private Context activityContext;
    /**
     * Holds only the banner entries that had an image, in the same order as bannerImages. It stays
     * null until showBannerList gets a non-empty reply, and OnBannerClick indexes into it.
     */
    private List<AppBannerDataResult.InfoBean> bannerInfos;
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Replaced by each free-class reply with the same list handed to the adapter, so a clicked
     * adapter position indexes the right class here.
     */
    private List<FreeClassListBean.DataBean> freeClassList = new ArrayList<>();
    /**
     * Reused by onClick for each navigation it starts.
     */
    private Intent intent;
    private LoadingDialog progressDialog;
    @BindView(R.id.view_flipper)
    AdapterViewFlipper2 viewFlipper;
    @BindView(R.id.vp_menu)
    ViewPager vp_menu;

    // 传入参数
    private int subjectId;
    private String subjectName;
    private boolean isBuy;

    /**
     * initView reads the bundle under the keys SubjectId, SubjectName and isBuy. A null bundle
     * leaves subjectId 0, subjectName null and isBuy false.
     */
    public static LineTestTabFragment newInstance(Bundle args) {
        LineTestTabFragment fragment = new LineTestTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // presenter
    private HomePresenter presenter;

    /**
     * Needs activityContext and the bound RecyclerView, so it is called at the end of initView.
     */
    private void initFreeClassList() {
        freeClassAdapter = new FreeClassAdapter();
        mRlvXingce.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        mRlvXingce.setAdapter(freeClassAdapter);
        freeClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A logged-out user is sent to login with goToPageType 0, and the detail page is
                // not opened.
                if (!UserSettings.isLogin()) {
                    Intent intent = new Intent(activityContext, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    startActivity(intent);
                    return;
                }

                FreeClassListBean.DataBean dataBean = freeClassList.get(position);
                Intent intent = new Intent(activityContext, FreeClassDetailActivity.class);
                intent.putExtra("PARAS_ClassId", dataBean.getClassID());
                intent.putExtra("PARAS_ClassName", dataBean.getClassName());
                startActivity(intent);
            }
        });
    }

    private void initMenuPager() {
        // The child pages get the subject fields, so the arguments must be read before this call,
        // as initView does.
        vp_menu.setAdapter(new LineTestMenuAdapter(getChildFragmentManager(), subjectId, subjectName, isBuy));
    }

    @Override
    public void showAppPopup(AppBannerDataResult result) {
        // An empty or missing list returns before firstBannerLoad is touched, so a later non-empty
        // reply can still show the popup.
        if (result == null || result.getInfo() == null || result.getInfo().size() <= 0)
            return;

        final List<AppBannerDataResult.InfoBean> popupInfos = result.getInfo();

        // Only the first entry is shown and acted on, whatever the list length.
        if (firstBannerLoad) {
            PopupImageDialog dialog = new PopupImageDialog(activityContext, result.getInfo().get(0).getNewImage());
            dialog.setListener(new PopupImageDialog.PopupClickListener() {
                @Override
                public void onPopupClick() {
                    // Reads this reply's own list; the banner's replies go to bannerInfos.
                    int linkType = popupInfos.get(0).getLinkType();//跳转方式
                    String newSrc = popupInfos.get(0).getNewSrc();//跳转地址

                    Intent intent = new Intent();
                    // Link type 0 and type 4 need a non-empty target address. Type 1 posts an
                    // event instead of starting an activity. Any other value does nothing.
                    if (linkType == 0 && !TextUtils.isEmpty(newSrc)) {
                        intent.setClass(activityContext, ActivePageActivity.class);
                        intent.putExtra("3", popupInfos.get(0).getNewSrc());
                        intent.putExtra("ACTIVE_ISSHARE", popupInfos.get(0).getIsShare());
                        intent.putExtra("ActiveID", String.valueOf(popupInfos.get(0).getActivityId()));
                        startActivity(intent);
                    } else if (linkType == 1) {
                        EventBusHelper.post("ElectiveCourse");
                    } else if (linkType == 2) {
                        intent.setClass(activityContext, OpenClassListActivity.class);
                        startActivity(intent);
                    } else if (linkType == 4 && !TextUtils.isEmpty(newSrc)) {
                        intent.setClass(activityContext, TGHtmlActivity.class);
                        intent.putExtra("web_pid", popupInfos.get(0).getNewSrc());//活动pid
                        // A missing user table id is sent as an empty string rather than null.
                        intent.putExtra("web_uid", UserSettings.getUserTableId() == null ? "" : UserSettings.getUserTableId());
                        startActivity(intent);
                    } else if (linkType == 5) {/*模考*/
                        intent.setClass(activityContext, MockExamsActivity.class);
                        startActivity(intent);
                    }
                }
            });
            dialog.show();
        }

        //只弹出一次
        firstBannerLoad = false;
    }

    /**
     * The position counts only slides with images. For example, info [A without image, B, C] gives
     * bannerInfos [B, C], so tapping the second slide (position 1) acts on C. The dispatch matches
     * the popup's.
     */
    @Override
    public void OnBannerClick(int position) {
        int linkType = bannerInfos.get(position).getLinkType();//跳转方式
        String newSrc = bannerInfos.get(position).getNewSrc(); //跳转地址

        Intent intent = new Intent();
        if (linkType == 0 && !TextUtils.isEmpty(newSrc)) {
            intent.setClass(activityContext, ActivePageActivity.class);
            intent.putExtra("3", bannerInfos.get(position).getNewSrc());
            intent.putExtra("ACTIVE_ISSHARE", bannerInfos.get(position).getIsShare());
            intent.putExtra("ActiveID", String.valueOf(bannerInfos.get(position).getActivityId()));
            startActivity(intent);
        } else if (linkType == 1) { /*选修课*/
            EventBusHelper.post("ElectiveCourse");
        } else if (linkType == 2) { /*公开课*/
            intent.setClass(activityContext, OpenClassListActivity.class);
            startActivity(intent);
        } else if (linkType == 4 && !TextUtils.isEmpty(newSrc)) { //推广
            intent.setClass(activityContext, TGHtmlActivity.class);
            intent.putExtra("web_pid", bannerInfos.get(position).getNewSrc());
            intent.putExtra("web_uid", UserSettings.getUserTableId() == null ? "" : UserSettings.getUserTableId());
            startActivity(intent);
        } else if (linkType == 5) {/*模考*/
            intent.setClass(activityContext, MockExamsActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void showFreeClassList(FreeClassListBean result) {
        // A null reply keeps the current list. An empty one clears the adapter.
        if (result != null) {
            freeClassList = result.getData();
            freeClassAdapter.setNewData(freeClassList);
        }
    }

    @Override
    public void initView() {
        // activityContext is the host activity. It is set here, so the listeners and loaders that
        // use it run only after initView.
        activityContext = getActivity();

        // Read before the menu pager is built, since initMenuPager passes these fields to the
        // child pages.
        Bundle arguments = getArguments();
        if (arguments != null) {
            subjectId = arguments.getInt("SubjectId", 0);
            subjectName = arguments.getString("SubjectName");
            isBuy = arguments.getBoolean("isBuy");
        }

        progressDialog = new LoadingDialog(getContext());

        // The presenter exists only from here on; onResume checks it for null before reloading.
        presenter = new HomePresenter(this);

        // The adapter is built on newsGroups itself. showNews refills that list in place and then
        // notifies, so the field keeps pointing at the same list.
        flipperAdapter = new NewsListAdapter2(newsGroups, activityContext);
        viewFlipper.setAdapter(flipperAdapter);

        initMenuPager();
        initFreeClassList();
    }

    /**
     * Runs the full load once when the tab is first shown. Later loads go through refresh, onEvent
     * or onResume.
     */
    @Override
    protected void onFirstVisible() {
        loadData();
    }

    @Override
    public void showLoading() {
        // loadData issues several requests, so repeated calls show one dialog. Calls while the
        // fragment is hidden or detached show nothing.
        if (progressDialog.isShowing() || !isVisible() || !isAdded())
            return;
        progressDialog.showWithMessage(activityContext, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void onFinish() {
        progressDialog.hide();
    }

    @Override
    public void onError(String error) {
        progressDialog.hide();
        // The error text is not shown; the same fixed centred toast appears for every failure.
        ToastUtils2.showCenterToast(activityContext, "\u4eb2\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
    }

    @Override
    public void onSuccess(String info) {
        // Hands info to UserSettings.logoutAndGoToLogin with mode 1, using the context field from
        // BaseFragment.
        UserSettings.logoutAndGoToLogin(context, info, 1);
    }

    //刷新
    public void refresh() {
        // Public hook that reloads every section with the same requests as first visibility.
        loadData();
    }
    //要请求的接口放在这里加载
    public void loadData() {
        // Issues all home-tab requests at once. Each response arrives through its own View
        // callback in whatever order the presenter delivers.
        presenter.requestBanner(subjectId);
        presenter.requestThree();
        presenter.requestHome();
        // requestFreeClassList takes the subject id as a string.
        presenter.requestFreeClassList(subjectId + "");
        // The news request uses the subject id after MediaModeUtils.normalizeMode, with 0 as its
        // second argument.
        presenter.requestNews(MediaModeUtils.normalizeMode(subjectId), 0);
    }

    @Override
    public void showThree(final ThreeBean threeBean) {
        final List<ThreeBean.InfoBean> items = threeBean.getInfo();
        // buildOperateItems runs on the io scheduler, and its result is delivered on the main
        // thread.
        Observable.create(new Observable.OnSubscribe<List<ItemData>>() {
            @Override
            public void call(Subscriber<? super List<ItemData>> subscriber) {
                subscriber.onNext(ItemTreeManager.getInstance().buildOperateItems(items));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ItemData>>() {
                    @Override
                    public void call(List<ItemData> itemData) {
                    }
                });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView, so LikeClassEvent reloads reach this
        // fragment only while its view exists.
        EventBusHelper.register(this);
    }

    @OnClick({R.id.iv_zixun, R.id.tv_shiting_more})
    public void onClick(View v) {
        // Both targets receive the same three subject extras and differ only in the activity they
        // open.
        switch (v.getId()) {
            case R.id.iv_zixun:
                intent = new Intent(activityContext, NewsListActivity.class);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("subjectName", subjectName);
                intent.putExtra("isBuy", isBuy);
                startActivity(intent);
                break;
            case R.id.tv_shiting_more:
                intent = new Intent(activityContext, FreeClassListActivity.class);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("subjectName", subjectName);
                intent.putExtra("isBuy", isBuy);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LikeClassEvent likeClassEvent) {
        // Any non-null like event reloads every section, not only the free-class list.
        if (likeClassEvent != null) {
            loadData();
        }
    }

    /**
     * Set by each onPause and cleared only when onResume reloads. A pause while the tab is not
     * user-visible therefore stays recorded until a later resume while it is visible.
     */
    private boolean paused;

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only when coming back from a pause while the user can see the tab, and only once
        // initView has created the presenter.
        if (userVisible && paused && presenter != null) {
            loadData();

            paused = false;
        }
    }

    @Override
    public void showExamTime(ExamTimeResult examTimeResult) {

    }

    @Override
    public void showBannerList(AppBannerDataResult bannerResult) {
        // An empty reply leaves the banner and bannerInfos as they were.
        if(bannerResult == null || bannerResult.getInfo() == null || bannerResult.getInfo().size() <= 0) return;
        // bannerInfos gets a new list, while bannerImages is cleared in place, so both are rebuilt
        // from this reply alone.
        bannerInfos = new ArrayList<>();
        if(bannerImages != null && bannerImages.size() != 0){
            bannerImages.clear();
        }
        for (int i = 0; i < bannerResult.getInfo().size(); i++) {
            String banUrl = bannerResult.getInfo().get(i).getNewImage();
            // Entries with an empty image URL are left out of both lists, so click positions match.
            if (!TextUtils.isEmpty(banUrl)) {
                bannerImages.add(banUrl);
                bannerInfos.add(bannerResult.getInfo().get(i));
            }
        }
        // Each reply restarts the banner with this fragment as its click listener and a 3000 ms
        // delay between slides.
        tiku_banner.setBannerStyle(1)
                .setImageLoader(new GlideImageLoader())
                .setImages(bannerImages)
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(3000)
                .isAutoPlay(true)
                .setIndicatorGravity(6)
                .setOnBannerListener(this)
                .start();
    }

    private NewsListAdapter2 flipperAdapter;
    private int currentPosition = -1;
    /**
     * Allows the popup dialog only for the first non-empty popup reply this instance receives.
     */
    private boolean firstBannerLoad = true;

    /**
     * Shared with flipperAdapter. Each element is one flipper page holding one or two news items.
     */
    private List<List<NewsListBean.DataDTO>> newsGroups = new ArrayList<>();

    @Override
    public void showNews(NewsListBean rslt) {
        final List<NewsListBean.DataDTO> dataList = rslt.getData();

        // An empty or missing list keeps the pages already shown.
        if (dataList == null || dataList.size() <= 0) return;

        newsGroups.clear();

        // group news items in pairs for the flipper
        for (int i = 0; i < dataList.size(); i += 2) {
            // Items are paired by index. Five items give the pages [0,1], [2,3] and [4], so only
            // the last page can hold a single item.
            List<NewsListBean.DataDTO> dataDTOS = new ArrayList<>();
            dataDTOS.add(dataList.get(i));
            if (i + 1 < dataList.size()) {
                dataDTOS.add(dataList.get(i + 1));
            }
            newsGroups.add(dataDTOS);
        }

        // The adapter already holds newsGroups, so notifying is enough to show the new pages.
        flipperAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_line_test_tab;
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
    }

    /**
     * Casts each path to String, matching the URLs put in bannerImages. It shows banner_default
     * while loading and on error, then centre-crops and rounds the corners by 5 dp converted to
     * pixels.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.banner_default)
                    .error(R.drawable.banner_default)
                    .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(context, 5.0F)));
            Glide.with(context).load((String) path).apply(options).into(imageView);
        }
    }

}
