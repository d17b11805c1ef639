/*
 * Contract for a panel item that can show focus and display a rate text.
 */
package com.zalverix.store.widget.f;

public interface PanelItemView {

    public void setFocus(boolean focus);

    void setTextRate(String rateMultiple);
}
