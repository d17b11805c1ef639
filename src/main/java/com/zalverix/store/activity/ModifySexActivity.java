/*
 * Shows a two-way sex choice, preselected from the sex extra of the launch intent, and returns the
 * choice to the caller with result code 1. Both the back view and the system back button write 1
 * into the sex extra when the male option is checked and 0 otherwise. An incoming value other than
 * 0 or 1 is left unapplied by updateSexView, so the returned value then depends on ctvMale's
 * checked state from the layout.
 */
package com.zalverix.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalverix.store.R;

public class ModifySexActivity extends MyBaseActivity {

    @BindView(R.id.ctvMale)
    CheckedTextView ctvMale;
    @BindView(R.id.ctvFemale)
    CheckedTextView ctvFemale;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_modify_sex;
    }

    @Override
    protected int getActionBarLayoutId(){
        return R.layout.actionbar_activity_modify_sex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(){

        // A missing extra defaults to 0, which selects the female option.
        int sex = getIntent().getIntExtra("sex", 0);
        updateSexView(sex);
        setStatusBarColor2(getResources().getColor(R.color.white), R.id.toolbar);

    }

    @OnClick({R.id.rltMale, R.id.rltFemale, R.id.rltBack})
    public void onViewClicked(View view) {

        switch(view.getId()){
            case R.id.rltBack:
                Intent intent = getIntent();
                // The result is read from ctvMale alone, so anything but a checked male option
                // returns 0.
                intent.putExtra("sex", ctvMale.isChecked() ? 1 : 0);
                setResult(1, intent);
                finish();
                break;
            case R.id.rltMale:
                updateSexView(1);
                break;
            case R.id.rltFemale:
                updateSexView(0);
                break;
        }

    }

    /**
     * Keeps the checked state and the background drawable of the two options in step: 1 checks
     * male, 0 checks female, and other values change nothing.
     */
    private void updateSexView(int type) {
        switch (type) {
            case 0:
                ctvMale.setChecked(false);
                ctvMale.setBackgroundResource(R.drawable.check_normal);
                ctvFemale.setChecked(true);
                ctvFemale.setBackgroundResource(R.drawable.check_press);
                break;
            case 1:
                ctvMale.setChecked(true);
                ctvMale.setBackgroundResource(R.drawable.check_press);
                ctvFemale.setChecked(false);
                ctvFemale.setBackgroundResource(R.drawable.check_normal);
                break;
        }
    }

    @Override
    public void onBackPressed(){
        // Always finishes with a result, even when the choice was not changed.
        getIntent().putExtra("sex", ctvMale.isChecked() ? 1 : 0);
        setResult(1, getIntent());
        finish();
    }
}
