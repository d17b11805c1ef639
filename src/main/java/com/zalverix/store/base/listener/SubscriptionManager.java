package com.zalverix.store.base.listener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Keeps a screen's running requests and disposes each at the lifecycle event it was bound to
 * (0 start, 1 resume, 3 pause, 4 stop, 5 view destroyed). Requests added without an event are
 * disposed when the view is destroyed, as is everything still tracked then.
 */
public class SubscriptionManager {

    public static final int EVENT_DESTROY = 5;

    private final Map<Disposable, Integer> tracked = new LinkedHashMap<>();

    public synchronized void add(Disposable disposable) {
        add(disposable, EVENT_DESTROY);
    }

    public synchronized void add(Disposable disposable, int lifecycleEvent) {
        if (disposable != null && !disposable.isDisposed()) {
            tracked.put(disposable, lifecycleEvent);
        }
    }

    public synchronized void remove(Disposable disposable) {
        tracked.remove(disposable);
    }

    public void onLifecycleChanged(int lifecycleEvent) {
        List<Disposable> due = new ArrayList<>();
        synchronized (this) {
            Iterator<Map.Entry<Disposable, Integer>> it = tracked.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Disposable, Integer> entry = it.next();
                if (lifecycleEvent == EVENT_DESTROY || entry.getValue() == lifecycleEvent) {
                    due.add(entry.getKey());
                    it.remove();
                }
            }
        }
        for (Disposable disposable : due) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
