package com.dalvilin.base.utils;

import java.math.BigDecimal;

/**
 * Money amount checks of the base module.
 */
public class AmountUtils {

    private AmountUtils() {
    }

    /** True for a positive amount with at most two decimals, e.g. "100" or "12.50". */
    public static boolean isValidAmount(String amount) {
        if (amount == null || !amount.matches("\\d+(\\.\\d{1,2})?")) {
            return false;
        }
        return new BigDecimal(amount).compareTo(BigDecimal.ZERO) > 0;
    }
}
