/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.velverix.zgby.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class JavaMd5 {

    private static final char[] HEX_LOWER = "0123456789abcdef".toCharArray();

    /**
     * 32位小写 MD5（UTF-8）
     */
    public static String toMd5B32Lower(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // Each byte gives two characters, high nibble first. Masking with 0x0f drops sign
                // extension; for example, byte 0xA3 (-93) shifted right by 4 is 0xFA, which masks
                // to 0xA, so the pair is "a3".
                out[i * 2] = HEX_LOWER[(bytes[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX_LOWER[bytes[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // MD5 and UTF-8 are required on every Java platform, so this wraps errors that should
            // not occur. A null str still throws NullPointerException.
            throw new IllegalStateException(e);
        }
    }
}
