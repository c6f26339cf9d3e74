/*
 * Shows course directories, each row holding a three-column grid of exam entries, and lets the
 * user pick up to three entries. selectedMap and boughtMap are the caller's maps, keyed by
 * directory id and edited in place, so the caller reads the result from its own selectedMap. Each
 * outer row builds its own inner adapter, whose convert styles every entry as bought, selected or
 * plain. Clicks go through onExamClicked, which edits selectedMap, refreshes the count text and
 * redraws that grid.
 */
package com.telnotec.androidapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.LRGanXinQuCourse;
import com.telnotec.androidapp.customView.LRMyRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

public class LRGanXinQuClassAdapter extends CommonAdapter {

    private Context context;
    /**
     * May be null, in which case updateCountText does nothing.
     */
    private TextView countView;
    private Map<Integer, String> selectedMap;
    private Map<Integer, String> boughtMap;

    public LRGanXinQuClassAdapter(Context context, int layoutId, List<LRGanXinQuCourse.ResultDataBean> datas, TextView countView, Map<Integer, String> selectedMap, Map<Integer, String> boughtMap) {
        super(context, layoutId, datas);
        this.context = context;
        this.countView = countView;
        this.selectedMap = selectedMap;
        this.boughtMap = boughtMap;
        updateCountText();

    }

    /**
     * Puts selectedMap.size() into the _ganxinqu_count format and colors only the character range
     * 0 to 1, the first character of the result, with colorPrimaryDark_start.
     */
    private void updateCountText() {
        if (countView != null) {
            String title = String.format(context.getString(R.string._ganxinqu_count), String.valueOf(selectedMap.size()));
            SpannableString spStr = new SpannableString(title);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark_start));
            spStr.setSpan(colorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            countView.setText(spStr);
        }
    }

    @Override
    protected void convert(ViewHolder holder, Object t, int position) {

        final LRGanXinQuCourse.ResultDataBean course = (LRGanXinQuCourse.ResultDataBean) t;

        holder.setText(R.id.ganxinqu_type_text, course.getDirectoryName());
        final LRMyRecyclerView gridView = holder.getView(R.id.ganxinqu_gridview);
        gridView.invalidate();
        // A new GridLayoutManager and a new inner adapter are made on every bind, so a recycled
        // row never keeps the previous course's entries or click listener.
        gridView.setLayoutManager(new GridLayoutManager(context, 3));
        final CommonAdapter gridAdapter = new CommonAdapter<LRGanXinQuCourse.ResultDataBean.ExamListBean>(context, R.layout.ganxinqu_gridview_item, course.getExamList()) {
            @Override
            protected void convert(ViewHolder holder, LRGanXinQuCourse.ResultDataBean.ExamListBean t, int position) {
                TextView textView = holder.getView(R.id.grid_item_view);
                // The tag is the int directory id boxed to Integer, which matches the Integer keys
                // of boughtMap and selectedMap, so containsKey finds it.
                textView.setTag(t.getDirectoryId());
                textView.setText(t.getDirectoryName());
                Drawable drawable;
                int color;
                // Branch order sets priority: a bought course or bought entry wins over selected,
                // and selected wins over plain. An id present in both maps is therefore styled as
                // bought.
                if (course.getIsGouMai() == 1) {
                    drawable = loadDrawable(R.drawable.goumai_grid_item_shape);
                    color = loadColor(R.color.colorPrimaryDark_start);
                } else if (textView.getTag() != null && boughtMap.containsKey(textView.getTag())) {
                    drawable = loadDrawable(R.drawable.goumai_grid_item_shape);
                    color = loadColor(R.color.colorPrimaryDark_start);
                } else if (textView.getTag() != null && selectedMap.containsKey(textView.getTag())) {
                    drawable = loadDrawable(R.drawable.ganxinqu_grid_item_select_shape);
                    color = loadColor(R.color.color_white);
                } else {
                    drawable = loadDrawable(R.drawable.ganxinqu_grid_item_shape);
                    color = loadColor(R.color.text_gray_6);
                }

                textView.setBackground(drawable);
                textView.setTextColor(color);
            }
        };
        gridView.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only courses with isGouMai 0 react to clicks. position is checked against the
                // exam list size before that entry is read.
                if (course.getIsGouMai() == 0) {
                    TextView textView = view.findViewById(R.id.grid_item_view);
                    if (position < 0) {
                        return;
                    }
                    if (course != null && course.getExamList() != null && course.getExamList().size() > 0 && course.getExamList().size() > position) {
                        onExamClicked(gridAdapter, textView, course.getExamList().get(position));
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private Drawable loadDrawable(int id) {
        return context.getResources().getDrawable(id);
    }

    private int loadColor(int id) {
        return context.getResources().getColor(id);
    }

    /**
     * A bought entry only shows a toast. A selected entry is removed. A new entry is added only
     * while fewer than three are selected; for example, with three already selected a fourth click
     * shows a toast and returns before the count text or grid is refreshed.
     */
    private void onExamClicked(CommonAdapter adapter, TextView textView, LRGanXinQuCourse.ResultDataBean.ExamListBean bean) {
        int tag = bean.getDirectoryId();
        if (boughtMap.containsKey(tag)) {
            Toast.makeText(context, "您已购买此课程", Toast.LENGTH_SHORT).show();
        } else if (selectedMap.containsKey(tag)) {
            selectedMap.remove(tag);
        } else {
            if (selectedMap.size() < 3) {
                selectedMap.put(tag, bean.getDirectoryName());
            } else {
                Toast.makeText(context, "最多可选择三个感兴趣课程", Toast.LENGTH_SHORT).show();
                return;
            }

        }
        updateCountText();
        // Only this row's inner grid is redrawn. Other rows' grids pick up map changes when they
        // are next bound.
        adapter.notifyDataSetChanged();
    }
}
