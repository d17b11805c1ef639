package com.zalverix.store.pay;

/**
 * Reads the text the Alipay client returns after a payment, made of
 * "resultStatus={...};memo={...};result={...}" parts. resultStatus 9000 means paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
    }

    /**
     * The text between the braces after key, e.g. "9000" for "resultStatus={9000}"; null when the
     * key is absent.
     */
    private static String valueOf(String raw, String key) {
        String prefix = key + "={";
        int start = raw.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        return end < start ? null : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
