/*
 * Holds a single integer exit type with a plain getter and setter, starting at 0.
 */
package com.zalverix.store.libcommon.exit;

public class ExitState {
    private int exitType;

    public void reset() {
    }

    public int getExitType() {
        return exitType;
    }

    public void setExitType(int exitType) {
        this.exitType = exitType;
    }
}
