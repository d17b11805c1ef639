/*
 * Backs a RecyclerView of saved addresses, where each row shows the consignee, the phone, and the
 * district plus street. The row flagged isDefailt == 1 is rendered through its own HTML-formatted
 * string resource. setAddresses loads the rows and seeds the selection from the default flag, and
 * selectPosition moves that flag to a single row. Row taps are only reported to the registered
 * selection listener, which decides whether to call selectPosition.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.bean.FindAddressBean;
import com.zalverix.store.utils.LayoutUtils;

import java.util.ArrayList;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 地址列表适配器
 */
public class AddressAdapter
		extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder>
{

	private OnItemActionListener actionListener;
	private OnAddressSelectedListener selectListener;
	private Context context;
	private ArrayList<FindAddressBean> addresses = new ArrayList<>();
	/**
	 * Set from the first isDefailt == 1 row on load, or by selectPosition or setSelectedAddress,
	 * so it can still refer to a bean from an earlier list.
	 */
	private FindAddressBean selectedAddress;

	public AddressAdapter( Context mContext )
	{
		context = mContext;
	}

	/**
	 * Copies the elements into the adapter's own list, so later changes to the caller's list are
	 * not shown until this is called again. If no row has isDefailt == 1, the previous selection
	 * is kept rather than cleared.
	 */
	public void setAddresses( ArrayList<FindAddressBean> shopCarList ){
		addresses.clear();
		addresses.addAll(shopCarList);

		for(int i = 0 ; i < addresses.size() ; i++ ){
			if( addresses.get( i ).isDefailt == 1 ){
				selectedAddress = addresses.get( i );
				break;
			}
		}
		notifyDataSetChanged();
	}

	public void selectPosition( int position ){

		for( int i = 0 ; i < addresses.size() ; i++ ){
			// Rewrites the flag on every row so exactly one is default; for example, position 2 of
			// 4 gives flags 0,0,1,0. The position must be in range, or the get calls throw.
			addresses.get( i ).isDefailt = i == position ? 1 : 0;
		}
		selectedAddress = addresses.get( position );
		notifyDataSetChanged();
	}

	public FindAddressBean getSelectedAddress()
	{
		return selectedAddress;
	}

	public void setSelectedAddress( FindAddressBean findAddressBean )
	{
		selectedAddress = findAddressBean ;
	}	

	@Override
	public int getItemCount(){
		return addresses.size() ;
	}

	@Override
	public AddressViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
	{
		View view = LayoutUtils.inflateLayoutFromView( parent,R.layout.item_choose_address );
		AddressViewHolder holder = new AddressViewHolder( view);
		return holder;
	}

	@Override
	public void onBindViewHolder( AddressViewHolder holder, final int position )
	{
		final FindAddressBean bean = addresses.get( position );
		holder.usernameText.setText( bean.counsignee );
		holder.phoneText.setText( bean.mobile );
		String address = bean.distict + " " + bean.address ;
		if( bean.isDefailt == 1 ){
			// The default row uses a different string resource. Both formats are parsed as HTML,
			// so markup in the resource or the address text is rendered.
			holder.addressText.setText(Html.fromHtml(String.format(context.getString(R.string.text_default_address), address)));
		}else{
			holder.addressText.setText(Html.fromHtml(String.format(context.getString(R.string.text_address), address)));
		}
		// A tap only notifies the listener; the default flag and the selection change only if the
		// listener calls selectPosition.
		holder.addressContent.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				if( selectListener != null ){
					selectListener.onAddressSelected( bean );
				}
			}
		} );
	}

	class AddressViewHolder
			extends RecyclerView.ViewHolder
	{
		TextView mrAddressText ;
		RelativeLayout addressContent ;
		TextView usernameText ;
		TextView phoneText ;
		TextView addressText ;

		public AddressViewHolder( View itemView )
		{
			super( itemView );
			mrAddressText = (TextView) itemView.findViewById( R.id.tvMRAddress);
			addressContent = (RelativeLayout) itemView.findViewById( R.id.rl_address_content);
			usernameText = (TextView) itemView.findViewById( R.id.tvUsername) ;
			phoneText = (TextView) itemView.findViewById( R.id.tvPhoneNum) ;
			addressText = (TextView) itemView.findViewById( R.id.tvAddress);

			AutoUtils.auto( itemView );
		}
	}

	public void setActionListener( OnItemActionListener listener ){
		// A null argument is ignored, so a listener that has been set cannot be cleared through
		// this setter.
		if( listener != null ) actionListener = listener ;
	}

	public void setSelectListener( OnAddressSelectedListener listener ){
		if( listener != null ) selectListener = listener ;
	}


	public interface OnItemActionListener
	{
		void onItemAction( long shopId, int position );
	}

	public interface OnAddressSelectedListener{
		void onAddressSelected( FindAddressBean addressBean );
	}
}
