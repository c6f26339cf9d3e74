/*
 * A modal dropdown anchored to a given view that lists the names of ItemData entries and
 * highlights the selected row. The inner adapter reads the outer selectedIndex while drawing each
 * row, so the popup and adapter share one piece of selection state. Clicking a row passes its
 * index to the listener only when the row differs from the current selection, records it, and
 * always closes the popup. setItems swaps in a new list and resets the highlight to the first row.
 */
package com.telnotec.androidapp.ui.question.special;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.ItemData;

import java.util.ArrayList;
import java.util.List;

public class SpecailSelectPop extends ListPopupWindow {
    private SpecialSelectAdapter adapter;
    /**
     * Index of the highlighted row; starts at 0 by Java default and is read by the adapter's
     * getView.
     */
    private int selectedIndex;

    public SpecailSelectPop(@NonNull Context context, View anchorView, ItemSelectListener listener) {
        super(context);
        initPopup(context, anchorView, listener);
    }

    private void initPopup(Context context, View anchorView, ItemSelectListener listener) {
        adapter = new SpecialSelectAdapter(context);
        setAdapter(adapter);
        setAnchorView(anchorView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setModal(true);
        // The lambda keeps the listener passed to the constructor, so the popup reports to the
        // same listener for its whole life.
        setOnItemClickListener((parent, view, position, id) -> onItemClicked(listener, parent, view, position, id));
    }

    private void onItemClicked(ItemSelectListener listener, AdapterView<?> parent, View view, int position, long id) {
        // Picking the row that is already selected does not call the listener, so the caller's
        // follow-up work does not run again; the popup closes either way.
        if(selectedIndex!=position){
            listener.onItemSelected(position);
            selectedIndex=position;
        }
        dismiss();
    }

    public void setItems(List<ItemData> list) {
        // a new list always starts with its first entry selected
        selectedIndex=0;
        adapter.setItems(list);
    }

    public interface ItemSelectListener{
        void onItemSelected(int index);
    }

    /**
     * A non-static inner class, so getView can read the enclosing popup's selectedIndex.
     */
    class SpecialSelectAdapter extends BaseAdapter{
        private List<ItemData> items=new ArrayList<>();
        private Context context;

        public SpecialSelectAdapter(Context context) {
            this.context = context;
        }

        public void setItems(List<ItemData> items) {
            // The list is stored as given rather than copied, and notifyDataSetChanged makes the
            // popup redraw its rows from it.
            this.items = items;
            notifyDataSetChanged();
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
            // Row ids are simply positions, matching the index passed to the listener.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView==null){
                // A recycled row is reused when offered; both color branches below set text and
                // background, so a reused row never keeps a stale highlight.
                convertView=View.inflate(context, R.layout.pop_specail_select, null);
            }
            TextView mText = convertView.findViewById(R.id.mText);
            mText.setText(items.get(position).getSpecialName());
            // The selected row gets white text on the color_2363cd background, and every other row
            // gets black text on white.
            if(selectedIndex == position){
                mText.setTextColor(context.getResources().getColor(R.color.color_white));
                mText.setBackgroundColor(context.getResources().getColor(R.color.color_2363cd));
            }else{
                mText.setTextColor(context.getResources().getColor(R.color.color_black));
                mText.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            }
            return convertView;
        }
    }
}
