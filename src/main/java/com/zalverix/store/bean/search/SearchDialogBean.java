/*
 * Holds the state of a search filter dialog. It keeps lists of brand, service-type and property
 * options, each option carrying its own checked and spread flags, plus the selected brand, base
 * service and product JSON strings. Every list and string starts empty rather than null, so
 * callers can iterate or append without null checks. The class and all nested option types are
 * Serializable, so a filled instance can be passed whole between screens.
 */
package com.zalverix.store.bean.search;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchDialogBean implements Serializable {

    /**
     * Index of the selected brand in brandVos, where -1 means nothing is selected; servicePosition
     * uses the same convention for serviceTypeVos.
     */
    public int brandPosition = -1;
    public int servicePosition = -1;
    public ArrayList<getBrandVos> brandVos;
    public ArrayList<getServiceTypeVos> serviceTypeVos;
    public ArrayList<getProperts> properts;
    public String baseService;
    public String brand;
    public String productJson;

    public SearchDialogBean(){
        brandVos = new ArrayList<>();
        serviceTypeVos = new ArrayList<>();
        properts = new ArrayList<>();
        baseService = "";
        brand = "";
        productJson = "";
    }

    @Override
    public String toString() {
        // Prints only the three selection strings and leaves out the option lists.
        return "SearchResultBean{" +
                "baseService='" + baseService + '\'' +
                ", brand='" + brand + '\'' +
                ", productJson='" + productJson + '\'' +
                '}';
    }

    public static class getBrandVos implements Serializable{
        public String brandDetail = "";
        public boolean isChecked = false;
        public boolean isSpread = false;
        public int isCheck = 0;
    }
    public static class getServiceTypeVos implements Serializable{
        public String baseServiceDetail = "";
        public boolean isChecked = false;
        public boolean isSpread = false;
        public int isCheck = 0;
    }
    public static class getProperts implements Serializable{
        public String title = "";
        public boolean isChecked = false;
        public String strDescription = "";
        /**
         * Starts at -1, the same no-selection value used by brandPosition and servicePosition.
         */
        public int propertPosition = -1;
        public boolean isSpread = false;
        public ArrayList<getDescription> description = new ArrayList<>();
        public static class getDescription implements Serializable{
            public boolean isChecked = false;
            public boolean isSpread = false;
            public String productJsonDetail = "";
            public int isCheck = 0;
        }
    }
}
