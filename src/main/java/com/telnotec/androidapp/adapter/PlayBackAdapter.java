/*
 * Binds a list of class entries into rows that show the class name, watch progress, a teacher
 * image and two action buttons: a left one for the video download and a right one for the handout
 * download. onCreateViewHolder inflates each row and attaches the shared click router. bindItem
 * then looks up the class's DownloadRecord through DownloadDao2 and passes it, or a fresh record
 * built from the class's own URLs, to bindLeftState and bindRightState. Each clickable view
 * carries its adapter position as its tag, which the router casts back to Integer before calling
 * the PlayBackListener, so setListener must be called before the first click.
 */
package com.telnotec.androidapp.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.LuBoAndHuiFangListBean;
import com.telnotec.androidapp.customView.CircleImageView;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.provider.DownloadRecord;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.InputValidator;

import java.util.ArrayList;

public class PlayBackAdapter extends RecyclerView.Adapter<PlayBackAdapter.PlayBackViewHolder> implements View.OnClickListener {
    private Context context = null;
    /**
     * Backing list, stored by reference; changes the caller makes to it show up only after the
     * adapter is notified.
     */
    private ArrayList<LuBoAndHuiFangListBean.ClassList> classList = null;
    private PlayBackListener listener = null;
    /**
     * Overwritten by bindItem with the item being bound, so it refers to the most recently bound
     * row, not to a selected one.
     */
    private LuBoAndHuiFangListBean.ClassList currentClass = null;
    /**
     * Routes clicks by view id: the two buttons and the row root each map to one PlayBackListener
     * method, with the position read back from the view's tag. A view whose tag is not an Integer
     * fails at the cast.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_right:
                    listener.onRightClick(view, (Integer) view.getTag());
                    break;
                case R.id.btn_left:
                    listener.onLeftClick(view, (Integer) view.getTag());
                    break;
                case R.id.item_class_detail:
                    listener.onItemClick(view, (Integer) view.getTag());
                    break;
            }
        }
    };

    public PlayBackAdapter(Context context, ArrayList<LuBoAndHuiFangListBean.ClassList> classList) {
        this.context = context;
        this.classList = classList;
    }

    /**
     * Fills one row. The watch text comes from the stored record: with playTime 30 and totalTime
     * 120 the ratio 0.25 goes to formatPercent with zero as its second argument. A missing record
     * or a playTime of 0 gives the unwatched text instead.
     */
    private void bindItem(int position,PlayBackViewHolder holder,ArrayList<LuBoAndHuiFangListBean.ClassList> classList){
        LuBoAndHuiFangListBean.ClassList mClassList = classList.get(position);
        currentClass = mClassList;
        holder.className.setText(mClassList.ClassName);

        // Tags are rewritten on every bind because holders are recycled; a stale tag would report
        // the position of the item the holder showed earlier.
        holder.leftButton.setTag(position);
        holder.leftButton.setOnClickListener(itemClickListener);
        holder.rightButton.setTag(position);
        holder.rightButton.setOnClickListener(itemClickListener);

        // The class id string is parsed as an int to query the download table, so a non-numeric id
        // throws NumberFormatException and aborts the bind.
        DownloadRecord record = DownloadDao2.findByServerId(context,Integer.parseInt(currentClass.getClassId()));
        if(record != null && record.playTime != 0){
            double playTime = record.playTime;
            double totalTime = record.totalTime;
            holder.statusText.setText("观看"+InputValidator.formatPercent(playTime / totalTime, 0));
        }else{
            holder.statusText.setText("未观看");
        }
        //加载头像
        String imgUrl = mClassList.TeacherImg;
        loadTeacherImage(imgUrl, holder.teacherImage);

        // The buttons are restyled on every bind; a class without a download record is shown as not
        // downloaded.
        if(record == null){
            // Only the two URLs are copied from the class, so the empty-URL checks in the state
            // methods still apply to classes never downloaded; the status fields keep whatever the
            // DownloadRecord constructor gives them.
            record = new DownloadRecord();
            record.playUrl = mClassList.TSTopUrl;
            record.downloadPdfUrl = mClassList.JiangYiUrl;
        }
        // The left and right buttons are independent; each method decides its own button's views
        // for the states it recognises.
        bindLeftState(holder,record);
        bindRightState(holder,record);


    }

