/*
 * Lets the user edit a nickname passed in through the launch intent and hands a value back to the
 * caller as an activity result with code 1. initData pre-fills the field from the nickName extra
 * and remembers it. The confirm view checks the text against a character pattern before returning
 * it, while the system back button and the back view return the remembered launch value unchanged.
 */
package com.zalverix.store.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import app.utils.ToastUtils;

import com.zalverix.store.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModifyNickNameActivity extends MyBaseActivity {

    @BindView(R.id.etNickName)
    EditText etNickName;

    /**
     * Nickname received at launch; stays null when the extra was missing or empty, and the back
     * paths only finish when it is set.
     */
    private String savedNickName;
    @Override
    protected int getLayoutId(){
        return R.layout.activity_modify_nickname;
    }

    @Override
    protected int getActionBarLayoutId(){
        return R.layout.actionbar_activity_modify_nickname;
    }

    @Override
    protected void initData(){

        if(!TextUtils.isEmpty(getIntent().getStringExtra("nickName"))){
            etNickName.setText(getIntent().getStringExtra("nickName"));
            // Puts the cursor after the pre-filled text.
            etNickName.setSelection(etNickName.getText().length());
            savedNickName = getIntent().getStringExtra("nickName");
        }

        setStatusBarColor2(getResources().getColor(R.color.white), R.id.toolbar);

    }

    /**
     * 昵称只允许字母、数字、下划线、连字符和中文
     */
    private boolean isValidNickName(String str){
        // Accepts one or more ASCII letters, digits, underscores, hyphens or characters in the
        // range U+4E00 to U+9FA5; for example a_b-1 matches, while a single space or dot anywhere
        // fails the whole string.
        String check = "^[a-zA-Z0-9_\\-\\u4e00-\\u9fa5]+$";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(str);
        return matcher.matches();
    }

    @OnClick({R.id.rltBack, R.id.tvDecise, R.id.rltClean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                if(!TextUtils.isEmpty(savedNickName)){
                    // Returns the launch value rather than the edited text, so leaving this way
                    // discards any edits.
                    setResult(1, getIntent().putExtra("nickName", savedNickName));
                    finish();
                }
                break;
            case R.id.rltClean:
                etNickName.setText("");
                break;
            case R.id.tvDecise:
                // Empty input gets the not-set message; non-empty input that fails isValidNickName
                // gets the format message and the screen stays open.
                if(!TextUtils.isEmpty(etNickName.getText().toString())) {
                    if(etNickName.getText().toString().length() >= 1) {
                        if (isValidNickName(etNickName.getText().toString())) {
                            setResult(1, getIntent().putExtra("nickName", etNickName.getText().toString()));
                            finish();
                        } else {
                            ToastUtils.showShort(this, "昵称1-20个字符，可由中英文，数字“_”、“—”组成");
                        }
                    }else{
                        ToastUtils.showShort(this, "昵称长度不能少于一位");
                    }
                }else{
                    ToastUtils.showShort(this, "还没有设置昵称哦");
                }
                break;
        }
    }

    @Override
    public void onBackPressed(){
        // Same rule as the back view: with no launch nickname the press is consumed and the screen
        // stays open.
        if(!TextUtils.isEmpty(savedNickName)){
            setResult(1, getIntent().putExtra("nickName", savedNickName));
            finish();
        }
    }
}
