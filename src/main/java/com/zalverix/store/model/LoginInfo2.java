/*
 * Mutable holder for login details: a source type, a login type, a key, an account id and a jump
 * flag. It is set field by field after the no-argument constructor. fromType starts at 0 and
 * loginType at an empty string, while loginKey and accountId stay null until they are set.
 */
package com.zalverix.store.model;

public class LoginInfo2 {
    /**来源类型**/
    private int fromType = 0;
    private String loginType = "";
    private String loginKey;
    private String accountId;
    /**
     * This flag defaults to true, so a caller that wants no jump must clear it explicitly.
     */
    private boolean needJump = true;

    public LoginInfo2() {
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getLoginKey() {
        return loginKey;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public boolean getNeedJump() {
        return needJump;
    }

    public void setNeedJump(boolean needJump) {
        this.needJump = needJump;
    }
}
