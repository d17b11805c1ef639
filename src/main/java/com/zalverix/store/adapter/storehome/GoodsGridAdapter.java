/*
 * Shows store goods as a grid of cards, each with a price, title and picture, plus a cart button
 * that adds one unit of the item to the shopping cart. Rows come from replaceGoods or, for later
 * pages, from addGoods. The cart request's success or failure callback, and the not-logged-in
 * case, each send a message to the handler, which shows the message text as a toast and posts
 * "refreshShopCar" on EventBus. A card tap goes, together with its goods item, to the listener set
 * through setOnItemClickListener.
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
import android.widget.RelativeLayout;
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

/** 商店商品展示类型————网格展示  */
public class GoodsGridAdapter
  extends RecyclerView.Adapter<GoodsGridAdapter.GridViewHolder>
{
  private Context context;
  private OnItemClickListener listener;
  private List<GoodsListBean.getGoods> goodsList = new ArrayList();
  /**
   * Created on the thread that constructs the adapter, so handleMessage runs there whichever
   * thread the cart callbacks use; only what == 1 is handled, and each such message triggers both
   * the EventBus post and a toast, including failure messages.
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
  
  public GoodsGridAdapter(Context context)
  {
    this.context = context;
  }
  
  public void replaceGoods(List<GoodsListBean.getGoods> arr)
  {
    goodsList.clear();
    goodsList.addAll(arr);
    notifyDataSetChanged();
  }
  
  public void addGoods(List<GoodsListBean.getGoods> arr)
  {
    goodsList.addAll(arr);
    notifyDataSetChanged();
  }
  
  public int getItemCount()
  {
    return goodsList.size();
  }
  
  public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(context).inflate(R.layout.item_store_list_grad, parent, false);
    GridViewHolder holder = new GridViewHolder(view);
    return holder;
  }
  
  public void onBindViewHolder(GridViewHolder holder, final int position)
  {
	  GoodsListBean.getGoods item = goodsList.get(position);
	    holder.activityCostView.setText("¥ " + MoneyFormatter.formatWithCommas(item.price));
	    holder.nameView.setText(item.title);
	    if (!TextUtils.isEmpty(goodsList.get(position).imgUrl)) {
	      // A missing image URL clears the drawable so a recycled card does not show another
	      // item's picture.
	      ImageUtils2.loadUrlInto(context, holder.icon, goodsList.get(position).imgUrl + "?imageView2/1/w/373/h/373");
	    } else {
	      holder.icon.setImageDrawable(null);
	    }
	    // Row clicks are wired only if a listener was set before this row was bound.
	    if (listener != null) {
	      holder.rootLayout.setOnClickListener(new View.OnClickListener()
	      {
	        public void onClick(View v)
	        {
	          listener.onItemClick(holder.rootLayout, position, goodsList.get(position));
	        }
	      });
	    }
	    holder.cartButton.setOnClickListener(new View.OnClickListener()
	    { 
	      public void onClick(View v)
	      {
	        // Login is checked when the button is tapped, not when the card is bound.
	        if (LoginManager.isLoggedIn())
	        {
	          // Builds the form from the item: productId as is, specId from its numeric goodsId
	          // turned into text, and a fixed count of "1".
	          FormBody formBody = new FormBody.Builder().add("productId", goodsList.get(position).productId)
	          .add("specId", Long.toString(goodsList.get(position).goodsId)).add("count", "1").build();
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
	        }
	        else
	        {
	          Message msg = new Message();
	          msg.what = 1;
	          msg.obj = "您还没有登录";
	          handler.sendMessage(msg);
	          // The login screen opens only when the adapter was built with an Activity; with any
	          // other Context the user only sees the toast.
	          if ((context instanceof Activity)) {
	            ActivityNavigator.checkLogin((Activity)context);
	          }
	        }
	      }
	    });
  }
  
  class GridViewHolder
    extends RecyclerView.ViewHolder
  {
    RelativeLayout rootLayout;
    ImageView icon;
    ImageView cartButton;
    TextView activityCostView;
    TextView nameView;
    TextView infoView;
    TextView costView;
    
    public GridViewHolder(View itemView)
    {
      super(itemView);
      rootLayout = ((RelativeLayout)itemView.findViewById(R.id.rl_list_grad));
      icon = ((ImageView)itemView.findViewById(R.id.ivGoodsIcon));
      cartButton = ((ImageView) itemView.findViewById(R.id.ivGoodsShopCar));
      activityCostView = ((TextView)itemView.findViewById(R.id.tvGoodsActivityCost));
      nameView = ((TextView)itemView.findViewById(R.id.tvGoodsName));
      infoView = ((TextView)itemView.findViewById(R.id.tvGoodsInfo));
      costView = ((TextView)itemView.findViewById(R.id.tvGoodsCost));
    }
  }
  
  public void setOnItemClickListener(OnItemClickListener mOnItemClickLitener)
  {
    listener = mOnItemClickLitener;
  }
  
  public static abstract interface OnItemClickListener
  {
    /**
     * Passes the goods item read at click time along with the root view and the bind-time
     * position.
     */
    public abstract void onItemClick(View view, int position, GoodsListBean.getGoods goods);
  }
}
