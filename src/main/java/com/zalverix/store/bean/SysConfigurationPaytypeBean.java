package com.zalverix.store.bean;

/**
 * @description: 获取云付配置 支付类型或支付状态
 */
public class SysConfigurationPaytypeBean {

    /**
     * id : 1c2c4d809b5440c7b3fe6a6d8798402d
     * payType : 故
     * module :
     * status : 0
     * seq : -1
     * createTime : 1000785800
     */

    public String createTime ="" ;
    /**
     * Every field, including status and seq, is text defaulting to empty. A seq of -1 therefore
     * arrives as the string "-1".
     */
    public String id ="" ;
    public String module ="" ;
    public String payType ="" ;
    public String seq ="" ;
    public String status ="" ;
}
