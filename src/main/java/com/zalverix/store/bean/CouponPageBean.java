/*
 * Serializable page of coupons in the same paged-result shape as ActionNewsPageBean. It holds the
 * coupons on the current page plus page numbers, row ranges and navigation flags.
 */
package com.zalverix.store.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponPageBean implements Serializable {
    public int endRow=0;
    public int firstPage=0;
    public boolean hasNextPage=false;
    public boolean hasPreviousPage=false;
    public boolean isFirstPage=false;
    public boolean isLastPage=false;
    public int lastPage=0;
    /**
     * The element class is also Serializable, so a page can be serialized together with its list
     * of coupons.
     */
    public List<CouponPageModleBean> list=new ArrayList<CouponPageModleBean>();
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
