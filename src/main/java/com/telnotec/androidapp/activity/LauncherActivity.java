/*
 * Runs the app's launch screen: it drops a duplicate start from the home-screen launcher, fires
 * background requests for remote config, question-bank tags and launch-ad data, then holds
 * everything else until the user accepts the agreement dialog. After acceptance, a first-time user
 * swipes through a four-page guide and taps start, while a returning user sees the launch screen
 * with a three-second skippable countdown. Both paths end in gotoNextPage, which picks the
 * info-completion, main or login guidance screen by login state and finishes this activity. The ad
 * response is cached as JSON in UserSettings, and its first image is written to a file under the
 * external cache directory. The countdown timer and the currentPage index are shared between the
 * click, pager and teardown code.
 */
package com.telnotec.androidapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.huawei.hms.aaid.HmsInstanceId;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.application.TGApplication;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.AppStartNewsBean;
import com.telnotec.androidapp.been.PkTagBean;
import com.telnotec.androidapp.been.TgConfigBean;
import com.telnotec.androidapp.customView.nicedialog.BaseNiceDialog;
import com.telnotec.androidapp.customView.nicedialog.DialogViewHolder;
import com.telnotec.androidapp.customView.nicedialog.NiceDialog;
import com.telnotec.androidapp.customView.nicedialog.ViewConvertListener;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.presenter.TgConfigPresenter;
import com.telnotec.androidapp.utils.AgreementNavigator;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.NetworkUtils;
import com.telnotec.androidapp.utils.PageTrackUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.umeng.commonsdk.UMConfigure;

import contract.TgConfigContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 启动页
 */
public class LauncherActivity extends BaseActivity implements TgConfigContract.View {
    /**
     * Created only by startCountdown; the skip click, openActivePage and onDestroy cancel it so
     * that onFinish does not navigate a second time.
     */
    private CountDownTimer countDownTimer;
    private Unbinder unbinder;
    /**
     * Ad data read by openActivePage; that method does nothing while this is null.
     */
    private AppStartNewsBean startNews;
    /**
     * Index of the highlighted indicator dot; it starts at 0, so initIndicators lights the first
     * dot, and the page listener uses it to grey the old dot before lighting the new one.
     */
    private int currentPage;
    /**
     * This activity is the presenter's view, so the config result arrives in showTgConfig.
     */
    private TgConfigPresenter presenter;

