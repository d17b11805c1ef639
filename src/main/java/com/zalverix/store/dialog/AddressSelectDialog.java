/*
 * Lets the user pick an address one level at a time (province, then city, then district) and
 * reports the chosen names joined into one string. Each level is fetched through StoreApi with a
 * callback object that only posts the raw response or error text to handler. Parsing and every
 * view change therefore happen on the thread that created the dialog. handler fills the shared
 * AreaAdapter with the next level's list, and AddressItemListener reacts to a row tap by filling
 * the matching label and fetching the level below. When a level comes back empty, or a district is
 * tapped, the names chosen so far go to the listener and the dialog closes.
 */
package com.zalverix.store.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.adapter.AreaAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.CityBean;
import com.zalverix.store.bean.CountryBean;
import com.zalverix.store.bean.ProvinceBean;
import com.zalverix.store.utils.JsonUtils;
import com.zalverix.store.widget.widget.ClickUtils;
import app.http.ResultCallback;
import app.utils.ToastUtils;
import okhttp3.FormBody;

import java.util.List;

public class AddressSelectDialog extends BaseDialog
{
    private TextView firstTextView;

    private TextView secondTextView;

    private TextView thirdTextView;

    private View cancelView;

    private AreaAdapter adapter;

    private RecyclerView recyclerView;

    private AddressItemListener itemListener;

    /**
     * Receives the final address string; it stays null if never set, and every report checks for
     * that before calling it.
     */
    private OnAddressSelectListener listener;

    /**
     * Id of the last province tapped, as a decimal string; it stays empty until then, which blocks
     * the city re-fetch from secondTextView.
     */
    private String selectedProvinceId;

    private String selectedCityId;

    /**
     * The three callbacks are created in onDialogReady; the click actions and the item listener
     * read these fields at the moment they fire, not when they are bound.
     */
    private ProvinceCallback provinceCallback;

    private CityCallback cityCallback;

    private CountryCallback countryCallback;

    /**
     * A Handler built without a Looper argument binds to the looper of the thread that constructs
     * it, so results posted from network callbacks are applied there. what 0, 1 and 2 carry the
     * JSON text of a province, city or district list; 10 carries an error message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 0: //省
                {
                    // An empty list means this level has nothing to pick, so the address so far is
                    // reported (here an empty string) and the dialog closes.
                    List<ProvinceBean> province = JsonUtils.parseList((String)msg.obj, ProvinceBean.class);
                    if(province.size() != 0)
                    {
                        //显示省
                        adapter.showProvinces(province);
                        // Scrolls back to the top because the adapter now holds a new list and the
                        // old scroll position no longer applies.
                        recyclerView.smoothScrollToPosition(0);
                    }
                    else
                    {
                        if(listener != null)
                            listener.onAddressSelected("");

                        dismiss();
                    }
                }
                    break;
                case 1: //市
                {
                    List<CityBean> city = JsonUtils.parseList((String)msg.obj, CityBean.class);
                    if(city.size() != 0)
                    {
                        //显示市
                        adapter.showCities(city);
                        recyclerView.smoothScrollToPosition(0);
                    }
                    else
                    {
                        // No cities under the chosen province, so the province name alone is
                        // reported.
                        if(listener != null)
                            listener.onAddressSelected(firstTextView.getText().toString());

                        dismiss();
                    }
                }
                    break;
                case 2: //区
                {
                    List<CountryBean> city = JsonUtils.parseList((String)msg.obj, CountryBean.class);
                    adapter.showCountries(city);
                    if(city.size() != 0)
                    {
                        adapter.showCountries(city);
                        recyclerView.smoothScrollToPosition(0);
                    }
                    else
                    {
                        // No districts under the city, so province and city are reported joined
                        // with no separator; for example "A" and "B" give "AB".
                        if(listener != null)
                            listener.onAddressSelected(firstTextView.getText().toString() + secondTextView.getText().toString());

                        dismiss();
                    }
                }
                    break;
                case 10:
                    // City, district and province failures all reach this branch.
                    ToastUtils.showShort(AddressSelectDialog.this.getContext(), (String)msg.obj);
                    break;
            }
        }
    };

    public AddressSelectDialog(@NonNull Context context)
    {
        super(context);
    }

    public AddressSelectDialog(@NonNull Context context, @StyleRes int themeResId)
    {
        super(context, themeResId);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_address_select;
    }

    @Override
    public void initViews(View rootView, Context context) {
        // The adapter is created before the item listener is attached and before it is handed to
        // the RecyclerView.
        adapter = new AreaAdapter(context);
        firstTextView = rootView.findViewById(R.id.tvFirstSelect);
        secondTextView = rootView.findViewById(R.id.tvSecondSelect);
        thirdTextView = rootView.findViewById(R.id.tvThirdSelect);
        recyclerView = rootView.findViewById(R.id.rlvSelect);
        cancelView = rootView.findViewById(R.id.btnCancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressSelectDialog.this.dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        itemListener = new AddressItemListener();
        adapter.setOnAreaSelectListener(itemListener);
        recyclerView.setAdapter(adapter);

        // Tapping the province label reloads the province list with an empty form.
        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                FormBody form = new FormBody.Builder().build();
                StoreApi.fetchProvince(form, provinceCallback);
            }
        }, firstTextView);

        ClickUtils.bindThrottledClick(new ClickUtils.ClickAction<View>() {
            @Override
            public void invoke(View view) {
                // Re-fetching cities needs a chosen province, so a tap before any province pick
                // does nothing.
                if(!TextUtils.isEmpty(selectedProvinceId))
                {
                    FormBody formBody = new FormBody.Builder()
                            .add("parentId", selectedProvinceId)
                            .build();

                    StoreApi.fetchCity(formBody, cityCallback);
                }
            }
        }, secondTextView);

    }

    @Override
    public void onDialogReady() {
        provinceCallback = new ProvinceCallback();
        cityCallback = new CityCallback();
        countryCallback = new CountryCallback();

        // All three labels start at the same placeholder text, which the item listener also writes
        // back to reset the city label.
        firstTextView.setText("请选择");
        secondTextView.setText("请选择");
        thirdTextView.setText("请选择");

        // This runs inside the constructor, before the handler field is set, so the first fetch
        // starts once the dialog is built.
        final FormBody form = new FormBody.Builder().build();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                StoreApi.fetchProvince(form, provinceCallback);
            }
        });
    }

    /**
     * A null argument is ignored, so a listener that is already set cannot be cleared through this
     * method.
     */
    public void setOnSelectListener(OnAddressSelectListener listener)
    {
        if(listener != null) {
            this.listener = listener;
        }
    }

