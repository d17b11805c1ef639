/*
 * Full-screen dialog whose background image comes from a URL. loadBackground asks Glide for the
 * image, sets it as rootLayout's background, then sends an empty message to animHandler, which
 * plays enterAnimation on the same layout. A tap on the layout runs ActivityNavigator.checkLogin
 * when the dialog's context is an Activity, then dismisses the dialog. rootLayout and
 * enterAnimation are assigned in initViews, so loadBackground's callback needs initViews to have
 * run first.
 */
package com.zalverix.store.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalverix.store.R;
import com.zalverix.store.utils.ActivityNavigator;

/**
 * 红包弹窗
 */
public class RedBagDialog extends FullScreenDialog {

    private RelativeLayout rootLayout;

    private Animation enterAnimation;

    public RedBagDialog(@NonNull Context context) {
        super(context);
    }

    public RedBagDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_red_bag;
    }

    @Override
    public void initViews(View view, final Context context) {
        enterAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_red_dialog_enter);

        rootLayout = view.findViewById(R.id.rltbg);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens either way; with a non-Activity context only the dismiss runs.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ActivityNavigator.checkLogin(activity);
                }

                dismiss();
            }
        });
    }

    @Override
    public void onDialogReady() {

    }

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the dialog; handleMessage ignores the message's what and contents.
     */
    private Handler animHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            rootLayout.setAnimation(enterAnimation);
            enterAnimation.start();
        }
    };

    public void loadBackground(String url) {
        Glide.with(getContext())
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        rootLayout.setBackground(resource);
                        animHandler.sendEmptyMessage(0);
                    }
                });
    }

}