    @BindView(R.id.tv_skip)
    TextView tv_skip;

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.fl_launcher)
    FrameLayout flLauncher;
    @BindView(R.id.fl_guide)
    FrameLayout flGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageTrackUtils.register(TGApplication.isDebug, this);
        setContentView(R.layout.activity_launcher);
        unbinder = ButterKnife.bind(this);
        // When the task already holds other activities and this start came from the home-screen
        // launcher (MAIN action plus LAUNCHER category), finishing returns the user to the
        // existing task instead of restarting the launch flow on top of it.
        if (!this.isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //隐藏状态栏
        presenter = new TgConfigPresenter(this);
        // The config, tag and ad requests start before the agreement check, so they run whether or
        // not the user later accepts.
        presenter.requestTgConfig();
        loadPkTag();
        loadStartNews();
        // Acceptance is persisted, so the dialog only appears until the user taps agree once.
        if (UserSettings.isAgreementAccepted()) {
            initMainFlow();
        } else {
            showAgreementDialog();
        }

    }

    /**
     * 获取华为推送 token
     */
    private void initHuaweiPush() {
        // Only devices whose manufacturer string matches HuaWei, ignoring case, fetch a token; the
        // blocking getToken call runs on a new thread, and any failure is only logged.
        if (Build.MANUFACTURER.equalsIgnoreCase("HuaWei")) {
            HmsInstanceId.getInstance(this);
            new Thread() {
                @Override
                public void run() {
                    try {
                        String appId = "YOUR_HMS_APP_ID";
                        String tag = "HCM";
                        String token = HmsInstanceId.getInstance(LauncherActivity.this).getToken(appId, tag);
                        TextUtils.isEmpty(token);
                    } catch (Exception e) {
                        LogUtils.logWarn("laucheractivity", "getToken failed." + e);
                    }
                }
            }.start();
        }
    }


    /**
     * 启动页面广告图片
     *
     * @param imgUrl 图片地址
     */
    private void loadStartImage(String imgUrl) {
        // Glide decodes the image as a Bitmap and hands it to onResourceReady, which writes it to
        // the cache file; a failed load never reaches saveStartImage.
        Glide.with(this)
                .asBitmap()
                .load(imgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        saveStartImage(resource);
                    }
                });
    }

    /**
     * 添加启动页面广告数据
     */
    private void loadStartNews() {
        // The request runs on a new thread and the result is handled on the main thread; errors
        // are ignored, which leaves any previously saved ad data in place.
        ApiClient.getInstance().getService().getAppStartNews()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new CallbackSubscriber<>(new ResponseCallback<AppStartNewsBean>() {
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(AppStartNewsBean appStartNewsBean) {
                        // Only msg code 001 updates the cache: a non-empty list downloads the
                        // first item's column1 image and saves the whole response as JSON, an
                        // empty or null list saves an empty string, and any other code leaves the
                        // saved value unchanged.
                        if (TextUtils.equals(appStartNewsBean.getMsgCode(), "001")) {
                            if (appStartNewsBean.getInfo() != null && appStartNewsBean.getInfo().size() > 0) {
                                // 下载广告图片
                                loadStartImage(appStartNewsBean.getInfo().get(0).getColumn1());
                                //保存广告数据
                                UserSettings.saveStartNews(new Gson().toJson(appStartNewsBean));
                            } else {
                                UserSettings.saveStartNews("");
                            }
                        }
                    }
                }));
    }

    /**
     * 获取题库标签
     */
    private void loadPkTag() {
        // Tag data is kept in UserSettings under the key pktg, stored as the bean's toString text.
        ApiClient.getInstance().getService().getPkTag()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<PkTagBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An empty string is written only when no cached tags can be read back, so
                        // an earlier successful result survives a failed refresh.
                        if (UserSettings.getPkTagInfos("pktg").size() == 0) {
                            UserSettings.putString("pktg", "");
                        }
                        LogUtils.logError("tag", "失败了");

                    }

                    @Override
                    public void onNext(PkTagBean pkTagBean) {
                        UserSettings.putString("pktg", pkTagBean.toString());
                        LogUtils.logDebug("tag", "成功了" + pkTagBean.toString());
                    }
                });
    }

    /**
     * 初始化引导页
     */
    private void initGuide() {
        // images and titles are parallel arrays: the adapter pages by images.length and reads
        // titles at the same position, so both must keep the same length.
        final int[] images = new int[]{
                R.drawable.guide1,
                R.drawable.guide2,
                R.drawable.guide3,
                R.drawable.guide4
        };
        String[] titles = new String[]{
                "互律教育   律启新程",
                "直播启学  智享未来",
                "名师领航   卓越前行",
                "真题似钥   开璀璨门",
        };
        final GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(images, titles);
        // Indicators are built from the same page count, so each page gets exactly one dot.
        initIndicators(images.length);
        vpGuide.setAdapter(guidePagerAdapter);
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the leftmost page on screen, so the start button
                // appears only once the last page (index 3 of 4) is showing, and it hides as soon
                // as the user drags back toward page 2.
                if (position == images.length - 1) {
                    btnStart.setVisibility(View.VISIBLE);
                } else {
                    btnStart.setVisibility(View.GONE);
                }
                ((ImageView) llIndicator.getChildAt(currentPage)).setImageResource(R.drawable.ic_indicator_unselected);
                ((ImageView) llIndicator.getChildAt(position)).setImageResource(R.drawable.ic_indicator_selected);
                // The previous dot has just been greyed and the current one lit; storing position
                // here makes the next callback grey this dot. For example, moving from page 1 to
                // page 2 greys dot 1 and lights dot 2.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    /**
     * 初始化指示器
     */
    private void initIndicators(int count) {
        // Clearing first stops repeated calls from stacking extra dots; each dot gets a 4 dp
        // margin on both sides, converted to pixels for the screen density.
        llIndicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(DensityUtils.dp2px(this, 4), 0, DensityUtils.dp2px(this, 4), 0);
            if (i == currentPage) {
                iv.setImageResource(R.drawable.ic_indicator_selected);
            } else {
                iv.setImageResource(R.drawable.ic_indicator_unselected);
            }
            iv.setLayoutParams(lp);
            llIndicator.addView(iv);
        }
    }

    /**
     * 引导页adapter
     */
    class GuidePagerAdapter extends PagerAdapter {
        private final int[] images;
        private final String[] titles;

        public GuidePagerAdapter(int[] images, String[] titles) {
            this.images = images;
            this.titles = titles;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public int getCount() {
            // titles is read at the same positions, so it must hold at least this many entries.
            return images.length;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflating with a null parent drops the item root's layout params; the view is then
            // added to the container explicitly and returned as its own key.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_launcher_guide, null);
            TextView title = view.findViewById(R.id.tv_guide);
            title.setText(titles[position]);
            ImageView image = view.findViewById(R.id.iv_guide);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(images[position]);
            container.addView(view, null);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem added, so pages the pager discards leave the
            // container.
            container.removeView((View) object);
        }

    }

    /**
     * 初始化友盟
     */
    private void initUmeng() {
        //友盟统计
        UMConfigure.init(this, getResources().getString(R.string.umeng_appkey),
                "yingyonghui", UMConfigure.DEVICE_TYPE_PHONE, "");
        // In the shown code this runs only from the agree button, after acceptance is saved; it
        // turns on SDK logging and encrypted reporting.
        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(true);

    }

    /**
     * 初始化主流程
     */
    private void initMainFlow() {
        // The network check runs on both paths; which screen appears depends on the persisted
        // first-open flag, which the guide's start button clears.
        NetworkUtils.checkNetwork(this);
        if (UserSettings.isFirstOpen()) {//第一次打开
            flGuide.setVisibility(View.VISIBLE);//引导页
            initGuide();
        } else {
            flLauncher.setVisibility(View.VISIBLE);//启动页
            startCountdown();//广告页跳转
        }
    }

    /**
     * 说明同意协议
     */
    private void showAgreementDialog() {
        // Touching outside cannot dismiss the dialog, so the user has to tap agree or decline.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_agreement)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(DialogViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvAgreement = holder.getView(R.id.tvAgreement);
                        SpannableStringBuilder spannable = new SpannableStringBuilder(tvAgreement.getText().toString());
                        // An empty updateDrawState keeps the span from applying the default link
                        // underline and color, so only the ForegroundColorSpan below colors this
                        // text.
                        ClickableSpan userAgreementSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                AgreementNavigator.openUserAgreement(LauncherActivity.this); //进入用户协议
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                            }
                        };
                        ClickableSpan privacyPolicySpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                AgreementNavigator.openPrivacyPolicy(LauncherActivity.this); //进入隐私政策
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                            }
                        };
                        //用户协议
                        spannable.setSpan(userAgreementSpan, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //隐私政策
                        spannable.setSpan(privacyPolicySpan, 24, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // These use the same ranges as the clickable spans: offsets 17 to 23 and
                        // 24 to 30 with exclusive ends, six characters each, into the dialog's
                        // text. If that text changes, all four ranges must move together, and an
                        // end past the text length makes setSpan throw.
                        ForegroundColorSpan userAgreementColor = new ForegroundColorSpan(Color.parseColor("#0060BD"));
                        ForegroundColorSpan privacyPolicyColor = new ForegroundColorSpan(Color.parseColor("#0060BD"));
                        spannable.setSpan(userAgreementColor, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(privacyPolicyColor, 24, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // LinkMovementMethod routes taps to the ClickableSpans; the fully
                        // transparent highlight hides the press background on the tapped range.
                        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
                        tvAgreement.setHighlightColor(Color.parseColor("#00ffffff"));
                        tvAgreement.setText(spannable);

                        // Declining closes the launcher without saving acceptance, so the dialog
                        // shows again on the next launch.
                        holder.setOnClickListener(R.id.tvNo, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        holder.setOnClickListener(R.id.tvYes, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Acceptance is saved before analytics start and before the main
                                // flow, so the next launch skips the dialog and goes straight to
                                // initMainFlow.
                                UserSettings.setAgreementAccepted(true);
                                initUmeng();
                                dialog.dismiss();
                                initMainFlow();
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setMargin(50)
                .setDimAmount(0)
                .show(getSupportFragmentManager());
    }

    /**
     * 跳转到下一个页面
     */
    private void gotoNextPage() {
        // A logged-in user with incomplete info goes to the completion screen, and the early
        // return avoids a second finish. A logged-in user with complete info reaches MainActivity,
        // where CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task instead of
        // stacking a new one. Anyone else goes to login guidance. This activity finishes on every
        // path.
        if (UserSettings.isLogin()) {
            if (!UserSettings.isInfoComplete()) {
                UserSettings.toCompleteInfo(this, "", 1);
                finish();
                return;
            }
            Intent intent = new Intent(this,
                    MainActivity.class);//跳转至主页面
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            openPage(LoginGuidanceActivity.class);//跳转引导完善信息、登录、注册页面
        }
        finish();
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // The timer runs three seconds with one-second ticks, and the label uses integer division,
        // so a tick with 2,980 ms left reads 跳过 2s. On finish the skip label hides and navigation
        // runs, unless a skip tap or onDestroy cancelled the timer first.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_skip.setText("跳过" + " " + (millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                tv_skip.setVisibility(View.GONE);
                gotoNextPage();
            }
        }.start();
    }

    /**
     * 启动页活动页
     */

    public void openActivePage() {
        // This acts only when ad data is present with at least one item, and it reads only the
        // first item. Link type 0 opens ActivePageActivity with the item's newSrc under key 3 and
        // its share flag. A logged-in user also gets JPUSH_TAG true, while a logged-out user has
        // login guidance opened before the ad page. Any other link type starts nothing, yet the
        // timer is cancelled and this activity still finishes.
        if (startNews != null) {
            if (startNews.getInfo().size() > 0) {
                countDownTimer.cancel();
                int linkType = startNews.getInfo().get(0).getLinktype();
                String newSrc = startNews.getInfo().get(0).getNewSrc();
                startNews.getInfo().get(0).getExamid();
                int isShare = startNews.getInfo().get(0).getIsShare();

                Intent intent = new Intent();
                if (linkType == 0) {
                    intent.setClass(this, ActivePageActivity.class);
                    intent.putExtra("3", newSrc);
                    intent.putExtra("ACTIVE_ISSHARE", isShare);
                    if (UserSettings.isLogin()) {
                        intent.putExtra("JPUSH_TAG", true);
                    } else {
                        openPage(LoginGuidanceActivity.class);
                    }
                    startActivity(intent);
                }
                finish();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void showTgConfig(TgConfigBean mBean) {
        "001".equals(mBean.getMsgCode());
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_skip, R.id.btn_start})
    public void onClick(View view) {
        // Skip cancels the timer so onFinish cannot navigate again; start clears the first-open
        // flag so later launches show the countdown screen instead of the guide.
        switch (view.getId()) {
            case R.id.tv_skip:
                countDownTimer.cancel();
                gotoNextPage();
                break;
            case R.id.btn_start:
                UserSettings.setFirstOpen(false);
                gotoNextPage();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only once the countdown has started; cancelling here stops a pending
        // onFinish from navigating after teardown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 保存广告页图片
     *
     * @param bitmap 广告图片
     */
    public void saveStartImage(Bitmap bitmap) {
        // This runs only while external storage is mounted. The image goes to
        // TGImg/AppStartNews.jpg under the external cache directory: the folder is created if
        // missing, an old file is deleted and recreated, then the bitmap is written as JPEG at
        // quality 100. An IOException is printed, and the stream is still closed in finally.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdCardDir = null;

            FileOutputStream fos = null;
            try {
                sdCardDir = getExternalCacheDir().getCanonicalPath() + "/TGImg";
                File file = new File(sdCardDir + "/AppStartNews.jpg");
                if (!file.exists()) {   //文件不存在，创建空文件
                    File parentFile = file.getParentFile();
                    parentFile.mkdirs();
                    file.createNewFile();
                } else {    //文件存在，删除并创建空文件
                    file.delete();
                    file.createNewFile();
                }
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
