/*
 * Builds a money-record query: paging defaults to page 1 with 20 rows, all as strings.
 */
package com.zalverix.store.bean;

public class MoneyRequestBean {
	//1=全部2=奖励3=积分4消费5=转账6.提现
	public String accountId = "";
	public String searchType = "";
	public String endTime = "";
	public String pageNum = "1";
	public String pageSize = "20";
	public String startTime = "";
	public String incomeType = "";
}
