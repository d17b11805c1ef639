package com.zalverix.store.activity

import android.view.MotionEvent
import android.view.View

/**
 * This is a stateless shared listener. Because it consumes every event, the view it is set on
 * never handles taps itself, and they do not pass to views behind it.
 */
internal object TouchBlocker : View.OnTouchListener {
    /**
     * Callback method to be invoked when a touch event is dispatched to this
     * view. The callback will be invoked before the touch event is given to the
     * view.
     *
     * @param v     The view the touch event has been dispatched to.
     * @param event The MotionEvent object containing full information about
     * the event.
     * @return True if the listener has consumed the event, false otherwise.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
