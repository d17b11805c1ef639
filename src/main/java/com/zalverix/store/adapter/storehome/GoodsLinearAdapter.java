/*
 * Shows store goods as a vertical list of rows with a price, title and rounded thumbnail, plus a
 * cart button that adds one unit to the shopping cart. replaceGoods is the only way to load rows,
 * and it replaces the whole list. Results of the cart request, and the not-logged-in case, travel
 * as messages to the handler, which shows the text as a toast and posts "refreshShopCar" on
 * EventBus. Row taps go to the listener set through setOnItemClickListener, together with the
 * tapped goods item.
 */
package com.zalverix.store.adapter.storehome;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.user.LoginManager;
import com.zalverix.store.bean.GoodsListBean;
import com.zalverix.store.utils.ActivityNavigator;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import app.utils.ToastUtils;
import okhttp3.FormBody;
import app.http.ResultCallback;

/** 商店商品展示类型————线性展示的适配器  */
public class GoodsLinearAdapter
  extends RecyclerView.Adapter<GoodsLinearAdapter.LinearViewHolder>
{
  private Context context;
  private OnItemClickListener listener;
  private List<GoodsListBean.getGoods> goodsList = new ArrayList();
  /**
   * Bound to the looper of the thread that created the adapter; every what == 1 message, whether
   * success, failure or not logged in, both refreshes the cart through EventBus and shows a toast.
   */
  private Handler handler = new Handler()
  {
    public void handleMessage(Message msg)
    {
      super.handleMessage(msg);
      if (msg.what == 1)
      {
        EventBus.getDefault().post("refreshShopCar");
        ToastUtils.showSingle(context, (String)msg.obj);
      }
    }
  };
  
  public GoodsLinearAdapter(Context mContext)
  {
    this.context = mContext;
  }
  
  public void replaceGoods(List<GoodsListBean.getGoods> arr)
  {
    this.goodsList.clear();
    this.goodsList.addAll(arr);
    notifyDataSetChanged();
  }
  
  public int getItemCount()
  {
    return this.goodsList.size();
  }
  
  public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    LinearViewHolder holder = new LinearViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_store_list_linear, parent, false));
    return holder;
  }
  
  public void onBindViewHolder(LinearViewHolder holder, final int position)
  {
    holder.activityCostView.setText("¥ " + MoneyFormatter.formatWithCommas(this.goodsList.get(position).price));
    // Cleared on each bind so a recycled row keeps no leftover text in this view.
    holder.costView.setText("");
    holder.nameView.setText(this.goodsList.get(position).title);
    // Without an image URL the blank drawable is shown, so a recycled row does not keep the
    // previous thumbnail.
    if (!TextUtils.isEmpty(this.goodsList.get(position).imgUrl)) {
      ImageUtils2.displayRoundedImage(this.goodsList.get(position).imgUrl + "?imageView2/1/w/180/h/180", 20, 15, R.drawable.blank, holder.icon);
    } else {
      holder.icon.setImageResource(R.drawable.blank);
    }
    // The row click exists only when a listener was set before binding; rows bound earlier stay
    // without it until they are rebound.
    if (this.listener != null) {
      holder.rootLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          GoodsLinearAdapter.this.listener.onItemClick(holder.rootLayout, position, GoodsLinearAdapter.this.goodsList.get(position));
        }
      });
    }
    holder.cartButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // Login is checked when the button is tapped, so logging in after the list loads takes
        // effect without rebinding.
        if (LoginManager.isLoggedIn()) {
          // The goods item is read at tap time; the request sends its productId, its goodsId as
          // specId, and a count of "1".
          FormBody formBody = new FormBody.Builder().add("productId", GoodsLinearAdapter.this.goodsList.get(position).productId)
          .add("specId", Long.toString(GoodsLinearAdapter.this.goodsList.get(position).goodsId)).add("count", "1").build();
          StoreApi.insertShoppingCart(formBody, new ResultCallback()
          {
            public void onResult2(String code, String desc, String data)
            {
              Message msg = new Message();
              msg.what = 1;
              msg.obj = "添加成功";
              handler.sendMessage(msg);
            }
            
            public void onResult3(String code, String desc)
            {
              Message msg = new Message();
              msg.what = 1;
              msg.obj = "添加失败";
              handler.sendMessage(msg);
            }
          });
        } else {
          Message msg = new Message();
          msg.what = 1;
          msg.obj = "您还没有登录";
          handler.sendMessage(msg);
          // Only an Activity context can open the login flow; otherwise the user only sees the
          // toast.
          if ((context instanceof Activity)) {
            ActivityNavigator.checkLogin((Activity)context);
          }
        }
      }
    });
  }
  
  class LinearViewHolder
    extends RecyclerView.ViewHolder
  {
    LinearLayout rootLayout;
    ImageView icon;
    TextView activityCostView;
    TextView nameView;
    TextView infoView;
    TextView costView;
    ImageView cartButton;
    
    public LinearViewHolder(View itemView)
    {
      super(itemView);
      this.rootLayout = ((LinearLayout)itemView.findViewById(R.id.ll_list_linear));
      this.cartButton = ((ImageView)itemView.findViewById(R.id.ivGoodsShopCar));
      this.icon = ((ImageView)itemView.findViewById(R.id.ivGoodsIcon));
      this.activityCostView = ((TextView)itemView.findViewById(R.id.tvGoodsActivityCost));
      this.nameView = ((TextView)itemView.findViewById(R.id.tvGoodsName));
      this.infoView = ((TextView)itemView.findViewById(R.id.tvGoodsInfo));
      this.costView = ((TextView)itemView.findViewById(R.id.tvGoodsCost));
    }
  }
  
  public void setOnItemClickListener(OnItemClickListener mOnItemClickLitener)
  {
    this.listener = mOnItemClickLitener;
  }
  
  /**
   * Called with the row's root view, its bind-time position and the goods item found at that
   * position when the row is tapped.
   */
  public static abstract interface OnItemClickListener
  {
    public abstract void onItemClick(View view, int position, GoodsListBean.getGoods goods);
  }
}
