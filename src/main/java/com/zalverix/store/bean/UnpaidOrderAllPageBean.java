package com.zalverix.store.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged result. With the sample's pageSize 10 and total 1, the single order sits on page 1, so
 * startRow and endRow are both 0.
 */
public class UnpaidOrderAllPageBean {


    /**
     * pageNum : 1
     * pageSize : 10
     * size : 1
     * startRow : 0
     * endRow : 0
     * total : 1
     * pages : 1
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
    public ArrayList<UnpaidOrderDetailsBean> list = new ArrayList<>();
    public int navigateFirstPage = 0;
    public int navigateLastPage = 0;
    public int navigatePages = 0;
    public List<Integer> navigatepageNums = new ArrayList<>();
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

    /**
     * Wraps one page object. A non-static inner class, tied to an enclosing instance.
     */
    public class Response extends BaseResponse<UnpaidOrderAllPageBean> {
    }
}
