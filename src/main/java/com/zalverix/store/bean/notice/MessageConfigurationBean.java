/*
 * Describes one message configuration: string fields default to empty, while status is an int that
 * defaults to zero.
 */
package com.zalverix.store.bean.notice;

public class MessageConfigurationBean {
    public String messageId = "";//	消息配置id
    public String type = "";//	配置类型,对应DodoosDictVo表
    public String messageName= "";//	消息配置名
    public String consumeMoney= "";//	乐券消耗
    public int status = 0;//	状态,00:正常可用,01:可用但不在前端显示(用于有逻辑关系的条件),10:不可用但在前端显示,但只能点进去不能设置(为后续有活动特定条件,保留好的底层逻辑),99:不可用,前端不显示
}
