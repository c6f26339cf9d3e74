/*
 * Base fragment that inflates a subclass layout, binds its views with ButterKnife, sets a light
 * status bar through ImmersionBar, and turns the setUserVisibleHint signal into a one-time
 * lazyLoad hook plus hidden and visibility-changed callbacks. Both onCreateView and
 * setUserVisibleHint feed dispatchVisibility, which acts only once the view exists, so a hint that
 * arrives before creation is acted on when onCreateView runs. It also serves as the ActionCallback
 * for requests: it shows a loading dialog on start, hides it on finish and toasts non-empty
 * errors.
 */
package com.telnotec.androidapp.fragment.revision;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.components.ImmersionFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.http.ActionCallback;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.ToastUtils2;

public abstract class BaseImmerseFragment extends ImmersionFragment implements ActionCallback {

    protected Context context;

    protected Unbinder unbinder;

    protected boolean isViewCreated = false;

    protected boolean isShownToUser;

    /**
     * Set after lazyLoad runs and cleared in onDestroyView, so lazyLoad runs once per view
     * lifetime and runs again after the view is recreated.
     */
    protected boolean hasLazyLoaded = false;

    private LoadingDialog loadingDialog;
    // 根据可见状态分发懒加载：
    private void dispatchVisibility() {
        // Hints delivered before onCreateView are ignored here; onCreateView calls this again once
        // the view exists.
        if (!isViewCreated) return;

        if (getUserVisibleHint()) {
            // 可见时执行懒加载
            if (!hasLazyLoaded) {
                lazyLoad();
                hasLazyLoaded = true;
                isShownToUser = true;
            }
        } else {
            // 不可见时重置状态
            if (hasLazyLoaded) {
                // After the first load, every invisible hint calls onFragmentHidden, even when the
                // previous hint was also invisible.
                onFragmentHidden();
            }
            isShownToUser = false;
        }
    }

    @Override
    public void onRequestStart() {
        // loadingDialog is created in onCreateView, so the request callbacks expect the view to
        // have been created.
        loadingDialog.showWithMessage(context, getString(R.string.progress_sending), false, null);
    }

    @Override
    public void onFinish() {
        loadingDialog.hide();
    }

    @Override
    public void onError(String errorReason) {
        if (!TextUtils.isEmpty(errorReason)) {
            ToastUtils2.showToast(context, errorReason);
        }
    }

    @Override
    public void onSuccess(String duplexLoginMsg) {
        // The message is handed to UserSettings.logoutAndGoToLogin with 0 as its last argument; no
        // other success handling happens here.
        UserSettings.logoutAndGoToLogin(context, duplexLoginMsg, 0);
    }



    @Override
    public void initImmersionBar() {
        // The branches differ only in the statusBarColor colour and in whether navigationBarColor is applied.
        if (ImmersionBar.isSupportStatusBarDarkFont() && ImmersionBar.isSupportNavigationIconDark()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.color_white)
                    .navigationBarColor(R.color.color_white)
                    .fitsSystemWindows(true)
                    .init();

        } else if (ImmersionBar.isSupportStatusBarDarkFont() && !ImmersionBar.isSupportNavigationIconDark()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.color_white)
                    .fitsSystemWindows(true)
                    .init();

        } else {
            // Reached when dark status-bar fonts are not supported; the status bar then uses
            // text_gray_3 instead of white.
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.text_gray_3)
                    .fitsSystemWindows(true)
                    .init();

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(),container,false);
        // Binding happens before initView so subclasses see bound fields there; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        context = getContext();
        loadingDialog = new LoadingDialog(context);
        // The flag must be true before the dispatchVisibility call below, otherwise that call
        // returns early and lazyLoad would wait for the next hint.
        isViewCreated = true;

        initView(view);

        // 初始化后立即检查可见状态
        dispatchVisibility();

        return view;
    }

    public abstract void initView(View v);

    public abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        // Resetting both flags makes the next onCreateView start fresh, so lazyLoad runs again for
        // the new view.
        isViewCreated = false;
        hasLazyLoaded = false;

        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility();

        // 触发自定义回调
        if (isViewCreated) {
            // Forwarded only after the view exists; unlike dispatchVisibility, it runs on every
            // hint, including repeated identical ones.
            onVisibleChanged(isVisibleToUser);
        }
    }

    /**
     * 懒加载回调（子类可选重写）
     */
    protected void lazyLoad() { }

    protected void onVisibleChanged(boolean isVisible) {}

    protected void onFragmentHidden() {}

}
