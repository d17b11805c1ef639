package com.zalverix.store.bean;

import java.io.Serializable;

/**
 * @description: 转账配置
 */
public class TransferConfigBean implements Serializable {

    /**
     * serviceRate : 0.05
     * yfb : 2000
     * yfjRate : 0.2
     * max : 50000
     * min : 100
     */

    public Double serviceRate =0.0 ;
    public String yfb = "" ;
    /**
     * Both rates are boxed Doubles defaulting to 0.0 and hold fractions; the sample's 0.05 means
     * 5%. max and min bound a transfer, for example 100 to 50000.
     */
    public Double yfjRate = 0.0;
    /** 转账最大   */
    public int max = 0 ;
    /** 转账最小  */
    public int min = 0 ;
    public String documents = "" ;
}
