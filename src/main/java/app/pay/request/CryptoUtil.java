/*
 * Helpers for building request payloads: randomString makes keys, and joinParams and sign build a
 * sorted key=value string. encryptRequest wraps JSON in an envelope where a fresh AES key encrypts
 * the data and an RSA public key encrypts that AES key. Its data and encryptkey map mirrors the
 * one ResponseCallback unpacks with PayConfig.privateKey.
 */
package app.pay.request;

import crypto.AesUtil;
import crypto.RsaUtil;
import crypto.UrlEncoder;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 加密工具类
 */
public class CryptoUtil {

    /***
     * 生成指定长度的随机字符串
     */
    public static String randomString(int length) {
        // Each character is a digit with probability 1/2, otherwise an uppercase (65 = 'A') or
        // lowercase (97 = 'a') letter offset by 0 to 25; length 0 gives an empty string.
        Random random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            boolean isChar = (random.nextInt(2) % 2 == 0);
            if (isChar) {
                int choice = (random.nextInt(2) % 2 == 0) ? 65 : 97;
                sb.append((char) (choice + random.nextInt(26)));
            } else {
                sb.append(Integer.toString(random.nextInt(10)));
            }
        }
        return sb.toString();
    }

    /**
     * 加签
     *
     * @param params 加密参数
     * @return 盐后的加密串
     */
    public static String sign(Map params, String secretKey) {
        // Null or empty maps give null; otherwise the joined string with secretKey appended is
        // URL-encoded as UTF-8.
        if (null == params || params.size() <= 0) {
            return null;
        }
        String str = joinParams(params).toString();
        String keyValue = str + secretKey;
        String sign = UrlEncoder.encode(keyValue, "utf-8");
        return sign;

    }

    /**
     * 将map转化为拼接后的字符串
     * 已经去除值为空和sign参数
     */
    public static StringBuilder joinParams(Map params) {

        // Keys are sorted so the result does not depend on map order; values must be Strings or
        // the cast throws.
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = (String) params.get(key);
            if ("".equals(value) || value == null) {
                continue;
            }
            if (key.equalsIgnoreCase("sign")
                    || key.equalsIgnoreCase("sign_type")) {
                continue;
            }
            sb.append(key);
            sb.append("=");
            sb.append(value);
            sb.append("&");
        }
        // Drops the trailing &, so {b=2, a=1, sign=x} gives a=1&b=2; if every entry is skipped the
        // builder is empty and deleteCharAt throws.
        return sb.deleteCharAt(sb.length() - 1);
    }

    /**
     * 加密请求
     */
    public static Map<String, String> encryptRequest(String jsonData,
                                                     String hsPublicKey) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        //使用公钥加密随机生成的AES密钥
        PublicKey hsPubKey = RsaUtil.getPublicKey(hsPublicKey);

        //随机生成AES密钥 16位
        String aesKey = CryptoUtil.randomString(16);
        // The 16-character key leaves this method only in RSA-encrypted form, under encryptkey.
        String encryptkey = RsaUtil.encrypt(aesKey, hsPubKey);
        //用AES密钥把JSON字符串加密成Data字符串
        String data = AesUtil.encrypt(jsonData, aesKey);
        Map<String, String> body = new HashMap<>();
        body.put("data", data);
        body.put("encryptkey", encryptkey);

        return body;
    }
}
