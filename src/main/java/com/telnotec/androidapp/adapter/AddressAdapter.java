/*
 * Shows receiver addresses in a RecyclerView, one item_receiving_address row per list entry.
 * onCreateViewHolder inflates the row, and ItemViewHolder caches its views. onBindViewHolder hands
 * the holder to bindItem, which fills in the name, phone and joined address text, picks the
 * default-marker icon, and tags the four clickable views with the row position. One shared
 * clickListener reads that tag and sends the click to the AddressItemListener method that matches
 * the view id. setItemListener must be called before any row is clicked, because clickListener
 * calls the listener with no null check.
 */
package com.telnotec.androidapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.ReceiverAddressBean;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept by reference. getItemCount reads its size directly, so it must be
     * non-null once the adapter is attached.
     */
    private List<ReceiverAddressBean.InfoBean> addresses = null;
    private AddressItemListener itemListener = null;
    /**
     * Used only by bindItem to load the selected and normal marker drawables.
     */
    private Context context;

    public AddressAdapter(List<ReceiverAddressBean.InfoBean> addresses, Context context) {
        this.addresses = addresses;
        this.context = context;
    }

    /**
     * 收货地址列表布局
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {


        private final RelativeLayout itemLayout;
        private final TextView deleteText;
        private final TextView editText;
        private final TextView defaultText;
        private final TextView addressText;
        private final TextView nameText;
        private final TextView phoneText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tv_name);
            phoneText = itemView.findViewById(R.id.tv_name_phone);
            addressText = itemView.findViewById(R.id.tv_address);
            editText = itemView.findViewById(R.id.tv_addite_address);
            deleteText = itemView.findViewById(R.id.tv_delete_address);
            defaultText = itemView.findViewById(R.id.tv_default_select);
            itemLayout = itemView.findViewById(R.id.rl_address_item);
        }
    }

    /**
     * item点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The route is chosen by view id, and the position comes from the tag that bindItem
            // set on that same view. For example, tapping tv_delete_address in the row bound at
            // position 2 calls onDelete(v, 2).
            switch (v.getId()) {
                case R.id.rl_address_item:
                    itemListener.onItemClick(v, (Integer) v.getTag());
                    break;
                case R.id.tv_default_select:
                    itemListener.onSetDefault(v, (Integer) v.getTag());
                    break;
                case R.id.tv_addite_address:
                    itemListener.onEdit(v, (Integer) v.getTag());
                    break;
                case R.id.tv_delete_address:
                    itemListener.onDelete(v, (Integer) v.getTag());
                    break;
            }
        }
    };

    /**
     * 绑定数据
     */
    private void bindItem(int position, ItemViewHolder viewHolder, List<ReceiverAddressBean.InfoBean> list) {
        /* 拿到数据 */
        ReceiverAddressBean.InfoBean info = list.get(position);
        /*item设置监听事件*/
        viewHolder.itemLayout.setOnClickListener(clickListener);
        // Every bind rewrites the tags, so a recycled holder reports the position it currently
        // shows, not the one it was first bound to.
        viewHolder.itemLayout.setTag(position);

        viewHolder.defaultText.setOnClickListener(clickListener);
        viewHolder.defaultText.setTag(position);

        viewHolder.editText.setOnClickListener(clickListener);
        viewHolder.editText.setTag(position);

        viewHolder.deleteText.setOnClickListener(clickListener);
        viewHolder.deleteText.setTag(position);


        // The address line joins getShengName, getShiName and getDiZhi with no separator, so the
        // parts "X", "Y" and "Z" show as "XYZ". A null part appears as the text "null".
        String sheng = info.getShengName();
        String shi = info.getShiName();

        viewHolder.nameText.setText(info.getShouHuoRen());
        viewHolder.phoneText.setText(info.getMobile());
        viewHolder.addressText.setText(sheng + shi + info.getDiZhi());


        // Both branches set a left drawable, so a recycled row never keeps the previous row's
        // marker icon.
        if (info.isIsChangYong()) {
            Drawable leftDrawable = context.getResources().getDrawable(R.drawable.address_selected);
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to its minimum size first.
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            //哪个地方需要放在图片，就放在对应的地方即可
            viewHolder.defaultText.setCompoundDrawables(leftDrawable, null, null, null);
        }else {
            Drawable leftDrawable = context.getResources().getDrawable(R.drawable.address_normal);
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            //哪个地方需要放在图片，就放在对应的地方即可
            viewHolder.defaultText.setCompoundDrawables(leftDrawable, null, null, null);
        }

    }


    @Override
    public int getItemCount() {
        // The count comes straight from the list, so a null list fails here before
        // onBindViewHolder's null check is ever reached.
        return addresses.size();
    }

    /**
     * item点击接口
     */
    public interface AddressItemListener {
        /**
         * Each method receives the tapped view and the int position that bindItem stored in that
         * view's tag.
         */
        void onItemClick(View view, int position);

        void onSetDefault(View view, int position);

        void onEdit(View view, int position);

        void onDelete(View view, int position);
    }


    /*设置点击监听*/
    public void setItemListener(AddressItemListener itemListener) {
        this.itemListener = itemListener;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns an ItemViewHolder, so this check passes for every
        // holder this adapter creates.
        if (holder instanceof ItemViewHolder) {
            if (addresses != null && addresses.size() > 0) {
                bindItem(position, (ItemViewHolder) holder, addresses);
            }
            holder.itemView.setTag(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets the parent supply the layout params, while RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receiving_address, parent, false);
        return new ItemViewHolder(view);
    }
}
