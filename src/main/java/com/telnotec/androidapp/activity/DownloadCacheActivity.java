/*
 * Shows the cache-download menu screen. onCreate inflates the layout, binds views with
 * ButterKnife, stores itself as the context and sets the title. After that, onClick either closes
 * the screen or opens the handout cache or class cache screen. The context field must be set in
 * onCreate before any click, because onClick builds its intents from it.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;

/**
 * 缓存下载
 */

public class DownloadCacheActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Context context;

    /**
     * 初始化头部标题
     */
    private void initTitle() {
        tvTitle.setText("缓存下载");
    }

    @OnClick({R.id.btn_back, R.id.item_handouts_cache,R.id.item_class_cache})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.item_handouts_cache:
                startActivity(new Intent(context, HandoutCacheActivity.class));
                break;
            case R.id.item_class_cache:
                startActivity(new Intent(context, ClassCacheActivity.class));
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_cache);
        // Binding must follow setContentView so that views with these ids exist; tvTitle stays
        // null until then, which is why initTitle runs after it.
        ButterKnife.bind(this);
        context = this;
        
        initTitle();
    }
}
