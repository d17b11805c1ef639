package com.zalverix.store.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalverix.store.R;
import com.zalverix.store.activity.SetPayPasswordActivity;
import com.zalverix.store.widget.PayPwdEditText;

/**
 * 支付密码输入弹框
 */
public class PayPasswordDialog extends BaseDialog {

    /**
     * Only the five-argument constructor sets activity, and the forget-password handler in
     * initViews calls it, so the one-argument form leaves that handler without an activity.
     */
    private PayPwdEditText pwdEditText;
	private Activity activity;
	private ImageView backButton;
	private TextView forgetPwdText;
	private TextView contentText;
	private TextView contentText1;
	private String content;

	public PayPasswordDialog(Context context) {
		super(context);
	}

	/**
	 * Reads contentText and contentText1 here, so initViews must already have bound them during
	 * super(...). Style 1 shows mstrContent plainly; any other style needs non-null content that
	 * contains the highlighted phrase "支付密码" (the callers' prompts name the app before it).
	 */
	public PayPasswordDialog(@NonNull Context context, int themeResId,String mstrContent,Activity mActivity,int mstyle) {
		super(context, themeResId);
		content=mstrContent;
		activity=mActivity;
		if(mstyle==1){
			contentText.setVisibility(View.GONE);
			contentText1.setVisibility(View.VISIBLE);
			contentText1.setText(mstrContent);
		}else {
			contentText.setVisibility(View.VISIBLE);
			contentText1.setVisibility(View.GONE);
			// indexOf gives -1 when the phrase is absent, and setSpan rejects a negative start.
			// Example: "请输入" plus the phrase gives fstart 3 and fend 7, because the phrase is 4
			// characters long.
			int fstart=content.indexOf("支付密码");
			int fend=fstart+"支付密码".length();
			SpannableStringBuilder style=new SpannableStringBuilder(content);
			style.setSpan(new ForegroundColorSpan(Color.RED),fstart,fend, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			contentText.setText(style);
		}

	}

	@Override
	public int getLayoutRes() {
		return R.layout.input_dialog_lyaout;
	}

	@Override
	public void initViews(View view, Context context) {

		pwdEditText = (PayPwdEditText) view.findViewById(R.id.ppet);
		backButton = (ImageView) view.findViewById(R.id.iv_back);
		forgetPwdText = (TextView) view.findViewById(R.id.tv_forget_password);
		contentText = (TextView) view.findViewById(R.id.tv_content);
		contentText1 = (TextView) view.findViewById(R.id.tv_content1);
		pwdEditText.setStyle(R.drawable.edit_num_bg_red,6,0.33f, R.color.colorGray, R.color.colorGray, 20);
		pwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
			@Override
			public void onTextFinish(String str) {
				InputMethodManager imm = (InputMethodManager) context. getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(pwdEditText.getWindowToken(), 0);
				inputPwdListener.onInputFinished(str);
			}

		});

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) context. getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(pwdEditText.getWindowToken(), 0);
				dismiss();
			}

		});

		forgetPwdText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) activity. getSystemService(Activity.INPUT_METHOD_SERVICE);
				// The dialog stays open behind the reset screen.
				imm.hideSoftInputFromWindow(pwdEditText.getWindowToken(), 0);
				// 忘记密码
				Intent intent = new Intent(activity,SetPayPasswordActivity.class);
				activity.startActivity(intent);
			}

		});

		// Deferred by 100 ms rather than called directly, so the request runs after initViews
		// returns. new Handler() uses the calling thread's looper.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				pwdEditText.showKeyboard();
			}
		}, 100);

	}

	@Override
	public void onDialogReady() {
	}

	/**
	 * The listener receives the whole entered string once PayPwdEditText reports it finished.
	 */
	public interface OnInputFinishListener {
		void onInputFinished(String password);
	}

    /**
     * Must be set before the user can finish typing; onTextFinish calls it without a null check.
     */
    private OnInputFinishListener inputPwdListener;

    public void setInputPwdListener(OnInputFinishListener inputPwdListener) {
        this.inputPwdListener = inputPwdListener;
    }
}
