/*
 * Holds the user's own profile and the profile of their promoter as two inner classes; both
 * references start null.
 */
package com.zalverix.store.bean;

public class RecommenderBean {

	public OwnInfo ownInfo;
	public PromoteInfo promoteInfo;

	public class OwnInfo {
		public String promoteBy;
		public String nickName;
		public String levelName;
		public String phone;
		public String realName;
		public String img;//头像
		public String level;

	}

	public class PromoteInfo {

		public String nickName;
		public String promoteBy;
		public String levelName;
		public String levelId;
		public String phone;
		public String img;//头像

	}
}
