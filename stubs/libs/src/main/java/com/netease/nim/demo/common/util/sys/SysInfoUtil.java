// Stand-in for the NetEase NIM demo module (com.netease.nim.demo): whether the app's task already has activities below.
package com.netease.nim.demo.common.util.sys;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SysInfoUtil {
    public static boolean stackResumed(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).baseActivity == null) {
            return false;
        }
        ActivityManager.RunningTaskInfo top = tasks.get(0);
        return context.getPackageName().equals(top.baseActivity.getPackageName()) && top.numActivities > 1;
    }
}
