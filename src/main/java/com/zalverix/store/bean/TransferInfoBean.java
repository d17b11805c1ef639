/*
 * Serializable profile of a transfer counterpart. level is an int defaulting to 0, while every
 * other field is an empty string.
 */
package com.zalverix.store.bean;

import java.io.Serializable;

public class TransferInfoBean implements Serializable {


    /**
     * level : 1
     * realName : 测试名称
     * levelName : 普通用户
     * promoteBy:推广人
     */

    public String img = "" ;
    public int level = 0;
    public String levelName   = "" ;
    public String nickName  = "" ;
    public String phone  = "" ;
    public String realName = "" ;
    public String promoteBy = "" ;
}
