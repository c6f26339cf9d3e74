package com.telnotec.androidapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.telnotec.androidapp.been.LRChooseClass;

import java.util.List;

/**
 * 课程首页的分组列表（视图在代码里搭建）：组是一门考试（ExamName），子项是它的课程类型（ClassTypeName）。
 * 组与子项列表按下标一一对应；长按子项回调 ChildLongClickListener（用于导出讲义）。
 */
public class CourseHomeAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private List<LRChooseClass.ResultDataBean.ClassListBean> groupData;
    private List<List<LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> childData;
    private ChildLongClickListener childLongClickListener;

    public CourseHomeAdapter(Context context, List<LRChooseClass.ResultDataBean.ClassListBean> groupData,
                             List<List<LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> childData) {
        this.context = context;
        this.groupData = groupData;
        this.childData = childData;
    }

    public void setGroupData(List<LRChooseClass.ResultDataBean.ClassListBean> groupData) {
        this.groupData = groupData;
    }

    public void setChildData(List<List<LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> childData) {
        this.childData = childData;
    }

    public void setOnChildLongClickListener(ChildLongClickListener listener) {
        this.childLongClickListener = listener;
    }

    @Override
    public int getGroupCount() {
        return groupData == null ? 0 : groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (childData == null || groupPosition >= childData.size() || childData.get(groupPosition) == null) {
            return 0;
        }
        return childData.get(groupPosition).size();
    }

    @Override
    public LRChooseClass.ResultDataBean.ClassListBean getGroup(int groupPosition) {
        return groupData.get(groupPosition);
    }

    @Override
    public LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean getChild(int groupPosition, int childPosition) {
        return childData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : null;
        if (view == null) {
            view = new TextView(context);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setPadding(dp(36), 0, dp(16), 0);
            view.setTextSize(16);
            view.setTextColor(Color.parseColor("#333333"));
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        view.setText(getGroup(groupPosition).getExamName());
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : null;
        if (view == null) {
            view = new TextView(context);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setPadding(dp(48), 0, dp(16), 0);
            view.setTextSize(14);
            view.setTextColor(Color.parseColor("#666666"));
        }
        view.setText(getChild(groupPosition, childPosition).getClassTypeName());
        view.setOnLongClickListener(v -> {
            if (childLongClickListener != null) {
                childLongClickListener.onChildLongClick(groupPosition, childPosition, getGroup(groupPosition));
                return true;
            }
            return false;
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface ChildLongClickListener {
        void onChildLongClick(int groupPosition, int childPosition, LRChooseClass.ResultDataBean.ClassListBean classListBean);
    }
}
