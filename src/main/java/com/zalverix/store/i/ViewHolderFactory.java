/*
 * Supplies new ItemRenderer instances, typed as the subtype VH.
 */
package com.zalverix.store.i;

public interface ViewHolderFactory<VH extends ItemRenderer> {
    VH createViewHolder();
}
