package com.zalverix.store.utils;

/**
 * Hides parts of personal data for display: the middle of a phone number, all but the last
 * character of a name.
 */
public class PhoneMaskUtils {

    private PhoneMaskUtils() {
    }

    /** "13812345678" gives "138****5678"; text shorter than 7 characters is returned as it is. */
    public static String maskPhone(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static String mask(String phone) {
        return maskPhone(phone);
    }

    /** "张三丰" gives "**丰". */
    public static String maskName(String name) {
        if (name == null || name.length() < 2) {
            return name == null ? "" : name;
        }
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < name.length() - 1; i++) {
            masked.append('*');
        }
        return masked.append(name.charAt(name.length() - 1)).toString();
    }

    /** True when the text still holds mask stars, i.e. it was shown masked and not typed anew. */
    public static boolean containsMask(String text) {
        return text != null && text.contains("*");
    }
}
