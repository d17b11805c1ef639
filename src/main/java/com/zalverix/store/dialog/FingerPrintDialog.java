/*
 * Builds fingerprint prompt dialogs from one shared layout. The builder collects texts, a style
 * and optional button listeners. create() inflates the layout, keeps references to its views,
 * applies the main title, shows or hides views by style, and wires only the buttons that have
 * listeners. The view references live in the builder and are filled by create(), so
 * updateMainMessage and showPositiveButton work only after create() has run. Touching outside the
 * returned dialog does not close it.
 */
package com.zalverix.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalverix.store.R;

public class FingerPrintDialog extends Dialog {
    public static final int STYLE_WITH_ICON = 0;  //指纹图标+主标题+副标题+颗取消按钮

    public static final int STYLE_SUB_TITLE = 1;//主标题+副标题+一个按钮

    public static final int STYLE_NO_BUTTONS = 2;//只有副标题

    public static final int STYLE_ONLY_SUB_TITLE = 3;  //只有副标题

    /**
     * Shows the single main-text view, filled from the sub message, in place of the main and sub
     * titles.
     */
    public static final int STYLE_ONLY_MAIN = 4;

    public FingerPrintDialog(@NonNull Context context) {
        super(context);
    }

    public FingerPrintDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * A builder holds the view references of the last dialog it created, so after a second
     * create() the update methods act on the second dialog.
     */
    public static class FingerPrintDialogBuilder {
        private String mainMessage;
        private String subMessage;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;
        ImageView fingerIcon;
        private Context context;
        TextView mainTitleView;
        TextView subTitleView;
        TextView onlySubView;
        TextView negativeButton;
        TextView positiveButton;
        View dividerView;
        private int style;
        private DialogInterface.OnClickListener positiveListener;
        TextView onlyMainView;

        /**
         * style should be one of the STYLE_ constants; any other value keeps the layout's default
         * visibility.
         */
        public FingerPrintDialogBuilder(Context context, int style) {
            this.context = context;
            this.style = style;
        }

        public FingerPrintDialogBuilder setMainMessage(String mainMsg) {
            this.mainMessage = mainMsg;
            return this;
        }

        public FingerPrintDialogBuilder setSubMessage(String subMsg) {
            this.subMessage = subMsg;
            return this;
        }

        public FingerPrintDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public FingerPrintDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Empty or null text is ignored and the current title stays; the stored message also
         * changes, which affects a later create().
         */
        public void updateMainMessage(String mainMsg) {
            if (!TextUtils.isEmpty(mainMsg)) {
                this.mainMessage = mainMsg;
                mainTitleView.setText(mainMsg);
            }
        }

        public void showPositiveButton() {
            positiveButton.setVisibility(View.VISIBLE);
        }

        public FingerPrintDialog create() {
            // Always uses R.style.FingerPrintDialog, whatever the builder was given.
            final FingerPrintDialog dialog = new FingerPrintDialog(context, R.style.FingerPrintDialog);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.dialog_finger_print_layout, null);
            dialog.setContentView(layout);
            fingerIcon = (ImageView) layout.findViewById(R.id.iv_finger_print);
            mainTitleView = (TextView) layout.findViewById(R.id.tv_main_title);
            subTitleView = (TextView) layout.findViewById(R.id.tv_sub_title);
            negativeButton = (TextView) layout.findViewById(R.id.tv_negative);
            positiveButton = (TextView) layout.findViewById(R.id.tv_positive);
            onlySubView = (TextView) layout.findViewById(R.id.tv_only_sub_title);
            onlyMainView = (TextView) layout.findViewById(R.id.tv_only_main);
            dividerView = layout.findViewById(R.id.v_line);
            // The main title is set before the style switch, so styles that hide mainTitleView
            // still carry the text.
            if (!TextUtils.isEmpty(mainMessage)) {
                mainTitleView.setText(mainMessage);
            }
            switch (style) {
                // Keeps the inflated layout visibility and shows subMessage in subTitleView.
                case STYLE_WITH_ICON:
                    if (!TextUtils.isEmpty(subMessage)) {
                        subTitleView.setText(subMessage);
                    }
                    break;
                // Hides the divider and the positive button, keeping the icon, main title, sub
                // title and negative button.
                case STYLE_SUB_TITLE: //主标题+副标题+一个按钮
                    dividerView.setVisibility(View.GONE);
                    positiveButton.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(subMessage)) {
                        subTitleView.setText(subMessage);
                    }
                    break;
                // Hides the icon, main title, divider, positive button and sub title, and shows
                // the sub message in onlySubView; the negative button stays as laid out.
                case STYLE_NO_BUTTONS:
                    fingerIcon.setVisibility(View.GONE);
                    mainTitleView.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                    positiveButton.setVisibility(View.GONE);
                    subTitleView.setVisibility(View.GONE);
                    onlySubView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(subMessage)) {
                        onlySubView.setText(subMessage);
                    }
                    break;
                // Like STYLE_NO_BUTTONS, but the divider and the positive button keep their layout
                // visibility.
                case STYLE_ONLY_SUB_TITLE:
                    fingerIcon.setVisibility(View.GONE);
                    mainTitleView.setVisibility(View.GONE);
                    subTitleView.setVisibility(View.GONE);
                    onlySubView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(subMessage)) {
                        onlySubView.setText(subMessage);
                    }
                    break;
                // The sub message, not the main one, fills onlyMainView, and the icon is left as
                // laid out.
                case STYLE_ONLY_MAIN:
                    mainTitleView.setVisibility(View.GONE);
                    subTitleView.setVisibility(View.GONE);
                    mainTitleView.setVisibility(View.GONE);
                    onlyMainView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(subMessage)) {
                        onlyMainView.setText(subMessage);
                    }
                    break;
                default:
                    break;
            }
            // Without a positive listener the button keeps its layout text and gets no click
            // handler. Each handler reports the dialog and the matching BUTTON_ constant.
            if (positiveListener != null) {
                positiveButton.setText(positiveText);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            // The negative click passes BUTTON_NEGATIVE and does not dismiss by itself; the
            // listener decides what happens.
            if (negativeListener != null) {
                negativeButton.setText(negativeText);
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            // Set after wiring, so taps outside never close the dialog; back press keeps the
            // Dialog default.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
