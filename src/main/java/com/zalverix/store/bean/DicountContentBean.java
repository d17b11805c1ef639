/*
 * Discount listing made of a title, a list of user title strings, and a page of discounted
 * products. The nested page class has the same paged-result fields as the other page beans.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;
import java.util.List;

public class DicountContentBean  {
    public String title="";
    public ArrayList<String> userTitle= new ArrayList<String>();
    /**
     * Created along with the listing, so pageInfo and its product list are non-null when a
     * response leaves them out.
     */
    public getDataContent pageInfo=new getDataContent();
    public static class getDataContent{
        public int endRow=0;
        public int firstPage=0;
        public boolean hasNextPage=false;
        public boolean hasPreviousPage=false;
        public boolean isFirstPage=false;
        public boolean isLastPage=false;
        public int lastPage=0;
        public List<getDiscountContent> list=new ArrayList<getDiscountContent>();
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
        /**
         * Every field of a product, including its price, is a string that defaults to empty.
         */
        public static class getDiscountContent{
            public String productId="";
            public String name="";
            public String price="";
            public String img="";
            public String title="";
            public String yfb="";
        }
    }
}
