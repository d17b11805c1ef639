/*
 * User profile fields, each defaulting to an empty string or 0 when unset, apart from userLevel.
 */
package com.zalverix.store.bean;

public class FindUserInfoBean {

        /**
         * accountId : 1
         * birthday :
         * headPortraitUrl :
         * promoteCode : s6jn
         * realName :
         * nickName : 张三
         * phone :
         * sex : 1
         * userAccount :
         * userLevel : 1
         * userLevelId : 1
         * userLevelName : 消费者
         */

        public String birthday = "";
        public String headPortraitUrl = "";
        public String promoteCode = "";
        public String realName = "";
        public String nickName = "";
        public String phone = "";
        public int sex = 0;
        public String userAccount = "";
        /**
         * userLevel is a boxed Integer with no initializer, so unlike sex it is null when unset;
         * unboxing it to int then throws NullPointerException.
         */
        public Integer userLevel;
        public String userLevelId = "";
        public String userLevelName = "";
        public String bindUrl = "";    // 绑定上级链接
        public String createTime = "";
}
