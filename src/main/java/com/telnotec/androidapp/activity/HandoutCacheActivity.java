/*
 * Lists handouts whose PDF download has finished, as read from DownloadDao2. The user can open one
 * or, in edit mode, select and delete several. queryHandouts fetches a cursor and switches between
 * the list and the empty page, while refreshData swaps a fresh cursor into HandoutCursorAdapter. A
 * broadcast receiver, registered in onResume and removed in onPause, runs both when the download
 * service reports a finished PDF, so the list follows downloads only while the screen is resumed.
 * The footer shows the space used by downloads and the free space, for external or internal
 * storage as UserSettings selects.
 */
package com.telnotec.androidapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.HandoutCursorAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.provider.DownloadRecord;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.telnotec.androidapp.utils.FileUtils2;

import java.io.File;
import java.util.ArrayList;

public class HandoutCacheActivity extends BaseActivity {


    private static final String DEBUG_NETWORK_TAG = "HandoutcachingActivity调试网络";
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_compile)
    TextView btnCompile;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    View emptyLayout;//缺省页面，当数据列表为空时显示
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_storage_space_size)
    TextView tvStorageSpaceSize;
    @BindView(R.id.layout_storage)
    LinearLayout layoutStorage;
    @BindView(R.id.item_clear)
    LinearLayout itemClear;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_clear)
    TextView tvClear;

    /**
     * -1 while the list is shown, 1 while the empty page is shown.
     */
    private int pageState = -1;
    /**
     * The initial cursor from queryHandouts, handed to the adapter in initViews.
     */
    private Cursor cursor;
    private Context context;
    private HandoutCursorAdapter adapter;
    private PdfDownloadReceiver pdfReceiver;
    /**
     * When true, item taps toggle selection instead of opening the PDF, and the clear bar is
     * visible.
     */
    private boolean editMode = false;

    private void toggleEditMode() {
        // Labels are set from the old state before the flag flips; leaving edit mode also resets
        // the select-all label.
        if (editMode) {
            itemClear.setVisibility(View.GONE);
            tvAll.setText("全选");
            btnCompile.setText("编辑");
        } else {
            itemClear.setVisibility(View.VISIBLE);
            btnCompile.setText("取消");
        }
        editMode = !editMode;
        adapter.setEditMode(editMode);
    }

    /**
     * 删除讲义-重置下载状态和删除文件
     */
    private void deleteHandout(DownloadRecord record) {
        // An empty path skips the file delete, but the database record is still reset below.
        if (record.localPdfPath.length() > 0) {
            File pdfFile = new File(record.localPdfPath);
            //删除文件
            FileUtils2.deleteFile(pdfFile);
        }
        //更新数据库信息
        DownloadDao2.resetPdfDownload(context, record.serverId, record.localPdfPath);
    }

    private String formatExternalSpaceText() {
        long externalAvailableMb = CommonUtils.getSdCardAvailableMb();
        float fileSize = CommonUtils.getSdCardDownloadSize();
        // The size is treated as megabytes. Example: 512 gives 0.5, which is under 1, so "512.0M"
        // is shown; 2048 gives 2.0, so "2.0G".
        float fileGb = fileSize / 1024;
        String fileSizeText;
        if (fileGb >= 1) {
            fileSizeText = String.format("%.1fG", fileGb);
        } else {
            fileSizeText = String.format("%.1fM", fileSize);
        }
        String availableSizeText;
        // Integer division picks the unit. Example: 800 MB free gives 0 and prints "800.0M"; 3072
        // gives 3 and prints 3072/1024.0 as "3.0G".
        long availableGb = (externalAvailableMb / 1024);
        if (availableGb > 0) {
            availableSizeText = String.format("%.1fG", externalAvailableMb / 1024.0f);
        } else {
            availableSizeText = String.format("%.1fM", (float) externalAvailableMb);
        }
        return String.format("已使用%s，可用空间%s", fileSizeText, availableSizeText);
    }

    /**
     * Formats the same way as formatExternalSpaceText, but measures the app's own download size
     * and uses getExternalAvailableMb for free space.
     */
    private String formatInternalSpaceText() {
        long externalAvailableMb = CommonUtils.getExternalAvailableMb();
        float fileSize = CommonUtils.getAppDownloadSize(this);
        float fileGb = fileSize / 1024;
        String fileSizeText;
        if (fileGb >= 1) {
            fileSizeText = String.format("%.1fG", fileGb);
        } else {
            fileSizeText = String.format("%.1fM", fileSize);
        }
        String availableSizeText;
        long availableGb = (externalAvailableMb / 1024);
        if (availableGb > 0) {
            availableSizeText = String.format("%.1fG", externalAvailableMb / 1024.0f);
        } else {
            availableSizeText = String.format("%.1fM", (float) externalAvailableMb);
        }
        return String.format("已使用%s，可用空间%s",fileSizeText, availableSizeText);

    }

    private void showList() {
        // Restores the list, storage footer and edit button that showEmptyState hides.
        pageState = -1;
        emptyLayout.setVisibility(View.GONE);
        listview.setVisibility(View.VISIBLE);
        layoutStorage.setVisibility(View.VISIBLE);
        btnCompile.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        emptyLayout = findViewById(R.id.layout_default);
        tvTitle.setText("讲义缓存");


        //查询讲义信息
        cursor = queryHandouts();

        //显示存储空间的使用情况
        tvStorageSpaceSize.setText(getStorageText());

        // The adapter takes the cursor from queryHandouts, which may be null when nothing is
        // stored.
        adapter = new HandoutCursorAdapter(this, cursor);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // After each toggle the select-all label is synced: once every row is selected, it
                // offers to cancel.
                if (editMode) {
                    adapter.toggleSelection(position);
                    if (adapter.isAllSelected()) {
                        tvAll.setText("取消全选");
                    } else {
                        tvAll.setText("全选");
                    }
                } else {
                    // Outside edit mode, the tapped row's local PDF path is opened.
                    DownloadRecord record = (DownloadRecord) adapter.getItem(position);
                    CommonUtils.openPdf(record.localPdfPath, HandoutCacheActivity.this);
                }
            }
        });
    }


    /**
     * 列表刷新
     */
    private void refreshData() {
        // Queries again instead of reusing the old cursor, so deleted and newly finished handouts
        // show up.
        Cursor newCursor = DownloadDao2.queryPdfCompleted(context);
        adapter.changeCursor(newCursor);
        adapter.notifyDataSetChanged();
    }

    /**
     * 定义一个广播接收器，用于从下载服务接收广播消息
     */
    private class PdfDownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the download-finished action triggers a refresh.
            if ("com.telnotec.androidapp.service.pdfdownloaded".equals(intent.getAction())) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                        // Called only to switch between the list and the empty page. The adapter
                        // already holds the cursor from refreshData, so this one is closed.
                        Cursor layoutCursor = queryHandouts();
                        if (layoutCursor != null) layoutCursor.close();
                    }
                });
            }
        }
    }

    /**
     * 注册用于接收下载管理服务所发送的广播消息的接收器
     */
    private void registerPdfReceiver() {
        pdfReceiver = new PdfDownloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.telnotec.androidapp.service.pdfdownloaded");
        // Registered on every resume and paired with unregistration in onPause.
        context.registerReceiver(pdfReceiver, filter);
    }

    /**
     * 暂无数据状态
     */
    private void showEmptyState() {
        // The edit button is hidden too, so edit mode cannot be entered with no rows.
        pageState = 1;
        emptyLayout.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        layoutStorage.setVisibility(View.GONE);
        btnCompile.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_Handoutcache_title);
    }


    /**
     * 取消注册广播接收器
     */
    private void unregisterPdfReceiver() {
        // The null check stops a second call from unregistering a receiver that is already
        // removed, which the platform rejects with IllegalArgumentException.
        if (pdfReceiver != null) {
            context.unregisterReceiver(pdfReceiver);
            pdfReceiver = null;
        }
    }


    @Nullable
    private Cursor queryHandouts() {
        Cursor cursor = DownloadDao2.queryPdfCompleted(context);
        if (cursor==null || cursor.getCount() == 0) {
            showEmptyState();
        } else {
            showList();
        }
        return cursor;
    }

    @OnClick({R.id.btn_back, R.id.btn_compile, R.id.tv_all, R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_compile:
                toggleEditMode();
                break;
            case R.id.tv_all:
                // The label follows the adapter's state, so it always names what the next tap will
                // do.
                if(adapter.isAllSelected()){
                    tvAll.setText("全选");
                    adapter.selectAll(false);
                }else{
                    tvAll.setText("取消全选");
                    adapter.selectAll(true);
                }
                break;
            case R.id.tv_clear:
                deleteSelected();
                break;

        }
    }

    public void deleteSelected() {
        ArrayList<Integer> serverIds = adapter.getSelectedIds();
        // With nothing selected, the method returns and edit mode stays on.
        if (serverIds == null || serverIds.size() <= 0) {
            return;
        }
        for (int i = 0; i < serverIds.size(); i++) {
            // Each selected id is looked up again, so only records still marked as finished are
            // deleted.
            int serverId = serverIds.get(i);
            DownloadRecord record = DownloadDao2.findByServerId(context, serverId);
            // 4: PDF download finished
            if (record.downloadPdf == 4) {
                //删除讲义
                deleteHandout(record);
            }
        }
        //退出编辑模式
        toggleEditMode();
        //刷新列表
        Cursor layoutCursor = queryHandouts();
        // As in the receiver, this cursor only drives the switch between the list and the empty
        // page.
        if (layoutCursor != null) layoutCursor.close();
        //刷新布局存储空间使用情况
        tvStorageSpaceSize.setText(getStorageText());
        //刷新Adapter数据
        refreshData();
    }

    /**
     * Picks the SD card or internal formatter by the user's storage setting; deleteSelected calls
     * it again so the used size reflects removed files.
     */
    public String getStorageText() {
        String text;
        if (UserSettings.isExternalStorage()) {
            text = formatExternalSpaceText();
        } else {
            text = formatInternalSpaceText();
        }
        return text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handout_cache);
        ButterKnife.bind(this);
        // context must be set before initViews, whose database queries use it.
        context = this;

        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);

        initViews();

    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause, so no refresh runs while the screen is paused.
        unregisterPdfReceiver();
        super.onPause();
    }


    @Override
    protected void onResume() {
        //注册用于接收下载管理服务所发送的广播消息的接收器
        registerPdfReceiver();
        super.onResume();
    }

}
