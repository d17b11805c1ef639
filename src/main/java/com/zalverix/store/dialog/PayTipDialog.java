/*
 * Builds a tip dialog from the dialog_pay_tip layout, where a style constant decides which of the
 * title, verification title, close icon, negative button and countdown timer are shown. Builder
 * setters store text, image resource ids and listeners, and create inflates the layout, applies
 * the chosen style, attaches the listeners and returns the dialog without showing it. Every
 * listener is called with the dialog and DialogInterface.BUTTON_NEUTRAL.
 */
package com.zalverix.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.zalverix.store.R;
import com.zalverix.store.widget.PayLfCountDownTimer;

public class PayTipDialog extends Dialog {

	//默认中间带负按钮、正按钮、关按钮、图标、标题和描述文字的dialog
	public static final int STYLE_DEFAULT = 0x01;

	//中间带负按钮、正按钮和描述文字的dialog
	public static final int STYLE_NO_ERROR = 0x02;

	//带只有确认按钮、标题和描述文字的dialog
	public static final int STYLE_SINGLE_BUTTON= 0x03;

	//带验证码正按钮、负按钮、关按钮、图标、标题和描述文字的dialog
	public static final int STYLE_VERIFY_CONTENT= 0x04;

	//带确定按钮、标题、计时器读秒功能和描述文字的dialog
	public static final int STYLE_COUNTDOWN=0x05;

	//不带负按钮的dialog
	public static final int STYLE_NO_NEGATIVE=0x06;

	public PayTipDialog(@NonNull Context context) {
		super(context);
	}

