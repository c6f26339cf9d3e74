/*
 * Shows a modal dropdown of the merged liked-class list from UserSettings, anchored to a given
 * view. The highlighted row is the one whose DirectoryID equals selectedIndex, not a list
 * position. A click stores that ID, hands the entry to the LikeClassListener and closes the popup.
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.LikeClassBean;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.UserSettings;

import java.util.List;

public class ClassSelectPop extends ListPopupWindow {

    /**
     * Holds a DirectoryID, not a list position. Its starting value 0 highlights any entry whose
     * DirectoryID is 0.
     */
    private int selectedIndex;


    public ClassSelectPop(@NonNull Context context, View anchorView, LikeClassListener classListener) {
        super(context);
        setupPopup(context, anchorView, classListener);
    }

    private void setupPopup(Context context, View anchorView, LikeClassListener classListener) {
        // Read once at construction and shared by the adapter and the click handler, so later
        // changes to the stored list are not seen here.
        List<LikeClassBean> likeClasses = UserSettings.getMergedLikeClasses();
        setAdapter(new LikeClassAdapter(context, likeClasses));
        setAnchorView(anchorView);
        setHorizontalOffset(DensityUtils.dp2px(context, -10));
        setVerticalOffset(DensityUtils.dp2px(context, 10));
        setWidth(DensityUtils.dp2px(context, 130));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setModal(true);
        setOnItemClickListener((parent, view, position, id) ->
                onItemClicked(likeClasses, classListener, parent, view, position, id));
    }

    private void onItemClicked(List<LikeClassBean> likeClasses, LikeClassListener classListener, AdapterView<?> parent, View view, int position, long id) {
        // Storing the ID rather than the position keeps the highlight on the chosen class wherever
        // it appears in the list.
        selectedIndex = likeClasses.get(position).DirectoryID;
        //选择班级
        classListener.onClassSelected(likeClasses.get(position));
        dismiss();
    }

    /**
     * Takes a DirectoryID; a list position would match only by chance.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    class LikeClassAdapter extends BaseAdapter {
        private Context context;
        private List<LikeClassBean> items;

        public LikeClassAdapter(Context context, List<LikeClassBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.pop_class_select, null);
            }
            TextView mText = convertView.findViewById(R.id.mText);
            mText.setText(items.get(position).DirectoryName);
            // Comparing IDs highlights every row that has the selected DirectoryID. Both branches
            // restyle the row, so reused rows lose an old highlight.
            if (selectedIndex == items.get(position).DirectoryID) {

                mText.setTextColor(context.getResources().getColor(R.color.color_white));
                mText.setBackgroundColor(context.getResources().getColor(R.color.color_first));

            } else {
                mText.setTextColor(context.getResources().getColor(R.color.color_8f8f8f));
                mText.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            }
            return convertView;
        }
    }

    public interface LikeClassListener {
        void onClassSelected(LikeClassBean inf);
    }
}
