// Stand-in for the NetEase NIM demo module (com.netease.nim.demo): the signed-in IM account (never set: IM is not available).
package com.netease.nim.demo;

public class DemoCache {
    private static String account;

    public static String getAccount() {
        return account;
    }

    public static void clear() {
        account = null;
    }
}
