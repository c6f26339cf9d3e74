/*
 * Shows a three-level tree of items in a RecyclerView and lets the user open nodes in place or
 * start TiKuKaoShiActivity for any item. Each item's level picks its view type and row layout
 * through the type-support callback given to the base adapter. convert then routes on the holder's
 * layout id to one binder per level. Binders fill the title, a done/total counter, a progress bar
 * and an optional continue label. Level-one and level-two rows also carry an arrow area that
 * inserts or removes children and records each expand or collapse in the ItemTreeManager singleton
 * by specialID. A click elsewhere on a row of any level opens the activity.
 */
package com.telnotec.androidapp.threerecyclerview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.TiKuKaoShiActivity;
import com.telnotec.androidapp.been.ItemData;
import com.telnotec.androidapp.utils.ItemTreeManager;

import java.util.List;

public class TreeRecylerViewAdapter extends MultiItemRecycleViewAdapter<ItemData> {

    /**
     * View type codes returned by getItemViewType and mapped to layouts by getLayoutId.
     */
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_THREE = 2;

    public TreeRecylerViewAdapter(final Context context, List<ItemData> datas) {
        super(context, datas, new MultiItemTypeSupport<ItemData>() {
            @Override
            public int getItemViewType(int position, ItemData itemData) {
                // Levels 1, 2 and 3 give types 0, 1 and 2. Any other level falls back to TYPE_ONE,
                // so it gets the first-level layout and binder.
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
                        return R.layout.item_recycler_one;
                    case TYPE_TWO:
                        return R.layout.item_recycler_two;
                    case TYPE_THREE:
                        return R.layout.item_recycler_three;
                }
                // Only reached for a type outside 0 to 2, which getItemViewType never produces.
                return 0;
            }
        });
    }

    /**
     * 绑定一级类别
     */
    private void bindFirstLevel(final ViewHolderHelper helper, final ItemData itemData, final int position) {
        // Final because the collapse branch of the toggle listener reads it to update
        // ItemTreeManager.
        final int specialId = itemData.getSpecialID();
        int doneCount = itemData.getDoneCount();
        int totalNum = itemData.getTotalNum();
        final int operateStatus = itemData.getOperateStatus();
        String specialName = itemData.getSpecialName();
        ProgressBar pb_first_jindu = helper.getView(R.id.pb_first_jindu);
        TextView tv_first_num = helper.getView(R.id.tv_first_num);
        TextView tv_first_start = helper.getView(R.id.tv_first_start);
        final ImageView icon = helper.getView(R.id.iv_first_icon);
        TextView tv_first_title = helper.getView(R.id.tv_first_title);
        final View view_bottom = helper.getView(R.id.view_bottom);
        tv_first_title.setText(specialName);
        // Counter text; for example, doneCount 3 and totalNum 8 show "3/8".
        tv_first_num.setText(String.valueOf(doneCount) + "/" + String.valueOf(totalNum));
        // Dividing as float avoids integer division flooring to 0: 3 / 8 gives 37.5, which the
        // cast below truncates to 37. With totalNum 0, the division yields NaN when nothing is
        // done (cast to 0) or Infinity otherwise (cast to Integer.MAX_VALUE), and ProgressBar
        // clamps progress to its max.
        float percent = (float) doneCount / totalNum * 100;
        pb_first_jindu.setProgress((int) percent);
        // operateStatus 1 shows the continue label. Any other value hides it with GONE so it takes
        // no space. Both branches set visibility because rows are recycled.
        if (operateStatus == 1) {
            tv_first_start.setVisibility(View.VISIBLE);
            tv_first_start.setText(R.string.continue_special);
            tv_first_start.setTextColor(context.getResources().getColor(R.color.color_656565));
        } else {
            tv_first_start.setVisibility(View.GONE);
        }
        // Rows are recycled, so the icon and divider are reset from the flag on every bind.
        if (itemData.isExpand()) {
            icon.setImageResource(R.drawable.open_one);
            // INVISIBLE rather than GONE keeps the divider's space, so the row height is the same
            // whether the row is open or closed.
            view_bottom.setVisibility(View.INVISIBLE);
        } else {
            icon.setImageResource(R.drawable.close_one);
            view_bottom.setVisibility(View.VISIBLE);
        }

        // The arrow area is its own clickable view, so taps on it are handled here and do not
        // reach the whole-row listener below. It captures position and itemData from this bind.
        helper.getView(R.id.rl_left_one).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Collapse runs only when the item has children and is open. A null or
                        // empty subClass matches neither branch, and the click does nothing.
                        if (itemData.getSubClass() != null
                                && itemData.getSubClass().size() != 0
                                && itemData.isExpand()) {
                            // Each open child has its own children removed, its flag cleared and
                            // its ItemTreeManager entry collapsed before the children themselves
                            // are removed. This keeps level-three rows from staying in the list,
                            // and a child reopened later starts closed.
                            for (ItemData childData : itemData.getSubClass()) {
                                if (childData.isExpand()) {
                                    int specialID = childData.getSpecialID();
                                    removeAll(childData.getSubClass());
                                    childData.setExpand(false);
                                    ItemTreeManager.getInstance().collapseOperateItem
                                            (specialID);
                                }
                            }
                            //点击未打开后底部线显示
                            view_bottom.setVisibility(View.VISIBLE);
                            removeAll(itemData.getSubClass());
                            itemData.setExpand(false);
                            //操作当前展开的条目
                            ItemTreeManager.getInstance().collapseOperateItem(specialId);
                            icon.setImageResource(R.drawable.close_one);
                        } else if (itemData.getSubClass() != null
                                && itemData.getSubClass().size() != 0
                                && !itemData.isExpand()) {
                            //不展示时第一个 subList 底部横线
                            view_bottom.setVisibility(View.INVISIBLE);
                            List<ItemData> subClass = itemData.getSubClass();
                            int specialID = itemData.getSpecialID();

                            // Children are inserted at position + 1, directly below this row,
                            // using the position captured at bind time. The ItemTreeManager entry
                            // is marked expanded together with the item's own flag.
                            insertAll(position + 1, subClass);
                            ItemTreeManager.getInstance().setOperateExpanded(specialID, true);
                            itemData.setExpand(true);
                            icon.setImageResource(R.drawable.open_one);
                        }
                    }
                });
        // A click anywhere else on the row opens TiKuKaoShiActivity. Values are read from itemData
        // at click time, not from this bind's locals, and sent as the extras specialID, tag
        // "special", SpecialLevel, operateStatus and special_name.
        helper.getConvertView().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int operateStatus = itemData.getOperateStatus();
                        int specialID = itemData.getSpecialID();
                        String special_name = itemData.getSpecialName();
                        Intent intent = new Intent(context, TiKuKaoShiActivity.class);
                        intent.putExtra("specialID", specialID);
                        intent.putExtra("tag", "special");
                        intent.putExtra("SpecialLevel", itemData.getLevel());
                        intent.putExtra("operateStatus", operateStatus);
                        intent.putExtra("special_name", special_name);
                        context.startActivity(intent);
                    }
                });
    }

    /**
     * 绑定三级类别
     */
    private void bindThirdLevel(final ViewHolderHelper helper, final ItemData itemData, int position) {
        // Leaf rows get the same counter, progress bar and continue label as the other levels, but
        // no expand arrow. Only the whole-row click is wired.
        int doneCount = itemData.getDoneCount();
        int totalNum = itemData.getTotalNum();
        final int operateStatus = itemData.getOperateStatus();
        String specialName = itemData.getSpecialName();
        ProgressBar pb_three_jindu = helper.getView(R.id.pb_three_jindu);
        TextView tv_three_num = helper.getView(R.id.tv_three_num);
        TextView tv_three_start = helper.getView(R.id.tv_three_start);
        TextView tv_three_title = helper.getView(R.id.tv_three_title);
        tv_three_title.setText(specialName);
        tv_three_num.setText(String.valueOf(doneCount) + "/" + String.valueOf(totalNum));
        // Same float percentage as the other levels; for example, 5 of 20 gives 25.
        float percent = (float) doneCount / totalNum * 100;
        pb_three_jindu.setProgress((int) percent);
        if (operateStatus == 1) {
            tv_three_start.setVisibility(View.VISIBLE);
            tv_three_start.setText(R.string.continue_special);
            tv_three_start.setTextColor(context.getResources().getColor(R.color.color_656565));
        } else {
            tv_three_start.setVisibility(View.GONE);
        }

        helper.getConvertView().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int operateStatus = itemData.getOperateStatus();
                        int specialID = itemData.getSpecialID();
                        String special_name = itemData.getSpecialName();
                        Intent intent = new Intent(context, TiKuKaoShiActivity.class);
                        intent.putExtra("specialID", specialID);
                        intent.putExtra("tag", "special");
                        intent.putExtra("SpecialLevel", itemData.getLevel());
                        intent.putExtra("operateStatus", operateStatus);
                        intent.putExtra("special_name", special_name);
                        context.startActivity(intent);
                    }
                });
    }

    /**
     * 绑定二级类别
     */
    private void bindSecondLevel(final ViewHolderHelper helper, final ItemData itemData, final int position) {
        // Mirrors bindFirstLevel with the level-two views and icons and no bottom divider.
        // specialId is final because the collapse branch of the listener reads it.
        final int specialId = itemData.getSpecialID();
        int doneCount = itemData.getDoneCount();
        int totalNum = itemData.getTotalNum();
        final int operateStatus = itemData.getOperateStatus();
        String specialName = itemData.getSpecialName();
        ProgressBar pb_two_jindu = helper.getView(R.id.pb_two_jindu);
        TextView tv_two_num = helper.getView(R.id.tv_two_num);
        TextView tv_two_start = helper.getView(R.id.tv_two_start);
        TextView tv_two_title = helper.getView(R.id.tv_two_title);
        final ImageView icon = helper.getView(R.id.iv_two_icon);
        tv_two_title.setText(specialName);
        tv_two_num.setText(String.valueOf(doneCount) + "/" + String.valueOf(totalNum));
        // For example, 1 of 3 gives 33.33…, which truncates to 33.
        float percent = (float) doneCount / totalNum * 100;
        pb_two_jindu.setProgress((int) percent);
        if (operateStatus == 1) {
            tv_two_start.setVisibility(View.VISIBLE);
            tv_two_start.setText(R.string.continue_special);
            tv_two_start.setTextColor(context.getResources().getColor(R.color.color_656565));
        } else {
            tv_two_start.setVisibility(View.GONE);
        }
        // Set on every bind, since a recycled row may still show another item's icon.
        if (itemData.isExpand()) {
            icon.setImageResource(R.drawable.open_two);
        } else {
            icon.setImageResource(R.drawable.close_two);
        }

        // Collapsing closes any open grandchildren first, then removes the children. Expanding
        // inserts the children below this row. Each change is also recorded in ItemTreeManager by
        // specialID.
        helper.getView(R.id.rl_left_two).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemData.getSubClass() != null
                                && itemData.getSubClass().size() != 0
                                && itemData.isExpand()) {
                            // Grandchildren go first, and each child's flag is cleared, so the
                            // flat list keeps no level-three rows whose parent row is gone.
                            for (ItemData childData : itemData.getSubClass()) {
                                if (childData.isExpand()) {
                                    removeAll(childData.getSubClass());
                                    childData.setExpand(false);
                                    int specialID = childData.getSpecialID();
                                    ItemTreeManager.getInstance().collapseOperateItem(specialID);
                                }
                            }
                            removeAll(itemData.getSubClass());
                            itemData.setExpand(false);
                            ItemTreeManager.getInstance().collapseOperateItem(specialId);
                            icon.setImageResource(R.drawable.close_two);
                        } else if (itemData.getSubClass() != null
                                && itemData.getSubClass().size() != 0
                                && !itemData.isExpand()) {
                            List<ItemData> subClass = itemData.getSubClass();
                            int specialID = itemData.getSpecialID();
                            // position is the one captured at this bind, so children land directly
                            // under this row.
                            insertAll(position + 1, subClass);
                            itemData.setExpand(true);
                            ItemTreeManager.getInstance().setOperateExpanded(specialID, true);
                            icon.setImageResource(R.drawable.open_two);
                        }
                    }
                });
        // The whole-row click opens TiKuKaoShiActivity with the same extras as the other levels,
        // read from itemData when clicked.
        helper.getConvertView().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int operateStatus = itemData.getOperateStatus();
                        int specialID = itemData.getSpecialID();
                        String special_name = itemData.getSpecialName();
                        Intent intent = new Intent(context, TiKuKaoShiActivity.class);
                        intent.putExtra("specialID", specialID);
                        intent.putExtra("SpecialLevel", itemData.getLevel());
                        intent.putExtra("tag", "special");
                        intent.putExtra("operateStatus", operateStatus);
                        intent.putExtra("special_name", special_name);
                        context.startActivity(intent);
                    }
                });
    }

    @Override
    public void convert(ViewHolderHelper helper, final ItemData itemData, int position) {
        // Routes on the holder's layout id rather than on the view type. An id matching none of
        // the three layouts leaves the row unbound.
        switch (helper.getLayoutId()) {
            case R.layout.item_recycler_one:
                bindFirstLevel(helper, itemData, position);
                break;
            case R.layout.item_recycler_two:
                bindSecondLevel(helper, itemData, position);
                break;
            case R.layout.item_recycler_three:
                bindThirdLevel(helper, itemData, position);
                break;
        }
    }
}
