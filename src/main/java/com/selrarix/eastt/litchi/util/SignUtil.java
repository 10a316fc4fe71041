/*
 * Builds a fresh map for the signParams header on each call. The map holds a timestamp in seconds,
 * a random nonce, and the MD5 hex of the two joined together.
 */
package com.selrarix.eastt.litchi.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The signParams header: the time in seconds, a one-off nonce and the MD5 of the two.
 */
public class SignUtil {

    public static Map<String, String> getStr() {
        // Whole seconds since the epoch, so all calls within the same second share a timestamp.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        // A random UUID with its dashes removed leaves 32 hex characters.
        String nonce = UUID.randomUUID().toString().replace("-", "");
        // The insertion order timestamp, nonce, sign is kept when the map is iterated.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("timestamp", timestamp);
        map.put("nonce", nonce);
        // The digest covers the timestamp followed directly by the nonce, with no separator.
        map.put("sign", md5(timestamp + nonce));
        return map;
    }

    private static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            // BigInteger drops leading zero bytes, so %032x pads the hex back to a full 32
            // characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Any failure yields an empty sign rather than an exception.
            return "";
        }
    }
}
