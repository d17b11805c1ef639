/*
 * Shows a list of saved bank cards as selectable rows, each with an icon, card name, holder and
 * the last four digits of the number. setBanks copies the given list in. Tapping an unchecked row
 * makes it the only checked entry and reports it through OnBankSelectedListener. A long press
 * opens a confirm dialog that sends a delete request for that card's id and, on a non-empty
 * response, calls OnDeleteListener. The adapter never removes a deleted card itself; rows change
 * only when setBanks is called again.
 */
package com.zalverix.store.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.autolayout.utils.AutoUtils;
import com.zalverix.store.R;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.CashierBanckBean;
import com.zalverix.store.dialog.PublicDialog;
import com.zalverix.store.utils.ImageUtils2;

import app.http.ResultCallback;
import app.utils.ToastUtils;
import okhttp3.FormBody;

import java.util.ArrayList;

public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.BankCardViewHolder> {
    private Activity activity;
    /**
     * Owned by the adapter: setBanks copies entries into it rather than keeping the caller's list.
     * The beans themselves are shared, so the ischecked flags set on click are visible to whoever
     * else holds those beans.
     */
    private ArrayList<CashierBanckBean> bankList = new ArrayList<>();
    private OnBankSelectedListener bankSelectListener;
    private OnDeleteListener deleteListener;
    public BankCardAdapter(Activity activity, OnBankSelectedListener listener, OnDeleteListener deleteListener) {
        this.activity = activity;
        this.bankSelectListener = listener;
        this.deleteListener = deleteListener;
    }
    /**
     * Replaces all rows and redraws every one. Passing null throws from addAll; an empty list
     * leaves the adapter with no rows.
     */
    public void setBanks(ArrayList<CashierBanckBean> banks) {
        bankList.clear();
        bankList.addAll(banks);
        notifyDataSetChanged();
    }
    public class BankCardViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView bankName;
        public TextView userName;
        public TextView bankNum;
        public CheckedTextView selectedBox;
        public RelativeLayout root;
        public BankCardViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivBankIcon);
            root = itemView.findViewById(R.id.rltRoot);
            userName = itemView.findViewById(R.id.tvUserName);
            bankName = itemView.findViewById(R.id.tvBankName);
            bankNum = itemView.findViewById(R.id.tvBankNum);
            selectedBox = itemView.findViewById(R.id.ctvBackcardSelected);
            AutoUtils.auto(itemView);
        }
    }

    @Override
    public BankCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankCardViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_bank_card, parent, false));
    }

    @Override
    public void onBindViewHolder(BankCardViewHolder holder, final int position) {
        // The checkbox is driven by ischecked on the bean, so the selection survives view
        // recycling; the bean is the only place it is stored.
        holder.selectedBox.setChecked(bankList.get(position).ischecked);
        final CashierBanckBean bean = bankList.get(position);
        ImageUtils2.loadUrlInto(activity, holder.icon, bean.ico);
        ImageUtils2.displayRoundedImage(bean.ico + "?imageView2/1/w/145/h/145", 8, 15, R.drawable.blank, holder.icon);
        holder.bankName.setText(bean.cardName);
        holder.userName.setText(bean.cardHolder);
        // Shows a label followed by maskCardNumber's result; a null cardNumber throws there, since
        // length() is called on it.
        holder.bankNum.setText("尾号" + maskCardNumber(bean.cardNumber));
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already checked does nothing, so the listener fires only
                // on a real change. Otherwise every bean is reset so that only the tapped position
                // is checked. For example, with three cards and position 1 tapped, the flags
                // become false, true, false.
                if (!bean.ischecked) {
                    for (int i = 0; i < bankList.size(); ++i) {
                        if (position == i) bankList.get(i).ischecked = true;
                        else bankList.get(i).ischecked = false;
                    }
                    // The listener is told before the redraw. position is the value captured at
                    // bind time; notifyDataSetChanged rebinds every row, so each row's captured
                    // position is refreshed.
                    if (bankSelectListener != null)
                        bankSelectListener.onSelected(bean);
                    notifyDataSetChanged();
                }
            }
        });
        holder.root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Builds a confirm dialog for this row's bean; nothing is sent until the positive
                // button is pressed.
                PublicDialog publicDialog = new PublicDialog.Builder(activity, PublicDialog.STYLE_TITLE_ONE)
                        .setTitle("是否删除该银行卡")
                        .setNegativeColor(R.color.orange)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                // The request body carries only the card's id, as the form field
                                // "id".
                                FormBody bank = new FormBody.Builder()
                                        .add("id", bean.id).build();
                                StoreApi.deleteBankCard(bank, new ResultCallback() {
                                    @Override
                                    public void onResult2(String code, String msg, String datas) {
                                        // Results that arrive after the activity has begun
                                        // finishing are dropped, so no toast or listener call
                                        // reaches a closing screen.
                                        if (activity.isFinishing()) return;
                                        // A non-empty datas payload is the only success signal.
                                        // With empty datas nothing is shown and the list is left
                                        // unchanged.
                                        if (!TextUtils.isEmpty(datas)) {
                                            // Work is posted with runOnUiThread so the listener
                                            // and toast run on the main thread, whichever thread
                                            // delivers the callback.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (deleteListener != null)
                                                        deleteListener.onDelete();
                                                    ToastUtils.showShort(activity, "删除成功");
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onResult3(String code, final String msg) {
                                        if (activity.isFinishing()) return;
                                        if (!TextUtils.isEmpty(msg)) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showShort(activity, msg);
                                                }
                                            });
                                        }
                                    }
                                });
                                // The dialog closes as soon as the request is issued, without
                                // waiting for the response.
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                               dialog.dismiss();
                            }
                        }).create();
                publicDialog.show();
                // Returning true consumes the long press, so lifting the finger does not also
                // run the row's click handler.
                return true;
            }
        });
    }

    // Returns only the last four digits of the card number.
    private String maskCardNumber(String cardNumber) {
        // Numbers shorter than four characters are shown whole. For example, "123" stays "123",
        // while "6222021234567890" yields "7890".
        if (cardNumber.length() < 4) {
            return cardNumber;
        }
        String lastFourDigits = cardNumber.substring(cardNumber.length() - 4);
        return  lastFourDigits;
    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }

    /**
     * Called with the bean that has just become the only checked card.
     */
    public interface OnBankSelectedListener {
        void onSelected(CashierBanckBean bean);
    }
    /**
     * Called after a delete succeeds. The adapter keeps showing the deleted card until setBanks
     * supplies a new list.
     */
    public interface OnDeleteListener {
        void onDelete();
    }
}
