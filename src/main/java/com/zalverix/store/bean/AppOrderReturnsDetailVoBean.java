/*
 * Details of an order return: the return address and contact, the returned product with its
 * express and refund data, and a list of history entries for the return. All three classes
 * implement Serializable, so the whole object can go through Java serialization. The inner classes
 * are non-static, so serializing one also writes out its enclosing instance.
 */
package com.zalverix.store.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppOrderReturnsDetailVoBean implements Serializable {

    public String addressDetail="";
    public ArrayList<OrderReturnHistoryVo> orderReturnHistoryVoList=new ArrayList<OrderReturnHistoryVo>();
    /**
     * Created when the object is built, so the product is non-null even when a response leaves it
     * out.
     */
    public OrderReturnProduct orderReturnProduct=new OrderReturnProduct();
    public String orderReturnsDetailId="";
    public String orderReturnsId="";
    public String pccAddress="";
    public String phone="";
    public String returnRecipient="";
    /**
     * Defaults to 1, as does the field of the same name in both inner classes.
     */
    public int isPlatform=1;
    public int returnStatus=0;

    public class OrderReturnProduct implements  Serializable{
        public int counts=0;
        public String createTime="";
        public String orderReturnId="";
        public String orderReturnsDetailId="";
        public int orderReturnsDetailType=0;
        public  String orderReturnsEndTime="";
        public String productId="";
        public String returnPrice="";
        public int isPlatform=1;
        public String returnReason="";
        public String returnType="";
        public int detailType=0;
        public String specialId="";
        public String specialMsg="";
        public String expressId="";
        public String expressName="";
        public String expressNo="";
        public String mExpressId="";
        public String mExpressName="";
        public String modifyTime="";
        /**
         * These two fields, and the string and list fields below that have no initialiser, start
         * as null rather than empty, so they need a null check before use.
         */
        public String productName;
        public String productImg;
        public String reply="";
        public String mExpressNo="";
        public int productCount=0;
        public String returnTime="";
        public int returnStatus=1;
        public int isNoRenson;
        public int isNeedPlatform;
        public List<String> specifications_titles;
        public String price;
        public  String give_exchange_chain_num;
        public String activityPrice;
    }

    public class OrderReturnHistoryVo implements  Serializable{
        public String createTime="";
        public String img="";
        public int orderReturnType=1;
        public String modifyTime="";
        public String orderReturnsDetailId="";
        public int isPlatform=1;
        public int returnStatus=1;
        public String reply="";
        public String returnExplain="";
        public String returnReason="";
        public String returnTime="";
        /**
         * type is the only field in this class that defaults to -1.
         */
        public int type=-1;
    }
}
