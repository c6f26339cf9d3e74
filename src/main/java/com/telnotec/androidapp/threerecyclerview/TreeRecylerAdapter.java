/*
 * Shows a three-level tree of items as one flat RecyclerView list and opens WrongExerciseActivity
 * for a tapped row. Item level 1, 2 or 3 picks view type 0, 1 or 2, which picks one of three
 * layouts; convert then dispatches on the holder's layout id to the matching bind method. Tapping
 * the header area of a level-one or level-two row expands it by inserting its subClass rows just
 * below it. Tapping it again collapses it by removing those rows, together with the rows of any
 * child that is itself expanded. Each change is mirrored in the ItemTreeManager singleton through
 * setSpecialExpanded and collapseSpecialItem, keyed by special id.
 */
package com.telnotec.androidapp.threerecyclerview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.WrongExerciseActivity;
import com.telnotec.androidapp.been.ItemData;
import com.telnotec.androidapp.utils.ItemTreeManager;

import java.util.List;

public class TreeRecylerAdapter extends MultiItemRecycleViewAdapter<ItemData>
{
    /**
     * View types handed to the RecyclerView; getLayoutId below maps each one to a layout.
     */
    private static final int TYPE_FIRST = 0;
    private static final int TYPE_SECOND = 1;
    private static final int TYPE_THIRD = 2;

