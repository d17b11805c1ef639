/*
 * A class with no fields or methods; an instance carries no data.
 */
package com.zalverix.store.bean;

public class FoldPurchaseClassListBean {
}
