/*
 * Holds a login token, user names, promote code and new-user flag.
 */
package com.zalverix.store.bean;

public class LoginResultBean {
	public String token;
	public String userName;
	public String promoteCode;
	public boolean is_new_user;

	public class Response extends BaseResponse<LoginResultBean> {
	}

}
