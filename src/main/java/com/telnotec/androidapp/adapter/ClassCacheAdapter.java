/*
 * Renders rows of a download-cache cursor as list items that show a lesson's name, size, estimated
 * length, download progress and live speed, and lets the user pick rows for bulk actions. newView
 * inflates a row and stores its view holder as the row's tag. bindView reads the name,
 * download_size, total_size, download_status and server_id columns and fills that holder.
 * Selection is kept as a list of server_id values rather than positions, so a choice follows the
 * lesson and not its row index. setSelectionMode, selectAll and toggleSelection change the
 * selection and call notifyDataSetChanged, so every visible row rebinds with the matching icon.
 */
package com.telnotec.androidapp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.utils.CacheUtils;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.InputValidator;
import com.telnotec.androidapp.utils.UserSettings;

import java.util.ArrayList;

public class ClassCacheAdapter extends CursorAdapter {
    /**
     * When false, bindView shows the play icon instead of a check icon and toggleSelection ignores
     * taps.
     */
    private boolean selectionMode = false;//是否允许选择条目，默认不允许选中
    /**
     * Holds the server_id values of chosen rows; toggleSelection adds an id only when it is
     * absent, which keeps the size comparison in isAllSelected meaningful.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Reassigned on every bindView call to the holder of the row being bound; it is not tied to
     * any one row.
     */
    private CacheViewHolder holder;
    private Context context;

    public ArrayList<Integer> getSelectedIds() {
        return selectedIds;
    }

    /**
     * An empty cursor with no selection also counts as all selected, since 0 equals 0.
     */
    public boolean isAllSelected() {
        return selectedIds.size() == getCount();
    }

