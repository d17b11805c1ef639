/*
 * Serializable holder of four identity-related strings, all null until assigned.
 */
package com.zalverix.store.bean.certification;

import java.io.Serializable;

public class CertificationDetail implements Serializable {
    public String realName;
    public String idCardUrl;
    public String idCard;
    public String mobile;
}
