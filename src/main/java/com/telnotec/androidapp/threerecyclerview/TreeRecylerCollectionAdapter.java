/*
 * Shows a three-level tree of items as one flat RecyclerView list and opens TestExpalinActivity
 * for a tapped row. Item level picks the view type and layout, and convert dispatches on the
 * holder's layout id to the bind method for that level. Header taps on level-one and level-two
 * rows insert the item's subClass rows below it, or remove them together with the rows of any
 * expanded child. Expansion is mirrored in the ItemTreeManager singleton through setTreeExpanded
 * and collapseTreeItem.
 */
package com.telnotec.androidapp.threerecyclerview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.TestExpalinActivity;
import com.telnotec.androidapp.been.ItemData;
import com.telnotec.androidapp.utils.ItemTreeManager;

import java.util.List;

public class TreeRecylerCollectionAdapter extends MultiItemRecycleViewAdapter<ItemData>
{
    /**
     * View types used by the RecyclerView; getLayoutId below maps each to a layout.
     */
    private static final int TYPE_FIRST = 0;
    private static final int TYPE_SECOND = 1;
    private static final int TYPE_THIRD = 2;

    public TreeRecylerCollectionAdapter(Context context,
                                        List<ItemData> datas) {
        super(context, datas, new MultiItemTypeSupport<ItemData>()
        {
            @Override
            public int getLayoutId(int itemType) {
                // A type outside 0 to 2 yields 0 as the layout id.
                int layoutId = 0;
                switch (itemType) {
                    case TYPE_FIRST:
                        layoutId = R.layout.item_recycler_collection_one;
                        break;
                    case TYPE_SECOND:
                        layoutId = R.layout.item_recycler_collection_two;
                        break;
                    case TYPE_THIRD:
                        layoutId = R.layout.item_recycler_collection_three;
                        break;
                }
                return layoutId;

            }

            @Override
            public int getItemViewType(int position, ItemData itemData) {

                // Any level other than 1, 2 or 3 stays TYPE_FIRST; e.g. level 0 is drawn with the
                // first-level layout.
                int viewType = TYPE_FIRST;

                switch (itemData.getLevel()) {
                    case 1:
                        viewType = TYPE_FIRST;
                        break;
                    case 2:
                        viewType = TYPE_SECOND;
                        break;
                    case 3:
                        viewType = TYPE_THIRD;
                        break;
                }
                return viewType;

            }
        });
    }

    @Override
    public void convert(final ViewHolderHelper helper, final ItemData item, final int position) {
        // Dispatch is by the holder's inflated layout id, so binding follows the view type chosen
        // for the position.
        switch (helper.getLayoutId()) {

            case R.layout.item_recycler_collection_one:
                bindFirstLevel(helper, item, position);
                break;
            case R.layout.item_recycler_collection_three:
                bindThirdLevel(helper, item,position);
                break;
            case R.layout.item_recycler_collection_two:
                bindSecondLevel(helper, item, position);
                break;
        }

    }

