/*
 * Holds one template record in public mutable fields; each reference field starts as an empty
 * string or empty list rather than null, and provinces nest their cities two levels deep.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;

public class YunFeiBean {
    public String templateId = "";
    public String merchantId = "";
    public int moduleType = 0;//模块功能(1直接包邮,2运费模板,3第三方物流规则)
    public int calcType = 0;//收费方式(1为按件,2为按重量,3为按体积)
    public int firstPiece = 0;//初始数量
    public String firstWeight = "";//初始重量
    public String firstVolumn = "";//初始体积
    public String firstCost = "";//首费
    public String secondPiece = "";//追加数量
    public String secondWeight = "";//追加重量
    public String secondVolumn = "";//追加体积
    public String secondCost = "";//续费
    public ArrayList<FeeTemplateProvinceVo> provinceList = new ArrayList<>();


    /**
     * Being a non-static inner class, each instance needs an enclosing YunFeiBean, e.g. bean.new
     * FeeTemplateProvinceVo().
     */
    public class FeeTemplateProvinceVo {
        public String provinceId = "";//省份id
        public String provinceName = "";//省份名称
        public ArrayList<FeeTemplateCityVo> cityInfos = new ArrayList<>();

    }

    public class FeeTemplateCityVo {
        public String cityId = "";//城市id
        public String cityName = "";//城市名称
    }
}
