/*
 * Returns the HMAC-SHA256 of data under key, both UTF-8 encoded, as lowercase hex.
 */
package com.torbetix.app.map.model;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SHAUtils {


    public static String HMACSHA256(String data, String key) throws Exception {
        Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
        SecretKeySpec secret_key = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");
        sha256_HMAC.init(secret_key);
        byte[] array = sha256_HMAC.doFinal(data.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : array) {
            // OR-ing with 0x100 forces three hex digits, so substring(1, 3) keeps two zero-padded
            // ones; byte 0x0A gives "10a", then "0a".
            sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
        }
        return sb.toString().toLowerCase();
    }

}
