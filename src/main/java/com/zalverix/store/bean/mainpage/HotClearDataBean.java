/*
 * Holds two title/content/type triples plus one url, all plain nullable strings.
 */
package com.zalverix.store.bean.mainpage;

public class HotClearDataBean {
    public String title1;//搜索内容
    public String content1;//列表内容1
    public String type1;
    public String title2;//列表标题2
    public String content2;//列表内容2
    public String type2;
    public String url;
}