	/**
	 * create uses this constructor with R.style.Dialog.
	 */
	public PayTipDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
	}

	public PayTipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public static class Builder {

		private String title;
		private String message;
		/**
		 * Read only by the countdown style, where create parses it with Long.parseLong; a
		 * non-numeric value throws NumberFormatException.
		 */
		private String countdownSeconds;
		private OnClickListener positiveListener;
		/**
		 * 0 means no image was set, so the layout's own image stays.
		 */
		private int positiveIcon=0;
		private int negativeIcon=0;
		private OnClickListener negativeListener;
		private OnClickListener errorListener;
		private Context context;
		/**
		 * Static, so it is shared by every Builder: constructing a second Builder before calling
		 * create on the first changes the style the first one builds.
		 */
		private static int currentStyle;

		public Builder(Context context, int style) {
			this.context = context;
			this.currentStyle = style;
		}

		public Builder setCountdown(String mtimer){
			this.countdownSeconds=mtimer;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}
		/**
		 * Set the negative button resource and it's listener
		 * @param rightButtonText The icon resource for the negative button.
		 */
		public Builder setNegativeButton(int rightButtonText,
										 OnClickListener listener) {
			// Stored as an image resource and applied with setImageResource on the negative
			// button's image view.
			this.negativeIcon = rightButtonText;
			this.negativeListener = listener;
			return this;
		}

		/**
		 * Set the positive button resource and it's listener
		 * @param leftButtonText The icon resource for the positive button.
		 */
		public Builder setPositiveButton(int leftButtonText,
										 OnClickListener listener) {
			this.positiveIcon = leftButtonText;
			this.positiveListener = listener;
			return this;
		}
		/** 关闭的点击事件
		 * Set the error button listener
		 */
		public Builder setErrorListener(OnClickListener listener) {
			this.errorListener = listener;
			return this;
		}

		/**
		 * The caller must call show on the returned dialog; a style outside 1 to 6 matches no
		 * branch and shows the layout as inflated, with listeners still attached.
		 */
		public PayTipDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final PayTipDialog dialog = new PayTipDialog(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialog_pay_tip, null);
			dialog.addContentView(layout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			// 标题
			LinearLayout ll_title = (LinearLayout) layout.findViewById(R.id.ll_title);
			TextView vTitle = (TextView) layout.findViewById(R.id.title);
			TextView vMsg = (TextView) layout.findViewById(R.id.message);
			ImageView vErrorIcon = (ImageView) layout.findViewById(R.id.iv_error);
			//验证码标题
			RelativeLayout ll_va_title = (RelativeLayout) layout.findViewById(R.id.ll_va_title);
			TextView tv_va_content = (TextView) layout.findViewById(R.id.va_content);

			RelativeLayout rlPositive =(RelativeLayout) layout.findViewById(R.id.rlpositive);
			ImageView vPositive =(ImageView) layout.findViewById(R.id.ivpositive);
			RelativeLayout rlNegative =(RelativeLayout)layout.findViewById(R.id.rlnegative);
			ImageView vNegative=(ImageView)layout.findViewById(R.id.ivnegative);
			PayLfCountDownTimer mLfCountDownTimer =(PayLfCountDownTimer) layout.findViewById(R.id.plcounttimer);
			//默认带按钮的dialog
			if(STYLE_DEFAULT == currentStyle){
				ll_va_title.setVisibility(View.GONE);
				if (title != null) {
					vTitle.setText(title);
				}
				if (message != null) {
					vMsg.setText(message);
				}
				if (positiveIcon != 0) {
					vPositive.setImageResource(positiveIcon);
				}
				if (negativeIcon != 0) {
					vNegative.setImageResource(negativeIcon);
				}
			}else if(STYLE_NO_ERROR == currentStyle){//无关闭按钮的dialog
				ll_va_title.setVisibility(View.GONE);
				vErrorIcon.setVisibility(View.GONE);
				if (title != null) {
					vTitle.setText(title);
				}
				if (message != null) {
					vMsg.setText(message);
				}
				if (positiveIcon != 0) {
					vPositive.setImageResource(positiveIcon);
				}
				if (negativeIcon != 0) {
					vNegative.setImageResource(negativeIcon);
				}
			}else if(STYLE_SINGLE_BUTTON == currentStyle){//单个确认按钮的dialog
				ll_va_title.setVisibility(View.GONE);
				vErrorIcon.setVisibility(View.GONE);
				rlNegative.setVisibility(View.GONE);
				if (title != null) {
					vTitle.setText(title);
				}
				if (message != null) {
					vMsg.setText(message);
				}
				if (positiveIcon != 0) {
					vPositive.setImageResource(positiveIcon);
				}
			}else if(STYLE_VERIFY_CONTENT == currentStyle){//验证码的临时title
				// The normal title block is hidden and the message goes to the verification text
				// view instead of the message view.
				ll_title.setVisibility(View.GONE);
				ll_va_title.setVisibility(View.VISIBLE);
				if (message != null) {
					tv_va_content.setText(message);
				}
				if (positiveIcon != 0) {
					vPositive.setImageResource(positiveIcon);
				}
				if (negativeIcon != 0) {
					vNegative.setImageResource(negativeIcon);
				}
			}else if(STYLE_COUNTDOWN == currentStyle){//计时器的临时title
				ll_va_title.setVisibility(View.GONE);
				mLfCountDownTimer.setVisibility(View.VISIBLE);
				tv_va_content.setVisibility(View.GONE);
				if (title != null) {
					vTitle.setText(title);
				}
				if (message != null) {
					vMsg.setText(message);
				}
				if (positiveIcon != 0) {
					vPositive.setImageResource(positiveIcon);
				}
				// The timer starts when create runs, not when the dialog is shown, and receives
				// the dialog itself.
				if(countdownSeconds!=null){//执行计时器功能
					mLfCountDownTimer.start(Long.parseLong(countdownSeconds),dialog);
				}
				// The negative row is hidden in this style even when a negative button was set.
				rlNegative.setVisibility(View.GONE);
			}else if(STYLE_NO_NEGATIVE == currentStyle){//不带负按钮的dialog
				ll_va_title.setVisibility(View.GONE);
				if (title != null) {
					vTitle.setText(title);
				}
				if (message != null) {
					vMsg.setText(message);
				}
				if (positiveIcon != 0) {
					vPositive.setImageResource(positiveIcon);
				}
				if (negativeIcon != 0) {
					vNegative.setImageResource(negativeIcon);
				}
				rlNegative.setVisibility(View.GONE);
			}
			// With no listener, tapping the row does nothing here; a listener must dismiss the
			// dialog itself through the dialog argument.
			if (positiveListener != null) {
				rlPositive.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// All three buttons pass BUTTON_NEUTRAL, so a listener shared between
						// buttons cannot tell them apart by that argument.
						positiveListener.onClick(dialog,
								DialogInterface.BUTTON_NEUTRAL);
					}
				});
			}
			if (negativeListener != null) {
				rlNegative.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						negativeListener
								.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
					}
				});
			}
			if (errorListener != null) {
				vErrorIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						errorListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
					}
				});
				vErrorIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						errorListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
					}
				});
			}

			// Sets layout as the whole content with default layout params, replacing the
			// WRAP_CONTENT params given to addContentView.
			dialog.setContentView(layout);
			// Touches outside do not close the dialog, but the back key still cancels it because
			// cancelable is left at its default.
			dialog.setCanceledOnTouchOutside(false);
			return dialog;
		}

	}

}
