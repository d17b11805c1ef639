/*
 * Carries login request fields; phoneType defaults to 2 and promoteBy alone starts null.
 */
package com.zalverix.store.bean;

public class LoginBean {
	public String code = "";
	public String password = "";
	public String username = "";
	public String openId = "";
	public int thirdPartId = 0;
	public int phoneType = 2;

	public String promoteBy;//推荐人
	public String thirdPartType = "";
}
