package com.zalverix.store.bean;

/**
 * Title and rule text of an activity page.
 */
public class SuperValueRuleBean {
    public String name;
    public String ruleDescription;

    public String getName() {
        return name;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }
}
