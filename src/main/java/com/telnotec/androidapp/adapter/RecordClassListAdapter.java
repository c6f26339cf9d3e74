/*
 * Binds class entries into rows showing the class name, teacher name, teacher avatar, watch
 * progress and a left download control. bindItem looks up the class's DownloadRecord through
 * DownloadDao2, hands it to bindDownloadState for the control's look and uses it again for the
 * progress text. The adapter itself is the click listener: the three left-control views and the
 * row root route through onClick to the RecordItemListener, with each view's tag carrying the
 * adapter position. Avatars load asynchronously with Glide, and a late result for a recycled row
 * is dropped.
 */
package com.telnotec.androidapp.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.LuBoAndHuiFangListBean;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.provider.DownloadRecord;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.InputValidator;

import java.util.ArrayList;

public class RecordClassListAdapter extends RecyclerView.Adapter<RecordClassListAdapter.RecordViewHolder> implements View.OnClickListener {
    private Context context = null;
    private ArrayList<LuBoAndHuiFangListBean.ClassList> classList = null;
    private RecordItemListener listener = null;

    public RecordClassListAdapter(Context context, ArrayList<LuBoAndHuiFangListBean.ClassList> classList) {
        this.context = context;
        this.classList = classList;
    }

    private void bindItem(int position,RecordViewHolder holder,ArrayList<LuBoAndHuiFangListBean.ClassList> classList){
        LuBoAndHuiFangListBean.ClassList mClassList = classList.get(position);
        holder.className.setText(mClassList.ClassName);
        // statusText carries the teacher name here, not a status.
        holder.statusText.setText(mClassList.getTeacherName());
        holder.className.setText(mClassList.ClassName);

        // The icon, the animated view and the label each carry the same position tag, so a click
        // on any of them reports the same row.
        holder.leftIcon.setTag(position);
        holder.leftIcon.setOnClickListener(this);
        holder.leftGif.setTag(position);
        holder.leftGif.setOnClickListener(this);
        holder.leftText.setTag(position);
        holder.leftText.setOnClickListener(this);
        //加载直播教师头像
        loadTeacherImage(mClassList.TeacherImg, holder.teacherImage);
        // Parsing the class id as an int throws NumberFormatException for a non-numeric id,
        // aborting the bind.
        DownloadRecord record = DownloadDao2.findByServerId(context,Integer.parseInt(mClassList.getClassId()));

        bindDownloadState(holder,record,mClassList);

        // liveState shows watch progress when a record exists. Otherwise it is cleared.
        if(record != null){
            // Example: playTime 45 and totalTime 90 give the ratio 0.5, formatted with zero as
            // formatPercent's second argument.
            if(record.playTime != 0){
                double playTime = record.playTime;
                double totalTime = record.totalTime;
                holder.liveState.setText("观看"+InputValidator.formatPercent(playTime / totalTime, 0));
            }else{
                holder.liveState.setText("未观看");
            }
        }else{
            holder.liveState.setText("");
        }


    }

