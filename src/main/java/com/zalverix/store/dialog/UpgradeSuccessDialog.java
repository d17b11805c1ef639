/*
 * Dialog shown after a user upgrade that formats three constructor values (integral, level, bao)
 * into labelled lines, with one confirm button that dismisses it.
 */
package com.zalverix.store.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalverix.store.R;

/**
 * @Description:        用户升级成功提示
 */
public class UpgradeSuccessDialog extends BaseDialog {

    private Activity activity;
    private TextView integralText;
    private TextView levelText;
    private TextView baoText;
    private Button confirmButton;

    /**
     * This constructor sets no texts, so the three lines keep the layout's default content.
     */
    public UpgradeSuccessDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The text fields are assigned only in initViews, so these setText calls need initViews to
     * have run inside super(context, themeResId); the activity is stored after the texts are set.
     */
    public UpgradeSuccessDialog(@NonNull Context context, Activity activity,int themeResId, String integral, String level, String bao) {
        super(context, themeResId);
        integralText.setText("现金券： " + integral);
        levelText.setText("升级等级： " + level);
        baoText.setText("送补贴券： " + bao);
        this.activity = activity;
    }

    @Override
    public void initViews(View contentView, Context context) {
        integralText = contentView.findViewById(R.id.tv_user_integral);
        levelText = contentView.findViewById(R.id.tv_user_level);
        baoText = contentView.findViewById(R.id.tv_user_bao);
        confirmButton = contentView.findViewById(R.id.btn_user_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDialogReady() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_user_upgrade_success;
    }
}
