/*
 * Holds one page of chain-integral records and whether another page follows, plus an envelope type
 * that carries the page as its data.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of chain-integral records.
 */
public class YFChainListBean {
    public boolean hasNextPage;
    /**
     * Starts as an empty list rather than null.
     */
    public List<ListBean> list = new ArrayList<ListBean>();

    public List<ListBean> getList() {
        return list;
    }

    /**
     * false marks the last page.
     */
    public boolean isHasNextPage() {
        return hasNextPage;
    }

    /**
     * One record. Amounts are text such as "12.50"; incomeType 1 means the amount came in.
     */
    public static class ListBean {
        public String changeVal;
        public String afterNum;
        public String changeTime;
        public String description;
        public int incomeType;

        public String getChangeVal() {
            return changeVal;
        }

        public String getAfterNum() {
            return afterNum;
        }

        public String getChangeTime() {
            return changeTime;
        }

        public String getDescription() {
            return description;
        }

        public int getIncomeType() {
            return incomeType;
        }
    }

    /**
     * Binds BaseResponse's data type to this class, so code that needs a concrete reply type can
     * name it.
     */
    public class Response extends BaseResponse<YFChainListBean> {}
}
