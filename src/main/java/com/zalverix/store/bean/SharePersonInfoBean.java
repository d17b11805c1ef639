/*
 * Serializable summary of a person. All five string fields start as null, so readers must check
 * for null.
 */
package com.zalverix.store.bean;

import java.io.Serializable;

public class SharePersonInfoBean implements Serializable {

    /**
     * levelId : 1
     * levelName : 普通用户
     */

    public String nickName ;
    public String phone ;
    public String imgUrl ;
    public String levelId ;
    public String levelName ;
}
