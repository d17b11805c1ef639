/*
 * Shows a filter sheet over the goods list and keeps every option list and the current picks in
 * one SearchDialogBean, which the click listeners, reset() and confirm() all edit in place.
 * initData wires the three lists and then either reuses the bean passed in or builds an empty one
 * and fetches options. Either path ends in showOptions(), which pushes the bean's lists and chosen
 * positions into the adapters. For services and brands a pick is stored twice, as isCheck flags on
 * the options and as servicePosition/brandPosition; the listeners and reset() update both, and
 * confirm() reads only the positions.
 */
package com.zalverix.store.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.adapter.SearchPropertyAdapter;
import com.zalverix.store.adapter.search.SearchBrandAdapter;
import com.zalverix.store.adapter.search.SearchServiceAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.search.SearchDialogBean;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.ResultCallback;

/**
 * Goods filter opened from GoodsListNewActivity: one service, one brand and one value per
 * property can be picked. The options come with the "SearchDialogBean" extra when the list has
 * been filtered before, else they are read from /api/search/commonBySelect for the same search.
 * Confirming posts the filled SearchDialogBean (baseService, brand, productJson) on the EventBus,
 * which the goods list reloads with.
 */
public class SearchDialogActivity extends MyBaseActivity {

    /**
     * Shared by the whole screen. The listeners read this field on each click, so it has to be
     * set, as the last step of initData, before any list can be tapped.
     */
    private SearchDialogBean bean;
    private SearchServiceAdapter serviceAdapter;
    private SearchBrandAdapter brandAdapter;
    private SearchPropertyAdapter propertyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_dialog;
    }

    @Override
    protected void initData() {
        RecyclerView rlvService = findViewById(R.id.rlv_service);
        RecyclerView rlvBrand = findViewById(R.id.rlv_brand);
        RecyclerView rlvProperty = findViewById(R.id.rlv_property);
        serviceAdapter = new SearchServiceAdapter(this);
        brandAdapter = new SearchBrandAdapter(this);
        propertyAdapter = new SearchPropertyAdapter(this);
        // Service and brand options sit three to a row. Each property gets a full-width row
        // because it holds its own list of values.
        rlvService.setLayoutManager(new GridLayoutManager(this, 3));
        rlvBrand.setLayoutManager(new GridLayoutManager(this, 3));
        rlvProperty.setLayoutManager(new LinearLayoutManager(this));
        rlvService.setAdapter(serviceAdapter);
        rlvBrand.setAdapter(brandAdapter);
        rlvProperty.setAdapter(propertyAdapter);

        serviceAdapter.setOnItemClickListener(new SearchServiceAdapter.ServiceClickListener() {
            @Override
            public void onItemClick(View view, int position, String baseServiceDetail, boolean isChecked) {
                // Single choice: only the tapped item keeps isCheck 1, and only if the tap checked
                // it. With four services, checking item 2 leaves flags 0,0,1,0 and servicePosition
                // 2; unchecking it gives all zeros and -1.
                for (int i = 0; i < bean.serviceTypeVos.size(); i++) {
                    bean.serviceTypeVos.get(i).isCheck = isChecked && i == position ? 1 : 0;
                }
                bean.servicePosition = isChecked ? position : -1;
                // The whole list is redrawn because the item that was checked before can be
                // anywhere in it.
                serviceAdapter.notifyDataSetChanged();
            }
        });
        brandAdapter.setOnItemClickListener(new SearchBrandAdapter.BrandClickListener() {
            @Override
            public void onItemClick(View view, int position, String brandDetail, boolean isChecked) {
                // Same single-choice rule as services, applied to the brands and brandPosition.
                for (int i = 0; i < bean.brandVos.size(); i++) {
                    bean.brandVos.get(i).isCheck = isChecked && i == position ? 1 : 0;
                }
                bean.brandPosition = isChecked ? position : -1;
                brandAdapter.notifyDataSetChanged();
            }
        });
        propertyAdapter.setOnItemClickListener(new SearchPropertyAdapter.OnPropertyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int subPosition, String StrData) {
                // The adapter has already stored isChecked and strDescription on the property.
                SearchDialogBean.getProperts property = bean.properts.get(position);
                // Keeps at most one value checked inside this property. Other properties are left
                // alone, so one value can be picked per property.
                for (int i = 0; i < property.description.size(); i++) {
                    property.description.get(i).isCheck = property.isChecked && i == subPosition ? 1 : 0;
                }
                // Only this property's row changed, so only that row is rebound.
                propertyAdapter.notifyItemChanged(position);
            }
        });

        findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // Leaving through view_outside posts no event, so the picks are not handed to the goods
        // list.
        findViewById(R.id.view_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A bean passed in with at least one non-empty option list is shown as it is, with its
        // earlier picks. A missing bean, or one whose three lists are all empty, is replaced by a
        // fresh one and the options are requested again.
        bean = (SearchDialogBean) getIntent().getSerializableExtra("SearchDialogBean");
        if (bean != null && (!bean.brandVos.isEmpty() || !bean.serviceTypeVos.isEmpty() || !bean.properts.isEmpty())) {
            showOptions();
        } else {
            bean = new SearchDialogBean();
            loadOptions();
        }
    }

    private void loadOptions() {
        JSONObject json = new JSONObject();
        try {
            // orderSeq falls back to 1 when the caller sent none. subMallId and shopId are added
            // only when the caller supplied them, so an absent filter is left out rather than sent
            // as 0.
            json.put("orderSeq", getIntent().getIntExtra("orderSeq", 1));
            json.put("searchText", getIntent().getStringExtra("searchText"));
            if (getIntent().hasExtra("subMallId")) {
                json.put("subMallId", getIntent().getIntExtra("subMallId", 0));
            }
            if (getIntent().hasExtra("shopId")) {
                json.put("shopId", getIntent().getLongExtra("shopId", 0));
            }
            // Keys go from broadest to narrowest, and each non-zero one overwrites categoryId, so
            // the deepest level set wins. For example, first 5, sub 12 and third 0 send categoryId
            // 12.
            for (String key : new String[]{"firstCategoryId", "subCategoryId", "thirdCategoryId"}) {
                if (getIntent().getLongExtra(key, 0) != 0) {
                    json.put("categoryId", getIntent().getLongExtra(key, 0));
                }
            }
        } catch (JSONException e) {
            // A failed put is only logged, and the request still goes out with the fields added
            // before it.
            e.printStackTrace();
        }
        // Both callbacks hide the loading view. They post to the UI thread because they touch
        // views and adapters.
        showLoading2();
        StoreApi.searchCommonBySelect(json.toString(), new ResultCallback() {
            @Override
            public void onResult2(String code, String desc, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        // An empty body leaves options null. A list the server left out keeps the
                        // bean's current one, and showOptions() runs in every case.
                        SearchDialogBean options = TextUtils.isEmpty(data) ? null : gson.fromJson(data, SearchDialogBean.class);
                        if (options != null) {
                            if (options.brandVos != null) {
                                bean.brandVos = options.brandVos;
                            }
                            if (options.serviceTypeVos != null) {
                                bean.serviceTypeVos = options.serviceTypeVos;
                            }
                            if (options.properts != null) {
                                bean.properts = options.properts;
                            }
                        }
                        showOptions();
                    }
                });
            }

            @Override
            public void onResult3(String code, final String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading2();
                        showToast(desc);
                        // The options are shown even after an error, so the sheet displays
                        // whatever lists the bean already has.
                        showOptions();
                    }
                });
            }
        });
    }

    private void showOptions() {
        // The service and brand sections are hidden when they have no options. The property list
        // has no such toggle.
        findViewById(R.id.ll_service).setVisibility(bean.serviceTypeVos.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_brand).setVisibility(bean.brandVos.isEmpty() ? View.GONE : View.VISIBLE);
        // The adapters receive the stored positions, so an earlier pick shows as checked again.
        serviceAdapter.setData(bean.serviceTypeVos, bean.servicePosition);
        brandAdapter.setData(bean.brandVos, bean.brandPosition);
        propertyAdapter.setProperties(bean.properts);
    }

    private void reset() {
        // Both the int and the boolean flag are cleared on every option, so no pick remains in the
        // bean.
        for (SearchDialogBean.getServiceTypeVos s : bean.serviceTypeVos) {
            s.isCheck = 0;
            s.isChecked = false;
        }
        for (SearchDialogBean.getBrandVos b : bean.brandVos) {
            b.isCheck = 0;
            b.isChecked = false;
        }
        // A property also drops its chosen text and position, so confirm() adds nothing for it.
        for (SearchDialogBean.getProperts p : bean.properts) {
            p.isChecked = false;
            p.strDescription = "";
            p.propertPosition = -1;
            for (SearchDialogBean.getProperts.getDescription d : p.description) {
                d.isCheck = 0;
                d.isChecked = false;
            }
        }
        // Nothing is posted here. The cleared picks reach the goods list only when the user
        // confirms.
        bean.servicePosition = -1;
        bean.brandPosition = -1;
        showOptions();
    }

    /** Fills baseService, brand and productJson ("title:value" pairs joined by ",") and hands them on. */
    private void confirm() {
        // A position of -1, or one outside the current list, gives an empty string instead of an
        // exception.
        bean.baseService = bean.servicePosition >= 0 && bean.servicePosition < bean.serviceTypeVos.size()
                ? bean.serviceTypeVos.get(bean.servicePosition).baseServiceDetail : "";
        bean.brand = bean.brandPosition >= 0 && bean.brandPosition < bean.brandVos.size()
                ? bean.brandVos.get(bean.brandPosition).brandDetail : "";
        StringBuilder productJson = new StringBuilder();
        // A property without a checked, non-empty value is skipped, and commas go only between
        // pairs. For example, Color:Red checked, Size unchecked and Weight:1kg checked give
        // "Color:Red,Weight:1kg".
        for (SearchDialogBean.getProperts p : bean.properts) {
            if (p.isChecked && !TextUtils.isEmpty(p.strDescription)) {
                if (productJson.length() > 0) {
                    productJson.append(',');
                }
                productJson.append(p.title).append(':').append(p.strDescription);
            }
        }
        bean.productJson = productJson.toString();
        // The same bean object is posted, so its option lists and positions travel with it and can
        // be passed back in to reopen the sheet as it was.
        postEvent(bean);
        finish();
    }
}
