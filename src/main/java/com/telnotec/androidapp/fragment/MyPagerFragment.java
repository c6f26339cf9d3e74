/*
 * Shows the account page and sends each tap on it to another screen. onCreateView inflates the
 * layout, gets the private "success" preferences, binds the annotated views and builds the Glide
 * avatar options. onResume then fills the header from UserSettings: when logged in it shows the
 * avatar, VIP badge and nickname panel, and otherwise it shows only the second panel. Every bound
 * click arrives in onViewClicked, which switches on the view id to start an activity, open the
 * customer-service popup or send a logged-out user to LoginActivity. The context and rootView
 * fields are shared by these methods and hold values only between onCreateView and onDestroyView.
 */
package com.telnotec.androidapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.ApplyRereadListActivity;
import com.telnotec.androidapp.activity.ClassCacheActivity;
import com.telnotec.androidapp.activity.DingdanListActivity;
import com.telnotec.androidapp.activity.FeedbackActivity;
import com.telnotec.androidapp.activity.LoginActivity;
import com.telnotec.androidapp.activity.MainActivity;
import com.telnotec.androidapp.activity.MyAgreementActivity;
import com.telnotec.androidapp.activity.MyClassAdviserActivity;
import com.telnotec.androidapp.activity.MyRedPacketActivity;
import com.telnotec.androidapp.activity.MyTikuActivity;
import com.telnotec.androidapp.activity.PersonalCenterActivity;
import com.telnotec.androidapp.activity.ProblemListActivity;
import com.telnotec.androidapp.activity.ProvinceQuestionActivity;
import com.telnotec.androidapp.activity.RecommendActivity;
import com.telnotec.androidapp.activity.SettingActivity;
import com.telnotec.androidapp.activity.StudentServiceActivity;
import com.telnotec.androidapp.customView.CircleImageView;
import com.telnotec.androidapp.customView.CustomerServicePopupWindow;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.utils.PageTrackUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

public class MyPagerFragment extends Fragment {
    @BindView(R.id.my_personal_center_name_tv)
    TextView myPersonalCenterNameTv;
    @BindView(R.id.my_personal_center_name_iv)
    CircleImageView myPersonalCenterNameIv;
    @BindView(R.id.tv_my_order_from)
    TextView myOrderFrom;
    @BindView(R.id.tv_my_class)
    TextView itemKecheng;
    @BindView(R.id.tv_cache_download)
    TextView itemJiangyiHuancun;
    @BindView(R.id.my_personal_center)
    RelativeLayout myPersonalCenter;
    @BindView(R.id.my_personal_center_two)
    RelativeLayout myPersonalCenterTwo;
    /**
     * Holds the binding made in bindButterKnife. onDestroy calls unbind on it, which nulls the
     * bound view fields and removes their click listeners.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_my_red_packet)
    ImageView ivMyRedPacket;
    @BindView(R.id.tv_my_red_packet)
    TextView tvMyRedPacket;
    @BindView(R.id.fragment_my_paper_vip_iv)
    ImageView fragmentMyPaperVipIv;
    private Intent intent;
    /**
     * Set in onCreateView and cleared in onDestroyView. onResume passes it to Glide and
     * onViewClicked passes it to intents and the popup, so both expect the view to exist.
     */
    private Context context;
    private View rootView;
    private SharedPreferences preferences;
    /**
     * Applied to every avatar load in onResume, so a slow or failed image still shows the default
     * head portrait.
     */
    private RequestOptions requestOptions;

    /**
     * 绑定黄油刀
     */
    private void bindButterKnife() {
        // Fills the @BindView fields and attaches the @OnClick handler using views found inside
        // rootView, so rootView must already be inflated.
        unbinder = ButterKnife.bind(this, rootView);
    }

    /**
     * Static, so the one fragment handed out by getInstance stays alive as long as the class is
     * loaded.
     */
    private static MyPagerFragment instance;

