/*
 * Lists in-app notices and, on a tap, marks one as read and opens the screen that matches its
 * letterType. setNotices replaces the list and appendNotices adds a page to it; both refresh the
 * view and post the whole list on the default EventBus. Binding shows an unread dot when
 * viewStatus is "0", then the title, time and subtitle, and either a rounded letter image or the
 * logo. A tap hides the dot at once, reports the view through StoreApi with a callback that
 * ignores the reply, navigates, and posts a string event so message dots elsewhere refresh.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.http.ResultCallback;

import com.zhy.autolayout.utils.AutoUtils;
import com.zalverix.store.R;
import com.zalverix.store.activity.FinancialManagementActivity;
import com.zalverix.store.activity.H5ShareOrderActivity;
import com.zalverix.store.activity.LogisticsDetailActivity;
import com.zalverix.store.activity.MineActivity2;
import com.zalverix.store.activity.order.OrderDetailWaitSendGoodsActivity;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.NoticeListBean;
import com.zalverix.store.utils.ImageUtils2;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {

    /**
     * The adapter owns this list. It is the same instance that goes out on the EventBus, so
     * subscribers see later changes to it.
     */
    private List<NoticeListBean.Notice> notices = new ArrayList<>();
    private Context context;

    public NoticeAdapter(Context mContext){
        context = mContext;
    }

    /**
     * Used for paging. New items go after the existing ones, and the full list is posted, not just
     * the new page.
     */
    public void appendNotices(ArrayList<NoticeListBean.Notice> list){
        notices.addAll(list);
        notifyDataSetChanged();
        EventBus.getDefault().post(notices);
    }

    public void setNotices(ArrayList<NoticeListBean.Notice> list){
        notices.clear();
        notices.addAll(list);
        notifyDataSetChanged();
        EventBus.getDefault().post(notices);
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    @Override
    public NoticeAdapter.NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false);
        NoticeAdapter.NoticeViewHolder holder = new NoticeAdapter.NoticeViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NoticeAdapter.NoticeViewHolder holder, int position) {
        final NoticeListBean.Notice bean = notices.get(position);

        // viewStatus must be non-null for every notice because equals is called on it; any value
        // other than "0" hides the dot.
        if(bean.viewStatus.equals("0")){
            holder.pointImage.setVisibility(View.VISIBLE);
        }else{
            holder.pointImage.setVisibility(View.GONE);
        }

        holder.title.setText(bean.title);
        holder.time.setText(bean.postTime);
        holder.content.setText(bean.subTitle);
        // Both branches set an image, so a recycled holder never keeps the previous notice's
        // picture.
        if(!TextUtils.isEmpty(bean.letterImg)){
            ImageUtils2.displayRoundedImage(bean.letterImg,8,15,R.drawable.blank,holder.image);
        }else{
            holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.logo));
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {

                // The dot is hidden locally before the server call, so the row looks read without
                // waiting. INVISIBLE keeps the dot's space, whereas binding uses GONE.
                holder.pointImage.setVisibility(View.INVISIBLE);
                FormBody params = new FormBody.Builder().add("",bean.id).build();
                // Fire-and-forget: NoticeRequestCallback has empty handlers, so the dot stays
                // hidden whatever the server answers.
                StoreApi.updateLetterView(params, new NoticeRequestCallback());

                // Types 1 and 2 pass letterContent, title and image to H5ShareOrderActivity. Type
                // 3 passes currentItem "0" to FinancialManagementActivity, type 4 passes "2", and
                // types 5 and 7 pass "1". Types 6 and 11 open logistics, 8 opens MineActivity2,
                // and 10 opens an order detail. Any other type only sends the read update and the
                // dot event.
                switch (bean.letterType) {
                    case 1:
                    case 2:
                        H5ShareOrderActivity.start(context,bean.letterContent, bean.title, bean.letterImg);
                        break;
                    case 3:
                        startFinancialActivity("0");
                        break;
                    case 4:
                        Intent integtalIntent=new Intent(context,FinancialManagementActivity.class);
                        integtalIntent.putExtra("currentItem","2");
                        context.startActivity(integtalIntent);
                        break;
                    case 5:
                        Intent integtalIntent1=new Intent(context,FinancialManagementActivity.class);
                        integtalIntent1.putExtra("currentItem","1");
                        context.startActivity(integtalIntent1);
                        break;
                    case 6:
                    case 11:
                        Intent logisticsIntent= new Intent(context, LogisticsDetailActivity.class);

                        if(!TextUtils.isEmpty(bean.letterContent)){
                            // Only the first comma-separated piece of letterContent is passed on;
                            // for example, "A,B" passes "A".
                            String arr[]=bean.letterContent.split(",");
                            if(arr!=null&&arr.length>0){
                                logisticsIntent.putExtra("",arr[0]);
                            }
                        }
                        // The logistics screen always gets the fixed orderId "1" and fromNotice
                        // set to 1, whatever the notice holds.
                        logisticsIntent.putExtra("orderId","1");
                        logisticsIntent.putExtra("fromNotice",1);
                        context.startActivity(logisticsIntent);
                        break;
                    case 7:
                        Intent integtalIntent2=new Intent(context,FinancialManagementActivity.class);
                        integtalIntent2.putExtra("currentItem","1");
                        context.startActivity(integtalIntent2);
                        break;
                    case 8:
                        context.startActivity(new Intent(context,MineActivity2.class));
                        break;
                    case 10:
                        // With an empty letterContent there is no order id, so type 10 does
                        // nothing beyond the read update and the event.
                        if(!TextUtils.isEmpty(bean.letterContent)) {
                            Intent intent = new Intent(context, OrderDetailWaitSendGoodsActivity.class);
                            intent.putExtra("orderId",bean.letterContent);
                            context.startActivity(intent);
                        }
                        break;
                }

                // Posted after the navigation step for every letterType, including types that
                // match no case.
                EventBus.getDefault().post("update message dot");
            }
        });
    }

    /**
     * Builds the same intent as the inline ones in cases 4, 5 and 7; only case 3 uses this helper.
     */
    private void startFinancialActivity(String currentItem) {
        Intent integtalIntent=new Intent(context,FinancialManagementActivity.class);
        integtalIntent.putExtra("currentItem",currentItem);
        context.startActivity(integtalIntent);
    }

    /**
     * Both handlers are empty, so every reply from updateLetterView is ignored.
     */
    private class NoticeRequestCallback implements ResultCallback {
        @Override
        public void onResult2(String code, String message, String data) {

        }

        @Override
        public void onResult3(String code, String message) {

        }
    }

    class NoticeViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        ImageView pointImage;
        TextView title;
        TextView time;
        TextView content;
        ImageView image;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.tv_Layout);
            pointImage = (ImageView) itemView.findViewById(R.id.tv_Point);
            title = (TextView) itemView.findViewById(R.id.tv_Title);
            time = (TextView) itemView.findViewById(R.id.tv_Time);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            image = (ImageView) itemView.findViewById(R.id.tv_Img);
            AutoUtils.autoSize(itemView);
        }
    }
}
