/*
 * Shows the home screen: a rotating banner, a list of free classes, a card for the current live
 * session and several shortcut tiles, with a no-network layout used in place of all of them when
 * offline. onCreateView inflates the root view once and reuses it, binds views through
 * ButterKnife, and initViews creates the HomeBannerPresenter. loadData then starts three presenter
 * requests whose replies arrive through the BannerContract.View callbacks showBannerResult,
 * showBannerData and showLiveNow. Those callbacks fill shared fields (freeClassList, bannerList,
 * liveInfo) that the click handlers read later, so a banner or live-card click relies on the
 * matching reply having arrived.
 */
package com.telnotec.androidapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.ActivePageActivity;
import com.telnotec.androidapp.activity.FreeClassListActivity;
import com.telnotec.androidapp.activity.LiveNewActivity;
import com.telnotec.androidapp.activity.LoginActivity;
import com.telnotec.androidapp.activity.MockExamsActivity;
import com.telnotec.androidapp.activity.MyGradeActivity;
import com.telnotec.androidapp.activity.NickNameSettingActivity;
import com.telnotec.androidapp.activity.OpenClassListActivity;
import com.telnotec.androidapp.activity.TGHtmlActivity;
import com.telnotec.androidapp.adapter.FreeAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.AppBannerDataResult;
import com.telnotec.androidapp.been.AppBannerResult;
import com.telnotec.androidapp.been.LiveNowResult;
import com.telnotec.androidapp.customView.HomePageScrollView;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.fragment.backFragment.BackHandledFragment;
import com.telnotec.androidapp.presenter.HomeBannerPresenter;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.PageTrackUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import contract.BannerContract;

public class HomeFragment extends BackHandledFragment implements OnBannerListener, BannerContract.View,View.OnClickListener {
    /**
     * Static instance handed out by getInstance and set back to null in onDestroy, so the next
     * getInstance after destruction builds a new fragment.
     */
    public static HomeFragment instance;

    private View rootView;
    Unbinder unbinder;

