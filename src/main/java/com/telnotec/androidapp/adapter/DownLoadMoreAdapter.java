/*
 * Multi-select list of classes for download. Each row shows the class name and a red or grey check
 * icon depending on whether its position is in selectedPositions. The adapter is the click
 * listener for every row: a tap toggles that position, notifies the listener and rebinds all rows.
 * selectAll, clearSelection and isAllSelected all work on positions, so a selection is a set of
 * indices into classes, not class objects.
 */
package com.telnotec.androidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.LuBoAndHuiFangListBean.ClassList;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理
 */
public class DownLoadMoreAdapter extends RecyclerView.Adapter<DownLoadMoreAdapter.ClassViewHolder> implements View
        .OnClickListener {

    private Context context = null;
    private ArrayList<ClassList> classes = null;        //网络数据源
    /**
     * Overwritten on every bind with the class at that position.
     */
    private ClassList selectedClass = null;

    private List<Integer> selectedPositions = new ArrayList<>();
    private OnDownloadItemClickListener listener = null;

    public DownLoadMoreAdapter(Context context, ArrayList<ClassList> classes) {
        this.context = context;
        this.classes = classes;
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_download_more, parent, false);
        ClassViewHolder mClassViewHolder = new ClassViewHolder(view);
        // Attached once per created row; the position comes from the tag set on each bind.
        view.setOnClickListener(this);
        return mClassViewHolder;
    }

    @Override
    public void onBindViewHolder(ClassViewHolder holder, int position) {
        if (classes != null && classes.size() > 0) {
            bindClassItem(position, holder, classes);
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }

    public void setOnDownloadItemClickListener(OnDownloadItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 加载类列表数据
     *
     * @param position
     * @param holder
     * @param classes
     */
    private void bindClassItem(final int position, final ClassViewHolder holder,
                               final ArrayList<ClassList> classes) {
        selectedClass = classes.get(position);
        holder.classNameText.setText(selectedClass.getClassName());
        if (selectedPositions.contains(position)) {
            holder.checkIcon.setImageResource(R.drawable.choose_red);
        } else {
            holder.checkIcon.setImageResource(R.drawable.choose_grey);
        }
    }

    public void selectAll() {
        // 清空之间的所有选中项
        selectedPositions.clear();

        // Fills positions 0 to size − 1; for 3 classes this gives [0, 1, 2].
        for (int i = 0; i < classes.size(); i++) {
            selectedPositions.add(i);
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public List<Integer> getSelectedPositions() {
        // Returns the adapter's own list, so changes made by the caller change the selection.
        return selectedPositions;
    }

    public boolean isAllSelected() {
        // Compares counts only; for example 5 classes with positions 0 to 4 selected gives true.
        return classes.size() == selectedPositions.size();
    }

    @Override
    public void onClick(View v) {
        if (selectedPositions.contains((int) v.getTag())) {
            // The boxed Integer makes this call remove(Object) and drop the value, rather than
            // remove(int), which would drop the element at that index.
            selectedPositions.remove((Integer) (int) v.getTag());
        } else {
            selectedPositions.add((int) v.getTag());

        }
        // The listener must be set before any row is tapped.
        listener.onItemClick(v, (int) v.getTag());
        notifyDataSetChanged();
    }

    public interface OnDownloadItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Holds the name, check icon and size views from item_download_more.
     */
    class ClassViewHolder extends RecyclerView.ViewHolder {

        TextView classNameText;
        ImageView checkIcon;
        TextView sizeText;

        public ClassViewHolder(View item_view) {
            super(item_view);

            classNameText = (TextView) item_view.findViewById(R.id.tv_class_name);
            checkIcon = (ImageView) item_view.findViewById(R.id.iv_choose);
            sizeText = (TextView) item_view.findViewById(R.id.tv_size);
        }
    }
}
