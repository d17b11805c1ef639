/*
 * Summary of account money: earnings and balances as doubles, certification and password fields,
 * and a nested withdrawal configuration with limits, a time window and tax values.
 */
package com.zalverix.store.bean;

public class AuditBean {

    public String todayEarning;
    public double sumIntoMoney;
    public double yFmoney;
    public double can_withdrawal_money;
    public double show_consume_trans;
    public double show_power_trans;
    public WithdrawlConfig withdrawal_config;
    public double is_certification;
    public String pay_pwd;
    public double public_pool;


    /**
     * A package-private, non-static inner class, so code outside this package cannot refer to the
     * type of withdrawal_config.
     */
    class WithdrawlConfig{
        public double withdrawal_min;
        public String name;
        public String create_time;
        public String update_time;
        public String withdrawal_stime;
        public String withdrawal_etime;
        public double per_day_max_number;
        public double personal_income_tax_two;
        public double single_max;
        public int withdrawal_des;
        public double withdrawal_free_num;
        public String unique_key;
    }
}
