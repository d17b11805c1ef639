/*
 * Money text utilities: they convert amounts to Chinese capital numerals, add thousands separators
 * and an optional suffix, parse amounts and sum them through BigDecimal, and style an amount with
 * two font sizes. Suffix behaviour is static state, so setShowSuffix and setForcedSuffix affect
 * every later formatWithSuffix call. Bad numbers fall back to 0.0 (or 0.00 when formatted), except
 * in toChineseCapital(String), which returns an empty string.
 */
package com.zalverix.store.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MoneyFormatter {

    /**
     * Global suffix switches shared by all callers. With the defaults, formatWithSuffix appends
     * whatever suffix the caller passes.
     */
    private static boolean showSuffix = true;
    private static boolean forceSuffix = false;
    private static String forcedSuffix = "元";
    private static String unit = "元";

    /**
     * 小写金额转换大写金额
     */
    private static final String toChineseCapital(double money, boolean bTranslateToCapital, boolean adoptZheng) {
        // 汉字的数字
        String mChineseNum = "零壹贰叁肆伍陆柒捌玖";
        // 单位
        String mChineseMUnit = "分角圆拾佰仟万拾佰仟亿";
        // 最终转带换的结果
        String T2mChineseCapitalMoney = "";

        char t0 = ' ';
        boolean bSetZero = false;

        // Digits are read from the right of the two-decimal string, and '.' is skipped without
        // advancing j. j indexes mChineseMUnit: 0 is fen, 1 is jiao, 2 is yuan, 6 is wan and 10 is
        // yi. After 10, j wraps to 3, so the ten, hundred and thousand units repeat above yi.
        String moneyStr = new DecimalFormat("0.00").format(money);
        String T1 = "";
        int j = 0;
        if (!bTranslateToCapital) {
            for (int i = moneyStr.length() - 1; i >= 0; i--) {
                char t = moneyStr.charAt(i);
                // Zeros before the first nonzero digit only emit the yuan, wan and yi units. For
                // 1200.00 this builds 圆 first, then 贰佰圆, then 壹仟贰佰圆.
                if (t == '0' && !bSetZero) {
                    // 末尾的零只保留圆、万、亿这些单位
                    if (j == 2 || j == 6) {
                        T1 = String.valueOf(mChineseMUnit.charAt(j)) + T1;
                    } else if (j == 10) {
                        T1 = String.valueOf(mChineseMUnit.charAt(j))
                                + (T1.charAt(0) == '万' ? T1.substring(1) : T1);
                    }
                    j++;
                    if (j > 10)
                        j -= 8;
                } else if (t != '.') {
                    bSetZero = true;
                    // 非数字
                    if (t < '0' || t > '9')
                        continue;
                    // 如果是零而且以前也是零就只加单位
                    if (t == '0') {
                        // Only the first zero in a run after a nonzero digit writes 零, or the unit
                        // itself at yuan, wan or yi; repeated zeros write only those units. For
                        // 1005.00 the text goes 伍圆, then 零伍圆, then 壹仟零伍圆.
                        if (t != t0) {
                            t0 = t;
                            int n = t - '0';
                            if (j == 2 || j == 6 || j == 10) {
                                T1 = String.valueOf(mChineseMUnit.charAt(j)) + T1;
                            } else {
                                T1 = String.valueOf(mChineseNum.charAt(n)) + T1;
                            }
                        } else {
                            if (j == 2 || j == 6) {
                                T1 = String.valueOf(mChineseMUnit.charAt(j)) + T1;
                            } else if (j == 10) {
                                T1 = String.valueOf(mChineseMUnit.charAt(j))
                                        + (T1.charAt(0) == '万' ? T1.substring(1) : T1);
                            }
                        }
                    } else {
                        t0 = t;
                        int n = t - '0';
                        // When a nonzero digit lands on yi and all four wan-section digits were
                        // zero, the dangling 万 is dropped first. So 100000000 gives 壹亿圆 rather
                        // than 壹亿万圆.
                        if (j == 10 && T1.charAt(0) == '万')
                            T1 = T1.substring(1);
                        T1 = String.valueOf(mChineseNum.charAt(n)) + String.valueOf(mChineseMUnit.charAt(j)) + T1;
                    }
                    j++;
                    if (j > 10)
                        j -= 8;
                }
            }
            // Strips leading unit characters and 零. For 0.50 the text 圆伍角 becomes 伍角. For 0.00 the
            // lone 圆 is removed, and the empty result becomes 零圆.
            char t = T1.charAt(0);
            // 如果是单位的话或者一个零就去掉
            while (mChineseMUnit.indexOf(t) >= 0 || t == '零') {
                T1 = T1.substring(1);
                if (T1.length() <= 1)
                    break;
                t = T1.charAt(0);
            }
            if (T1.length() == 0) {
                T1 = "零圆";
            }
        } else {
            // Capital mode writes every digit with its unit and does not merge zeros. For example,
            // 10.50 gives 壹拾零圆伍角零分.
            for (int i = moneyStr.length() - 1; i >= 0; i--) {
                char t = moneyStr.charAt(i);
                if (t >= '0' && t <= '9') {
                    int n = t - '0';
                    T1 = String.valueOf(mChineseNum.charAt(n)) + String.valueOf(mChineseMUnit.charAt(j)) + T1;
                    j++;
                    if (j > 10)
                        j -= 8;
                }
            }
        }
        // 整 is appended unless the text ends in 分 and adoptZheng is false. So 1.23 gives 壹圆贰角叁分,
        // while 1200.00 gives 壹仟贰佰圆整.
        if (adoptZheng || T1.charAt(T1.length() - 1) != '分') {
            T2mChineseCapitalMoney = T1 + "整";
        } else {
            T2mChineseCapitalMoney = T1;
        }
        return T2mChineseCapitalMoney;
    }

    public static String toChineseCapital(String stringMoney) {
        try {
            // Uses the zero-merging mode without forcing 整. Text that is not a number returns an
            // empty string.
            Double money = Double.parseDouble(stringMoney);
            return toChineseCapital(money, false, false);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String formatWithCommas(String money) {
        String strFormat = "%,.2f";
        Double doubleMoney = 0.0;
        // Null or empty input formats 0.0 and gives 0.00. Otherwise commas are removed before
        // parsing, so formatted text can be passed back in: 1,234.5 becomes 1,234.50 in a
        // comma-grouping default locale. Unparseable text prints its stack trace and formats as
        // 0.00.
        if (TextUtils.isEmpty(money) || money.length() < 1) {
            return String.format(strFormat, doubleMoney);
        }
        String s1 = money.replace(",", "");
        try {
            doubleMoney = Double.valueOf(s1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return String.format(strFormat, doubleMoney);
    }

    public static String formatDecimal(double value, int len) {
        // Forces exactly len fraction digits on the default-locale DecimalFormat pattern, which
        // also groups thousands. For example, 1234.5 with len 2 gives 1,234.50.
        java.text.DecimalFormat formater = new java.text.DecimalFormat();
        formater.setMaximumFractionDigits(len);
        formater.setMinimumFractionDigits(len);
        String result = formater.format(value);
        return result;
    }

    /**
     * [formatWithSuffix 格式化金额 带上后缀]
     *
     * @param suffix [在后面拼上的文本]
     */
    public static String formatWithSuffix(String money, String suffix) {
        // Order of precedence: with showSuffix false no suffix is added; otherwise forceSuffix
        // swaps the caller's suffix for forcedSuffix.
        String _suffix = "";
        if (showSuffix) {
            _suffix = suffix;
            if (forceSuffix) {
                _suffix = forcedSuffix;
            }
        }
        return StringUtils.join(formatWithCommas(money), _suffix);
    }

    /**
     * [setShowSuffix 统一设置 各处金额后面尾缀是否展示]
     */
    public static void setShowSuffix(boolean isShowSuffix) {
        showSuffix = isShowSuffix;
    }

    /**
     * 设置金额强制后缀
     */
    public static void setForcedSuffix(boolean isForce, String suffix) {
        forceSuffix = isForce;
        forcedSuffix = suffix;
    }

    /**
     * [parseMoney 解析金额]
     *
     * @return double
     */
    public static double parseMoney(String money) {
        double doubleMoney = 0.0;
        // Null or empty input returns 0.0 without parsing. Unparseable text also returns 0.0 after
        // printing the stack trace.
        if (money == null || money.length() < 1) {
            return doubleMoney;
        }
        try {
            doubleMoney = Double.valueOf(money);
        } catch (NumberFormatException e) {
            doubleMoney = 0.0;
            e.printStackTrace();
        }
        return doubleMoney;
    }

    /**
     * [sumStrings 同时求和金额]
     *
     * @param money [可以传多个字符串 求和 返回double值的字符串]
     */
    public static String sumStrings(String... money) {
        double sum = 0;
        for (int i = 0; i < money.length; i++) {
            // Adds one parsed value at a time through sumDoubles, so each step uses BigDecimal
            // arithmetic. With no arguments the result is "0.0".
            sum = MoneyFormatter.sumDoubles(new double[]{sum, MoneyFormatter.parseMoney(money[i])});
        }
        return String.valueOf(sum);
    }

    /**
     * [sumDoubles 同时求和金额]
     *
     * @param money [可以传多个double类型值 求和]
     */
    public static double sumDoubles(double... money) {
        BigDecimal sum = new BigDecimal("0.0");
        for (int i = 0; i < money.length; i++) {
            // Each double goes through Double.toString before becoming a BigDecimal, so 0.1 is
            // added as exactly 0.1 rather than its binary expansion. As a result, 0.1 plus 0.2
            // returns 0.3, not 0.30000000000000004.
            BigDecimal add = new BigDecimal(Double.toString(money[i]));
            sum = sum.add(add);
        }
        return sum.doubleValue();
    }


    public static void setUnit(String unitStr) {
        unit = unitStr;
    }

    public static String getUnit() {
        return unit;
    }

    public static SpannableString buildStyledAmount(String money, int fontSize1, int fontSize2) {
        SpannableString span = new SpannableString(money);
        // Assumes the text has at least three characters and a two-digit decimal part. fontSize1
        // covers everything before the last three characters and fontSize2 covers the final
        // character. For 12.34, 12 uses fontSize1, 4 uses fontSize2, and .3 keeps the view's size.
        // The zero-length span at the end applies fontSize2 to text later inserted there.
        span.setSpan(new AbsoluteSizeSpan(fontSize1), 0, money.length() - 3,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(fontSize2), money.length() - 1, money.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(fontSize2), money.length(), money.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return span;
    }
}
