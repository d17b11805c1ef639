/*
 * Shows a list of addresses and keeps track of the one marked as default. setAddresses copies the
 * given entries and takes the first one whose isDefailt is 1 as the selected address. Tapping a
 * row's select area rewrites isDefailt on every entry so that only the tapped one is 1, updates
 * the selected address, tells the select listener and redraws. Taps on the content area and on
 * delete go to listeners registered through the setters. Taps on edit open AddNewAddressActivity
 * for that entry.
 */
package com.zalverix.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.activity.AddNewAddressActivity;
import com.zalverix.store.bean.FindAddressBean;

import java.util.ArrayList;
import com.zhy.autolayout.utils.AutoUtils;

public class AddressManagerAdapter extends RecyclerView.Adapter<AddressManagerAdapter.AddressViewHolder> {
    private static final String TAG = "AddressManagerAdapter";
    /**
     * The adapter's own list: setAddresses clears it and refills it, so later changes to the
     * caller's list don't reach it, but the beans are shared, so isDefailt changes made here show
     * on the caller's objects too.
     */
    private ArrayList<FindAddressBean> addresses = new ArrayList<>();
    private Context context;
    private OnAddressContentClickListener contentClickListener;
    private OnAddressDeleteListener deleteListener;
    private OnAddressSelectListener selectListener;
    /**
     * Set from the first default entry in setAddresses, from a select tap, or from outside through
     * setSelectedAddress; if no entry has isDefailt 1, setAddresses leaves the previous value in
     * place.
     */
    private FindAddressBean selectedAddress;

    public AddressManagerAdapter(Context mContext) {
        context = mContext;
    }

    public void setAddresses(ArrayList<FindAddressBean> shopCarList) {
        addresses.clear();
        addresses.addAll(shopCarList);
        // Only the first match counts, e.g. flags [0,1,1] select index 1.
        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.get(i).isDefailt == 1) {
                selectedAddress = addresses.get(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Redraws every row, so the row that was checked before also loses its check mark.
     */
    public void notifyChanged(int positoon) {
        notifyDataSetChanged();
    }

    public FindAddressBean getSelectedAddress() {
        return selectedAddress;
    }

    /**
     * Leaves the isDefailt flags alone, so the check marks drawn by onBindViewHolder don't change.
     */
    public void setSelectedAddress(FindAddressBean findAddressBean) {
        this.selectedAddress = findAddressBean;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AddressViewHolder holder = new AddressViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final AddressViewHolder holder, final int position) {
        final FindAddressBean bean = addresses.get(position);

        holder.nameText.setText(bean.counsignee);
        holder.phoneText.setText(bean.mobile);
        // District and street are joined by one space.
        holder.addressText.setText(bean.distict + " " + bean.address);

        // The check mark follows the bean's own flag, not selectedAddress, so the two only agree
        // when changes go through setAddresses or a select tap.
        if (bean.isDefailt == 1) {
            holder.checkBox.setBackgroundResource(R.drawable.check_press);//选中
        } else {
            holder.checkBox.setBackgroundResource(R.drawable.check_normal);
        }

        holder.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddNewAddressActivity.class);
                // AddNewAddressActivity receives "data" = 1 and the whole bean under "dataInfo".
                intent.putExtra("data", 1);
                intent.putExtra("dataInfo", bean);
                context.startActivity(intent);
            }
        });

        holder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no select listener set, the tap does nothing at all, and the flags stay
                // unchanged too.
                if (null != selectListener) {
                    for (int i = 0; i < addresses.size(); i++) {
                        // Tapping position 2 of four rows gives flags [0,0,1,0].
                        addresses.get(i).isDefailt = i == position ? 1 : 0;
                    }
                    selectedAddress = addresses.get(position);
                    selectListener.onAddressSelected(selectedAddress);
                    notifyChanged(position);
                }

            }
        });

        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != contentClickListener) {

                    contentClickListener.onAddressContentClick(bean);
                }
            }
        });


        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != deleteListener) {
                    // Only reports the id and bound position; the row is not removed here, so the
                    // listener has to refresh the data, e.g. through setAddresses.
                    deleteListener.onAddressDelete(bean.id, position);
                }
            }
        });


    }


    /**
     * 点击某条地址
     */
    public void setOnContentClickListener(OnAddressContentClickListener listener) {
        // Null is ignored, so a listener once set cannot be cleared through this setter; the same
        // holds for the two setters below.
        if (null != listener) {
            contentClickListener = listener;
        }
    }

    /**
     * 删除某条地址
     */
    public void setOnAddressDeleteListener(OnAddressDeleteListener listener) {
        if (null != listener) {
            this.deleteListener = listener;
        }
    }

    /**
     * 设置全局默认某条地址
     */
    public void setOnAddressSelectListener(OnAddressSelectListener listener) {
        if (null != listener) {
            this.selectListener = listener;
        }
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout contentLayout;
        RelativeLayout selectLayout;
        TextView nameText;
        TextView phoneText;
        TextView addressText;
        CheckedTextView checkBox;
        TextView deleteText;
        TextView editText;

        public AddressViewHolder(View itemView) {
            super(itemView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_address_content);
            selectLayout = (RelativeLayout) itemView.findViewById(R.id.rltSelect);
            nameText = (TextView) itemView.findViewById(R.id.tvUsername);
            phoneText = (TextView) itemView.findViewById(R.id.tvPhoneNum);
            addressText = (TextView) itemView.findViewById(R.id.tvAddress);
            checkBox = (CheckedTextView) itemView.findViewById(R.id.ctvSelect);
            deleteText = (TextView) itemView.findViewById(R.id.tvDetelet);
            editText = (TextView) itemView.findViewById(R.id.tvEdit);
            AutoUtils.auto(itemView);
        }
    }

    /**
     * 点击整个item
     */
    public interface OnAddressContentClickListener {
        void onAddressContentClick(FindAddressBean addressBean);
    }

    /**
     * 删除地址
     */
    public interface OnAddressDeleteListener {
        void onAddressDelete(long addressId, int position);
    }

    /**
     * 全局默认地址
     */
    public interface OnAddressSelectListener {
        void onAddressSelected(FindAddressBean addressBean);
    }
}
