package com.zalverix.store.bean;

import java.util.ArrayList;
import java.util.List;

public class WuliuBean {

    /**
     * expTextName : "圆通快递"
     * expSpellName : "yuantong"
     * mailNo : "443029318363"
     * update : "2016-02-23 14:58:05"
     * state : "0"远途
     * tel :
     * merchantTel :
     * status : 200
     * ischeck : "1" 0：物流单公司未签收 1：物流单已签收
     * com : "yuantong" 快递公司代码
     * condition : "00" 0:及时，1：延时，2：滞留
     * nu : "443029318363" 快递单号
     * isNew : "0" 是否产生新物流单号，1：新生成，0：未新生成，无此字段
     * isChoose : "1" 1：需要选择单号才产生的新物流单号，0：自动产生的新物流单号，无此字段
     * message : "ok"
     */

    public String expTextName = "";
    public String expSpellName = "";
    public String mailNo = "";
    public String update = "";//最新更新时间
    public String tel = "";//公司电话
    public String merchantTel = "";//物流电话
    public List<WuliuChildBean> data = new ArrayList<WuliuChildBean>();
    /**
     * status is text, such as "200" in the sample, so compare it as a string.
     */
    public String status ="" ;
    /**
     * One tracking point with its time and detail text. A non-static inner class; data starts as
     * an empty list.
     */
    public class WuliuChildBean {
        /** 轨迹时间   */
        public String time  = "";
        /** 轨迹详情   */
        public String context  = "";
    }
}