    /**
     * Two tags work together: the one keyed by R.id.iv_teacher holds the current Glide target, and
     * the plain tag holds the URL whose image is on screen. The default drawable is shown first
     * only when the new URL differs from the one on screen, which avoids a flash when a row is
     * rebound to the same teacher.
     */
    private void loadTeacherImage(final String imgUrl, final ImageView imgView){
        String tagUrl = (String) imgView.getTag();
        if(!TextUtils.equals(imgUrl,tagUrl)){
            imgView.setImageResource(R.drawable.defaul_teacher);
        }

        // The default teacher drawable covers loading, failure and a null model; circleCrop rounds
        // the result.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.defaul_teacher)
                .placeholder(R.drawable.defaul_teacher)
                .fallback(R.drawable.defaul_teacher)
                .fitCenter()
                .circleCrop();

        // imgUrl is treated as a path relative to AppConfig.WEB_ROOT_URL and appended with no
        // separator added.
        String imgFullUrl = AppConfig.WEB_ROOT_URL + imgUrl;
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // A rebind installs a newer target under this key, so a result arriving
                        // for an older request is discarded instead of painting the wrong row.
                        if (imgView.getTag(R.id.iv_teacher) != this) {
                            return;
                        }
                        imgView.setImageDrawable(resource);
                        // The URL is recorded only after the image arrives, so a failed load
                        // leaves the old tag and the next bind resets the view to the default
                        // again.
                        imgView.setTag(imgUrl);
                    }
                };
        // Must be set before into(), because the callback compares itself against this tag.
        imgView.setTag(R.id.iv_teacher, target);
        Glide.with(context)
                .load(imgFullUrl)
                .apply((requestOptions))
                .into(target);
    }

    /**
     * The no-video style applies only when both TSTopUrl and BoFangUrl are empty. A null record or
     * any status other than 1 to 4 falls through to the red download style, so every path sets the
     * text, colour and visibility.
     */
    private void bindDownloadState(RecordViewHolder holder, DownloadRecord record, LuBoAndHuiFangListBean.ClassList item) {
        if (CommonUtils.isStringEmpty(item.getTSTopUrl()) && TextUtils.isEmpty(item.getBoFangUrl())) {// 没有回放和录播
            holder.leftGif.setVisibility(View.INVISIBLE);
            holder.leftIcon.setVisibility(View.VISIBLE);
            holder.leftText.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.leftIcon.setBackgroundResource(R.drawable.download_grey);
            holder.leftText.setText("暂无视频");

            return;
        }
        //直播回放下载状态     1:正在下载 2：暂停 3：等待 4：完成
        if ((record != null && record.downloadStatus == 1)) {
            holder.leftGif.setVisibility(View.VISIBLE);
            holder.leftIcon.setVisibility(View.INVISIBLE);
            holder.leftText.setTextColor(context.getResources().getColor(R.color.color_first));
            holder.leftText.setText("正在下载");
        } else {
            holder.leftGif.setVisibility(View.INVISIBLE);
            holder.leftIcon.setVisibility(View.VISIBLE);

            if (record != null && record.downloadStatus == 4) {
                holder.leftText.setText("下载完成");
                holder.leftText.setTextColor(context.getResources().getColor(R.color.color_first));
                holder.leftIcon.setBackgroundResource(R.drawable.download_finish);
            }else if (record != null && record.downloadStatus == 3) {
                holder.leftText.setText("等待下载");
                holder.leftText.setTextColor(context.getResources().getColor(R.color.color_first));
                holder.leftIcon.setBackgroundResource(R.drawable.download_padding);
            } else if (record != null && record.downloadStatus == 2) {
                holder.leftText.setText("已暂停");
                holder.leftText.setTextColor(context.getResources().getColor(R.color.color_666666));
                holder.leftIcon.setBackgroundResource(R.drawable.download_pause);
            } else {// 0:没下载
                holder.leftText.setText("下载视频");
                holder.leftText.setTextColor(context.getResources().getColor(R.color.color_first));
                holder.leftIcon.setBackgroundResource(R.drawable.download_red);
            }
        }
    }

    @Override
    public int getItemCount() {
        return classList.size();
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        // Skips filling for a null or empty list; the row tag below is set regardless.
        if(classList != null && classList.size() > 0){
            bindItem(position, holder, classList);
        }

        holder.itemView.setTag(position);
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_my_class_detail_live,parent,false);
        // The row root uses this adapter as its listener; onClick reaches onItemClick only if the
        // root's id is rl_myclass_detail.
        view.setOnClickListener(this);
        return new RecordViewHolder(view);
    }

    public void setListener(RecordItemListener listener){
        this.listener = listener;
    }

    /**
     * The three left-control ids fall through to one onLeftClick call; other ids are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.iv_left_gif:
            case R.id.tv_left:
                listener.onLeftClick(view, (Integer) view.getTag());
                break;
            case R.id.rl_myclass_detail:
                listener.onItemClick(view, (Integer) view.getTag());
                break;
        }
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {

        ImageView teacherImage;
        TextView className;
        TextView statusText;
        TextView liveState;
        ImageView leftIcon;
        ImageView leftGif;
        TextView leftText;

        /**
         * Starts the left animation once per holder; binding only toggles its visibility. The cast
         * requires an AnimationDrawable background on iv_left_gif.
         */
        public RecordViewHolder(View itemView) {
            super(itemView);
            teacherImage = itemView.findViewById(R.id.iv_teacher);
            className = itemView.findViewById(R.id.tv_class_name);
            leftIcon = itemView.findViewById(R.id.iv_left);
            leftGif = itemView.findViewById(R.id.iv_left_gif);
            leftText = itemView.findViewById(R.id.tv_left);
            statusText = itemView.findViewById(R.id.tv_zhibo_zhuangtai);
            liveState = itemView.findViewById(R.id.tv_live_state);
            AnimationDrawable left = (AnimationDrawable) leftGif.getBackground();
            left.start();

        }
    }

    /**
     * Position arguments come from the clicked view's tag.
     */
    public interface RecordItemListener{
        void onLeftClick(View view,int position);
        void onItemClick(View view, int position);
    }
}