    /**
     * Shows the default teacher drawable whenever the view's tag differs from the given URL; when
     * they match, the image already on the view is left in place.
     */
    private void loadTeacherImage(final String imgUrl, final CircleImageView imgView){
        String tagUrl = (String) imgView.getTag();
        if(!TextUtils.equals(imgUrl,tagUrl)){
            imgView.setImageResource(R.drawable.defaul_teacher);
        }

    }
    /**
     * An empty handout URL takes priority and returns early with the grey style. Otherwise
     * downloadPdf picks the look: 1 and 3 show the animated view, 4 the finished icon, 0 the red
     * icon. Any other value only sets visibility, so text and icon keep whatever an earlier bind
     * left on this recycled holder.
     */
    private void bindRightState(PlayBackViewHolder holder,DownloadRecord record){

        if(CommonUtils.isStringEmpty(record.downloadPdfUrl)){
            holder.rightGif.setVisibility(View.INVISIBLE);
            holder.rightIcon.setVisibility(View.VISIBLE);
            holder.rightText.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.rightIcon.setBackgroundResource(R.drawable.download_grey);
            holder.rightText.setText("暂无讲义");
            return;
        }

        if(record.downloadPdf == 1){
            // State 1 sets no icon background because the icon is hidden while the animation
            // shows.
            holder.rightGif.setVisibility(View.VISIBLE);
            holder.rightIcon.setVisibility(View.INVISIBLE);
            holder.rightText.setTextColor(context.getResources().getColor(R.color.color_first));
            holder.rightText.setText("正在下载");
        }else{
            holder.rightGif.setVisibility(View.INVISIBLE);
            holder.rightIcon.setVisibility(View.VISIBLE);

            if (record.downloadPdf == 4) {
                holder.rightText.setText("查看讲义");
                holder.rightText.setTextColor(context.getResources().getColor(R.color.color_first));
                holder.rightIcon.setBackgroundResource(R.drawable.download_finish);
            } else if (record.downloadPdf == 0) {// 0 :没下载
                holder.rightText.setText("下载讲义");
                holder.rightText.setTextColor(context.getResources().getColor(R.color.color_first));
                holder.rightIcon.setBackgroundResource(R.drawable.download_red);
            } else if(record.downloadPdf == 3){// 3正在下载
                holder.rightGif.setVisibility(View.VISIBLE);
                holder.rightIcon.setVisibility(View.INVISIBLE);
                holder.rightText.setText("正在下载");
                holder.rightText.setTextColor(context.getResources().getColor(R.color.color_first));
                holder.rightIcon.setBackgroundResource(R.drawable.download_red);
            }
        }
    }
    /**
     * Same layout logic as bindRightState, but driven by playUrl and downloadStatus, with state 2
     * drawn using the pause icon and grey text. Values other than 0 to 4 update only visibility.
     */
    private void bindLeftState(PlayBackViewHolder holder,DownloadRecord record){

        if(CommonUtils.isStringEmpty(record.playUrl)){
            holder.leftGif.setVisibility(View.INVISIBLE);
            holder.leftIcon.setVisibility(View.VISIBLE);
            holder.leftText.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.leftIcon.setBackgroundResource(R.drawable.download_grey);
            holder.leftText.setText("暂无视频");
            return;
        }

        //直播回放下载状态     1:正在下载 2：暂停 3：等待 4：完成
        if(record.downloadStatus == 1){
            holder.leftGif.setVisibility(View.VISIBLE);
            holder.leftIcon.setVisibility(View.INVISIBLE);
            holder.leftText.setTextColor(context.getResources().getColor(R.color.color_first));
            holder.leftText.setText("正在下载");
        }else{
            holder.leftGif.setVisibility(View.INVISIBLE);
            holder.leftIcon.setVisibility(View.VISIBLE);

            if (record.downloadStatus == 4) {
                holder.leftText.setText("下载完成");
                holder.leftText.setTextColor(context.getResources().getColor(R.color.color_first));
                holder.leftIcon.setBackgroundResource(R.drawable.download_finish);
            } else if (record.downloadStatus == 0) {// 0 :没下载
                holder.leftText.setText("下载视频");
                holder.leftText.setTextColor(context.getResources().getColor(R.color.color_first));
                holder.leftIcon.setBackgroundResource(R.drawable.download_red);
            } else if(record.downloadStatus == 3){// 3等待下载
                holder.leftText.setText("等待下载");
                holder.leftText.setTextColor(context.getResources().getColor(R.color.color_first));
                holder.leftIcon.setBackgroundResource(R.drawable.download_padding);
            }else if(record.downloadStatus == 2){// 2暂停
                holder.leftText.setText("已暂停");
                holder.leftText.setTextColor(context.getResources().getColor(R.color.color_666666));
                holder.leftIcon.setBackgroundResource(R.drawable.download_pause);
            }
        }

    }

