/*
 * One membership level: name, id, image, level string and recharge value, with description text.
 * levelNum is the only int and defaults to 1, not 0.
 */
package com.zalverix.store.bean;

public class UserUpgradeBean {

    /**
     * name : 普通用户
     * id : c4ca4238a0b923820dcc509a6f75849b
     * img :
     * level : 1
     * yunFuRecharge : 0
     */

    public String name = "";
    public String id = "";
    public String img = "";
    public String level = "";
    public String yunFuRecharge = "";
    public String description = "";
    public int levelNum = 1;
}
