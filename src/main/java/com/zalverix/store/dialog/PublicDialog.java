/*
 * Builds a themed dialog from one shared layout, view_public_dialog, in which each STYLE_ constant
 * selects which sections are visible: a single-line title, a title with message and buttons, a
 * value-added block with icons, or a two-row save-picture panel. Callers make a Builder with a
 * style, chain setters that only store texts, colors, sizes and listeners, then call create().
 * create() inflates the layout, applies the stored values, shows and hides sections for the style,
 * and wires each click to the matching listener with the new dialog. create() does not show the
 * dialog; the caller calls show() on the result.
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
import androidx.annotation.StyleRes;

import com.zalverix.store.R;
import org.jetbrains.annotations.Nullable;

/**
 * Adds nothing to Dialog beyond its constructors, which pass their arguments straight to the
 * superclass; all layout work happens in Builder.create().
 */
public class PublicDialog extends Dialog {

    public PublicDialog(@NonNull Context context) {
        super(context);
    }

    public PublicDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public PublicDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {

        super(context, cancelable, cancelListener);
    }

    /**
     * Style codes passed to the Builder constructor. create() tests them one by one against
     * currentStyle; a value outside 0 to 10 matches no branch, so no section's visibility is
     * changed there, while texts, colors, buttons and listeners are still applied.
     */
    public static final int STYLE_TITLE_ONE = 0;                // 只有标题
    public static final int STYLE_TITLE_MESSAGE = 1;            // 有标题，有取消，又确定
    /**
     * Behaves like STYLE_TITLE_MESSAGE except that create() hides the v_cancel divider and the
     * view with id positiveButton.
     */
    public static final int STYLE_TITLE_MESSAGE_NO_CANCEL = 2;
    public static final int STYLE_VALUE_ADD = 3;                // 增值服务
    public static final int STYLE_NO_POSITIVE = 4;
    public static final int STYLE_ERROR_ICON = 5;
    public static final int STYLE_ERROR_NO_POSITIVE = 6;
    public static final int STYLE_CERTIFICATE = 7;              // 登记认证
    public static final int STYLE_VALUE_ERROR = 8;              // 增值服务错误
    public static final int STYLE_SAVE_PICTURE = 9;             // 保存图片
    public static final int STYLE_TITLE_ALT = 10;

    /**
     * Stores options only; nothing is checked or inflated until create(), and each setter returns
     * this so calls can be chained.
     */
    public static class Builder {

        /**
         * This field is static, so every Builder shares it. create() first sets it from its own
         * Builder's style, so each dialog uses the style its Builder was constructed with.
         */
        private static int currentStyle;
        private final int style;
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private View customView;
        /**
         * Zero means unset in positiveColor, negativeColor, negativeBackground, titleSize and
         * messageSize: create() skips the matching call and the layout's own value stays. Colors
         * are color resource ids resolved through getResources().getColor, and negativeBackground
         * is a drawable resource id, not a raw ARGB value.
         */
        private int positiveColor = 0;
        private int negativeColor = 0;
        private int negativeBackground = 0;
        /**
         * Passed to TextView.setTextSize(float), which reads the number as scaled pixels (sp).
         */
        private int titleSize = 0;
        private int messageSize = 0;
        /**
         * Applied even when left at 0, which equals View.VISIBLE, so v_top_line shows unless
         * View.GONE or View.INVISIBLE is set.
         */
        private int topLineVisibility = 0;

        /**
         * Each listener is called with the created dialog and a DialogInterface button constant;
         * no click handler in create() dismisses the dialog, so a listener has to call dismiss()
         * itself if the dialog should close.
         */
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private OnClickListener iconClickListener;
        private OnClickListener saveListener;
        private OnClickListener cancelListener;
        private OnKeyListener keyListener = null;


        public Builder(Context context, int style) {
            this.context = context;
            this.style = style;
            // Any Builder constructed later overwrites this shared value, so it cannot be relied
            // on until create() resets it.
            currentStyle = style;
        }

        /**
         * Sets the same positiveColor field as setPositiveColor.
         */
        public PublicDialog.Builder setPositiveTextColor(int positiveButtonColor) {
            this.positiveColor = positiveButtonColor;
            return this;
        }

