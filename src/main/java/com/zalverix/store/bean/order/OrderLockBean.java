package com.zalverix.store.bean.order;

public class OrderLockBean {
    public String issueLeftIntegralNum;//当期剩余乐券数
    public String leftIntegralNum;//剩余乐券数
    public String exchangeChainLockId;//锁仓规则id，为""时，必须为空
    public String integralNum;//转让积分数
    public String goodsIntegralNum;//赠送积分数
    public int authenticationFlag;//实名认证标识0-没有1-有
    public int partnershipFlag;//是否为有合作商标识0-没有1-有
    public int hasThreeChild;//是否有三个子账户(是,否)->(1,0)
    public String maxGiveNumForPerson;//最大赠送乐券数(为""时，无限制)
    public int productType;//商品类型(1全部锁仓，2按比例锁仓)
    /**
     * The values are the strings "1.1" and "1.", so compare them as text, not numbers.
     */
    public String activeExists;//是否有返积分活动(1.1在时间段内；1.不在时间段内)
    /**
     * Fixed-width, zero-padded format, so comparing these strings orders them by time.
     */
    public String startTime;//开始时间yyyy-MM-dd HH:mm:ss
    public String endTime;//结束时间yyyy-MM-dd HH:mm:ss
    public String currentTime;//当前时间yyyy-MM-dd HH:mm:ss
    public String priorActiveExists;//是否有优先消费发放乐券活动(1.1在时间段内；1.不在时间段内)
    public String priorEndTime;//优先消费发放乐券结束时间yyyy-MM-dd HH:mm:ss

    public String priorStartTime;//优先消费发放乐券开始时间
}