    public TreeRecylerAdapter(Context context,
                              List<ItemData> datas) {
        super(context, datas, new MultiItemTypeSupport<ItemData>()
        {
            @Override
            public int getLayoutId(int itemType) {
                // Any type outside 0 to 2 leaves the result at 0.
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

                // Levels other than 1, 2 or 3 keep this default, so a level-4 item gets type 0 and
                // the first-level layout.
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
    public void convert(ViewHolderHelper helper, final ItemData item, final int position) {
        // Dispatch is by the layout the holder was inflated with, so an item is bound as the level
        // its view type chose, not by re-reading its level.
        switch (helper.getLayoutId()) {

            case R.layout.item_recycler_collection_one:
                bindFirstLevel(helper, item, position);
                break;
            case R.layout.item_recycler_collection_three:
                bindThirdLevel(helper, item, position);
                break;
            case R.layout.item_recycler_collection_two:
                bindSecondLevel(helper, item, position);
                break;
        }

    }

    /**
     * Binds a top-level row: name, count, divider and arrow, plus two click targets, the rl_first
     * header that toggles expansion and the whole row that opens the exercise screen.
     */
    private void bindFirstLevel(ViewHolderHelper helper, final ItemData item, final int position) {

        final int specialID = item.getSpecialID();
        int total_number = item.getTotalNum();
        final String specialName=item.getSpecialName();
        final int level=item.getLevel();
        final TextView total_number_tv= helper.getView(R.id.tv_first_count);
        TextView special_name_tv = helper.getView(R.id.first_title);
        final ImageView arrow_iv = helper.getView(R.id.iv_first);
        final View view = helper.getView(R.id.view_bottom_col);


        special_name_tv.setText(specialName);
        // The count is shown with 道 appended, e.g. a total of 12 displays as 12道.
        total_number_tv.setText(String.valueOf(total_number)+"道");
        // Divider and arrow are set from the stored flag on every bind, because a recycled holder
        // may still show another item's state.
        view.setVisibility(item.isExpand() ? View.INVISIBLE : View.VISIBLE);
        arrow_iv.setImageResource(item.isExpand() ? R.drawable.open_one : R.drawable.close_one);

        helper.getView(R.id.rl_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //有子项且已展开时收起（连同已展开的下一级），有子项且未展开时展开
                if (item.getSubClass() != null && item.getSubClass().size() != 0 && item.isExpand()) {

                    // Expanded children have their own rows removed first and are flagged
                    // collapsed, so no level-three rows are left behind once their parent
                    // disappears and a later re-expand starts closed.
                    for (ItemData childItemData : item.getSubClass()) {
                        if (childItemData.isExpand()) {
                            removeAll(childItemData.getSubClass());
                            childItemData.setExpand(false);
                            int childId = childItemData.getSpecialID();
                            ItemTreeManager.getInstance().collapseSpecialItem(childId);
                        }
                    }


                    // Removes the level-two rows themselves after their expanded descendants are
                    // gone.
                    removeAll(item.getSubClass());
                    item.setExpand(false);

                    // Records the collapse in the shared manager under this row's id, alongside
                    // the in-memory flag set just above.
                    ItemTreeManager.getInstance().collapseSpecialItem(specialID);
                    view.setVisibility(View.VISIBLE);
                    arrow_iv.setImageResource(R.drawable.close_one);
                }
                else if(item.getSubClass() != null && item.getSubClass().size() != 0 && !item.isExpand()){
                        view.setVisibility(View.INVISIBLE);
                            // Children go directly below this row, at the position captured when
                            // the row was last bound; e.g. a header at 3 with two children fills
                            // positions 4 and 5.
                            insertAll(position + 1, item.getSubClass());
                            item.setExpand(true);
                        ItemTreeManager.getInstance().setSpecialExpanded(specialID, true);
                            arrow_iv.setImageResource(R.drawable.open_one);


                }
            }
        });
        // A tap elsewhere on the row opens WrongExerciseActivity with the id as a String, the
        // name, the tag "cuiti" and the level as an int.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, WrongExerciseActivity.class);
                intent.putExtra("specialID",String.valueOf(item.getSpecialID()));
                intent.putExtra("special_name",item.getSpecialName());
                intent.putExtra("tag","cuiti");
                intent.putExtra("SpecialLevel",level);
                context.startActivity(intent);
            }
        });

    }



    /**
     * Binds a leaf row, which has no expand control; only the count, the name, the divider and the
     * row click are set.
     */
    private void bindThirdLevel(ViewHolderHelper helper, final ItemData item, final int position) {

        int total_number = item.getTotalNum();
        final String specialName=item.getSpecialName();
        final int level=item.getLevel();
        TextView total_number_tv = helper.getView(R.id.tv_third_count);
        TextView special_name_tv = helper.getView(R.id.third_title);
        total_number_tv.setText(String.valueOf(total_number)+"道");
        special_name_tv.setText(specialName);
        View view = helper.getView(R.id.view_bottom);
        // The divider shows only under the last row of the whole flat list; e.g. with 7 rows, only
        // position 6 shows it.
        if (position == getAll().size() - 1)
        {
            view.setVisibility(View.VISIBLE);
        } else
        {
            view.setVisibility(View.GONE);
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the item when the tap happens; the extras match those sent
                // for the other levels.
                final int specialID = item.getSpecialID();
                Intent intent=new Intent(context, WrongExerciseActivity.class);
                intent.putExtra("specialID",String.valueOf(specialID));
                intent.putExtra("special_name",item.getSpecialName());
                intent.putExtra("tag","cuiti");
                intent.putExtra("SpecialLevel",level);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Binds a level-two row; its expand and collapse clicks mirror the top level, but the divider
     * follows the last-row rule and is not touched by a click.
     */
    private void bindSecondLevel(ViewHolderHelper helper, final ItemData item, final int position) {

        final int specialID = item.getSpecialID();
        int total_number = item.getTotalNum();
        final String specialName=item.getSpecialName();
        final int level=item.getLevel();
        TextView total_number_tv = helper.getView(R.id.tv_second_count);
        TextView special_name_tv = helper.getView(R.id.second_title);
        final ImageView arrow_iv = helper.getView(R.id.iv_second);
        View view = helper.getView(R.id.view_bottom);

        special_name_tv.setText(specialName);
        total_number_tv.setText(String.valueOf(total_number) + "道");

        // The arrow is reset from the stored flag on every bind, because holders are reused.
        if (item.isExpand()) {
            arrow_iv.setImageResource(R.drawable.open_two);

        } else {
            arrow_iv.setImageResource(R.drawable.close_two);
        }

        if (position == getAll().size() - 1) {
            view.setVisibility(View.VISIBLE);
        } else{
            view.setVisibility(View.GONE);
        }

        helper.getView(R.id.rl_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // The same collapse as the top level: the rows of expanded children are
                    // removed first, then this row's own children.
                    if (item.getSubClass() != null && item.getSubClass().size() != 0 && item.isExpand()) {

                        for (ItemData childItemData : item.getSubClass()) {
                            if (childItemData.isExpand()) {
                                removeAll(childItemData.getSubClass());
                                childItemData.setExpand(false);
                                int childId = childItemData.getSpecialID();
                                ItemTreeManager.getInstance().collapseSpecialItem(childId);
                            }
                        }

                        removeAll(item.getSubClass());
                        item.setExpand(false);
                        ItemTreeManager.getInstance().collapseSpecialItem(specialID);
                        arrow_iv.setImageResource(R.drawable.close_two);

                    }
                    else if (item.getSubClass() != null && item.getSubClass().size() != 0 && !item.isExpand()) {

                            // Inserts the level-three rows directly below this row and records the
                            // expansion in the manager.
                            insertAll(position + 1, item.getSubClass());
                            item.setExpand(true);
                            ItemTreeManager.getInstance().setSpecialExpanded(specialID, true);
                            arrow_iv.setImageResource(R.drawable.open_two);

                    }
            }
        });
        // The whole-row tap sends the same extras as the other levels, so the exercise screen can
        // tell rows apart only by id, name and level.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context, WrongExerciseActivity.class);
                intent.putExtra("specialID",String.valueOf(item.getSpecialID()));
                intent.putExtra("special_name",item.getSpecialName());
                intent.putExtra("tag","cuiti");
                intent.putExtra("SpecialLevel",level);
                context.startActivity(intent);
            }
        });


    }

}
