package com.zalverix.store.bean;

/**
 * Every field starts as "", so a new instance holds no null strings.
 */
public class FMTitleBean {
    /**
     * "name": "旅游、大健康",
     * "valueKey": "7",
     * "id": "7",
     * "sort": "7",
     * "value": "6",
     * "status": "1",
     * "createTime": "2018-12-30 21:17:07",
     * "modifyTime": "2018-12-30 21:17:22",
     * "title": "旅游、大健康"
     */
    public String name = "";
    public String valueKey = "";
    public String id = "";
    /**
     * sort is text, so ordering by it compares characters: "10" sorts before "7".
     */
    public String sort = "";
    public String value = "";
    public String status = "";
    public String createTime = "";
    public String modifyTime = "";
    public String title = "";
}
