/*
 * Flat set of third-party login profile values, such as tokens, ids and location, all held as
 * strings defaulting to empty. Counts like followers_count and friends_count are strings too, so
 * they need parsing before any arithmetic.
 */
package com.zalverix.store.bean;

public class ThirdLoginBean {

    public String accesstoken = "";
    public String city = "";
    public String country = "";
    public String gender = "";
    public String iconurl = "";
    public String is_yellow_year_vip = "";
    public String location = "";
    public String name = "";
    public String openid = "";
    public String province = "";
    public String refreshtoken = "";
    public String thirdPart = "";
    public String uid = "";
    public String unionid = "";
    public String yellow_vip_level = "";
    public String expiration = "";
    public String followers_count = "";
    public String friends_count = "";
}
