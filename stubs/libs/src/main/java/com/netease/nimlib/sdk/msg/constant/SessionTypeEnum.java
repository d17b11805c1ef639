// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): kinds of chat session.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P
}
