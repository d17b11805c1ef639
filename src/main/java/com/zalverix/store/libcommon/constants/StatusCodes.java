/*
 * Shared int constants for load states, selection modes, on/off flags and a success code. Values
 * overlap across groups: STATE_IDLE, MODE_NONE and FLAG_DISABLED are all 0, so compare a value
 * only within its own group.
 */
package com.zalverix.store.libcommon.constants;

public interface StatusCodes {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_DONE = 2;

    public static final int MODE_NONE = 0x0;
    public static final int MODE_SINGLE = 0x1;

    //选中非选中
    public static final int FLAG_ENABLED = 1;  //选中
    public static final int FLAG_DISABLED = 0; //未选中

    //开启 未开启
    public static final int FLAG_ON = 1;  //开启


    /************************* 状态码 *************************************/
    public static final int CODE_SUCCESS = 1018;  // 成功

}
