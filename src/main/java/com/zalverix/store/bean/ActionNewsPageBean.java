/*
 * One page of news entries in a paged-result shape. The list holds the items on the current page,
 * and the other fields carry page numbers, page sizes, row ranges and flags for navigating between
 * pages.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;
import java.util.List;

public class ActionNewsPageBean {
    public int endRow=0;
    public int firstPage=0;
    public boolean hasNextPage=false;
    public boolean hasPreviousPage=false;
    public boolean isFirstPage=false;
    public boolean isLastPage=false;
    public int lastPage=0;
    /**
     * Starts out as an empty list, so when the no-arg constructor runs and the response leaves the
     * list out, the field is still non-null.
     */
    public List<ActionNewsPageModleBean> list=new ArrayList<ActionNewsPageModleBean>();
    public int navigateFirstPage=0;
    public int navigateLastPage=0;
    public int navigatePages=0;
    public List<Integer> navigatepageNums = new ArrayList<Integer>();
    public int nextPage=0;
    public int pageNum=0;
    public int pageSize=0;
    public int pages=0;
    public int prePage=0;
    public int size=0;
    public int startRow=0;
    public int total=0;
}
