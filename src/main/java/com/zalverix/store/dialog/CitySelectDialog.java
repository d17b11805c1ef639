/*
 * Lets the user pick a province and then a city, and gives the listener both names joined into one
 * string. StoreApi responses reach handler through callback objects that post Messages. handler
 * fills the shared AreaAdapter on the thread that created the dialog. CityItemListener turns a
 * province tap into a city fetch, and a city tap into the final report and dismiss. An empty
 * province or city list reports whatever was picked so far and closes the dialog.
 */
package com.zalverix.store.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.adapter.AreaAdapter;
import com.zalverix.store.api2.StoreApi;
import com.zalverix.store.bean.CityBean;
import com.zalverix.store.bean.ProvinceBean;
import com.zalverix.store.utils.JsonUtils;
import app.http.ResultCallback;
import app.utils.ToastUtils;
import okhttp3.FormBody;

import java.util.List;

public class CitySelectDialog extends BaseDialog
{
    private TextView firstTextView;

    private TextView secondTextView;

    private TextView thirdTextView;

    private Button cancelButton;

    private RecyclerView recyclerView;

    private CityItemListener itemListener;

    private AreaAdapter adapter;

    private ProvinceCallback provinceCallback;

    private CityCallback cityCallback;

    private CountryCallback countryCallback;

    /**
     * Receives the joined province and city names; it stays null until set, and each report checks
     * for that.
     */
    private OnCitySelectListener listener;

    /**
     * Bound to the creating thread's looper; what 0 and 1 carry list JSON and 10 carries an error
     * message shown as a toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 0: //省
                {
                    List<ProvinceBean> province = JsonUtils.parseList((String)msg.obj, ProvinceBean.class);
                    // An empty province list leaves nothing to choose, so an empty string is
                    // reported and the dialog closes.
                    if(province.size() != 0)
                    {
                        //显示省
                        adapter.showProvinces(province);
                    }
                    else
                    {
                        if(listener != null)
                            listener.onCitySelected("");

                        CitySelectDialog.this.dismiss();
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
                    }
                    else
                    {
                        // No cities under the chosen province, so the province name alone is
                        // reported.
                        if(listener != null)
                            listener.onCitySelected(firstTextView.getText().toString());

                        CitySelectDialog.this.dismiss();
                    }
                }
                    break;
                case 10:
                    ToastUtils.showShort(CitySelectDialog.this.getContext(), (String)msg.obj);
                    break;
            }
        }
    };

    public CitySelectDialog(@NonNull Context context)
    {
        super(context);
    }

    public CitySelectDialog(@NonNull Context context, @StyleRes int themeResId)
    {
        super(context, themeResId);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_city_select;
    }

    @Override
    public void initViews(View rootView, Context context) {
        adapter = new AreaAdapter(context);
        // The province label's click reloads the province list; provinceCallback is read at tap
        // time, when the click runs.
        firstTextView = rootView.findViewById(R.id.tvFirstSelect);

        //选择省
        firstTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormBody form = new FormBody.Builder().build();
                StoreApi.fetchProvince(form, provinceCallback);
            }
        });

        secondTextView = rootView.findViewById(R.id.tvSecondSelect);

        thirdTextView = rootView.findViewById(R.id.tvThirdSelect);
        recyclerView = rootView.findViewById(R.id.rlvSelect);
        cancelButton = rootView.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CitySelectDialog.this.dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        itemListener = new CityItemListener();
        adapter.setOnAreaSelectListener(itemListener);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onDialogReady() {
        provinceCallback = new ProvinceCallback();
        cityCallback = new CityCallback();
        countryCallback = new CountryCallback();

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
     * A null argument is ignored, so a listener that is already set cannot be cleared here.
     */
    public void setOnSelectListener(OnCitySelectListener listener)
    {
        if(listener != null) {
            this.listener = listener;
        }
    }

    public interface OnCitySelectListener
    {
        void onCitySelected(String city);
    }

    /**
     * Type 0 is a province tap and 1 a city tap; any other type has no effect.
     */
    private class CityItemListener implements AreaAdapter.OnAreaSelectListener
    {
        @Override
        public void onAreaSelected(String areaName, long areaId, int type) {
            switch (type)
            {
                case 0: //省
                    firstTextView.setText(areaName);

                    // The province id goes out as parentId so that the server returns that
                    // province's cities; the id is not kept.
                    FormBody formBodycity = new FormBody.Builder()
                            .add("parentId", Long.toString(areaId))
                            .build();
                    StoreApi.fetchCity(formBodycity, cityCallback);

                    break;
                case 1: //市
                    secondTextView.setText(areaName);
                    // Province name then city name with no separator, so "A" and "B" give "AB";
                    // the dialog closes after reporting.
                    if(listener != null)
                        listener.onCitySelected(
                                firstTextView.getText().toString() + secondTextView.getText().toString()
                        );

                    CitySelectDialog.this.dismiss();
                    break;
            }
        }
    }

    /**
     * Only posts the raw JSON or error text to handler, so parsing waits until the handler runs.
     */
    private class ProvinceCallback implements ResultCallback
    {
        @Override
        public void onResult2(String responseCode, String message, String result) {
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
     * what 1 sends city lists to the handler's city branch.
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
     * Posts district results as what 2 and errors as what 10.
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