    @BindView(R.id.home_scrollView)
    HomePageScrollView homeScrollView;
    @BindView(R.id.home_banner)
    Banner mHomeBanner;
    @BindView(R.id.free_class_recycler)
    RecyclerView freeClassRecycler;
    @BindView(R.id.layout_open_class)
    RelativeLayout layoutOpenClass;
    @BindView(R.id.layout_learning_progress)
    RelativeLayout layoutLearningProgress;
    @BindView(R.id.layout_receive_material)
    RelativeLayout layoutReceiveMaterial;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_live_name)
    TextView tvLiveName;
    @BindView(R.id.tv_live_state)
    TextView tvLiveState;
    @BindView(R.id.fl_live)
    FrameLayout flLive;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Looked up with findViewById in initViews rather than bound; it takes the scroll view's place
     * while offline.
     */
    View defaultLayout;

    private FreeAdapter freeAdapter;

    private List<AppBannerDataResult.InfoBean> bannerList;
    /**
     * Runs parallel to bannerList after showBannerData: index i of both refers to the same banner,
     * which lets OnBannerClick turn a banner position back into its data.
     */
    private List<String> bannerImages = new ArrayList<>();

    /**
     * The adapter is built over this same list object, so showBannerResult changes it in place and
     * notifies the adapter instead of replacing it.
     */
    private ArrayList<AppBannerResult.InfoBean> freeClassList;

    private HomeBannerPresenter presenter;

    private Context context;

    @BindView(R.id.layout_job_search)
    RelativeLayout layout_job_search;

    private LoadingDialog loadingDialog;

    /**
     * Set from outside through setLinkCallback and used only for banners whose linkType is 1.
     */
    private LinkCallback linkCallback;

    /**
     * Reverses showNoNetwork: the content is visible and the default layout and its message are
     * hidden.
     */
    private void showContent() {
        homeScrollView.setVisibility(View.VISIBLE);
        defaultLayout.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    /**
     * The adapter starts over an empty list. A click looks the item up by position in
     * freeClassList, records a tracking event with its title, and opens FreeClassListActivity with
     * the item's banner id and title.
     */
    private void setupFreeClassList() {
        freeClassList = new ArrayList<>();
        freeAdapter = new FreeAdapter(getContext(), freeClassList);
        freeAdapter.setOnItemClickListener(new FreeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                AppBannerResult.InfoBean info = freeClassList.get(postion);
                PageTrackUtils.onEvent(context,"FREE_CLASS",info.getTitle());

                Intent intent = new Intent(context, FreeClassListActivity.class);
                intent.putExtra("paras_appbannerid", info.getAppBannerId());
                intent.putExtra("PARAS_TITLE", info.getTitle());
                startActivity(intent);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        freeClassRecycler.setLayoutManager(layoutManager);
        freeClassRecycler.setAdapter(freeAdapter);
    }

    /**
     * Must run after ButterKnife.bind because it uses bound views. It runs on every onCreateView,
     * so the adapter, presenter and dialog are recreated each time even when rootView is reused.
     * Glide loads the animated icon into iv_gif and keeps the decoded resource in its disk cache.
     */
    private void initViews() {
        defaultLayout = rootView.findViewById(R.id.layout_default);
        homeScrollView.smoothScrollTo(0, 0);
        setupFreeClassList();
        presenter = new HomeBannerPresenter(this);
        loadingDialog = new LoadingDialog(getContext());
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this)
                .load(R.drawable.icon_living_motion).apply(options).into(iv_gif);
    }

    /**
     * Creates the fragment lazily; synchronized so two callers racing on first use still share one
     * instance.
     */
    public static synchronized HomeFragment getInstance() {
        if (instance == null) {
            instance = new HomeFragment();
        }
        return instance;
    }

    /**
     * Sets a white status bar and then light mode; it is called from onViewCreated and each time
     * the fragment becomes visible again.
     */
    private void setStatusBar() {
        StatusBarUtils.setStatusBarColor(getActivity(), Color.WHITE);
        StatusBarUtils.setLightMode(getActivity());
    }

    /**
     * Replaces the content with the default layout and fills its title, message and button with
     * the no-network texts; the button then triggers loadData through onClick.
     */
    private void showNoNetwork() {
        defaultLayout.setVisibility(View.VISIBLE);
        homeScrollView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    private Animation rotateAnimation;
    @BindView(R.id.iv_gif)
    ImageView iv_gif;
    @BindView(R.id.iv_teacher_head)
    ImageView iv_teacher_head;

    /**
     * Returns early when an animation has already started, so repeated showLiveNow calls with
     * status 1 keep the current spin instead of restarting it. The linear interpolator keeps the
     * rotation at a constant speed.
     */
    private void startHeadAnimation() {
        if (rotateAnimation != null && rotateAnimation.hasStarted()) {
            return;
        }
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_home);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        iv_teacher_head.startAnimation(rotateAnimation);
    }

    private void openConsultation() {
        ((BaseActivity) getActivity()).callPhone("55500000");
    }

    private LiveNowResult.InfoBean liveInfo;

    /**
     * With no stored nickname the user goes through NickNameSettingActivity with the live details.
     * With a nickname, LiveNewActivity opens directly. Both send the same keys, except that only
     * the second sends NickName. WebUrl comes from getZhiBoUrl in both branches. liveInfo must
     * already be set by showLiveNow.
     */
    private void openLiveActivity() {
        String nickName = UserSettings.getNickName();
        if (TextUtils.isEmpty(nickName)) {
            Intent intent = new Intent(context, NickNameSettingActivity.class);
            intent.putExtra("LiveName", liveInfo.getLiveName());
            intent.putExtra("Domain", liveInfo.getDomain());
            intent.putExtra("Num", liveInfo.getNum());
            intent.putExtra("Code", liveInfo.getCode());
            intent.putExtra("ServiceType", liveInfo.getServiceType());
            intent.putExtra("WebUrl", liveInfo.getZhiBoUrl());
            intent.putExtra("isOpen", false);
            intent.putExtra("LiveTime", liveInfo.getLiveTime());
            // Concatenation turns the id into a String, so the receiving screen reads LiveId as a
            // string extra.
            intent.putExtra("LiveId", "" + liveInfo.getLiveId());
            intent.putExtra("TeacherName", liveInfo.getTeacherName());
            intent.putExtra("EndTime", liveInfo.getEndTime());
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, LiveNewActivity.class);
            intent.putExtra("NickName", nickName);
            intent.putExtra("LiveName", liveInfo.getLiveName());
            intent.putExtra("Domain", liveInfo.getDomain());
            intent.putExtra("Num", liveInfo.getNum());
            intent.putExtra("Code", liveInfo.getCode());
            intent.putExtra("ServiceType", liveInfo.getServiceType());
            intent.putExtra("WebUrl", liveInfo.getZhiBoUrl());
            intent.putExtra("isOpen", false);
            intent.putExtra("LiveTime", liveInfo.getLiveTime());
            intent.putExtra("LiveId", "" + liveInfo.getLiveId());
            intent.putExtra("TeacherName", liveInfo.getTeacherName());
            intent.putExtra("EndTime", liveInfo.getEndTime());
            startActivity(intent);

        }
    }

    @Override
    public void showBannerResult(AppBannerResult result) {
        // A null result does nothing. An empty or null info list keeps the previous items, but the
        // adapter is still notified.
        if (result != null) {
            if (result.getInfo() != null && result.getInfo().size() > 0) {
                freeClassList.clear();
                freeClassList.addAll(result.getInfo());
            }
            freeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnBannerClick(int position) {

        // linkType picks the target: 0 opens the activity page, 1 goes to linkCallback, 2 opens
        // the open-class list, 4 opens TGHtmlActivity and 5 opens mock exams. Any other value does
        // nothing. position indexes bannerList, which showBannerData fills with only the banners
        // whose images are displayed.
        int linkType = bannerList.get(position).getLinkType();
        Intent intent = new Intent();
        if (linkType == 0) {
            intent.setClass(context, ActivePageActivity.class);
            // The banner's link goes under key "3", the same key the job-search tile uses to give
            // ActivePageActivity its page.
            intent.putExtra("3", bannerList.get(position).getNewSrc());
            intent.putExtra("ACTIVE_ISSHARE", bannerList.get(position).getIsShare());
            intent.putExtra("ActiveID", String.valueOf(bannerList.get(position).getActivityId()));
            startActivity(intent);
        } else if (linkType == 1) {
            linkCallback.onLinkAction();
        } else if (linkType == 2) {
            intent.setClass(context, OpenClassListActivity.class);
            startActivity(intent);
        } else if (linkType == 4) {
            intent.setClass(context, TGHtmlActivity.class);
            intent.putExtra("web_pid", bannerList.get(position).getNewSrc());
            // A missing user id is sent as an empty string rather than null.
            intent.putExtra("web_uid", UserSettings.getUserTableId() == null ? "" : UserSettings.getUserTableId());
            startActivity(intent);
        }else if(linkType == 5){ //模拟考试
            intent.setClass(context, MockExamsActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void showLoading() {
        // The dialog belongs to the current view and is recreated in initViews.
        loadingDialog.showWithMessage(getContext(), getString(R.string.progress_loading), true, null);

    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showError(String str) {
        Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
    }

    /**
     * The Banner library calls displayImage for each entry given to setImages. Each object is cast
     * to String, since showBannerData passes only image paths, and banner_default is shown while
     * an image loads and when it fails.
     */
    private class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object o, ImageView imageView) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.banner_default)
                    .error(R.drawable.banner_default);
            Glide.with(context)
                    .load((String) o)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Offline, only the default layout is shown and no request is made. Online, the content is
     * shown and the free-class, banner and live requests start. An empty stored user id is sent as
     * 0; otherwise it is parsed, for example "42" gives 42, and a non-numeric value makes parseInt
     * throw NumberFormatException.
     */
    public void loadData() {
        boolean isNetworkConnected = CommonUtils.isNetworkConnected(context);
        if (!isNetworkConnected) {
            showNoNetwork();
        } else {
            showContent();
            presenter.requestBanner();
            presenter.requestBannerType("LunBo");
            int userTableId = 0;
            if (!TextUtils.isEmpty(UserSettings.getUserTableId())) {
                userTableId = Integer.parseInt(UserSettings.getUserTableId());
            }
            presenter.requestLiveNow(userTableId);
        }
    }

    /**
     * Lets the hosting code handle banners with linkType 1, which this fragment does not open
     * itself.
     */
    public interface LinkCallback{
        public void onLinkAction();
    }

    public void setLinkCallback(LinkCallback callback){
        this.linkCallback = callback;
    }

    @Override
    public void showBannerData(AppBannerDataResult result) {
        // bannerList first takes the raw list. When that list is non-empty it is rebuilt with only
        // the banners that have an image, for example from three banners where the second has no
        // image: bannerImages gets two paths, and banner position 1 maps to the third banner. With
        // an empty list the banner is not restarted. It auto-plays with a 3000 ms delay between
        // images.
        bannerList = result.getInfo();
        if (result.getInfo() != null && result.getInfo().size() > 0) {
            // Clearing before refilling stops repeated loads from appending duplicate images.
            if (bannerImages != null && bannerImages.size() != 0) {
                bannerImages.clear();
            }
            bannerList = new ArrayList<>();
            for (int i = 0; i < result.getInfo().size(); i++) {
                AppBannerDataResult.InfoBean banner = result.getInfo().get(i);
                String imagePath = banner.getNewImage();
                if (!TextUtils.isEmpty(imagePath)) {
                    bannerImages.add(imagePath);
                    bannerList.add(banner);
                }
            }
            mHomeBanner.setBannerStyle(1)
                    .setImageLoader(new BannerImageLoader())
                    .setImages(bannerImages)
                    .setBannerAnimation(Transformer.Default)
                    .setDelayTime(3000)
                    .isAutoPlay(true)
                    .setIndicatorGravity(6)
                    .setOnBannerListener(this)
                    .start();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept across view recreation. It is inflated without a parent and removed
        // from any old parent first, because a view attached to one parent cannot be added to
        // another; the framework would throw IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding is renewed on every view creation and released in onDestroyView; context is
        // stored here for the later callbacks and click handlers.
        unbinder = ButterKnife.bind(this, rootView);
        context = getContext();
        initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First data load; the bindings, presenter and context are all set by this point.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference so getInstance does not return a destroyed fragment.
        instance = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setStatusBar();
            loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume; both use the class's simple name as the page key.
        PageTrackUtils.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTrackUtils.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStatusBar();
    }

    @Override
    public void showLiveNow(LiveNowResult result) {
        // A null info hides the live card. The teacher image is loaded with a circle crop into a
        // custom target that also tags the view with the image path.
        liveInfo = result.getInfo();
        if (liveInfo != null) {
            flLive.setVisibility(View.VISIBLE);
            tvLiveName.setText(liveInfo.getLiveName());
            tvTeacherName.setText(liveInfo.getTeacherName() + "   " + liveInfo.getLiveTime());
            RequestOptions options = new RequestOptions();
            options.fitCenter();
            options.circleCrop();
            Glide.with(context)
                    .load(liveInfo.getBigImagePath())
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            iv_teacher_head.setImageDrawable(resource);
                            iv_teacher_head.setTag(liveInfo.getBigImagePath());
                        }
                    });
            // Status 1 shows the live text, the animated icon and the spinning head. Any other
            // value shows the preview text, hides the icon and cancels the spin. rotateAnimation
            // is set to null so that a later status of 1 passes the check in startHeadAnimation
            // and spins again.
            int statue = liveInfo.getStatue();
            if (statue == 1) {
                tvLiveState.setText("正在直播");
                iv_gif.setVisibility(View.VISIBLE);
                startHeadAnimation();
            } else {
                tvLiveState.setText("直播预告");
                iv_gif.setVisibility(View.GONE);
                if (rotateAnimation != null && rotateAnimation.hasStarted()) {
                    iv_teacher_head.clearAnimation();
                    rotateAnimation.cancel();
                    rotateAnimation = null;
                }
            }
        } else {
            flLive.setVisibility(View.GONE);
        }
    }

    /**
     * Clicks reach this method through the debounced listeners set by the binding class, and the
     * view id picks the action. The learning-progress tile requires login and otherwise opens
     * LoginActivity with goToPageType 0. The material tile requires a network connection and
     * otherwise shows a toast before placing a call through BaseActivity. The live card opens the
     * live screen only while its status is 1.
     */
    @OnClick({R.id.layout_receive_material, R.id.layout_open_class, R.id.layout_learning_progress, R.id.fl_live, R.id.btn_default, R.id.layout_job_search})
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.layout_open_class:
                intent = new Intent(getContext(), OpenClassListActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_learning_progress:
                if (!UserSettings.isLogin()) {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    startActivity(intent);
                    return;
                }
                intent = new Intent(getContext(), MyGradeActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_receive_material:
                boolean isNetworkConnected = CommonUtils.isNetworkConnected(context);
                if (!isNetworkConnected) {
                    ToastUtils2.showCenterToast(context, CommonUtils.getStringOrEmpty(context, R.string.no_network_upgrade));
                    return;
                }
                openConsultation();
                break;
            case R.id.fl_live:
                int statue = liveInfo.getStatue();
                if (statue == 1) openLiveActivity();
                break;
            case R.id.btn_default:
                loadData();
                break;
            case R.id.layout_job_search:
                intent = new Intent(getContext(), ActivePageActivity.class);
                // Opens ActivePageActivity on a fixed page, with all_url set to true.
                intent.putExtra("3", "http://www.edu-site.example/jobsearch/search.html");
                intent.putExtra("all_url", true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
