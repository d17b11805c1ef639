// Stand-in for the BreakPoints download library (com.androidkun.breakpoints): a download event (4 start, 7 error, 8 pause).
package com.androidkun.breakpoints.event;

public class EventMessage {
    private final int type;
    private final Object object;

    public EventMessage(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public int getType() {
        return type;
    }
}
