/*
 * Paged list of entries, each with content text, images, a name, a price and product ids,
 * alongside the usual page numbers, row ranges and navigation flags.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;
import java.util.List;

public class DynamicStateBean {
        public int pageNum=0;
        public int pageSize=0;
        public int size=0;
        public int startRow=0;
        public int endRow=0;
        public int total=0;
        public int pages=0;
        public int navigateFirstPage=0;
        public int navigateLastPage=0;
        public int firstPage=0;
        public int lastPage=0;
        public int prePage=0;
        public int nextPage=0;
        public boolean isFirstPage=false;
        public boolean isLastPage=false;
        public boolean hasPreviousPage=false;
        public boolean hasNextPage=false;
        public int navigatePages=0;
        /**
         * Page numbers are held as strings here, as in AttentionGoodsBean and BrowseRecordBean.
         */
        public List<String> navigatepageNums = new ArrayList<String>();
        public List<getDStateList> list = new ArrayList<getDStateList>();

    public static class getDStateList{
        public String content="";
        public String discussImgUrl="";
        public String imgUrl="";
        public String name="";
        public String price="";
        public String specId="";
        public String productId="";
        /**
         * This field has no initialiser, unlike the nested objects in several other beans, so it
         * stays null when absent and needs a null check.
         */
        public getSku specialParameterDetailVo;
        public static class getSku {
            public String activityId ="";
            public String activityPrice ="";
            /**
             * id is the only field here that defaults to the string "-1"; the others default to
             * empty strings.
             */
            public String id ="-1";
            public String price ="";
            public String productCode ="";
            public String repertory ="";
            public String specificationName ="";
            public String titleOne ="";
            public String titleTwo ="";

        }

    }
}
