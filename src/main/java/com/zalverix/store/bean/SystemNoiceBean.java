package com.zalverix.store.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged result. With the sample's pageSize 3 and total 1, one page holds the single notice, so
 * pages is 1.
 */
public class SystemNoiceBean {

    /**
     * pageNum : 1
     * pageSize : 3
     * size : 3
     * startRow : 0
     * endRow : 0
     * total : 1
     * pages : 1
     * list : [{"id":4" ","title":"","icon":"","createTime":"","clickUrl":"", "digest":"" }]
     * prePage : 0
     * nextPage : 0
     * isFirstPage : true
     * isLastPage : true
     * hasPreviousPage : false
     * hasNextPage : false
     * navigatePages : 8
     * navigatepageNums : [1]
     * navigateFirstPage : 1
     * navigateLastPage : 1
     * firstPage : 1
     * lastPage : 1
     */

    public int endRow = 0;
    public int firstPage = 0;
    public boolean hasNextPage = false;
    public boolean hasPreviousPage = false;
    public boolean isFirstPage = false;
    public boolean isLastPage = false;
    public int lastPage = 0;
    /** 列表数据   */
    public List<SystemNoiceModleBean> list = new ArrayList<SystemNoiceModleBean>() ;
    public int navigateFirstPage = 0;
    public int navigateLastPage = 0;
    public int navigatePages = 0;
    /**
     * Page numbers for the navigator. The list starts empty, not null.
     */
    public List<Integer> navigatepageNums = new ArrayList<Integer>() ;
    public int nextPage = 0;
    /** 当前的页码   */
    public int pageNum = 0;
    /** 每一页显示的条数   */
    public int pageSize = 0;
    public int pages = 0;
    public int prePage = 0;
    public int size = 0;
    public int startRow = 0;
    /** 总记录数   */
    public int total = 0;

}
