/*
 * Lets a panel cell show focus and display a rate text.
 */
package com.zalverix.store.widget.widget.h;

public interface PanelItem {

    void setFocus(boolean hasFocus);

    void setTextRate(String rate);
}