    /**
     * Synchronized so that two first calls at the same time still create only one instance. The
     * same fragment object is reused on every call.
     */
    public static synchronized MyPagerFragment getInstance() {
        if (null == instance) {
            instance = new MyPagerFragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once per view lifecycle and dropped in onDestroyView. With
        // a null parent it is not attached here; the container attaches it.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_mypager, null);
        }
        // A view that still has a parent cannot be added to another container, so a cached view
        // left attached to an earlier parent is detached here first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        context = getContext();
        // getActivity() is non-null while the fragment is attached, which holds during
        // onCreateView.
        preferences = getActivity().getSharedPreferences("success", Context.MODE_PRIVATE);
        bindButterKnife();
        // A new options object is built for each created view, with the same drawable used as both
        // the loading placeholder and the error image.
        requestOptions = new RequestOptions();

        requestOptions.placeholder(R.drawable.head_portrait);
        requestOptions.error(R.drawable.head_portrait);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Goes through the Unbinder kept from bindButterKnife. The binding throws
        // IllegalStateException if it is unbound a second time.
        unbinder.unbind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView makes the next onCreateView inflate a new layout instead of reusing
        // this one.
        rootView = null;
        context = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Runs only when the fragment is shown again after being hidden, not on its first
            // display. It sets the color_f8f9fa status bar with light mode.
            StatusBarUtils.setStatusBarColor(getActivity(), getContext().getResources().getColor(R.color.color_f8f9fa));
            StatusBarUtils.setLightMode(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the page end under the simple class name, "MyPagerFragment".
        PageTrackUtils.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from login, the profile screen or settings
        // refreshes the header.
        if (UserSettings.isLogin()) {
            // Skips the avatar load when this field is null, as it is after unbind.
            if (null != myPersonalCenterNameIv) {
                String url = UserSettings.getImgUrl();
                // A relative path gets the server root put in front of it. For example,
                // "/img/a.png" becomes AppConfig.WEB_ROOT_URL followed by "/img/a.png", while any
                // value starting with "http" is used as it is.
                String imgUrl = url.startsWith("http") ? UserSettings.getImgUrl() : AppConfig.WEB_ROOT_URL + UserSettings.getImgUrl();
                Glide.with(context).load(imgUrl).apply(requestOptions).into(myPersonalCenterNameIv);
            }
            // Only the exact string "0" hides the VIP badge. Any other value shows it.
            if (UserSettings.getVip().equals("0")) {
                fragmentMyPaperVipIv.setVisibility(View.GONE);
            } else {
                fragmentMyPaperVipIv.setVisibility(View.VISIBLE);
            }
            // Logged in: the profile panel with the avatar and nickname is shown, and the login
            // prompt panel is hidden.
            myPersonalCenter.setVisibility(View.VISIBLE);
            myPersonalCenter.setVisibility(View.VISIBLE);
            myPersonalCenterNameTv.setText(UserSettings.getNickName());
            myPersonalCenterTwo.setVisibility(View.GONE);
            myPersonalCenterTwo.setVisibility(View.GONE);
        } else {
            // Logged out: the reverse, so only myPersonalCenterTwo is visible, and tapping it
            // opens LoginActivity.
            myPersonalCenter.setVisibility(View.GONE);
            myPersonalCenter.setVisibility(View.GONE);
            myPersonalCenterTwo.setVisibility(View.VISIBLE);
            myPersonalCenterTwo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The binding class gives each of these 17 views a debouncing listener that forwards to this
     * method.
     */
    @OnClick({R.id.btn_setting, R.id.item_my_red_packet, R.id.tv_my_qa, R.id.item_customer_service, R.id.item_apply_reread, R.id.tv_my_class_teacher, R.id.tv_my_mock_exam, R.id.tv_my_order_from, R.id.tv_my_class, R.id.tv_cache_download, R.id.item_feedback, R.id.item_recommend, R.id.my_personal_center, R.id.my_personal_center_two, R.id.item_stage_test, R.id.item_student_services, R.id.item_my_agreement})
    public void onViewClicked(View view) {

        // Each of the 17 ids in @OnClick has its own case, so a view gets no action unless its id
        // is listed both there and here.
        switch (view.getId()) {
            case R.id.item_my_agreement:
                // Uses the activity's own static start helper instead of an Intent built here.
                MyAgreementActivity.start(context);
                break;
            case R.id.item_customer_service:
                new CustomerServicePopupWindow(context).show();
                break;
            case R.id.item_student_services:
                intent = new Intent(context, StudentServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.item_stage_test:
                //阶段测评
                intent = new Intent(context, ProvinceQuestionActivity.class);
                // SubjectID and PaperType are passed as strings, while PROVINCESORT is passed as
                // an int.
                intent.putExtra("PROVINCESORT", 0);
                intent.putExtra("special_name", "阶段测评");
                intent.putExtra("SubjectID", "-20");
                intent.putExtra("PaperType", "5");
                startActivity(intent);
                break;
            case R.id.my_personal_center_two:
                //未登录点击
                intent = new Intent(context, LoginActivity.class);
                // Every login redirect on this page passes goToPageType 0.
                intent.putExtra("goToPageType", 0);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_my_qa:
                // Only questions, class teacher and the reread application check login here. The
                // other entries open without a check.
                if (UserSettings.isLogin()) {
                    //我的问答
                    intent = new Intent(context, ProblemListActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.tv_my_class_teacher:
                if (UserSettings.isLogin()) {
                    //我的班主任
                    intent = new Intent(context, MyClassAdviserActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.item_recommend:
                //推荐
                intent = new Intent(context, RecommendActivity.class);
                startActivity(intent);
                break;
            case R.id.item_my_red_packet:
                //我的红包
                intent = new Intent(context, MyRedPacketActivity.class);
                startActivity(intent);
                break;
            case R.id.item_feedback:
                //意见反馈
                intent = new Intent(context, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_cache_download:
                //下载缓存
                intent = new Intent(getContext(), ClassCacheActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_class:
                //我的课程
                intent = new Intent(context, MainActivity.class);
                // Goes through MainActivity with PARAS_Position set to 1 instead of opening an
                // activity of its own.
                intent.putExtra("PARAS_Position", 1);
                startActivity(intent);
                break;
            case R.id.tv_my_order_from:
                //我的订单
                intent = new Intent(context, DingdanListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_mock_exam:
                //模拟考试 我的题库
                MyTikuActivity.start(context);
                break;
            case R.id.my_personal_center:
                //个人资料
                intent = new Intent(context, PersonalCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.item_apply_reread:
                //考试申请复读
                if (UserSettings.isLogin()) {
                    intent = new Intent(context, ApplyRereadListActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.btn_setting:
                //设置
                intent = new Intent(context, SettingActivity.class);
                startActivity(intent);
                break;
        }
    }
}
