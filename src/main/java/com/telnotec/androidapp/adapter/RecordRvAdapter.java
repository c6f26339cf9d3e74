/*
 * Shows class entries as RecyclerView rows. Each row holds the class name and type, an
 * export-notes link, and a strip of round teacher avatars loaded with Glide. The export link
 * appears only when the class has handouts. onCreateViewHolder inflates a row and registers the
 * adapter itself as its click listener. onBindViewHolder fills the row and stores its position as
 * the view tag, which onClick reads back to report the tapped position to the
 * RecordItemClickListener. Taps on the export link skip that listener and open ExportNotesActivity
 * directly.
 */
package com.telnotec.androidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.ExportNotesActivity;
import com.telnotec.androidapp.been.MyClassDetailBean;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :服务  录播课  导出笔记
 */
public class RecordRvAdapter extends RecyclerView.Adapter<RecordRvAdapter.ViewHolder> implements View.OnClickListener {


    /**
     * Held by reference to the caller's list, so the caller's later changes appear once the
     * RecyclerView is notified.
     */
    public ArrayList<MyClassDetailBean.ClassList> classList = null;
    public MyClassDetailBean.ClassList selectedClass = null;
    /**
     * Null until setOnItemClickListener is called; while it is null, onClick ignores row taps.
     */
    private RecordItemClickListener itemClickListener = null;
    /**
     * Used to create avatar ImageViews, convert dp sizes to pixels and start Glide loads.
     */
    private Context context;

    public RecordRvAdapter(ArrayList<MyClassDetailBean.ClassList> list, Context context) {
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
        // The position is rewritten on every bind because recycled rows move to new positions, and
        // onClick depends on this tag being current.
        holder.itemView.setTag(pos);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_live, parent, false);
        // One listener, the adapter, serves every row; the tag set in onBindViewHolder tells the
        // rows apart.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView liveIconText;
        TextView classTypeText;
        TextView exportNotesText;
        TextView classNameText;
        LinearLayout teachersLayout;

        public ViewHolder(View v) {
            super(v);
            liveIconText = (TextView) v.findViewById(R.id.tv_islive_icon);
            classTypeText = (TextView) v.findViewById(R.id.tv_live_class_type);
            exportNotesText = (TextView) v.findViewById(R.id.tv_export_notes);
            classNameText = (TextView) v.findViewById(R.id.tv_class_name);
            teachersLayout = (LinearLayout) v.findViewById(R.id.ll_teachers);
        }
    }

    /**
     * Fills the row at pos from the list. ClassId, ClassType and TeacherNum arrive as strings and
     * are parsed with Integer.parseInt, so each must hold a decimal integer or a
     * NumberFormatException is thrown.
     */
    private void bindClassItem(int pos, ViewHolder holder, ArrayList<MyClassDetailBean.ClassList> list) {
        final MyClassDetailBean.ClassList clazz = list.get(pos);


        // The export link is hidden only when JiangYiCount is exactly 0; any other count shows it.
        if (clazz.JiangYiCount == 0) {
            holder.exportNotesText.setVisibility(View.GONE);
        } else {
            holder.exportNotesText.setVisibility(View.VISIBLE);
        }
        // A new listener is set on each bind, replacing the one from the row's previous item, so
        // the captured clazz always matches the item shown.
        holder.exportNotesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExportNotesActivity.start(v.getContext(), Integer.parseInt(clazz.ClassId), Integer.parseInt(clazz.ClassType), clazz.ClassName);
            }
        });
        holder.classNameText.setText(clazz.ClassName);

        holder.classTypeText.setText(clazz.ClassTypeName);

        //老师头像部分
        String teacherNumStr = clazz.TeacherNum;
        // This total can be larger than the number of images in TeacherImgs; it only decides
        // whether the "more" icon is added.
        int teacherNum = Integer.parseInt(teacherNumStr);


        List<MyClassDetailBean.ClassList.TeacherImgs> teacherImgs = clazz.TeacherImgs;

        showTeacherAvatars(holder.teachersLayout, teacherImgs, teacherNum);

    }

    /**
     * Rebuilds the avatar strip. It adds one 30dp round image with a 15dp right margin for each
     * image entry, then a 30dp more_teacher icon when teacherNum is above 3. Example: teacherNum 5
     * with 3 images gives 3 avatars plus the icon; teacherNum 3 gives no icon.
     */
    private void showTeacherAvatars(LinearLayout teacherLayout, List<MyClassDetailBean.ClassList.TeacherImgs> list, int teacherNum) {

        // Rows are recycled, so without clearing first the previous item's avatars would stay and
        // new ones would be appended after them.
        teacherLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ImageView ivTeacher = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 30f), DensityUtils.dp2px(context, 30f));
            layoutParams.rightMargin = DensityUtils.dp2px(context, 15f);
            ivTeacher.setLayoutParams(layoutParams);
            teacherLayout.addView(ivTeacher);


            RequestOptions requestOptions = new RequestOptions().error(R.drawable.defaul_teacher)
                    .placeholder(R.drawable.defaul_teacher).fitCenter().circleCrop();
            // The relative image path is appended to WEB_ROOT_URL; defaul_teacher shows while
            // loading and when the load fails.
            Glide.with(context).load(AppConfig.WEB_ROOT_URL + list.get(i).ImgUrl)
                    .apply(requestOptions).into(ivTeacher);
        }

        // The check uses the reported teacher count, not the number of images in the list.
        if (teacherNum > 3) {
            ImageView ivMoreTeacher = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 30f), DensityUtils.dp2px(context, 30f));
            layoutParams.rightMargin = DensityUtils.dp2px(context, 10f);
            ivMoreTeacher.setLayoutParams(layoutParams);
            teacherLayout.addView(ivMoreTeacher);
            ivMoreTeacher.setBackgroundResource(R.drawable.more_teacher);
        }

    }


    public void setOnItemClickListener(RecordItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {

        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public interface RecordItemClickListener {
        void onItemClick(View v, int pos);
    }
}
