package com.zalverix.store.bean;

import java.util.List;

/**
 * Wraps a list of return types that stays null until it is set, because the field has no
 * initialiser.
 */
public class ExchangeBean {
    public List<ExchangeContentBean> return_types;
}
