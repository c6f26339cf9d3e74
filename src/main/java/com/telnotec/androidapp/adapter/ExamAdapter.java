package com.telnotec.androidapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.LanMuData;

import java.util.List;

/**
 * 选择考试的列表（视图在代码里搭建）：每行一个考试名称，setSelected 的那一行以主题色标出并带“✓”。
 */
public class ExamAdapter extends BaseAdapter {
    private final List<LanMuData.LanMuList.ExamList> exams;
    private final Context context;
    private int selectedPosition = -1;

    public ExamAdapter(List<LanMuData.LanMuList.ExamList> exams, Context context) {
        this.exams = exams;
        this.context = context;
    }

    public void setSelected(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return exams == null ? 0 : exams.size();
    }

    @Override
    public Object getItem(int position) {
        return exams.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : null;
        if (view == null) {
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            view = new TextView(context);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setPadding(padding, 0, padding, 0);
            view.setTextSize(15);
        }
        boolean selected = position == selectedPosition;
        String name = exams.get(position).getExamName();
        view.setText(selected ? name + "  ✓" : name);
        view.setTextColor(selected ? ContextCompat.getColor(context, R.color.color_first) : Color.parseColor("#333333"));
        return view;
    }
}
