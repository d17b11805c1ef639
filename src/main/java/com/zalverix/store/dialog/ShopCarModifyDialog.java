/*
 * Lets the user choose a product specification and a quantity for a shopping-cart item, then hands
 * both to a SelectionListener. show3 resets the dialog state and asks the server for the product's
 * specifications. The Handler parses the reply into a SkuBean, sums the stock, selects the
 * specification on its own when there is only one, and fills the grid adapter. Taps in the grid go
 * through SpecItemSelectListener, which updates the selection, prices and stock text. The confirm
 * button checks the selection and stock before calling the listener. show3 relies on views that
 * initViews assigns, so it must run after initViews.
 */
package com.zalverix.store.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.http.ResultCallback;
import app.utils.ToastUtils;

import com.google.gson.Gson;
import com.zalverix.store.R;
import com.zalverix.store.adapter.SkuSpecAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.SkuBean;
import com.zalverix.store.bean.SkuBean.SpecialParametersBean;
import com.zalverix.store.utils.ImageUtils2;
import com.zalverix.store.utils.MoneyFormatter;

import java.util.Iterator;
import java.util.Map;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

public class ShopCarModifyDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "ShopCarModifyDialog";
    TextView labelView;
    TextView activityPriceView;
    TextView originalPriceView;
    TextView addButtonView;
    TextView sizeView;
    TextView subButtonView;
    TextView yunFuBaoView;
    TextView duiLianJiFenView;
    RecyclerView skuRecyclerView;
    ImageView iconView;
    Button cancelButton;
    Button confirmButton;
    LinearLayout lineLayout;
    TextView dikouView;
    TextView stockView;



    private SkuSpecAdapter skuAdapter;
    /**
     * Null until a specification is chosen or selected on its own. While it is null, the quantity
     * buttons and confirm only show a toast.
     */
    private SpecialParametersBean selectedSpec;
    private String priceInterval;
    private long productSpecificationsId = -1;//规格id
    /**
     * The buttons keep this between 1 and the selected specification's repertory. Changing the
     * specification does not reset it, which is why confirm checks the stock again.
     */
    private int quantity = 1;
    private SelectionListener selectionListener;
    /**
     * Sum of repertory over all specifications. It is shown whenever no specification is selected.
     */
    private int totalStock;
    private String exchangeChainAct;

    public ShopCarModifyDialog(@NonNull Context context) {
        super(context,R.style.ShopCarDialogTheme);
    }

    public ShopCarModifyDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
    public void setExchangeChainAct(String exchangeChainAct){
        this.exchangeChainAct = exchangeChainAct;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_shopcar_modify;
    }

    @Override
    public void initViews(View contentView, Context context) {
        lineLayout = contentView.findViewById(R.id.line);
        dikouView = contentView.findViewById(R.id.tvDikou);
        stockView = contentView.findViewById(R.id.tvKucun);
        labelView = contentView.findViewById(R.id.tvLabel);
        activityPriceView = contentView.findViewById(R.id.tvSinglePrice);
        originalPriceView = contentView.findViewById(R.id.tvNamalCost);
        addButtonView = contentView.findViewById(R.id.tvAdd);
        sizeView = contentView.findViewById(R.id.tvSize);
        subButtonView = contentView.findViewById(R.id.tvSub);
        yunFuBaoView = contentView.findViewById(R.id.tvYunFuBao);
        duiLianJiFenView = contentView.findViewById(R.id.tvDuiLianJiFen);
        skuRecyclerView = contentView.findViewById(R.id.rcvFirst);
        iconView = contentView.findViewById(R.id.ivIcon);
        cancelButton = contentView.findViewById(R.id.btnCancel);
        RelativeLayout rl_modify = contentView.findViewById(R.id.rl_modify);
        cancelButton.setOnClickListener(this);
        confirmButton = contentView.findViewById(R.id.btnComfrim);
        confirmButton.setOnClickListener(this);
        // Specifications are laid out in a grid of three columns.
        skuRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        skuAdapter = new SkuSpecAdapter(context);
        skuAdapter.setOnSpecSelectListener(new SpecItemSelectListener());
        skuRecyclerView.setAdapter(skuAdapter);
        addButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSpec != null) {
                    // The strict < stops the count at repertory. Example: with repertory 3, taps
                    // go 1→2→3, and the next tap only shows a toast.
                    if (quantity < selectedSpec.repertory) {
                        quantity++;
                        sizeView.setText(Integer.toString(quantity));
                    } else {
                        ToastUtils.showShort(getContext(), "已经达到库存上限");
                    }
                } else {
                    ToastUtils.showShort(getContext(), "你还没选择规格无法修改数量");
                }
            }
        });
        subButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSpec != null) {
                    // Quantity never drops below 1.
                    if (quantity == 1) return;
                    quantity--;
                    sizeView.setText(Integer.toString(quantity));
                } else {
                    ToastUtils.showShort(getContext(), "你还没选择规格无法修改数量");
                }
            }
        });
        rl_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post("DialogDismiss");
                dismiss();
            }
        });
    }

    @Override
    public void onDialogReady() {

    }

    /**
     * Clears the previous selection, quantity, price, label and subsidy views before the new
     * specifications arrive, so nothing carries over from an earlier product. A null dikou hides
     * the deduction row. The icon URL gets a fixed image query string appended.
     */
    public void show3(String dikou, String productId, String icon, long specId, String priceInterval) {
        EventBus.getDefault().post("DialogShow");

        if (dikou != null) {
            lineLayout.setVisibility(View.VISIBLE);
            dikouView.setText(MoneyFormatter.formatWithCommas(dikou));
        } else {
            lineLayout.setVisibility(View.GONE);
        }
        productSpecificationsId = specId;
        this.priceInterval = priceInterval;
        selectedSpec = null;
        quantity = 1;
        sizeView.setText(Integer.toString(quantity));
        activityPriceView.setText("");
        labelView.setVisibility(View.INVISIBLE);
        yunFuBaoView.setVisibility(View.GONE);
        duiLianJiFenView.setVisibility(View.GONE);
        ImageUtils2.displayRoundedImage(icon + "?imageView2/1/w/208/h/208", 8, 15, R.drawable.blank, iconView);
        FormBody body = new FormBody.Builder()
                .add("productId", productId)
                .build();
        // Success posts the specification JSON as what 0; failure posts what 10 with the
        // description, which is shown as a toast.
        StoreApi.addSpecialParameter(body, new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, String data) {
                Message message = new Message();
                message.what = 0;
                message.obj = data;
                handler.sendMessage(message);
            }

            @Override
            public void onResult3(String code, String desc) {
                Message message = new Message();
                message.what = 10;
                message.obj = desc;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.btnCancel:
                EventBus.getDefault().post("DialogDismiss");

                dismiss();
                break;
            case R.id.btnComfrim:
                // Confirm needs a selected specification and a quantity no greater than its
                // repertory. Example: with repertory 2 and quantity 3 left over from a
                // specification with more stock, it shows the stock toast. With no listener set,
                // nothing happens and the dialog stays open. The dialog is dismissed before the
                // listener is called.
                if (selectedSpec != null) {
                    if (quantity <= selectedSpec.repertory) {
                        if (selectionListener != null) {
                            EventBus.getDefault().post("DialogDismiss");

                            dismiss();
                            selectionListener.onSpecialSelected(selectedSpec, quantity);
                        }
                    } else {
                        ToastUtils.showShort(getContext(), "库存数量不够，添加失败");
                    }
                } else {
                    Toast.makeText(getContext(), "请选择商品属性", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * A null argument is ignored and the earlier listener is kept.
     */
    public void setSelectionListener(SelectionListener selectionListener) {
        if (selectionListener != null) {
            this.selectionListener = selectionListener;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
                switch (msg.what) {
                case 0:
                    SkuBean skuBean = new Gson().fromJson((String) msg.obj, SkuBean.class);
                    Map<String, SpecialParametersBean> map = skuBean.special_parameters;
                    Iterator<Map.Entry<String,SpecialParametersBean>> iterator = map.entrySet().iterator();
                    // Resets the total before summing, so reloading does not add to old totals.
                    // Example: repertories 5 and 3 show a stock of 8.
                    totalStock = 0;
                    while (iterator.hasNext()){
                        Map.Entry<String,SpecialParametersBean> entry = iterator.next();
                        totalStock+=entry.getValue().repertory;
                    }
                    stockView.setText("库存"+String.valueOf(totalStock)+"件");
                    // With exactly one specification, it is selected without a tap. isSelect is
                    // set before the map reaches the adapter, so the adapter can show it as
                    // selected.
                    if (skuBean.special_parameters.size() == 1) {
                        labelView.setVisibility(View.VISIBLE);
                        String key = (String) skuBean.special_parameters.keySet().toArray()[0];
                        selectedSpec = skuBean.special_parameters.get(key);
                        selectedSpec.isSelect = true;
                        // The activity price is used only when it is non-empty and parses above
                        // zero; a non-numeric value makes parseDouble throw. In that case the
                        // original price is shown struck through and the subsidy is shown as zero.
                        // Otherwise the regular price is shown with the yunFuBao subsidy.
                        if(selectedSpec.activityPrice != null && !"".equals(selectedSpec.activityPrice) && Double.parseDouble(selectedSpec.activityPrice)>0){
                            activityPriceView.setText(MoneyFormatter.formatWithCommas(selectedSpec.activityPrice));
                            originalPriceView.setText(MoneyFormatter.formatWithCommas(Double.toString(selectedSpec.price)));
                            originalPriceView.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
                            yunFuBaoView.setText("【赠】0.00补贴券");
                            yunFuBaoView.setVisibility(View.VISIBLE);
                        }else {
                            activityPriceView.setText(MoneyFormatter.formatWithCommas(Double.toString(selectedSpec.price)));
                            originalPriceView.setText("");
                            yunFuBaoView.setText("【赠】" + MoneyFormatter.formatWithCommas(selectedSpec.yunFuBao) + "补贴券");
                            yunFuBaoView.setVisibility(View.VISIBLE);
                        }
                    }
                    // The adapter gets every specification, whether one was selected on its own or
                    // not.
                    skuAdapter.setSpecsFromMap(skuBean.special_parameters);
                    break;
                case 10:
                    ToastUtils.showShort(getContext(), (String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Confirm calls onSpecialSelected with the chosen specification and quantity.
     */
    public interface SelectionListener {
        void onSkuModeSelected(SkuBean.SkuModeBean skuModeBean, int qua);
        void onSpecialSelected(SpecialParametersBean specialSelected, int qua);
    }

    private class SpecItemSelectListener implements SkuSpecAdapter.OnSpecSelectListener {
        @Override
        public void onSpecSelected(SpecialParametersBean skuAttr, int position) {
            // isSelect tells whether this tap selected or deselected the item. Deselecting clears
            // the selection and shows totalStock again. Either way the tapped position is passed
            // to the adapter at the end.
            if (skuAttr.isSelect) {
                selectedSpec = skuAttr;
                labelView.setVisibility(View.VISIBLE);
                stockView.setText("库存"+String.valueOf(selectedSpec.repertory)+"件");
                if(selectedSpec.activityPrice != null && !"".equals(selectedSpec.activityPrice) && Double.parseDouble(selectedSpec.activityPrice)>0){
                    activityPriceView.setText(MoneyFormatter.formatWithCommas(selectedSpec.activityPrice));
                    originalPriceView.setText(MoneyFormatter.formatWithCommas(Double.toString(selectedSpec.price)));
                    originalPriceView.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
                    yunFuBaoView.setText("【赠】0.00补贴券");
                    yunFuBaoView.setVisibility(View.VISIBLE);
                }else {
                    activityPriceView.setText(MoneyFormatter.formatWithCommas(Double.toString(selectedSpec.price)));
                    originalPriceView.setText("");
                    yunFuBaoView.setText("【赠】" + MoneyFormatter.formatWithCommas(selectedSpec.yunFuBao) + "补贴券");
                    yunFuBaoView.setVisibility(View.VISIBLE);
                }
                // Each selected specification replaces the icon with its own product image.
                ImageUtils2.displayRoundedImage(selectedSpec.productImg + "?imageView2/1/w/208/h/208", 8, 15, R.drawable.blank, iconView);
            } else {
                selectedSpec = null;
                stockView.setText("库存"+String.valueOf(totalStock)+"件");
                yunFuBaoView.setText("");
                yunFuBaoView.setVisibility(View.GONE);
                duiLianJiFenView.setVisibility(View.GONE);
                activityPriceView.setText("");
                labelView.setVisibility(View.INVISIBLE);
                originalPriceView.setText("");

            }
            skuAdapter.setSelectedPosition(position);
        }
    }

}
