/*
 * Response model for a product listing: today's recommended products, a rule description, a share
 * link, category entries and one page of value-added products with paging flags. The constructors
 * create every list and nested object, so a new instance has empty collections and no null fields
 * until something is assigned.
 */
package com.zalverix.store.bean.threetimes;

import java.util.ArrayList;

public class YouPinVo {
    public ArrayList<YouPin> recommendedToday;
    public String ruleDescription;
    public String shareUrl;
    public ArrayList<Model> sysCategoryVos;
    public PageInfo youPinValueAddedProductVos;

    public YouPinVo() {
        this.recommendedToday = new ArrayList<>();
        this.ruleDescription = "";
        this.shareUrl = "";
        this.sysCategoryVos = new ArrayList<>();
        this.youPinValueAddedProductVos = new PageInfo();
    }

    /**
     * Paging wrapper in which list holds the current page's items and the flags tell where that
     * page sits; every flag starts false and nextPage starts at 0.
     */
    public static class PageInfo {
        public ArrayList<YouPin> list;
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public int nextPage;

        public PageInfo() {
            this.hasNextPage = false;
            this.hasPreviousPage = false;
            this.isFirstPage = false;
            this.isLastPage = false;
            this.nextPage = 0;
            this.list = new ArrayList<>();
        }
    }

    public static class YouPin {
        public int count;
        public String imgUrl;
        public String price;
        public String productId;
        public String title;
        public String yunFuBao;
        public String exchangeChainIntegral;
        public int isCollect;

        public YouPin() {
            this.count = 0;
            this.imgUrl = "";
            this.price = "";
            this.productId = "";
            this.title = "";
            this.yunFuBao = "";
            this.exchangeChainIntegral = "";
            // Starts at 1 rather than 0, unlike the other numeric fields.
            this.isCollect = 1;
        }
    }

    /**
     * A non-static inner class, so creating a Model needs an enclosing YouPinVo instance.
     */
    public class Model {
        public String id;
        public String imgUrl;
        public int sort;
        public String title;

        public Model() {
            this.id = "";
            this.imgUrl = "";
            this.sort = 0;
            this.title = "";
        }
    }
}
