/*
 * Builds a view for an item, then fills it from data at a position.
 */
package com.zalverix.store.i;

import android.content.Context;
import android.view.View;

public interface ItemRenderer<T> {
    View createView(Context context);
    void bindView(Context context, int position, T item);
}