    /**
     * Binds a top-level row; the rl_first header toggles expansion and a tap on the rest of the
     * row opens the explanation screen.
     */
    private void bindFirstLevel(ViewHolderHelper helper, final ItemData item, final int position) {

        final int specialID = item.getSpecialID();
        int total_number = item.getTotalNum();
        final String specialName=item.getSpecialName();
        final int level= item.getLevel();
        final TextView total_number_tv= helper.getView(R.id.tv_first_count);
        TextView special_name_tv = helper.getView(R.id.first_title);
        final ImageView arrow_iv = helper.getView(R.id.iv_first);
        final View view = helper.getView(R.id.view_bottom_col);


        special_name_tv.setText(specialName);
        // The count gets 道 appended, e.g. 5 shows as 5道.
        total_number_tv.setText(String.valueOf(total_number)+"道");

        // Arrow and divider follow the stored flag on every bind because holders are reused.
        if (item.isExpand()) {
            view.setVisibility(View.INVISIBLE);
            arrow_iv.setImageResource(R.drawable.open_one);
        } else {
            view.setVisibility(View.VISIBLE);
            arrow_iv.setImageResource(R.drawable.close_one);
        }

        helper.getView(R.id.rl_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //有子项且已展开时收起（连同已展开的下一级），有子项且未展开时展开
                if (item.getSubClass() != null && item.getSubClass().size() != 0 && item.isExpand()) {

                    // Before this row's children are removed, any expanded child loses its own
                    // rows and its flag, so no level-three rows are left behind and every child is
                    // closed on the next expand.
                    for (ItemData childItemData : item.getSubClass()) {
                        if (childItemData.isExpand()) {
                            removeAll(childItemData.getSubClass());
                            childItemData.setExpand(false);
                            int childId = childItemData.getSpecialID();
                            // Collapse is recorded in the manager's tree state, keyed by the
                            // child's special id.
                            ItemTreeManager.getInstance().collapseTreeItem(childId);
                        }
                    }


                    // Removes the level-two rows once their expanded descendants are gone.
                    removeAll(item.getSubClass());
                    item.setExpand(false);

                    ItemTreeManager.getInstance().collapseTreeItem(specialID);
                    view.setVisibility(View.VISIBLE);
                    arrow_iv.setImageResource(R.drawable.close_one);
                }
                else if(item.getSubClass() != null && item.getSubClass().size() != 0 && !item.isExpand()){
                    view.setVisibility(View.INVISIBLE);
                    // Children are inserted directly below this row, using the position captured
                    // at bind time; e.g. a header at 0 with three children fills positions 1 to 3.
                    insertAll(position + 1, item.getSubClass());
                    item.setExpand(true);
                    // Records the expansion in the shared manager's tree state.
                    ItemTreeManager.getInstance().setTreeExpanded(specialID, true);
                    arrow_iv.setImageResource(R.drawable.open_one);


                }
            }
        });
        // A tap elsewhere on the row opens TestExpalinActivity with the id as an int, the name,
        // the tag "shoucang" and the level.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, TestExpalinActivity.class);
                intent.putExtra("specialID",item.getSpecialID());
                intent.putExtra("special_name",item.getSpecialName());
                intent.putExtra("tag","shoucang");
                intent.putExtra("SpecialLevel",level);
                context.startActivity(intent);
            }
        });

    }



    /**
     * Binds a leaf row: count, name, divider and row click, with no expand control.
     */
    private void bindThirdLevel(ViewHolderHelper helper, final ItemData itemData, final int position) {

        int total_number = itemData.getTotalNum();
        final String specialName=itemData.getSpecialName();
        TextView total_number_tv = helper.getView(R.id.tv_third_count);
        TextView special_name_tv = helper.getView(R.id.third_title);
        final View view = helper.getView(R.id.view_bottom);
        // The divider shows only under the final row of the whole flat list; e.g. with 10 rows,
        // only position 9 shows it.
        if (position == getAll().size() - 1)
        {
            view.setVisibility(View.VISIBLE);
        } else
        {
            view.setVisibility(View.GONE);
        }
        special_name_tv.setText(specialName);
        total_number_tv.setText(String.valueOf(total_number)+"道");
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Id, name and level are read from the item when the tap happens, not when the row
                // is bound.
                final int specialID = itemData.getSpecialID();
                final String specialName= itemData.getSpecialName();
                final int level= itemData.getLevel();
                Intent intent=new Intent(context, TestExpalinActivity.class);
                intent.putExtra("specialID",specialID);
                intent.putExtra("special_name",specialName);
                intent.putExtra("tag","shoucang");
                intent.putExtra("SpecialLevel",level);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Binds a level-two row; expand and collapse mirror the top level, but the divider uses the
     * last-row rule and the click leaves it alone.
     */
    private void bindSecondLevel(ViewHolderHelper helper, final ItemData item, final int position) {

        final int specialID = item.getSpecialID();
        int total_number = item.getTotalNum();
        final String specialName=item.getSpecialName();
        final int level= item.getLevel();
        TextView total_number_tv = helper.getView(R.id.tv_second_count);
        TextView special_name_tv = helper.getView(R.id.second_title);
        final ImageView arrow_iv = helper.getView(R.id.iv_second);
        final View view = helper.getView(R.id.view_bottom);

        // The divider is shown only when this row is the last in the list, and hidden otherwise.
        if (position == getAll().size() - 1)
        {
            view.setVisibility(View.VISIBLE);
        } else
        {
            view.setVisibility(View.GONE);
        }
        special_name_tv.setText(specialName);
        total_number_tv.setText(String.valueOf(total_number) + "道");

        // The arrow follows the stored flag on every bind, since holders are reused.
        if (item.isExpand()) {
            arrow_iv.setImageResource(R.drawable.open_two);

        } else {
            arrow_iv.setImageResource(R.drawable.close_two);
        }

        helper.getView(R.id.rl_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Collapsing first clears the rows of any expanded child, then this row's own
                // children, and records each collapse in the manager.
                if (item.getSubClass() != null && item.getSubClass().size() != 0 && item.isExpand()) {

                    for (ItemData childItemData : item.getSubClass()) {
                        if (childItemData.isExpand()) {
                            removeAll(childItemData.getSubClass());
                            childItemData.setExpand(false);
                            int childId = childItemData.getSpecialID();
                            ItemTreeManager.getInstance().collapseTreeItem(childId);
                        }
                    }

                    removeAll(item.getSubClass());
                    item.setExpand(false);
                    ItemTreeManager.getInstance().collapseTreeItem(specialID);
                    arrow_iv.setImageResource(R.drawable.close_two);

                }
                else if (item.getSubClass() != null && item.getSubClass().size() != 0 && !item.isExpand()) {
                    // Level-three rows are inserted just below this row, and the expansion is
                    // recorded in the manager.
                    insertAll(position + 1, item.getSubClass());
                    item.setExpand(true);
                    ItemTreeManager.getInstance().setTreeExpanded(specialID, true);
                    arrow_iv.setImageResource(R.drawable.open_two);

                }
            }
        });
        // The whole-row tap sends the same extras as the other levels, with the id as an int.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context, TestExpalinActivity.class);
                intent.putExtra("specialID",item.getSpecialID());
                intent.putExtra("special_name",item.getSpecialName());
                intent.putExtra("tag","shoucang");
                intent.putExtra("SpecialLevel",level);
                context.startActivity(intent);
            }
        });


    }


}
