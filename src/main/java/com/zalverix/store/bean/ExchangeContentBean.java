/*
 * One return type entry: a type string and its title, both empty by default.
 */
package com.zalverix.store.bean;

public class ExchangeContentBean{
        public String type="";
        public String title="";

}
