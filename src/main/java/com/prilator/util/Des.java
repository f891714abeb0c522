/*
 * Chains up to three DES passes over UTF-8 text and carries the result as hex. strEnc goes text to
 * bytes, runs the passes and ends in toHex; strDec goes through fromHex, runs the passes in
 * reverse and decodes UTF-8. Each pass derives its key afresh in keyBytes and gets a new Cipher,
 * so the single shared instance keeps no state between calls.
 */
package com.prilator.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES 加解密
 *
 * strEnc runs one DES pass (ECB, PKCS5 padding) per key that is neither null nor empty, in the
 * order firstKey, secondKey, thirdKey, each pass working on the bytes of the previous one. A key
 * is the first 8 bytes of the MD5 of its string's UTF-8 bytes, so every character of it counts. The
 * result is upper-case hex;
 * with no usable key it is the hex of the UTF-8 text itself. strDec undoes strEnc with the same
 * keys.
 */
public class Des {

    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private static final Des instance = new Des();

    private Des() {
    }

    public static Des getinstance() {
        return instance;
    }

    /**
     * Encrypts data; null data gives "".
     */
    public String strEnc(String data, String firstKey, String secondKey, String thirdKey) {
        if (data == null) {
            return "";
        }
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        // Each pass pads to the next multiple of 8 bytes, and PKCS5 always adds 1 to 8 bytes, so
        // output grows with every key: 5 UTF-8 bytes become 8, then 16, then 24 bytes, or 48 hex
        // characters.
        String[] keys = {firstKey, secondKey, thirdKey};
        try {
            for (String key : keys) {
                if (key != null && key.length() > 0) {
                    bytes = run(Cipher.ENCRYPT_MODE, key, bytes);
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("DES encryption failed", e);
        }
        return toHex(bytes);
    }

    /**
     * Decrypts the hex that strEnc gave for the same keys; null or empty hex gives "".
     *
     * @throws IllegalArgumentException when the text is not hex or does not decrypt with the keys
     */
    public String strDec(String hex, String firstKey, String secondKey, String thirdKey) {
        if (hex == null || hex.length() == 0) {
            return "";
        }
        byte[] bytes = fromHex(hex);
        // The last key strEnc applied must be undone first, hence the reversed order. Null or
        // empty keys are skipped on both sides, so both must be given the same set of keys.
        String[] keys = {thirdKey, secondKey, firstKey};
        try {
            for (String key : keys) {
                if (key != null && key.length() > 0) {
                    bytes = run(Cipher.DECRYPT_MODE, key, bytes);
                }
            }
        } catch (GeneralSecurityException e) {
            // A wrong key or damaged text usually fails the padding check with a
            // BadPaddingException, which reaches the caller as IllegalArgumentException.
            throw new IllegalArgumentException("DES decryption failed", e);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, String key, byte[] input) throws GeneralSecurityException {
        // A fresh Cipher is made for each pass, since a Cipher holds state between init and
        // doFinal.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(keyBytes(key), "DES"));
        return cipher.doFinal(input);
    }

    private static byte[] keyBytes(String key) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        // MD5 gives 16 bytes and a DES key takes 8, so only the first half of the digest is kept.
        return Arrays.copyOf(digest, 8);
    }

    private static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a negative byte into 0 to 255: (byte) 0xAB is -85 and
            // becomes 171, giving HEX[10] 'A' and HEX[11] 'B'.
            int b = bytes[i] & 0xFF;
            chars[i * 2] = HEX[b >>> 4];
            chars[i * 2 + 1] = HEX[b & 0x0F];
        }
        return new String(chars);
    }

    private static byte[] fromHex(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("hex text has an odd length");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Character.digit accepts upper and lower case, so "ab" and "AB" both give 171; for
            // any other character it returns -1.
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex character at " + (i * 2));
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
