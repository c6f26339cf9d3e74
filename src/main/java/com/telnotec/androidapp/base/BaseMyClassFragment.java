package com.telnotec.androidapp.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnotec.androidapp.customView.LoadingDialog;

/**
 * Base fragment that loads data lazily. loadData runs once per created view, and only after the view
 * exists and the fragment is the visible page.
 */
public abstract class BaseMyClassFragment extends Fragment {

    protected View rootView;
    protected Context context;

    protected LoadingDialog loadingDialog;

    protected boolean viewCreated;
    protected boolean dataLoaded=false;
    protected int pageIndex=-1;
    protected int pageSize;
    protected static final int MODE_FIRST = 1;
    protected static final int MODE_SECOND = 2;
    private Unbinder unbinder;

    public abstract int getLayoutId();
    protected abstract void initViews();
    protected abstract void loadData();

    // Loads data once, after the view exists and the fragment is visible
    protected void lazyLoad(){
        if (!viewCreated) return;
        // dataLoaded is set before loadData runs, so a nested or repeated call does not load a
        // second time.
        if (getUserVisibleHint()&& !dataLoaded) {
            dataLoaded =true;
            loadData();
        }

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(getLayoutId(),container,false);
        unbinder= ButterKnife.bind(this,rootView);
        viewCreated=true;

        loadingDialog=new LoadingDialog(getContext());

        initViews();
        // This covers the case where the fragment became visible before its view existed. In that
        // case the earlier setUserVisibleHint call returned early.
        lazyLoad();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated=false;
        // The instance may be kept while its view is destroyed, so a recreated view loads again.
        dataLoaded=false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewCreated=false;
        // Both flags are reset so that a recreated view loads its data again.
        dataLoaded=false;
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }
}
