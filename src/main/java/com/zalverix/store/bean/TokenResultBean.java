package com.zalverix.store.bean;

/**
 * 获取七牛云token
 * data : {"token":"YOUR_QINIU_TOKEN"}
 * msg : Token获取成功
 * code : 0
 */
public class TokenResultBean {
    public String token ;

    /**
     * Wraps a single TokenResultBean. token has no default and stays null if absent.
     */
    public class Response extends BaseResponse<TokenResultBean> {

    }

}
