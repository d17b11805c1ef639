/*
 * Lists orders as message-style rows showing a time, a description, the courier number and
 * carrier, and an image, and opens the matching order detail screen on a tap. setOrders replaces
 * the list and appendOrders adds a page; both refresh the view and post the full order list on the
 * default EventBus. A tap goes through openOrderDetail, which picks the detail activity by
 * orderType, passes the orderId, hides the row's red dot and posts a string event so dots
 * elsewhere refresh.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.autolayout.utils.AutoUtils;
import com.zalverix.store.R;
import com.zalverix.store.activity.order.OrderDetailWaitGetGoodsActivity;
import com.zalverix.store.activity.order.WaitCommentOrderDetailActivity;
import com.zalverix.store.bean.OrderListBean;
import com.zalverix.store.utils.ImageUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {

    public static final int STATUS_0 = 0;

    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;
    public static final int STATUS_7 = 7;
    /**
     * This is the same instance that setOrders and appendOrders post on the EventBus, so
     * subscribers hold a live reference to it.
     */
    private ArrayList<OrderListBean.Order> orders = new ArrayList<>();
    private Context context;

    public OrderListAdapter(Context mContext){
        context = mContext;
    }

    /**
     * Used for paging. The whole list is posted, not only the new page.
     */
    public void appendOrders(ArrayList<OrderListBean.Order> list){
        orders.addAll(list);
        notifyDataSetChanged();
        EventBus.getDefault().post(orders);
    }

    public void setOrders(ArrayList<OrderListBean.Order> list){
        orders.clear();
        orders.addAll(list);
        notifyDataSetChanged();
        EventBus.getDefault().post(orders);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public OrderListAdapter.OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        OrderListAdapter.OrderViewHolder holder = new OrderListAdapter.OrderViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(OrderListAdapter.OrderViewHolder holder, int position) {
        final OrderListBean.Order bean = orders.get(position);

        if(bean.logisticsType == 0){
            holder.redDot.setVisibility(View.GONE);
        }
        else {
            holder.redDot.setVisibility(View.GONE);
        }

        // orderType must be non-null because equals is called on it here and again in
        // openOrderDetail.
        if(bean.orderType.equals("2")){
            holder.title.setText("");
        }
        else {
            holder.title.setText("");
        }

        // When createTime is null the time view is left as it was.
        if(bean.createTime!=null){
            holder.time.setText(bean.createTime);
        }

        /* 快递单说明 */
        holder.content.setText(bean.describe);
        /* 快递单 (快递商) */
        holder.orderNumber.setText("" + bean.courierNumber + " (" + bean.expressName + ")");
        // Loads the order image straight from its URL, with no resize query appended.
        ImageUtils2. loadUrlInto(context, holder.pic,bean.imgUrl);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder is passed along so that this row's dot can be hidden after the tap.
                openOrderDetail(bean, holder);
            }
        });
    }

    /**
     * orderType "2" opens OrderDetailWaitGetGoodsActivity and any other value opens
     * WaitCommentOrderDetailActivity; both receive the orderId.
     */
    private void openOrderDetail(OrderListBean.Order bean, OrderListAdapter.OrderViewHolder holder) {
        Intent intent;

        if(bean.orderType.equals("2")){
            intent = new Intent(context, OrderDetailWaitGetGoodsActivity.class);
            intent.putExtra("",true);
        }else{
            intent = new Intent(context, WaitCommentOrderDetailActivity.class);
            intent.putExtra("",true);
        }

        intent.putExtra("orderId",bean.orderId);
        // FLAG_ACTIVITY_NEW_TASK allows startActivity to work when context is not an Activity, for
        // example an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The dot is hidden locally after the screen starts. The string event then asks listeners
        // elsewhere to refresh their own dots.
        holder.redDot.setVisibility(View.GONE);
        EventBus.getDefault().post("update message dot");
    }


    class OrderViewHolder extends RecyclerView.ViewHolder {

        ImageView redDot;
        LinearLayout layout;
        TextView title;
        TextView time;
        TextView content;
        ImageView pic;
        TextView orderNumber;

        public OrderViewHolder(View itemView) {
            super(itemView);
            redDot = (ImageView) itemView.findViewById(R.id.tv_Point);
            layout = (LinearLayout) itemView.findViewById(R.id.order_layout);
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            time = (TextView) itemView.findViewById(R.id.tvTime);
            content = (TextView) itemView.findViewById(R.id.tvContent);
            pic = (ImageView) itemView.findViewById(R.id.tvPc);
            orderNumber = (TextView) itemView.findViewById(R.id.tvOrder);
            AutoUtils.autoSize(itemView);
        }
    }
}