        public PublicDialog.Builder setPositiveColor(int positiveButtonColor) {
            this.positiveColor = positiveButtonColor;
            return this;
        }

        public PublicDialog.Builder setNegativeColor(int negativeButtonColor) {
            this.negativeColor = negativeButtonColor;
            return this;
        }

        public PublicDialog.Builder setNegativeBackground(int mnegativeButtonBacColor) {
            this.negativeBackground = mnegativeButtonBacColor;
            return this;
        }

        public PublicDialog.Builder setTitleSize(int size) {
            this.titleSize = size;
            return this;
        }

        public PublicDialog.Builder setMessageSize(int size) {
            this.messageSize = size;
            return this;
        }

        public PublicDialog.Builder setTopLineVisibility(int visibility) {
            this.topLineVisibility = visibility;
            return this;
        }

        /**
         * In STYLE_SAVE_PICTURE the message becomes the cancel row's label, and in STYLE_TITLE_ONE
         * it is shown only when no title is set.
         */
        public PublicDialog.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The resource must resolve to plain text, because the CharSequence from getText is cast
         * to String; the same holds for every int overload below.
         */
        public PublicDialog.Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public PublicDialog.Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Where the title appears depends on the style: vtitle for the title-and-message styles,
         * t_content, va_content or t_content1 for the single-text styles, and the save row's label
         * in STYLE_SAVE_PICTURE.
         */
        public PublicDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public PublicDialog.Builder setCustomView(View v) {
            this.customView = v;
            return this;
        }

        /**
         * A null text hides this button in create() for every style; a non-null text with a null
         * listener leaves it shown but with no click action.
         */
        public PublicDialog.Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        public PublicDialog.Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;

        }

        /**
         * Only STYLE_SAVE_PICTURE wires this, to tv_savepicture with BUTTON_POSITIVE.
         */
        public PublicDialog.Builder setSaveListener(OnClickListener listener) {
            this.saveListener = listener;
            return this;
        }

