/*
 * Holds a feedback page's title and text plus a list of suggestion entries with author, image,
 * message, reply and award fields; the list starts null.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;

public class MessageFeedbackBean {

	public String context;
	public ArrayList<SuggestInfoVo> suggestInfoVos;
	public String title;

	public class SuggestInfoVo {
		public String headPortraitUrl;
		public String nickName;
		public String imgUrl;
		public String createTime;
		public String msg;
		public String replayContext;
		public String awardType;
		public String yfbAward;
		public String realAward;
	}


}
