/*
 * A plain keyword record whose fields, counts and times included, are all strings that default to
 * empty.
 */
package com.zalverix.store.bean.search;

public class SelectKeyWordBean {

    public String clickNum = "";
    public String createTime = "";
    public String flag = "";
    public String id = "";
    public String keyWord = "";
    public String modifyTime = "";
    public String searchNum = "";
    public String status = "";
}
