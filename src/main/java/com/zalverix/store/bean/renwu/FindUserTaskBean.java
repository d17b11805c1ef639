/*
 * Pages of participants, reusing UserInfoVos from FindUserTaskActivityInfoBean with paging flags.
 */
package com.zalverix.store.bean.renwu;

import java.util.ArrayList;

public class FindUserTaskBean {

    public int nextPage;
    public boolean hasNextPage;
    public ArrayList<FindUserTaskActivityInfoBean.UserInfoVos> userInfoVos;


}
