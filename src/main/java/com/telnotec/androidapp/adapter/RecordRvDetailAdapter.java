/*
 * Lists recorded lessons, each row showing a teacher photo, the name and play time, a download
 * control and a watch-progress label. On each bind the lesson's local DownloadRecord is looked up
 * by its parsed class id. updateDownloadState turns that record and the lesson's video URLs into
 * the download control's icon, text and colour. The record's playTime over totalTime gives the
 * watched percentage. Row taps go through the adapter's onClick to onItemClick, and taps on the
 * three download views go through childClickListener to onItemChildClick; both read the position
 * from view tags set during binding.
 */
package com.telnotec.androidapp.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.LuBoAndHuiFangListBean;
import com.telnotec.androidapp.been.MyClassDetailBean;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.provider.DownloadRecord;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.InputValidator;

import java.util.ArrayList;

/**
 * Description :我的课堂  录播课  详情
 */
public class RecordRvDetailAdapter extends RecyclerView.Adapter<RecordRvDetailAdapter.ViewHolder>
        implements View.OnClickListener {


    /**
     * Held by reference to the caller's list; updates appear after the RecyclerView is notified.
     */
    public ArrayList<LuBoAndHuiFangListBean.ClassList> classList = null;
    public MyClassDetailBean.ClassList selectedClass = null;
    /**
     * Set through setOnItemClickListener. Row taps are ignored while it is null, but the download
     * views call it directly, so it must be set before they can be tapped.
     */
    private RecordDetailClickListener itemClickListener = null;

    private Context context;

    public RecordRvDetailAdapter(ArrayList<LuBoAndHuiFangListBean.ClassList> list, Context context) {
        classList = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return classList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {

        if (classList != null && classList.size() > 0)
            bindClassItem(pos, holder, classList);


        // Refreshed on every bind so the adapter's onClick reports the row's current position
        // after recycling.
        holder.itemView.setTag(pos);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_class_detail_live, parent, false);
        // The adapter is the single row listener; the row tag identifies which row was tapped.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView teacherImage;

        TextView classNameText;
        TextView statusText;
        TextView liveStateText;

        /**
         * Its background must be an AnimationDrawable, because updateDownloadState casts it to
         * start the animation.
         */
        ImageView downloadAnimView;//下载动画
        TextView downloadText;
        ImageView downloadIcon;

        public ViewHolder(View v) {
            super(v);
            teacherImage = (ImageView) v.findViewById(R.id.iv_teacher);

            classNameText = (TextView) v.findViewById(R.id.tv_class_name);
            statusText = (TextView) v.findViewById(R.id.tv_zhibo_zhuangtai);
            liveStateText = (TextView) v.findViewById(R.id.tv_live_state);

            downloadAnimView = (ImageView) v.findViewById(R.id.iv_left_gif);
            downloadText = (TextView) v.findViewById(R.id.tv_left);
            downloadIcon = (ImageView) v.findViewById(R.id.iv_left);
        }
    }

    /**
     * Binds the teacher photo, name line, download control and progress label for one lesson. The
     * class id must parse as an int for the DownloadDao2 lookup.
     */
    private void bindClassItem(int pos, ViewHolder holder, ArrayList<LuBoAndHuiFangListBean.ClassList> list) {

        final LuBoAndHuiFangListBean.ClassList classListItem = list.get(pos);

        String teacherImage = classListItem.getTeacherImg();

        // The same default teacher drawable is used as placeholder, error and fallback image,
        // shown in a circle crop.
        RequestOptions requestOptions = new RequestOptions().error(R.drawable.defaul_teacher)
                .placeholder(R.drawable.defaul_teacher).fallback(R.drawable.defaul_teacher).circleCrop();
        Glide.with(context).load(AppConfig.WEB_ROOT_URL + teacherImage)
                .apply(requestOptions).into(holder.teacherImage);

        holder.classNameText.setText(classListItem.getClassName());

        // Teacher name and play time are joined by one space, e.g. "Li 19:30".
        String zhuangtai = classListItem.getTeacherName() + " " + classListItem.getPlayTime();
        holder.statusText.setText(zhuangtai);

        // Each download view carries its own position tag, because childClickListener reads the
        // tag from the tapped child rather than from the row.
        holder.downloadIcon.setTag(pos);
        holder.downloadIcon.setOnClickListener(childClickListener);
        holder.downloadAnimView.setTag(pos);
        holder.downloadAnimView.setOnClickListener(childClickListener);
        holder.downloadText.setTag(pos);
        holder.downloadText.setOnClickListener(childClickListener);

        //下载状态处理
        DownloadRecord record;
        record = DownloadDao2.findByServerId(context, Integer.parseInt(classListItem.getClassId()));
        // Download state and progress share this record; it is null when no record exists for the
        // id, and both paths then show the not-downloaded and unwatched states.
        updateDownloadState(holder, record, classListItem);
        if (record != null) {
            // Example: playTime 300 and totalTime 1200 give a ratio of 0.25, which is formatted
            // with 0 decimal places and shown after "观看". A playTime of 0 counts as unwatched
            // whatever totalTime is.
            if (!(record.playTime == 0)) {
                //观看了               播放时长
                double ratio = (double) record.playTime / record.totalTime;
                String bili = InputValidator.formatPercent(ratio, 0);
                holder.liveStateText.setText("观看" + bili);
            } else {
                //没有观看
                holder.liveStateText.setText("未观看");
            }
        } else {
            //没有观看
            holder.liveStateText.setText("未观看");
        }
    }

    //根据下载状态更新样式
    private void updateDownloadState(ViewHolder holder, DownloadRecord record, LuBoAndHuiFangListBean.ClassList classListItem) {

        // The branches have a set priority. With no video URL the row says no video. Otherwise
        // download status 1 shows the animation, and statuses 4, 3 and 2 pick their own icon and
        // text. Any other status, including a missing record, shows the red download prompt.
        boolean isTSTopUrlEmpty = CommonUtils.isStringEmpty(classListItem.getTSTopUrl());

        boolean isBoFangUrlEmpty = TextUtils.isEmpty(classListItem.getBoFangUrl());
        // Only when both URLs are empty is the control greyed out; one URL is enough to offer a
        // download.
        if (isTSTopUrlEmpty && isBoFangUrlEmpty) {
            holder.downloadAnimView.setVisibility(View.INVISIBLE);
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.downloadText.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.downloadIcon.setBackgroundResource(R.drawable.download_grey);
            holder.downloadText.setText("暂无视频");
        } else if (record != null && record.downloadStatus == 1) {
            holder.downloadAnimView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) holder.downloadAnimView.getBackground()).start();
            // The static icon is hidden because the animation takes its place.
            holder.downloadIcon.setVisibility(View.INVISIBLE);
            holder.downloadText.setTextColor(context.getResources().getColor(
                    R.color.color_first));
            holder.downloadText.setText("正在下载");
        } else {
            // Every non-animating branch hides the animation view, since a recycled row may still
            // show it from an item that was downloading.
            holder.downloadAnimView.setVisibility(View.INVISIBLE);
            holder.downloadIcon.setVisibility(View.VISIBLE);
            if (record != null && record.downloadStatus == 4) {
                holder.downloadText.setText("下载完成");
                holder.downloadText.setTextColor(context.getResources().getColor(
                        R.color.color_first));
                holder.downloadIcon.setBackgroundResource(R.drawable.download_finish);
            } else if (record != null && record.downloadStatus == 3) {
                holder.downloadText.setText("等待下载");
                holder.downloadText.setTextColor(context.getResources().getColor(
                        R.color.color_first));
                holder.downloadIcon.setBackgroundResource(R.drawable.download_padding);
            } else if (record != null && record.downloadStatus == 2) {
                holder.downloadText.setText("已暂停");
                holder.downloadText.setTextColor(context.getResources().getColor(
                        R.color.color_666666));
                holder.downloadIcon.setBackgroundResource(R.drawable.download_pause);
            } else {
                holder.downloadText.setText("下载视频");
                holder.downloadText.setTextColor(context.getResources().getColor(
                        R.color.color_first));
                holder.downloadIcon.setBackgroundResource(R.drawable.download_red);
            }
        }
    }


    /**
     * Needed before download views are tapped, since childClickListener calls the listener without
     * checking it.
     */
    public void setOnItemClickListener(RecordDetailClickListener listener) {
        itemClickListener = listener;
    }


    /**
     * 模板外部接口
     * 必须实现
     */
    public interface RecordDetailClickListener {
        void onItemClick(View v, int pos);

        void onItemChildClick(View v, int pos);
    }


    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    /**
     * Shared by the three download views; the switch on view id sends them to onItemChildClick and
     * sends rl_myclass_detail to onItemClick.
     */
    private View.OnClickListener childClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_left_gif:
                case R.id.iv_left:
                case R.id.tv_left:
                    // The position comes from the tag bindClassItem set on this child view.
                    itemClickListener.onItemChildClick(v, (Integer) v
                            .getTag());
                    break;
                case R.id.rl_myclass_detail:
                    itemClickListener.onItemClick(v, (Integer) v
                            .getTag());
                    break;
                default:
                    break;
            }
        }
    };

}
