package com.zalverix.store.widget.widget;

import android.view.View;

import androidx.annotation.f0;

import java.util.concurrent.TimeUnit;

import n.a.e0;

public class ClickUtils {
    public interface ClickAction<T> {
        void invoke(T t);
    }

    /**
     * Each view gets its own stream. Only the first click in any 1000 ms window reaches action,
     * and later clicks in that window are dropped.
     */
    public static void bindThrottledClick(final ClickAction<View> action, @f0 View... views) {
        for (View view : views) {
            onClick(view).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new n.a.w0.g_2<View>() {
                @Override
                public void accept(@n.a.s0.f_2 View view) throws Exception {
                    action.invoke(view);
                }
            });
        }
    }

    @f0
    @androidx.annotation.j_2
    private static n.a.b0<View> onClick(@f0 final View view) {
        com.bumptech.glide.v.k_2.a(view, "view == null");
        return n.a.b0.create(new ClickUtils.ViewClickObservable(view));
    }


    /**
     * 转换为Rx事件源
     */
    private static class ViewClickObservable implements e0<View> {

        private View view;

        public ViewClickObservable(View view) {
            this.view = view;
        }

        @Override
        public void a(@n.a.s0.f_2 final n.a.d0<View> emitter) throws Exception {
            ThreadChecks.checkMainThread();
            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that arrive after the subscription is disposed are ignored.
                    if (!emitter.isDisposed()) {
                        emitter.onNext(view);
                    }
                }
            };
            // This replaces any click listener already set on the view.
            view.setOnClickListener(listener);

        }
    }
}
