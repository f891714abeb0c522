/*
 * Wraps the MD5 MessageDigest and the HmacMD5 Mac from the Java platform, turning the checked
 * GeneralSecurityException into IllegalStateException so callers need no try block.
 */
package com.prilator.util;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * MD5 摘要与 HMAC-MD5 签名
 */
public class MD5Util {

    /**
     * HMAC-MD5 of data under key (16 bytes).
     *
     * @throws IllegalArgumentException when the key is null or empty
     */
    public static byte[] HMAC_MD5(byte[] key, byte[] data) {
        try {
            // A new Mac is made on each call, so concurrent calls share no state.
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec(key, "HmacMD5"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("HmacMD5 unavailable", e);
        }
    }

    /**
     * MD5 digest of data (16 bytes).
     */
    public static byte[] getMD5Digest(byte[] data) {
        try {
            // Empty data is allowed and gives the digest of zero bytes.
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("MD5 unavailable", e);
        }
    }
}
