/*
 * User comment record whose ids are longs, so the 19-digit sample productId 1090493144393539584
 * fits. imgUrlList is a single String, not a list.
 */
package com.zalverix.store.bean;

public class FindUserDiscussModleBean {

        /**
         * accountID : 7
         * content : 4545456
         * createTime : 2018-08-29 17:37:22
         * type : 1
         * headPortraitUrl :
         * id : 1
         * imgUrlList :
         * nickName :
         * productId : 1090493144393539584
         */

        public long accountID = 0l;
        public String content = "";
        public String createTime = "";
        public int type = 0;
        public String headPortraitUrl = "";
        public long id = 0l;
        public String imgUrlList = "";
        public String nickName = "";
        public long productId = 0l;
}
