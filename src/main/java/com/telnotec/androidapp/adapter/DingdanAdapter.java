/*
 * Binds order rows with order number, class name, price, time, an expired marker, payment type,
 * and action buttons chosen by order state. The adapter itself is the click listener for the row
 * layout, state button and details text. Each view carries its position in its tag, and onClick
 * routes by view id to the matching OnOrderClickListener callback. State "0" offers pay and
 * cancel, "1" shows a completed trade with a logistics link when KuaiDiStatus is 1, and "4" shows
 * a cancelled trade.
 */
package com.telnotec.androidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.DingDanInfo.OrderList;

import java.util.ArrayList;

public class DingdanAdapter extends RecyclerView.Adapter<DingdanAdapter.OrderViewHolder> implements View
        .OnClickListener {

    private Context context = null;
    private ArrayList<OrderList> orders = null;        //网络数据源
    /**
     * Overwritten on every bind with the order at that position.
     */
    private OrderList selectedOrder = null;

    private OnOrderClickListener listener = null;

    public DingdanAdapter(Context context, ArrayList<OrderList> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dingdan, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        if (orders != null && orders.size() > 0) {
            bindOrderItem(position, holder, orders);
        }
        // Row tag holds the adapter position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public void setOnOrderClickListener(OnOrderClickListener listener) {
        this.listener = listener;
    }

    /**
     * 加载订单列表数据
     *
     * @param position
     * @param holder
     * @param orders
     */
    private void bindOrderItem(final int position, final OrderViewHolder holder, final
    ArrayList<OrderList> orders) {
        selectedOrder = orders.get(position);
        // onClick reads these tags to learn which order was tapped.
        holder.detailsText.setTag(position);
        holder.purchaseStateButton.setTag(position);

        // OrderId is inserted as text; for example 1001 gives "订单号：1001".
        String orderNumber = String.format("订单号：%s", selectedOrder.OrderId);
        holder.orderNumberText.setText(orderNumber);
        holder.classNameText.setText(selectedOrder.ClassName);
        // Cash is shown as given with a yen prefix, so "99" becomes "¥99".
        String price = String.format("¥%s", selectedOrder.Cash);
        holder.priceText.setText(price);
        holder.timeText.setText(selectedOrder.Time);

        if (selectedOrder.IsExpire) {
            holder.overdueText.setVisibility(View.VISIBLE);
        } else {
            holder.overdueText.setVisibility(View.GONE);
        }

        // State is compared as a string, so "0", "1" and "4" must match exactly.
        switch (selectedOrder.State) {
            case "0":
                holder.purchaseStateButton.setVisibility(View.VISIBLE);
                holder.purchaseStateButton.setText("去支付");
                holder.purchaseStateButton.setBackgroundResource(R.drawable.shape_shaixuan_red_btn);
                holder.detailsText.setVisibility(View.VISIBLE);
                holder.detailsText.setText("取消订单");

                holder.purchaseStateButton.setOnClickListener(this);
                holder.detailsText.setOnClickListener(this);
                holder.itemLayout.setOnClickListener(this);
                break;
            case "1":
                // KuaiDiStatus is parsed as an integer; a non-numeric value throws
                // NumberFormatException during bind.
                if (1 == Integer.parseInt(selectedOrder.KuaiDiStatus)) {
                    holder.purchaseStateButton.setVisibility(View.VISIBLE);
                    holder.detailsText.setVisibility(View.VISIBLE);
                    holder.purchaseStateButton.setText("交易成功");
                    // Clearing the background removes the red pay background a recycled row may
                    // still carry from state "0".
                    holder.purchaseStateButton.setBackground(null);
                    holder.detailsText.setText("查看物流");

                    holder.detailsText.setOnClickListener(this);
                    holder.itemLayout.setOnClickListener(this);
                } else {
                    holder.purchaseStateButton.setVisibility(View.VISIBLE);
                    holder.detailsText.setVisibility(View.GONE);
                    holder.purchaseStateButton.setText("交易成功");
                    holder.purchaseStateButton.setBackground(null);

                    holder.itemLayout.setOnClickListener(this);
                }
                break;
            case "4":
                holder.purchaseStateButton.setVisibility(View.VISIBLE);
                holder.purchaseStateButton.setBackground(null);
                holder.detailsText.setVisibility(View.GONE);
                holder.purchaseStateButton.setText("交易取消");
                holder.itemLayout.setOnClickListener(this);
                break;
            default:
                break;
        }
        // PayType "1" is full payment or top-up, and "2" is a deposit.
        switch (selectedOrder.PayType) {
            case "1":
                holder.payTypeText.setText("全款/补款");
                break;
            case "2":
                holder.payTypeText.setText("定金");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_dingdan_item) {
            listener.onItemClick(view, (int) view.getTag());
        } else if (id == R.id.tv_purchase_state) {
            listener.onPurchaseStateClick(view, (int) view.getTag());
        } else if (id == R.id.tv_details) {
            listener.onDetailsClick(view, (int) view.getTag());
        }
    }

    public interface OnOrderClickListener {
        void onDetailsClick(View v, int position);

        void onPurchaseStateClick(View v, int position);

        void onItemClick(View v, int position);
    }

    /**
     * Looks up the order row's views once from item_dingdan.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView orderNumberText;
        TextView classNameText;
        TextView priceText;
        TextView timeText;
        TextView purchaseStateButton;
        TextView detailsText;
        RelativeLayout itemLayout;
        TextView overdueText;
        TextView payTypeText;

        public OrderViewHolder(View item_view) {
            super(item_view);

            orderNumberText = (TextView) item_view.findViewById(R.id.tv_dingdanhao);
            classNameText = (TextView) item_view.findViewById(R.id.tv_name);
            priceText = (TextView) item_view.findViewById(R.id.tv_price);
            timeText = (TextView) item_view.findViewById(R.id.tv_time);
            purchaseStateButton = (TextView) item_view.findViewById(R.id.tv_purchase_state);
            detailsText = (TextView) item_view.findViewById(R.id.tv_details);
            itemLayout = (RelativeLayout) item_view.findViewById(R.id.rl_dingdan_item);
            overdueText = (TextView) item_view.findViewById(R.id.tv_overdue);
            payTypeText = (TextView) item_view.findViewById(R.id.tv_pay_type);
        }
    }
}
