/*
 * Binds class entries into rows showing the class name, class type, a live marker, an optional
 * export-notes action and a strip of teacher avatars. Row clicks go through onClick, which passes
 * the position stored as the row's tag to the OnItemListener. The export-notes action opens
 * ExportNotesActivity directly for that row's class. Several string fields are parsed as integers
 * during binding, so they must hold numeric text.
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

public class MyClassLiveListAdapter extends RecyclerView.Adapter<MyClassLiveListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * getItemCount reads this list directly, so it must be non-null while the adapter is attached.
     */
    public ArrayList<MyClassDetailBean.ClassList> classList = null;
    public MyClassDetailBean.ClassList selectedClass = null;
    private OnItemListener itemListener = null;
    private Context context;

    public MyClassLiveListAdapter(ArrayList<MyClassDetailBean.ClassList> classList, Context context) {
        this.classList = classList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (classList != null && classList.size() > 0) {
            bindItem(position, holder, classList);
        }
        // Set again on each bind because recycled row views keep their old tag.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return classList.size();
    }

    private void bindItem(int position, MyClassLiveListAdapter.ViewHolder holder, ArrayList<MyClassDetailBean.ClassList> datas) {
        final MyClassDetailBean.ClassList classList = datas.get(position);

        // The export action is shown only when JiangYiCount is not zero.
        if (classList.JiangYiCount == 0) {
            holder.exportNotesText.setVisibility(View.GONE);
        } else {
            holder.exportNotesText.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind and captures this row's entry, so a recycled row
        // opens the class it now shows. Integer.parseInt throws NumberFormatException if ClassId
        // or ClassType is not numeric text.
        holder.exportNotesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExportNotesActivity.start(v.getContext(), Integer.parseInt(classList.ClassId), Integer.parseInt(classList.ClassType), classList.ClassName);
            }
        });

        holder.classNameText.setText(classList.ClassName);
        holder.classTypeText.setText(classList.ClassTypeName);
        // Reset to GONE first so a recycled row does not keep the marker; only status "1" shows
        // it.
        holder.liveIcon.setVisibility(View.GONE);
        if ("1".equals(classList.Status)) {
            holder.liveIcon.setVisibility(View.VISIBLE);
        }
        // TeacherNum is parsed separately from the image list and may differ from its size. Here
        // it only decides whether the overflow marker is added.
        int teachetCount = Integer.parseInt(classList.TeacherNum);
        showTeachers(holder.teachersLayout, classList.TeacherImgs, teachetCount);

    }


    //主要教练
    private void showTeachers(LinearLayout teachersLayout, List<MyClassDetailBean.ClassList.TeacherImgs> teacherImgsList, int teacherCount) {
        // All children are removed first, because the layout belongs to a recycled row and would
        // otherwise pile up avatars from earlier binds.
        teachersLayout.removeAllViews();
        // Adds one 30dp avatar per image entry with a 15dp gap after it; the loop follows the list
        // size, not teacherCount.
        for (int i = 0; i < teacherImgsList.size(); i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 30.0F), DensityUtils.dp2px(context, 30.0F));
            layoutParams.rightMargin = DensityUtils.dp2px(context, 15.0F);
            imageView.setLayoutParams(layoutParams);
            teachersLayout.addView(imageView);
            // Shows the default avatar while loading and on failure, cropped to a circle.
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.drawable.defaul_teacher)
                    .placeholder(R.drawable.defaul_teacher)
                    .circleCrop();
            Glide.with(context).load(AppConfig.WEB_ROOT_URL + teacherImgsList.get(i).ImgUrl)
                    .apply(requestOptions)
                    .into(imageView);
        }

        // When the count is above 3, a 30dp "more" marker with a 10dp margin is added after the
        // avatars. For example, TeacherNum "5" with three image entries gives four children: three
        // avatars and the marker. TeacherNum "3" gives only the avatars.
        if (teacherCount > 3) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 30.0F), DensityUtils.dp2px(context, 30.0F));
            layoutParams.rightMargin = DensityUtils.dp2px(context, 10.0F);
            imageView.setLayoutParams(layoutParams);
            teachersLayout.addView(imageView);
            imageView.setBackgroundResource(R.drawable.more_teacher);
        }

    }

    @Override
    public MyClassLiveListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without attaching, since RecyclerView adds the view itself; the adapter handles
        // whole-row clicks.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_detail_live, parent, false);
        view.setOnClickListener(this);
        return new MyClassLiveListAdapter.ViewHolder(view);
    }

    public void setItemListener(OnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * 自定义监听接口
     */
    public interface OnItemListener {
        void onItemClick(View v, int position);
    }


    /**
     * Does nothing when no listener is set; the position comes from the row's tag.
     */
    @Override
    public void onClick(View v) {
        if (itemListener != null) {
            itemListener.onItemClick(v, (int) v.getTag());
        }
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {

        TextView liveIcon;
        TextView classTypeText;
        TextView exportNotesText;
        TextView classNameText;
        LinearLayout teachersLayout;

        public ViewHolder(View view) {
            super(view);
            liveIcon = (TextView) view.findViewById(R.id.tv_islive_icon);
            classTypeText = (TextView) view.findViewById(R.id.tv_live_class_type);
            exportNotesText = (TextView) view.findViewById(R.id.tv_export_notes);
            classNameText = (TextView) view.findViewById(R.id.tv_class_name);
            teachersLayout = (LinearLayout) view.findViewById(R.id.ll_teachers);
        }
    }
}