        /**
         * Only STYLE_SAVE_PICTURE wires this, to tv_cancel_picture with BUTTON_NEGATIVE.
         */
        public PublicDialog.Builder setCancelListener(OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public PublicDialog.Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeButtonText);
            this.negativeListener = listener;
            return this;

        }

        public PublicDialog.Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Attached to both iv_error and iv_error1 with BUTTON_NEUTRAL; create() makes iv_error
         * visible in STYLE_ERROR_ICON and STYLE_ERROR_NO_POSITIVE, and iv_error1 in
         * STYLE_VALUE_ERROR.
         */
        public PublicDialog.Builder setIconClickListener(OnClickListener listener) {
            this.iconClickListener = listener;
            return this;
        }

        public PublicDialog.Builder setOnKeyListener(OnKeyListener listener) {
            this.keyListener = listener;
            return this;
        }

        /**
         * Every call inflates a fresh layout into a new PublicDialog and each click handler
         * captures that dialog, so one Builder can create several independent dialogs with the
         * same settings.
         */
        public PublicDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final PublicDialog dialog = new PublicDialog(context, R.style.Dialog);
            currentStyle = style;
            View layout = inflater.inflate(R.layout.view_public_dialog, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // 只有标题标题
            LinearLayout ll_t_title = (LinearLayout) layout.findViewById(R.id.ll_t_title);
            TextView t_content = layout.findViewById(R.id.t_content);
            LinearLayout ll_t_title1 = (LinearLayout) layout.findViewById(R.id.ll_t_title1);
            TextView t_content1 = layout.findViewById(R.id.t_content1);
            // 默认标题
            LinearLayout ll_title = (LinearLayout) layout.findViewById(R.id.ll_title);
            TextView vtitle = (TextView) layout.findViewById(R.id.title);
            TextView vmessage = (TextView) layout.findViewById(R.id.message);
            // The local names are crossed with the view ids: negativeButton holds
            // R.id.positiveButton and positiveButton holds R.id.negativeButton, and every later
            // step, including the style branches, goes through the local names.
            TextView negativeButton = (TextView) layout.findViewById(R.id.positiveButton);
            TextView positiveButton = (TextView) layout.findViewById(R.id.negativeButton);
            ImageView iv_error = layout.findViewById(R.id.iv_error);
            // 增值服务
            RelativeLayout ll_va_title = (RelativeLayout) layout.findViewById(R.id.ll_va_title);
            TextView va_content = (TextView) layout.findViewById(R.id.va_content);
            ImageView iv_error1 = (ImageView) layout.findViewById(R.id.iv_error1);
            // 只有一行标题
            View v_top_line = layout.findViewById(R.id.v_top_line);

            // 没有确定
            View vcancle = layout.findViewById(R.id.v_cancel);
            // 保存图片
            LinearLayout ll_two_line = (LinearLayout) layout.findViewById(R.id.ll_two_line);
            TextView tv_savepicture = (TextView) layout.findViewById(R.id.tv_savepicture);
            TextView tv_cancel_picture = (TextView) layout.findViewById(R.id.tv_cancel_picture);
            View v_bottom = layout.findViewById(R.id.v_bottom);
            LinearLayout ll_bottom = (LinearLayout) layout.findViewById(R.id.ll_bottom);
            // A set positiveColor tints the view from R.id.positiveButton, while negativeColor and
            // negativeBackground go to the view from R.id.negativeButton; some style branches
            // below overwrite these.
            if (positiveColor != 0) {
                negativeButton.setTextColor(context.getResources().getColor(positiveColor));
            }
            if (negativeColor != 0) {
                positiveButton.setTextColor(context.getResources().getColor(negativeColor));
            }
            if (negativeBackground != 0) {
                positiveButton.setBackgroundResource(negativeBackground);
            }
            if (titleSize != 0) {
                vtitle.setTextSize(titleSize);
            }
            if (messageSize != 0) {
                vmessage.setTextSize(messageSize);
            }
            v_top_line.setVisibility(topLineVisibility);
            // The title wins: the message is shown only when title is null, and with both null
            // t_content keeps its layout text.
            if (PublicDialog.Builder.currentStyle == STYLE_TITLE_ONE) {
                ll_t_title.setVisibility(View.VISIBLE);
                ll_title.setVisibility(View.GONE);
                ll_va_title.setVisibility(View.GONE);
                ll_two_line.setVisibility(View.GONE);
                if (title != null) {
                    t_content.setText(title);
                } else if (message != null) {
                    t_content.setText(message);
                }
            } else if (STYLE_TITLE_MESSAGE == PublicDialog.Builder.currentStyle) {
                ll_t_title.setVisibility(View.GONE);
                ll_va_title.setVisibility(View.GONE);
                ll_title.setVisibility(View.VISIBLE);
                ll_two_line.setVisibility(View.GONE);
                if (title != null) {
                    vtitle.setText(title);
                }
                if (message != null) {
                    vmessage.setText(message);
                }
            } else if (STYLE_TITLE_MESSAGE_NO_CANCEL == PublicDialog.Builder.currentStyle) {
                ll_t_title.setVisibility(View.GONE);
                ll_title.setVisibility(View.VISIBLE);
                ll_va_title.setVisibility(View.GONE);
                vcancle.setVisibility(View.GONE);
                negativeButton.setVisibility(View.GONE);
                ll_two_line.setVisibility(View.GONE);
                if (title != null) {
                    vtitle.setText(title);
                }
                if (message != null) {
                    vmessage.setText(message);
                }
            } else if (STYLE_VALUE_ADD == PublicDialog.Builder.currentStyle) {
                ll_t_title.setVisibility(View.GONE);
                ll_title.setVisibility(View.GONE);
                ll_va_title.setVisibility(View.VISIBLE);
                ll_two_line.setVisibility(View.GONE);
                if (title != null) {
                    va_content.setText(title);
                }
                // Set after the color and background options above, so this style always shows the
                // valuadddialog background and white text on the view from R.id.negativeButton,
                // overriding setNegativeColor and setNegativeBackground.
                positiveButton.setBackgroundResource(R.drawable.valuadddialog);
                positiveButton.setTextColor(context.getResources().getColor(R.color.white));
            } else if (STYLE_NO_POSITIVE == PublicDialog.Builder.currentStyle) {
                // Hides the view that shows positiveText, so setPositiveButton has no visible
                // effect in this style; ll_title is left as the layout sets it, as in the two
                // error styles.
                positiveButton.setVisibility(View.GONE);
                ll_va_title.setVisibility(View.GONE);
                ll_t_title.setVisibility(View.GONE);
                ll_two_line.setVisibility(View.GONE);
                vcancle.setVisibility(View.GONE);
                if (title != null) {
                    vtitle.setText(title);
                }
                if (message != null) {
                    vmessage.setText(message);
                }
            } else if (STYLE_ERROR_ICON == PublicDialog.Builder.currentStyle) {
                iv_error.setVisibility(View.VISIBLE);
                ll_va_title.setVisibility(View.GONE);
                ll_t_title.setVisibility(View.GONE);
                ll_two_line.setVisibility(View.GONE);
                if (title != null) {
                    vtitle.setText(title);
                }
                if (message != null) {
                    vmessage.setText(message);
                }
            } else if (STYLE_ERROR_NO_POSITIVE == PublicDialog.Builder.currentStyle) {
                iv_error.setVisibility(View.VISIBLE);
                positiveButton.setVisibility(View.GONE);
                ll_va_title.setVisibility(View.GONE);
                ll_t_title.setVisibility(View.GONE);
                vcancle.setVisibility(View.GONE);
                ll_two_line.setVisibility(View.GONE);
                if (title != null) {
                    vtitle.setText(title);
                }
                if (message != null) {
                    vmessage.setText(message);
                }
            } else if (STYLE_CERTIFICATE == PublicDialog.Builder.currentStyle) {
                ll_t_title.setVisibility(View.GONE);
                ll_title.setVisibility(View.GONE);
                ll_va_title.setVisibility(View.VISIBLE);
                ll_two_line.setVisibility(View.GONE);
                if (title != null) {
                    va_content.setText(title);
                }
                vcancle.setVisibility(View.GONE);
                negativeButton.setVisibility(View.GONE);
                // Overrides any setNegativeColor value on the remaining button, which carries
                // positiveText.
                positiveButton.setTextColor(context.getResources().getColor(R.color.cer_id_text));
            } else if (STYLE_VALUE_ERROR == PublicDialog.Builder.currentStyle) {
                ll_t_title.setVisibility(View.GONE);
                ll_title.setVisibility(View.GONE);
                ll_va_title.setVisibility(View.VISIBLE);
                ll_two_line.setVisibility(View.GONE);
                if (title != null) {
                    va_content.setText(title);
                }
                iv_error1.setVisibility(View.VISIBLE);
            } else if (STYLE_SAVE_PICTURE == PublicDialog.Builder.currentStyle) {
                ll_t_title.setVisibility(View.GONE);
                ll_title.setVisibility(View.GONE);
                ll_va_title.setVisibility(View.GONE);
                ll_two_line.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.GONE);
                v_bottom.setVisibility(View.GONE);
                if (title != null) {
                    tv_savepicture.setText(title);
                }
                if (message != null) {
                    tv_cancel_picture.setText(message);
                }
                if (saveListener != null) {
                    tv_savepicture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
                if (cancelListener != null) {
                    tv_cancel_picture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else if (STYLE_TITLE_ALT == PublicDialog.Builder.currentStyle) {
                // The only style that shows ll_t_title1; message is not used.
                ll_t_title1.setVisibility(View.VISIBLE);

                ll_t_title.setVisibility(View.GONE);
                ll_title.setVisibility(View.GONE);
                ll_va_title.setVisibility(View.GONE);
                ll_two_line.setVisibility(View.GONE);
                if (title != null) {
                    t_content1.setText(title);
                }
            }
            // This block and the negative one run for every style, after the branches; they never
            // make a button visible, so a button hidden by a style stays hidden.
            if (positiveText != null) {
                positiveButton.setText(positiveText);
                if (positiveListener != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                positiveButton.setVisibility(View.GONE);

            }
            if (negativeText != null) {
                negativeButton.setText(negativeText);
                if (negativeListener != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                negativeButton.setVisibility(View.GONE);
            }
            if (keyListener != null) {
                dialog.setOnKeyListener(keyListener);
            }
            // Both icons get the listener even when the style leaves them hidden.
            if (iconClickListener != null) {
                // 左边感叹号
                iv_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iconClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                });
                // 右边问号
                iv_error1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iconClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                });
            }
            dialog.setContentView(layout);
            // Every style closes on an outside tap; callers can call
            // setCanceledOnTouchOutside(false) on the returned dialog to change that.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }

}
