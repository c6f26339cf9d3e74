/*
 * Shows a list of class entries passed in through the intent extra "waitLiveList", and lets the
 * right-hand action on a row start a PDF download or open HandoutCacheActivity. onCreate binds the
 * views, builds the list, then binds to TGPDFDownloadService through the application context.
 * handleClassClick does nothing until the binder arrives in onServiceConnected. Between onResume
 * and onStop a broadcast receiver listens for two download status actions and redraws the whole
 * list, so the adapter reads fresh state on each update.
 */
package com.telnotec.androidapp.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.WaitLiveAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.LiveClassDetailBean;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.provider.DownloadRecord;
import com.telnotec.androidapp.service.TGPDFDownloadService;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class WaitLiveListActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    private WaitLiveAdapter adapter;
    private ArrayList<LiveClassDetailBean.ClassList> liveClassList;
    private Context context;
    private DownloadStatusReceiver downloadStatusReceiver;
    private TGPDFDownloadService.DownloadBinder downloadBinder;
    /**
     * downloadBinder stays null until the connection is made; a disconnect only logs, so the last
     * binder reference is kept.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (TGPDFDownloadService.DownloadBinder) service;
            LogUtils.logWarn("service connected", name + "");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.logWarn("service disconnected", name + "");
        }
    };
    private void bindDownloadService() {
        Intent intent = new Intent(context, TGPDFDownloadService.class);
        // Bound through the application context, and unbound through the same context in
        // onDestroy; BIND_AUTO_CREATE creates the service if it is not already running.
        getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void handleClassClick(int classId) {
        // A null download path stops the click with a toast, before any record lookup.
        if (CommonUtils.getDownloadPath(WaitLiveListActivity.this) == null) {
            Toast.makeText(context, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        DownloadRecord record = DownloadDao2.findByServerId(context, classId);
        // Clicks that arrive before onServiceConnected are ignored.
        if (downloadBinder != null) {
            // Rows whose record has no PDF URL are ignored.
            if (CommonUtils.isStringEmpty(record.downloadPdfUrl)) {
                return;
            }
            int status = record.downloadPdf;
            // Only status 0 starts a download for this classId, and only status 4 opens
            // HandoutCacheActivity; every other value does nothing.
            switch (status) {
                case 0:
                    downloadBinder.startDownload(classId);
                    break;
                case 4:
                    startActivity(new Intent(context, HandoutCacheActivity.class));
                    break;
            }
        }
    }


    private void initRecyclerView() {
        tvTitle.setText("待直播列表");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(manager);
        Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_thick);
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(dividerDrawable));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(22);
        recyclerview.setLoadingListener(loadingListener);
        liveClassList = new ArrayList<>();
        // The list from the intent replaces the empty list. The adapter and onRightClick share
        // this same list object, so a row position indexes the same entry in both.
        liveClassList = (ArrayList<LiveClassDetailBean.ClassList>) getIntent().getSerializableExtra("waitLiveList");
        adapter = new WaitLiveAdapter(context, liveClassList);
        adapter.setClickListener(new WaitLiveAdapter.OnClassClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onLeftClick(View view, int position) {

            }

            @Override
            public void onRightClick(View view, int position) {
                // ClassId is held as a string and parsed with Integer.parseInt, so it must contain
                // a decimal integer.
                handleClassClick(Integer.parseInt(liveClassList.get(position).ClassId));
            }
        });
        recyclerview.setAdapter(adapter);
    }

    private void registerDownloadReceiver() {
        // Any earlier receiver is removed first, so repeated onResume calls never leave two
        // receivers registered.
        unregisterDownloadReceiver();
        downloadStatusReceiver = new DownloadStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.telnotec.androidapp.service.downloadstatus");
        filter.addAction("com.telnotec.androidapp.service.pdfdownloadstatus");
        context.registerReceiver(downloadStatusReceiver, filter);
    }

    private void unregisterDownloadReceiver() {
        if (downloadStatusReceiver != null) {
            context.unregisterReceiver(downloadStatusReceiver);
            downloadStatusReceiver = null;
        }
    }

    /**
     * There is no paging. Refresh and load-more complete at once, so a pull gesture only shows and
     * hides the indicator.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            recyclerview.refreshComplete();
        }

        @Override
        public void onLoadMore() {
            recyclerview.loadMoreComplete();
        }
    };

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_live_list);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        context = this;
        initRecyclerView();
        // Bound once per creation, matched by unbindService in onDestroy.
        bindDownloadService();
    }

    @Override
    protected void onDestroy() {
        context.getApplicationContext().unbindService(serviceConnection);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Registered on each resume and removed in onStop, so the list reacts only to broadcasts
        // sent while the activity is in that window.
        registerDownloadReceiver();
        super.onResume();
    }

    @Override
    public void onStop() {
        unregisterDownloadReceiver();
        super.onStop();
    }

    private class DownloadStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;
            // Both actions end in a full notifyDataSetChanged; the size values read here are only
            // logged, not passed to the adapter.
            if ("com.telnotec.androidapp.service.downloadstatus".equals(intent.getAction())) {
                String videoid = intent.getStringExtra("videoId");
                long downsize = intent.getLongExtra("downsize", -1);
                long totalsize = intent.getLongExtra("totalsize", -1);
                LogUtils.logWarn("下载状态监听", "" + intent.getLongExtra("downsize", -1));
                adapter.notifyDataSetChanged();
            }
            if ("com.telnotec.androidapp.service.pdfdownloadstatus".equals(intent.getAction())) {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