    /**
     * Fills one row from the cursor's current position; the speed figure uses sampling state kept
     * in that row view's own holder, so it advances only as often as the list rebinds while
     * downloading.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        holder = (CacheViewHolder) view.getTag();

        String className = cursor.getString(cursor.getColumnIndex("name"));
        long downloadSize = cursor.getLong(cursor.getColumnIndex("download_size"));
        long totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
        long currentTime = System.currentTimeMillis();
        // totalSize is cast to int first, then divided by 500 and by 1024 with integer division
        // and multiplied by 5; for example 5,120,000 gives 10240, then 10, then 50, which
        // formatTimeLength receives.
        int timeLengthValue = (int) totalSize / 500 / 1024 * 5;
        int downloadState = cursor.getInt(cursor.getColumnIndex("download_status"));

        // The title always gets a trailing asterisk.
        SpannableStringBuilder nameBuilder = new SpannableStringBuilder(className + "*");
        holder.titleView.setText(nameBuilder);
        String sizeString;
        String timeLengthString;
        if (totalSize == 0) {
            sizeString = "未知大小";
            timeLengthString = "未知";
        } else {
            // The shown size is totalSize scaled by 0.788 before formatting, so 1,000,000 is
            // passed as 788,000.
            sizeString = CacheUtils.formatSize(totalSize * 0.788);
            timeLengthString = InputValidator.formatTimeLength(timeLengthValue);
        }
        holder.sizeView.setText(sizeString);

        // State 4 hides the progress, speed and size views and folds length and size into the info
        // line; every other state shows them and fills the speed line from network and download
        // state.
        if (downloadState == 4) {
            //已完成下载
            holder.progressBar.setVisibility(View.GONE);
            holder.speedView.setVisibility(View.GONE);
            holder.sizeView.setVisibility(View.GONE);

            String infoString = String.format("%s 时长%s %s", "", timeLengthString, sizeString);
            holder.infoView.setText(infoString);
        } else {
            String infoString = String.format("%s 时长%s", "", timeLengthString);
            holder.infoView.setText(infoString);

            holder.progressBar.setVisibility(View.VISIBLE);
            holder.speedView.setVisibility(View.VISIBLE);
            holder.sizeView.setVisibility(View.VISIBLE);
            // Reset to grey on every bind because a recycled view may still carry the highlight
            // color set for a paused row.
            holder.speedView.setTextColor(context.getResources().getColor(R.color.color_999999));
            if (!CommonUtils.isNetworkConnected(this.context)) {
                holder.speedView.setText("搜索网络...");
            } else {
                // Download states are reported only on Wi-Fi or when
                // UserSettings.isFourGDownload() is true; otherwise the row shows the
                // carrier-network pause text.
                if (CommonUtils.isWifiConnected(this.context) || UserSettings.isFourGDownload()) {
                    if (downloadState == 1) {
                        //正在下载
                        int rowServerId = cursor.getInt(cursor.getColumnIndex("server_id"));
                        // Row views are recycled, so when this holder last sampled a different
                        // server_id, its sampling state is cleared before use.
                        if (holder.lastServerId == null || holder.lastServerId != rowServerId) {
                            holder.lastServerId = rowServerId;
                            holder.lastBytes = 0;
                            holder.lastTime = 0;
                            holder.speed = 0;
                        }
                        // Speed is recomputed only when the byte count has moved; an unchanged
                        // count keeps the last speed on screen.
                        if (holder.lastBytes != downloadSize) {
                            // The first sample after a reset only records a baseline, so speed
                            // stays 0 until a later, different count arrives; for example, 200,000
                            // new bytes over 2000 ms gives 200,000 / (2.0 × 0.788) ≈ 126,904 for
                            // formatSpeed.
                            if (holder.lastTime != 0 && holder.lastBytes != 0) {
                                //计算下载速度
                                holder.speed = (downloadSize - holder.lastBytes) / ((currentTime - holder.lastTime) / 1000.0 * 0.788);
                            } else {
                                holder.speed = 0;
                            }
                            // The baseline moves only after a change, so the elapsed time spans
                            // the whole interval since the previous different count.
                            holder.lastTime = currentTime;
                            holder.lastBytes = downloadSize;
                        }
                        holder.speedView.setText(InputValidator.formatSpeed(holder.speed));
                    } else if (downloadState == 3) {
                        holder.speedView.setText("等待下载");
                    } else if (downloadState == 2) {
                        holder.speedView.setText("已暂停");
                        holder.speedView.setTextColor(context.getResources().getColor(R.color.color_first));
                    }
                } else {
                    holder.speedView.setText("运营商网络下暂停");
                }
            }
        }

        int percent = 0;
        if (totalSize != 0) {
            // Integer percent: 250 of 1000 bytes gives 25; a zero total leaves the bar at 0
            // instead of dividing by zero.
            percent = (int) ((downloadSize * 100) / totalSize);
        }
        int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
        holder.progressBar.setProgress(percent);

        if (selectionMode) {
            //已经进入选择状态
            if (selectedIds.contains(serverId)) {//如果当前条目已经选中
                holder.checkIcon.setImageResource(R.drawable.choose_red);
                // setImageTintList exists only from API 21, so older devices show the drawable
                // untinted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ColorStateList tintSelect = ColorStateList.valueOf(context.getResources().getColor(R.color.color_first));
                    holder.checkIcon.setImageTintList(tintSelect);
                }
            } else {
                holder.checkIcon.setImageResource(R.drawable.choose_grey);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ColorStateList tintDefault = ColorStateList.valueOf(context.getResources().getColor(R.color.color_cccccc));
                    holder.checkIcon.setImageTintList(tintDefault);
                }
            }
        } else {
            //非选择状态
            holder.checkIcon.setImageResource(R.drawable.play_waiting);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ColorStateList tintDefault = ColorStateList.valueOf(context.getResources().getColor(R.color.color_cccccc));
                holder.checkIcon.setImageTintList(tintDefault);
            }
        }
    }

    /**
     * Always clears first, so false empties the selection; true walks every cursor row and
     * collects its server_id.
     */
    public void selectAll(boolean selectAll) {
        selectedIds.clear();
        if (selectAll) {//全选
            Cursor cursor = getCursor();
            // moveToFirst fails on an empty cursor, which leaves the selection empty.
            if (cursor != null && cursor.moveToFirst()) {//游标定位
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                    selectedIds.add(serverId);
                }
            }
        }
        notifyDataSetChanged();//通知有更新
    }

    /**
     * Entering selection mode starts from an empty selection; leaving it keeps the ids, but rows
     * stop showing them.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (selectionMode) {
            selectedIds.clear();//清空集合
        }
        notifyDataSetChanged();
    }

    /**
     * position is a cursor row index, and the call moves the adapter's shared cursor to that row.
     */
    public void toggleSelection(int position) {
        if (selectionMode) {//进入选择状态
            Cursor cursor = getCursor();
            if (cursor == null || cursor.isClosed()) {
                return;
            }
            cursor.moveToPosition(position);
            int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
            if (this.selectedIds.contains(serverId)) {
                // The Object cast selects remove(Object), which removes the id value; without it,
                // remove(int) would treat the id as a list index.
                this.selectedIds.remove((Object) serverId);
            } else {
                this.selectedIds.add(serverId);
            }
            notifyDataSetChanged();//刷新适配器
        }
    }

    /**
     * Returns the DownloadDao2 record for the row's server_id rather than cursor data; returns
     * null when the cursor is missing or closed, and moves the shared cursor.
     */
    @Override
    public Object getItem(int position) {
        Cursor cursor = getCursor();
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        cursor.moveToPosition(position);
        int lessonServerId = cursor.getInt(cursor.getColumnIndex("server_id"));
        return DownloadDao2.findByServerId(context, lessonServerId);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        CacheViewHolder holder = new CacheViewHolder();
        // Inflated with the parent for layout parameters but not attached, since the list attaches
        // it; the holder stored as the tag is what bindView reads back.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_class_cache, parent, false);
        holder.titleView = (TextView) rootView.findViewById(R.id.tv_class_name);
        holder.checkIcon = (ImageView) rootView.findViewById(R.id.iv_choose);
        holder.infoView = (TextView) rootView.findViewById(R.id.tv_class_info);
        holder.speedView = (TextView) rootView.findViewById(R.id.tv_download_speed);
        holder.sizeView = (TextView) rootView.findViewById(R.id.tv_total_size);
        holder.progressBar = (ProgressBar) rootView.findViewById(R.id.pb_download);
        rootView.setTag(holder);
        return rootView;
    }

    public ClassCacheAdapter(Context context, Cursor c) {
        super(context, c);
        this.context = context;
    }

    //每个条目View对应的Head对象类
    private class CacheViewHolder {
        /**
         * Holds view references found once in newView; the last four fields are per-view speed
         * sampling state, reset whenever lastServerId no longer matches the bound row.
         */
        TextView titleView;
        ImageView checkIcon;
        TextView infoView;
        TextView speedView;
        TextView sizeView;
        ProgressBar progressBar;
        long lastBytes = 0;//上次下载的总字节数，用来计算下载速度
        long lastTime = 0;//上次下载的时间戳，用来计算下载速度
        double speed = 0;//下载速度
        Integer lastServerId = null;//上次计算速度对应的条目server_id
    }

}
