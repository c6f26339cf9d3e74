/*
 * Shows a three-level tree of report rows in a RecyclerView, where the rows on screen form one
 * flat list and opening a node inserts its children directly below it. The type-support callback
 * passed to the base adapter turns each item's level into a view type and each type into a row
 * layout. convert then picks the binder from the holder's layout id. The level-one and level-two
 * binders set the name and a formatted stats line, draw the open or closed icon from the item's
 * expand flag, and wire a click that inserts or removes children while updating that flag.
 * Level-three rows only show text.
 */
package com.telnotec.androidapp.threerecyclerview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.ReportItemData;

import java.util.List;

public class TreeRecylerReportAdapter extends MultiItemRecycleViewAdapter<ReportItemData> {

    /**
     * View type codes returned by getItemViewType and mapped back to layouts by getLayoutId.
     */
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_THREE = 2;

    public TreeRecylerReportAdapter(final Context context, List<ReportItemData> datas) {
        super(context, datas, new MultiItemTypeSupport<ReportItemData>() {
            @Override
            public int getItemViewType(int position, ReportItemData itemData) {
                // Levels 1, 2 and 3 map to types 0, 1 and 2. Any other level, such as 0 or 4,
                // falls through the switch to TYPE_ONE and is drawn as a first-level row.
                int level = itemData.getLevel();
                switch (level) {
                    case 1:
                        return TYPE_ONE;
                    case 2:
                        return TYPE_TWO;
                    case 3:
                        return TYPE_THREE;
                }
                return TYPE_ONE;
            }

            @Override
            public int getLayoutId(int itemType) {
                switch (itemType) {
                    case TYPE_ONE:
                        return R.layout.item_recycler_report_one;
                    case TYPE_TWO:
                        return R.layout.item_recycler_report_two;
                    case TYPE_THREE:
                        return R.layout.item_recycler_report_three;
                }
                // Reached only for a type outside 0 to 2, which getItemViewType never returns.
                return 0;
            }
        });
    }

    /**
     * 绑定一级类别
     */
    private void bindFirstLevel(final ViewHolderHelper helper, final ReportItemData itemData, final int position) {
        String specialName = itemData.getSpecialName();
        int totalNum = itemData.getTotalNum();
        int rightNum = itemData.getRightNum();
        int rightPer = itemData.getRightPer();
        int useTime = itemData.getUseTime();
        TextView first_title = helper.getView(R.id.first_title);
        TextView second_title = helper.getView(R.id.second_title);
        // Fills the report_item_des format string with four ints in this order: total, right,
        // right percentage, time used. Its placeholders must accept integers in that order, or
        // String.format throws.
        String des = String.format(context.getResources().getString(R.string.report_item_des), totalNum, rightNum, rightPer, useTime);
        first_title.setText(specialName);
        second_title.setText(des);
        final ImageView icon = helper.getView(R.id.iv_first);
        // Rows are recycled, so the icon is set from the flag on every bind.
        if (itemData.isExpand()) {
            icon.setImageResource(R.drawable.open_one);
        } else {
            icon.setImageResource(R.drawable.close_one);
        }
        // The listener captures itemData, icon and position from this bind. Because each bind
        // replaces it, a recycled row's click always acts on the item the row currently shows.
        helper.getView(R.id.rl_first).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Collapse runs only when the item has at least one child and is open. A
                        // null or empty subClass matches neither branch, so the click does
                        // nothing.
                        if (itemData.getSubClass() != null
                                && itemData.getSubClass().size() != 0
                                && itemData.isExpand()) {
                            // Grandchildren are removed before the children, and each open child
                            // is reset to closed. This leaves no level-three rows behind without
                            // their parent, and a child reopened later starts closed.
                            for (ReportItemData childData : itemData.getSubClass()) {
                                if (childData.isExpand()) {
                                    removeAll(childData.getSubClass());
                                    childData.setExpand(false);
                                }
                            }
                            removeAll(itemData.getSubClass());
                            itemData.setExpand(false);
                            icon.setImageResource(R.drawable.close_one);
                        } else if (itemData.getSubClass() != null
                                && itemData.getSubClass().size() != 0
                                && !itemData.isExpand()) {
                            // Children go in at position + 1, directly under this row, using the
                            // position captured at bind time.
                            insertAll(position + 1, itemData.getSubClass());
                            itemData.setExpand(true);
                            icon.setImageResource(R.drawable.open_one);
                        }
                    }
                });
    }

    /**
     * 绑定三级类别
     */
    private void bindThirdLevel(final ViewHolderHelper helper, final ReportItemData itemData, int position) {
        // Leaf rows get the same name and stats text as the other levels, but no icon and no click
        // listener.
        TextView first_title =  helper.getView(R.id.first_title);
        TextView second_title = helper.getView(R.id.second_title);
        String specialName = itemData.getSpecialName();
        int totalNum = itemData.getTotalNum();
        int rightNum = itemData.getRightNum();
        int rightPer = itemData.getRightPer();
        int useTime = itemData.getUseTime();
        String des = String.format(context.getResources().getString(R.string.report_item_des), totalNum, rightNum, rightPer, useTime);
        first_title.setText(specialName);
        second_title.setText(des);
    }

    /**
     * 绑定二级类别
     */
    private void bindSecondLevel(final ViewHolderHelper helper, final ReportItemData itemData, final int position) {
        String specialName = itemData.getSpecialName();
        int totalNum = itemData.getTotalNum();
        int rightNum = itemData.getRightNum();
        int rightPer = itemData.getRightPer();
        int useTime = itemData.getUseTime();
        TextView first_title = helper.getView(R.id.first_title);
        TextView second_title = helper.getView(R.id.second_title);
        String des = String.format(context.getResources().getString(R.string.report_item_des), totalNum, rightNum, rightPer, useTime);
        first_title.setText(specialName);
        second_title.setText(des);
        final ImageView icon = helper.getView(R.id.iv_two);
        if (itemData.isExpand()) {
            icon.setImageResource(R.drawable.open_two);
        } else {
            icon.setImageResource(R.drawable.close_two);
        }

        // Same toggle as level one, drawn with the level-two icons. Collapsing first closes any
        // open grandchildren of this row, then removes its children.
        helper.getView(R.id.rl_two).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemData.getSubClass() != null
                                && itemData.getSubClass().size() != 0
                                && itemData.isExpand()) {
                            for (ReportItemData childData : itemData.getSubClass()) {
                                if (childData.isExpand()) {
                                    removeAll(childData.getSubClass());
                                    childData.setExpand(false);
                                }
                            }
                            removeAll(itemData.getSubClass());
                            itemData.setExpand(false);
                            icon.setImageResource(R.drawable.close_two);
                        } else if (itemData.getSubClass() != null
                                && itemData.getSubClass().size() != 0
                                && !itemData.isExpand()) {
                            insertAll(position + 1, itemData.getSubClass());
                            itemData.setExpand(true);
                            icon.setImageResource(R.drawable.open_two);
                        }
                    }
                });
    }

    @Override
    public void convert(ViewHolderHelper helper, final ReportItemData itemData, int position) {
        // Dispatch is on the holder's layout id rather than on the view type. A holder whose
        // layout id matches none of the three layouts is left unbound.
        switch (helper.getLayoutId()) {
            case R.layout.item_recycler_report_one:
                bindFirstLevel(helper, itemData, position);
                break;
            case R.layout.item_recycler_report_two:
                bindSecondLevel(helper, itemData, position);
                break;
            case R.layout.item_recycler_report_three:
                bindThirdLevel(helper, itemData, position);
                break;
        }
    }
}
