/*
 * Binds a list of live class entries into rows, each showing a round teacher avatar, the class
 * name, the teacher name with play time, and a left-hand status area. Each row stores its adapter
 * position as a tag on the row view and on the three status views. The click handlers read that
 * tag back and report it to the OnItemListener given through setItemListener. A status of "1"
 * shows an animated icon with highlighted text; any other value shows a static play icon with grey
 * text.
 */
package com.telnotec.androidapp.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.LiveClassDetailBean;
import com.telnotec.androidapp.been.MyClassDetailBean;
import com.telnotec.androidapp.http.AppConfig;

import java.util.ArrayList;

public class LiveRvDetailAdapter extends RecyclerView.Adapter<LiveRvDetailAdapter.ViewHolder> implements View.OnClickListener {


    /**
     * getItemCount reads this list directly, so it must be non-null while the adapter is attached
     * to a RecyclerView.
     */
    public ArrayList<LiveClassDetailBean.ClassList> classes = null;
    public MyClassDetailBean.ClassList selectedClass = null;
    private OnItemListener itemListener = null;


    /**
     * Shared by the three left-side views of every row. It reads the position that bindItem stored
     * as each view's tag. Unlike onClick below, it does not check itemListener for null, so
     * setItemListener must be called before these views can be clicked.
     */
    private View.OnClickListener childClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The icon, its animated variant and the text all lead to onLeftClick, so the
                // whole status area acts as one target.
                case R.id.iv_left:
                case R.id.iv_left_gif:
                case R.id.tv_left:
                    itemListener.onLeftClick(v, (int) v.getTag());
                    break;
                case R.id.rl_myclass_detail:
                    itemListener.onItemClick(v, (int) v.getTag());
                    break;
            }
        }

    };
    private Context context;

    public LiveRvDetailAdapter(ArrayList<LiveClassDetailBean.ClassList> classes, Context context) {
        this.classes = classes;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (classes != null && classes.size() > 0) {
            bindItem(position, holder, classes);
        }
        // Set on every bind, because a recycled row view keeps the tag of the position it last
        // showed; onClick casts this tag to int.
        holder.itemView.setTag(position);
    }

    private void bindItem(int position, LiveRvDetailAdapter.ViewHolder holder,
                          ArrayList<LiveClassDetailBean.ClassList> datas) {
        //状态 1 直播
        LiveClassDetailBean.ClassList classList = datas.get(position);
        String status = classList.getStatue();

        // The same default avatar is used while loading, on failure and for a null model, and
        // circleCrop makes the image round.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.defaul_teacher)
                .placeholder(R.drawable.defaul_teacher)
                .fallback(R.drawable.defaul_teacher)
                .circleCrop();

        // The stored image path is appended to the web root to form the full URL.
        Glide.with(context).load(AppConfig.WEB_ROOT_URL + classList.getTeacherImg())
                .apply(requestOptions)
                .into(holder.teacherImage);

        holder.className.setText(classList.ClassName);
        holder.teacherInfo.setText(classList.getTeacherName() + " " + classList.getPlayTime());

        // Tags and the listener are set again on every bind, so a recycled row reports the
        // position it now shows.
        holder.leftIcon.setTag(position);
        holder.leftIcon.setOnClickListener(childClickListener);
        holder.leftGifIcon.setTag(position);
        holder.leftGifIcon.setOnClickListener(childClickListener);
        holder.leftText.setTag(position);
        holder.leftText.setOnClickListener(childClickListener);
        // The live-state text is hidden on every bind; only the left status views change with the
        // status value.
        holder.liveStateText.setVisibility(View.GONE);
        updateLiveState(holder, status);
    }

    /**
     * Each branch sets the visibility of both icons, so a recycled row never keeps the previous
     * item's icon. The unused icon is made INVISIBLE rather than GONE, so it still keeps its space
     * in the layout.
     */
    private void updateLiveState(ViewHolder holder, String status) {
        if ("1".equals(status)) {
            holder.leftGifIcon.setBackgroundResource(R.drawable.zhibo);
            holder.leftGifIcon.setVisibility(View.VISIBLE);
            holder.leftIcon.setVisibility(View.INVISIBLE);
            // The cast requires the zhibo resource to be an animation drawable. start() is needed
            // because an AnimationDrawable used as a background does not run on its own.
            AnimationDrawable drawable = (AnimationDrawable) holder.leftGifIcon.getBackground();
            drawable.start();
            holder.leftText.setText("直播中");
            holder.leftText.setTextColor(context.getResources().getColor(R.color.color_first));
        } else {
            holder.leftText.setText("暂未开始");
            holder.leftIcon.setVisibility(View.VISIBLE);
            holder.leftGifIcon.setVisibility(View.INVISIBLE);
            holder.leftIcon.setBackgroundResource(R.drawable.live_play);
            holder.leftText.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
    }

    @Override
    public LiveRvDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView adds the view itself. The adapter
        // is set as the click listener for the whole row.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_class_detail_live, parent, false);
        view.setOnClickListener(this);
        return new LiveRvDetailAdapter.ViewHolder(view);
    }


    public void setItemListener(OnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * 自定义监听接口
     */
    public interface OnItemListener {
        void onItemClick(View v, int position);

        void onLeftClick(View v, int position);
    }


    /**
     * Handles whole-row clicks and does nothing when no listener is set. The position comes from
     * the tag set in onBindViewHolder.
     */
    @Override
    public void onClick(View v) {
        if (itemListener != null) {
            itemListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Looks up the row's views once, so binding does not repeat findViewById.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView teacherImage;
        TextView className;
        TextView teacherInfo;
        ImageView leftGifIcon;
        ImageView leftIcon;
        TextView leftText;
        TextView liveStateText;

        public ViewHolder(View view) {
            super(view);
            teacherImage = (ImageView) view.findViewById(R.id.iv_teacher);
            className = (TextView) view.findViewById(R.id.tv_class_name);
            teacherInfo = (TextView) view.findViewById(R.id.tv_zhibo_zhuangtai);
            leftGifIcon = (ImageView) view.findViewById(R.id.iv_left_gif);
            leftText = (TextView) view.findViewById(R.id.tv_left);
            leftIcon = (ImageView) view.findViewById(R.id.iv_left);
            liveStateText = (TextView) view.findViewById(R.id.tv_live_state);
        }
    }
}
