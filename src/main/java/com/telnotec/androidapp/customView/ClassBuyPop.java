/*
 * Shows a modal dropdown list of tag entries, read once from UserSettings under the key "pktg" and
 * anchored to a given view. Clicking a row records its position as the selection, passes that
 * entry to the BuyItemListener and closes the popup. The adapter highlights the row whose position
 * equals selectedIndex.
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
import com.telnotec.androidapp.been.PkTagBean;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.UserSettings;

import java.util.List;

public class ClassBuyPop extends ListPopupWindow {

    /**
     * List position of the highlighted row. It starts at 0, so the first row is highlighted until
     * setSelectedIndex or a click changes it.
     */
    private int selectedIndex;


    public ClassBuyPop(@NonNull Context context, View anchorView, BuyItemListener buyItemListener) {
        super(context);
        setupPopup(context, anchorView, buyItemListener);
    }

    private void setupPopup(Context context, View anchorView, BuyItemListener buyItemListener) {
        // The list is read once here and shared by the adapter and the click handler, so later
        // changes to the stored tags are not seen by this popup.
        List<PkTagBean.InfoBean> pkTagInfos = UserSettings.getPkTagInfos("pktg");
        setAdapter(new PkTagAdapter(context, pkTagInfos));
        setAnchorView(anchorView);
        // Offsets and width are given in dp and converted to pixels; the popup sits 10 dp left of
        // and 10 dp below its default place at the anchor.
        setHorizontalOffset(DensityUtils.dp2px(context, -10));
        setVerticalOffset(DensityUtils.dp2px(context, 10));
        setWidth(DensityUtils.dp2px(context, 130));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setModal(true);
        setOnItemClickListener((parent, view, position, id) ->
                onItemClicked(buyItemListener, pkTagInfos, parent, view, position, id));
    }

    private void onItemClicked(BuyItemListener buyItemListener, List<PkTagBean.InfoBean> pkTagInfos, AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
        // selectedIndex is set before dismissing, so reopening this same instance highlights the
        // clicked row.
        buyItemListener.onItemSelected(pkTagInfos.get(position));
        dismiss();
    }

    /**
     * Takes a list position, the same meaning a click stores.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    class PkTagAdapter extends BaseAdapter {
        private Context context;
        private List<PkTagBean.InfoBean> items;

        public PkTagAdapter(Context context, List<PkTagBean.InfoBean> items) {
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
            // Rows are reused when convertView is given. Both branches below set text colour and
            // background, so a reused row never keeps a stale highlight.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.pop_class_select, null);
            }
            TextView mText = convertView.findViewById(R.id.mText);
            mText.setText(items.get(position).getTagName());
            if (selectedIndex == position) {
                mText.setTextColor(context.getResources().getColor(R.color.color_white));
                mText.setBackgroundColor(context.getResources().getColor(R.color.color_first));

            } else {
                mText.setTextColor(context.getResources().getColor(R.color.color_8f8f8f));
                mText.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            }
            return convertView;
        }
    }

    public interface BuyItemListener {
        void onItemSelected(PkTagBean.InfoBean inf);
    }
}
