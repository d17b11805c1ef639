/*
 * Rate-limits clicks by turning a view's click listener into an RxJava stream and dropping repeat
 * clicks. bindThrottledClick subscribes, for each view, to the Observable that onClick builds.
 * Subscribing runs ViewClickObservable.subscribe, which installs the listener that feeds clicks
 * into the stream. throttleFirst then passes on only the first click in each one-second window.
 */
package com.zalverix.store.widget.widget;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import io.reactivex.ObservableOnSubscribe;
import androidx.annotation.CheckResult;
import com.bumptech.glide.util.Preconditions;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

public class ClickUtils {
    public interface ClickAction<T> {
        void invoke(T t);
    }

    public static void bindThrottledClick(final ClickAction<View> action, @NonNull View... views) {
        for (View view : views) {
            // With throttleFirst, clicks at 0 ms, 300 ms and 1200 ms reach the action only at 0
            // and 1200. An empty views array binds nothing.
            onClick(view).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<View>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull View view) throws Exception {
                    action.invoke(view);
                }
            });
        }
    }

    @NonNull
    @CheckResult
    private static Observable<View> onClick(@NonNull final View view) {
        Preconditions.checkNotNull(view, "view == null");
        return Observable.create(new ClickUtils.ViewClickObservable(view));
    }


    /**
     * 转换为Rx事件源
     */
    private static class ViewClickObservable implements ObservableOnSubscribe<View> {

        private View view;

        public ViewClickObservable(View view) {
            this.view = view;
        }

        @Override
        public void subscribe(@io.reactivex.annotations.NonNull final ObservableEmitter<View> emitter) throws Exception {
            // Runs the ThreadChecks.checkMainThread guard before the listener is attached.
            ThreadChecks.checkMainThread();
            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!emitter.isDisposed()) {
                        // Emits the view captured at construction rather than the listener's
                        // argument, so the action always receives the bound view.
                        emitter.onNext(view);
                    }
                }
            };
            // setOnClickListener replaces any click listener already set on the view.
            view.setOnClickListener(listener);

        }
    }
}
