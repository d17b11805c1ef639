/*
 * Shows a list of title strings in a dialog that closes from its confirm button, its cancel button
 * or its outer layout. It posts "DialogShow" on the default EventBus when its views are set up,
 * and "DialogDismiss" before each close, so subscribers can track whether the dialog is open.
 */
package com.zalverix.store.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.store.R;
import com.zalverix.store.adapter.BaseServiceAdapter2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ServiceListDialog extends BaseDialog {
    private BaseServiceAdapter2 serviceAdapter;
    private RecyclerView serviceRecyclerView;

    /**
     * Attaches no adapter, so the list shows no titles.
     */
    public ServiceListDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * serviceRecyclerView must already be set by initViews when this runs, since no other code
     * assigns it. The titles passed here go straight to the adapter.
     */
    public ServiceListDialog(@NonNull Context context, @StyleRes int themeResId,  ArrayList<String> mTitlelist) {
        super(context, themeResId);
        serviceRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        serviceAdapter = new BaseServiceAdapter2(context);
        serviceRecyclerView.setAdapter(serviceAdapter);
        serviceAdapter.setTitles(mTitlelist);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_store_man_song;
    }

    @Override
    public void initViews(View contentView, Context context) {
        EventBus.getDefault().post("DialogShow");
        RelativeLayout rparameter = contentView.findViewById(R.id.rl_parameter);
        Button btnComfrim = contentView.findViewById(R.id.btnComfrim);
        Button btnCancel = contentView.findViewById(R.id.btnCancel);
        serviceRecyclerView  = (RecyclerView) contentView.findViewById(R.id.rlv_base_service);
        // All three close handlers post "DialogDismiss" before dismiss, so the event is sent even
        // though the dialog is closing.
        btnComfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post("DialogDismiss");

                dismiss();
            }
        });
        rparameter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post("DialogDismiss");

                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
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
}
