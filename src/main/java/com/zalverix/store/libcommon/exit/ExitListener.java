/*
 * Callback whose onExit does nothing here, and subclasses override it to react.
 */
package com.zalverix.store.libcommon.exit;

public class ExitListener {
    public void onExit() {
        //需要重写的方法////////////
    }
}
