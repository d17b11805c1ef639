/*
 * Shows a rule dialog whose title and HTML body are set through setters before it is displayed,
 * with a button that dismisses it. onStart sizes the dialog window to 85% of the screen width and
 * 70% of the height with a transparent background. It then dims the host activity's own window by
 * lowering its alpha, and onDestroy restores that alpha. The activity must be supplied through
 * setActivity for the dimming and restoring to happen.
 */
package com.zalverix.store.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zalverix.store.R;

public class SuperValueRuleDialog extends DialogFragment {

    String title;
    String content;
    /**
     * This is the host whose window alpha is changed; when it is null, setBackgroundAlpha does
     * nothing.
     */
    Activity activity;

    public void setTitle(String name){
        this.title = name;
    }
    public void setContent(String descript){
        this.content = descript;
    }
    public void setActivity(Activity activity){
        this.activity = activity;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        //对话框区域大小设置
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        window.getAttributes().dimAmount = 0.0f;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        // Example: on a 1080 by 1920 screen the dialog window becomes 918 by 1344 pixels.
        getDialog().getWindow().setLayout(
                (int) (dm.widthPixels * 0.85),
                (int) (dm.heightPixels * 0.7));
        // 设置背景透明
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setBackgroundAlpha(0.5f);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_super_value_rule, container, false);
        TextView mName = rootView.findViewById(R.id.tv_dialog_title);
        TextView mDescript = rootView.findViewById(R.id.tv_dialog_content);
        TextView mKnow = rootView.findViewById(R.id.tv_dialog_know);

        mName.setText(title);
        // The content is rendered as HTML, and LinkMovementMethod makes any links in it tappable.
        mDescript.setText(Html.fromHtml(content));
        mDescript.setClickable(true);
        mDescript.setMovementMethod(LinkMovementMethod.getInstance());
        mKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperValueRuleDialog.this.dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the 0.5 alpha set in onStart.
        setBackgroundAlpha(1.0f);
    }

    /**
     * Sets the activity window's alpha and toggles FLAG_DIM_BEHIND: exactly 1 clears the flag and
     * any other value adds it. The attributes are then written back so the change takes effect.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        if (activity == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

}
