/*
 * Address record that implements Serializable. Every field starts at 0 or an empty string, so any
 * field a parser does not set reads as a value rather than null.
 */
package com.zalverix.store.bean;

import java.io.Serializable;

public class FindAddressBean implements Serializable {

        /**
         * id : 1
         * accountId : 4
         * counsignee : 张三
         * distict : 北京市
         * address : 中关村
         * isDefailt : 1
         */

        public long id = 0l;
        public long accountId = 0l;
        public String address = "";
        public String distict = "";
        public String counsignee = "";
        public String mobile = "";
        public int isDefailt = 0;
    }
