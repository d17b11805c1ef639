/*
 * Form-encodes text with the named charset, so spaces become +, and retries with UTF-8 when that
 * charset is unsupported; null text gives an empty string.
 */
package crypto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL encoding that never throws: an unknown charset falls back to UTF-8.
 */
public class UrlEncoder {

    private UrlEncoder() {
    }

    public static String encode(String text, String charset) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, charset);
        } catch (UnsupportedEncodingException e) {
            try {
                return URLEncoder.encode(text, "UTF-8");
            } catch (UnsupportedEncodingException impossible) {
                // Reached only if UTF-8 is unsupported; the text comes back unencoded.
                return text;
            }
        }
    }
}
