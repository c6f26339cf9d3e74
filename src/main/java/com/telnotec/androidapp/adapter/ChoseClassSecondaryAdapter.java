/*
 * Shows class packages as cards in a second-level list, using the same item_chose_class layout.
 * onBindViewHolder calls bindClassInfo, which stores the bound entry in selectedClass. It then
 * rebuilds the tag and teacher rows and always shows the struck-through original price beside the
 * minimum price, along with the seats left and days until sales stop. Unlike a levelType check, no
 * branch is taken, so every card uses this same format. Teacher avatars load through Glide into
 * fixed-width cells. Card taps go through onClick to the ChoseClassSecondaryItemListener with the
 * position stored in the card's tag.
 */
package com.telnotec.androidapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.ElectiveListResult;
import com.telnotec.androidapp.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级班级列表适配器
 */
public class ChoseClassSecondaryAdapter extends RecyclerView.Adapter<ChoseClassSecondaryAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Public and read directly by getItemCount, so it must be non-null once the adapter is
     * attached.
     */
    public ArrayList<ElectiveListResult.InfoBean> classes = null;
    /**
     * Overwritten on every bind, so it holds the entry of the row bound most recently.
     */
    public ElectiveListResult.InfoBean selectedClass = null;

    private ChoseClassSecondaryItemListener itemListener = null;
    private Context context;

    public ChoseClassSecondaryAdapter(ArrayList<ElectiveListResult.InfoBean> classes, Context context) {
        this.classes = classes;
        this.context = context;
    }

    /**
     * 储存控件
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView className;
        TextView classDesc;
        TextView price;
        TextView studentCount;
        ImageView teacherMoreIcon;
        LinearLayout teachersLayout;
        LinearLayout tagLayout;

        public ViewHolder(@NonNull View view) {
            super(view);
            className = view.findViewById(R.id.tv_class_name);
            classDesc = view.findViewById(R.id.tv_class_desc);
            price = view.findViewById(R.id.tv_price);
            studentCount = view.findViewById(R.id.tv_student);
            teacherMoreIcon = view.findViewById(R.id.tv_teacher_more);
            teachersLayout = view.findViewById(R.id.ll_teachers);
            tagLayout = view.findViewById(R.id.ll_tag);
        }
    }

    /**
     * 将数据绑定到视图
     */
    private void bindClassInfo(int position, ViewHolder viewHolder, ArrayList<ElectiveListResult.InfoBean> data) {
        // For example, scrolling that binds position 3 and then position 4 leaves selectedClass
        // holding entry 4.
        selectedClass = data.get(position);
        List<ElectiveListResult.InfoBean.PkTagBean> pkTagBean = selectedClass.getPkTag();
        // addTagViews clears the tag row first, so recycled cards show only this entry's tags.
        addTagViews(viewHolder.tagLayout, pkTagBean);

        viewHolder.className.setText(selectedClass.getPackageName());
        viewHolder.classDesc.setText(selectedClass.getStartEndTimeStr());

        // Html.fromHtml colours just the seat count and the days value in #0060BD. The surrounding
        // text stays plain.
        String seatString = "还剩<font color='#0060BD'>" + selectedClass.getLastSeat() + "</font>席位  距离停售<font color='#0060BD'>" + selectedClass.getStopDay() + "</font>天";
        viewHolder.studentCount.setText(Html.fromHtml(seatString));

        String str1yuan = "¥" + selectedClass.getOriginalPrice();
        String str2yuan = "¥" + selectedClass.getMinPrice();

        String priceString = str1yuan + " " + str2yuan;
        SpannableString ss = new SpannableString(priceString);
        //定义前景色
        ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        // The grey, strikethrough and 0.72 size spans all end at str1yuan.length(), so they stop
        // before the space. With "¥199 ¥99", indices 0–3 are styled and the minimum price keeps
        // the default look.
        ss.setSpan(greySpan, 0, str1yuan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //定义删除线
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        ss.setSpan(strikethroughSpan, 0, str1yuan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //缩小字体
        RelativeSizeSpan smallSpan = new RelativeSizeSpan(0.72f);
        ss.setSpan(smallSpan, 0, str1yuan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        viewHolder.price.setText(ss);

        List<ElectiveListResult.InfoBean.TeacherListBean> teacherBean = selectedClass.getTeacherList();
        addTeacherViews(viewHolder.teachersLayout, teacherBean);
    }

    private void addTeacherViews(LinearLayout teacherLayout, List<ElectiveListResult.InfoBean.TeacherListBean> teacherList) {
        // Clearing before the empty check means a null or empty teacher list removes the teachers
        // from the previous bind.
        teacherLayout.removeAllViews();
        if (null == teacherList || teacherList.size() <= 0) return;
        for (int i = 0; i < teacherList.size(); i++) {
            // Each teacher cell is fixed at 30 dp wide, the same size passed to override. Longer names
            // wrap, and the name is not trimmed.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 30f), LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 10-unit right margin separates the fixed-width cells.
            layoutParams.rightMargin = DensityUtils.dp2px(context, 10f);

            TextView textView = new TextView(context);
            textView.setTextColor(context.getResources().getColor(R.color.color_666666));
            textView.setTextSize(10f);
            textView.setCompoundDrawablePadding(DensityUtils.dp2px(context, 4f));
            textView.setLayoutParams(layoutParams);
            textView.setText(teacherList.get(i).getTeacherName());
            teacherLayout.addView(textView);

            // Both the placeholder and the error image are defaul_teacher. Each load is resized by
            // dp2px(context, 30f) on both sides and cropped to a circle.
            RequestOptions options = new RequestOptions();
            options.error(R.drawable.defaul_teacher);
            options.placeholder(R.drawable.defaul_teacher);
            options.override(DensityUtils.dp2px(context, 30f), DensityUtils.dp2px(context, 30f));
            options.circleCrop();


            Glide.with(context).load(teacherList.get(i).getUrl()).apply(options).into(new SimpleTarget<Drawable>() {
                // The placeholder, error image or photo becomes the top compound drawable above
                // the name.
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    // Showing the placeholder when loading starts gives the cell an icon even
                    // before the photo arrives.
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, placeholder, null, null);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // errorDrawable is the defaul_teacher image from the options, so a failed load
                    // still shows an avatar.
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, errorDrawable, null, null);
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null);
                }
            });
        }

    }

    /**
     * 添加标签
     */
    private void addTagViews(LinearLayout tagLayout, List<ElectiveListResult.InfoBean.PkTagBean> pkTagBeans) {
        // The tag row is rebuilt from scratch on every bind, and nothing else adds to it.
        tagLayout.removeAllViews();
        if (null == pkTagBeans || pkTagBeans.size() <= 0) return;
        for (int i = 0; i < pkTagBeans.size(); i++) {
            TextView textView = new TextView(context);
            textView.setText(pkTagBeans.get(i).getTagName());
            textView.setTextSize(10f);
            textView.setTextColor(context.getResources().getColor(R.color.color_3599fe));
            textView.setBackgroundResource(R.drawable.shape_download_blue_btn);
            textView.setGravity(Gravity.CENTER);

            // Horizontal padding is 8 raw pixels, while the height comes from dp2px(context, 16f).
            textView.setPadding(8, 0, 8, 0);
            textView.setHeight(DensityUtils.dp2px(context, 16f));

            tagLayout.addView(textView);

            // The params are applied after addView. setLayoutParams triggers a new layout, so the
            // right margin still applies.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = DensityUtils.dp2px(context, 5f);
            textView.setLayoutParams(layoutParams);

        }
    }

    @Override
    public int getItemCount() {
        // The count is read live from the list, so any change to it needs an adapter notify call
        // to show.
        return classes.size();
    }

    /**
     * 与holder绑定
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding is skipped for an empty list, but the position tag is still written.
        if (null != classes && classes.size() > 0) {
            //数据更新到界面
            bindClassInfo(position, holder, classes);

        }
        // This card-level tag is the position that onClick passes to the listener. Rewriting it on
        // each bind keeps it right after recycling.
        holder.itemView.setTag(position);
    }

    /**
     * 创建item布局
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chose_class, parent, false);
        // This adapter is the single click handler for all cards it inflates.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    /**
     * item点击接口
     */
    public interface ChoseClassSecondaryItemListener {
        void onItemClick(View view, int position);
    }

    public void setItemListener(ChoseClassSecondaryAdapter.ChoseClassSecondaryItemListener listener) {
        this.itemListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Taps are dropped until setItemListener supplies a listener.
        if (null != itemListener) {
            itemListener.onItemClick(view, (Integer) view.getTag());
        }
    }

}