    public interface OnAddressSelectListener
    {
        void onAddressSelected(String adress);
    }

    /**
     * Turns a row tap into the next step: type 0 is a province row, 1 a city row and 2 a district
     * row, and any other type does nothing.
     */
    private class AddressItemListener implements AreaAdapter.OnAreaSelectListener
    {
        @Override
        public void onAreaSelected(String areaName, long areaId, int type) {
            switch (type)
            {
                case 0: //省
                    firstTextView.setText(areaName);

                    // The city label is reset only when a different province replaces an earlier
                    // one; for example, a previous id "11" with areaId 12 gives "12", which
                    // differs, so the city label returns to the placeholder.
                    if(!TextUtils.isEmpty(selectedProvinceId))
                    {
                        if(!selectedProvinceId.equals(Long.toString(areaId)))
                            secondTextView.setText("请选择");
                    }

                    // Recorded before the fetch so that a later tap on the city label re-fetches
                    // cities for this province.
                    selectedProvinceId = Long.toString(areaId);
                    FormBody formBodycity = new FormBody.Builder()
                            .add("parentId", Long.toString(areaId))
                            .build();

                    StoreApi.fetchCity(formBodycity, cityCallback);

                    break;
                case 1: //市
                    secondTextView.setText(areaName);

                    // Districts are fetched with the city's id as parentId; that id is not stored
                    // anywhere.
                    FormBody formBodyCountry = new FormBody.Builder()
                            .add("parentId", Long.toString(areaId))
                            .build();

                    StoreApi.fetchCountry(formBodyCountry, countryCallback);

                    break;
                case 2: //区
                    thirdTextView.setText(areaName);
                    // The full address is the three labels joined with no separator; for example
                    // "A", "B" and "C" give "ABC".
                    if(listener != null)
                        listener.onAddressSelected(
                                firstTextView.getText().toString() + secondTextView.getText().toString()
                                        + thirdTextView.getText().toString()
                        );

                    AddressSelectDialog.this.dismiss();
                    break;
            }
        }
    }

    /**
     * The callbacks do no work themselves; each wraps the response text in a Message for handler,
     * which parses it on its own thread.
     */
    private class ProvinceCallback implements ResultCallback
    {
        @Override
        public void onResult2(String responseCode, String message, String result) {
            // result is passed on unparsed; JsonUtils turns it into beans inside handler.
            Message msg = new Message();
            msg.what = 0;
            msg.obj = result;
            handler.sendMessage(msg);
        }

        /**
         * Province fetch failures post the message, so a toast is shown for them.
         */
        @Override
        public void onResult3(String responseCode, String message) {
            Message msg = new Message();
            msg.what = 10;
            msg.obj = message;
            handler.sendMessage(msg);
        }
    }

    /**
     * Same pattern with what 1, so successful results fill the city level.
     */
    private class CityCallback implements ResultCallback
    {
        @Override
        public void onResult2(String responseCode, String message, String result) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
        }

        @Override
        public void onResult3(String responseCode, String message) {
            Message msg = new Message();
            msg.what = 10;
            msg.obj = message;
            handler.sendMessage(msg);
        }
    }

    /**
     * Uses what 2 to route district lists to the handler's district branch; errors go out as what
     * 10.
     */
    private class CountryCallback implements ResultCallback
    {
        @Override
        public void onResult2(String responseCode, String message, String result) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = result;
            handler.sendMessage(msg);
        }

        @Override
        public void onResult3(String responseCode, String message) {
            Message msg = new Message();
            msg.what = 10;
            msg.obj = message;
            handler.sendMessage(msg);
        }
    }

}
