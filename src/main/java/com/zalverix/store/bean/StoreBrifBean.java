package com.zalverix.store.bean;

/**
 * description: 店铺头部简介信息
 */
public class StoreBrifBean {
    /**
     * All scores and the fan count are text, empty when unset, so comparing them needs parsing.
     */
    public String goodRate = ""; /**好货评分*/

    public String merchantFans = ""; /**商圈粉丝数量*/

    public String logisticsScore = ""; /**物流评分*/

    public String merchantScore = ""; /**店铺综合得分*/

    public String name = "";/**商圈名称*/

    public String serviceScore = "";  /**服务评分*/
}
