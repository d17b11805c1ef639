package com.zalverix.store.bean;

/**
 * 首页对话框需要的参数
 */
public class WindowsDialogBean {

    /**
     * id :
     * windowType : 1
     * windowImgUrl :
     * yfb : 20
     * taskId :
     * floatWindowType : 1
     * floatWindowImgUrl :
     * accountId : 1
     */

    /** 对话框
     *
     * “≥”      窗口静态图片地址   */
    public String windowImgUrl ;
    /** 需要注册才能得到的云付宝   */
    public String yfb ;
    /** “≥”      任务ID   */
    public String taskId ;
    /** “≥”      “是”必传   */
    public String id ;
    /** “"N" 奖池   */
    public String accountId ;
    /** “≥”      “窗口类型1新用户中间2VIP窗口3】VIP浮窗新手课程4老朋友新注册5拉新浮窗   */
    public Integer windowType ;
    /** “≥”      窗口浮窗是否开启   */
    public Integer floatWindowType ;
    /**“≥”      窗口浮窗图片地址   */
    public String floatWindowImgUrl ;


}
