/*
 * Base fragment that inflates the layout named by getLayoutId, binds views with ButterKnife in
 * onViewCreated, then calls initView and tells subclasses when they are first visible and when
 * they become invisible. Visibility comes from setUserVisibleHint, which can arrive before or
 * after the view exists; viewCreated and dataLoaded decide whether onFirstVisible, onInvisible or
 * neither is called. As an ActionCallback it shows and hides a loading dialog around requests,
 * shows error messages as toasts and passes onSuccess messages to UserSettings.logoutAndGoToLogin.
 * onResume and onPause report the class's simple name to PageTrackUtils.
 */
package com.telnotec.androidapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.http.ActionCallback;
import com.telnotec.androidapp.utils.PageTrackUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.ToastUtils2;

public abstract class BaseFragment extends Fragment implements ActionCallback {
    public LoadingDialog loadingDialog;
    protected Context context;
    protected View rootView;
    /**
     * viewCreated is true from onViewCreated until onDestroyView; dataLoaded records that
     * onFirstVisible has already run for the current view.
     */
    protected boolean viewCreated = false;
    protected boolean dataLoaded = false;
    protected boolean userVisible;
    protected Unbinder unbinder;

    public abstract int getLayoutId();

    protected void onFirstVisible() {

    }

    protected void onVisibilityChanged(boolean visibility) {

    }

    protected void onInvisible() {
    }

    public abstract void initView();

    // Calls onFirstVisible once the view exists and the fragment is visible, onInvisible when hidden after that
    private void dispatchUserVisibleHint() {
        if (getUserVisibleHint()) {
            userVisible = true;
            // A hint that arrives before the view exists is only recorded; onViewCreated calls
            // this method again, so the first-visible callback still fires.
            if (!viewCreated) return;
            if (!dataLoaded) {
                onFirstVisible();
                dataLoaded = true;
                return;
            }
        } else {
            userVisible = false;
            if (!viewCreated) return;
            if (dataLoaded) {
                onInvisible();
                return;
            }
        }
    }

    @Override
    public void onRequestStart() {
        loadingDialog.showWithMessage(context, getString(R.string.progress_sending),
                false, null);
    }

    @Override
    public void onFinish() {
        loadingDialog.hide();
    }

    @Override
    public void onError(String message) {
        // A null or empty message produces no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils2.showToast(context, message);
        }
    }

    @Override
    public void onSuccess(final String message) {
        UserSettings.logoutAndGoToLogin(context, message, 0);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Resetting both flags means a recreated view gets onFirstVisible again.
        viewCreated = false;
        dataLoaded = false;

        // unbinder is assigned in onViewCreated, so that step must have run for this view.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTrackUtils.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTrackUtils.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the rootView from onCreateView, then sets context and the dialog before
        // initView so that subclasses can use them.
        unbinder = ButterKnife.bind(this, rootView);

        context = getContext();
        loadingDialog = new LoadingDialog(context);

        viewCreated = true;

        initView();
        dispatchUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchUserVisibleHint();
        // Once the view exists, onVisibilityChanged runs on every hint change, separately from the
        // first-visible logic.
        if (viewCreated)
            onVisibilityChanged(isVisibleToUser);
    }
}
