package com.zalverix.store.bean.certification;

import java.io.Serializable;

public class CertificationVo implements Serializable {
    public String realName;
    public String idCard;
    public String mobile;
    /**
     * type and isCertification are Integer, so a missing code is null, not 0.
     */
    public Integer type;//认证类型 : 个人认证 :1 / 企业认证 : 2
    public Integer isCertification;//是否认证 :  1: 认证失败 , 2: 认证成功 , 3:待审核
    public String remake;
}