    @Override
    public int getItemCount() {
        return classList.size();
    }

    @Override
    public void onBindViewHolder(PlayBackViewHolder holder, int position) {
        // The guard skips filling for a null or empty list; the itemView tag below is still set so
        // the row click reports its position.
        if(classList != null && classList.size() > 0){
            bindItem(position, holder, classList);
        }

        holder.itemView.setTag(position);
    }

    @Override
    public PlayBackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_class_detail,parent,false);
        // The row root shares the button router; its click reaches onItemClick only if the
        // inflated root carries the id item_class_detail.
        view.setOnClickListener(itemClickListener);
        return new PlayBackViewHolder(view);
    }

    public void setListener(PlayBackListener listener){
        this.listener = listener;
    }

    /**
     * Applies the same id-to-listener mapping as itemClickListener; the last case needs no break
     * since nothing follows it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                listener.onRightClick(view, (Integer) view.getTag());
                break;
            case R.id.btn_left:
                listener.onLeftClick(view, (Integer) view.getTag());
                break;
            case R.id.item_class_detail:
                listener.onItemClick(view, (Integer) view.getTag());
        }
    }

    /**
     * Caches the row's child views once per inflated row, so binding avoids repeated findViewById
     * lookups.
     */
    class PlayBackViewHolder extends RecyclerView.ViewHolder {

        CircleImageView teacherImage;
        TextView className;
        TextView statusText;
        ImageView leftIcon;
        ImageView leftGif;
        TextView leftText;
        ImageView rightIcon;
        ImageView rightGif;
        TextView rightText;
        RelativeLayout leftButton;
        RelativeLayout rightButton;
        View bottomLine;
        View middleLine;

        public PlayBackViewHolder(View itemView) {
            super(itemView);

            teacherImage = itemView.findViewById(R.id.civ_teacher);
            className = itemView.findViewById(R.id.tv_class_name);
            statusText = itemView.findViewById(R.id.tv_zhibo_zhuangtai);
            leftIcon = itemView.findViewById(R.id.iv_left);
            leftGif = itemView.findViewById(R.id.iv_left_gif);
            leftText = itemView.findViewById(R.id.tv_left);
            leftButton = itemView.findViewById(R.id.btn_left);
            middleLine = itemView.findViewById(R.id.line_middle);
            rightIcon = itemView.findViewById(R.id.iv_right);
            rightGif = itemView.findViewById(R.id.iv_right_gif);
            rightText = itemView.findViewById(R.id.tv_right);
            rightButton = itemView.findViewById(R.id.btn_right);
            bottomLine = itemView.findViewById(R.id.line_bottom);

            // The animated backgrounds are started once when the holder is created and keep
            // running; binding only toggles visibility to show or hide them. Both casts require
            // the layout to give these views AnimationDrawable backgrounds.
            AnimationDrawable left = (AnimationDrawable) leftGif.getBackground();
            left.start();

            AnimationDrawable right = (AnimationDrawable) rightGif.getBackground();
            right.start();

        }
    }

    /**
     * Callbacks receive the clicked view and the adapter position taken from its tag at click
     * time.
     */
    public interface PlayBackListener{
        void onLeftClick(View view,int position);
        void onRightClick(View view,int position);
        void onItemClick(View view,int position);
    }
}
