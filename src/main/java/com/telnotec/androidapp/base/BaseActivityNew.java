/*
 * Template for activities. onCreate sets the layout from getLayoutId, binds views with ButterKnife
 * and, when asked, registers with EventBus. It then calls initData and after that initView.
 * onDestroy undoes the registration and the binding.
 */
package com.telnotec.androidapp.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：设置 getLayoutId() 的布局并绑定控件，需要时注册 EventBus，然后先 initData 再 initView。
 */
public abstract class BaseActivityNew extends AppCompatActivity {

    private Unbinder unbinder;

    public abstract int getLayoutId();

    /** 返回 true 时注册到 EventBus（onDestroy 注销） */
    public abstract boolean isEventBusEnabled();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding has to come after setContentView, because ButterKnife looks up the views of the
        // layout that is already set.
        unbinder = ButterKnife.bind(this);
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Views are bound before both hooks run, and initData runs before initView, so initView
        // can already use the data that initData prepared.
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The null check covers an onDestroy that comes after onCreate failed before binding
        // finished.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * 字符串事件，需要的子类覆盖。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
    }

    /**
     * 重新加载数据（重试按钮），需要的子类覆盖。
     */
    protected void onRefresh() {
    }
}
