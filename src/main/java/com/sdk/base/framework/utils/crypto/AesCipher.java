/*
 * Encrypts and decrypts text with AES, using a 16-character key whose UTF-8 bytes become the raw
 * key and carrying ciphertext as hex strings. getStoredKey reads the key from preferences and
 * creates and stores one when none is there. encrypt hex-encodes its output with HexCodec. The two
 * decrypt methods reverse that with the same "AES" transformation: decrypt reports failures by
 * throwing, while decryptHex logs them and returns null. Every method creates a new Cipher per
 * call, so no cipher state is shared between calls.
 */
package com.sdk.base.framework.utils.crypto;

import android.content.Context;

import com.sdk.base.framework.config.SdkConfig;
import com.sdk.base.framework.utils.BaseUtil;
import com.sdk.base.framework.utils.preference.PreferenceStore;
import com.sdk.base.framework.utils.text.TextUtils2;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/***
 * 对称加密算法之AES加密
 */
public class AesCipher extends BaseUtil {

    /**
     * Tag and debug switch passed to logError; debugEnabled is copied from SdkConfig.DEBUG once,
     * when the class loads.
     */
    private static final String tag = AesCipher.class.getName();
    private static boolean debugEnabled = SdkConfig.DEBUG;

    public static String randomString(int lenth) {
        StringBuffer sb = new StringBuffer();
        SecureRandom rand = new SecureRandom();
        for (int i = 0; i < lenth; i++) {
            String charOrNum = rand.nextInt(2) % 2 == 0 ? "" : "";
            if ("char".equalsIgnoreCase(charOrNum)) { // 字符串
                // 65 and 97 are the code points of 'A' and 'a', so adding 0..25 yields one
                // uppercase or one lowercase letter.
                int choice = rand.nextInt(2) % 2 == 0 ? 65 : 97; // 取得大写字母还是小写字母
                sb.append((char) (choice + rand.nextInt(26)));
            } else if ("num".equalsIgnoreCase(charOrNum)) { // 数字
                // Appends a single decimal digit, 0 to 9.
                sb.append(String.valueOf(rand.nextInt(10)));
            }
        }
        return sb.toString();
    }

    /**
     * Returns the AES key kept in preferences under SdkConfig.AES_KEY_STORE_NAME.
     */
    public static String getStoredKey(Context context) {
        String key = PreferenceStore.getValue(context, SdkConfig.AES_KEY_STORE_NAME);

        // 如果AES密钥为空，那么新随机生成一个AES密钥并存储到SP中
        if (TextUtils2.isEmpty(key)) {
            // An empty stored value is replaced by randomString(16) and written back before it is
            // returned.
            key = randomString(16);
            PreferenceStore.putValue(context, SdkConfig.AES_KEY_STORE_NAME, key);
        }

        return key;
    }

    /**
     * AES 加密算法
     *
     * @param content 需要加密的内容
     * @param key     加密密钥
     * @return String
     */
    public static String encrypt(String content, String key) {

        if (TextUtils2.isEmpty(content)) {
            logError(tag, "encrypt", "encrypt content is null", debugEnabled);
            return null;
        }

        if (TextUtils2.isEmpty(key)) {
            logError(tag, "encrypt", "encrypt key is null", debugEnabled);
            return null;
        }

        // 判断Key是否16位
        if (key.length() == 16) {

            String result = null;

            try {
                // The length check counts chars, not bytes, so only an ASCII-only key is sure to
                // give 16 bytes here, that is AES-128.
                byte[] raw = key.getBytes("utf-8");
                SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
                // Plain "AES" leaves mode and padding to the provider default; decrypt and
                // decryptHex use the same string, which they need to read this output back.
                Cipher cipher = Cipher.getInstance("AES");// "算法/模式/补码方式"    
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
                byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));
                // Each cipher byte becomes two hex chars, so one 16-byte block comes out as 32
                // characters.
                result = HexCodec.toHex(encrypted);

            } catch (Exception e) {
                // Encoding, key and cipher failures all end here as a logged null, so callers can
                // only test for null.
                logError(tag, "encrypt", e.getMessage(), debugEnabled);
                return null;
            }

            return result;

        } else {
            logError(tag, "encrypt", "encrypt key length error", debugEnabled);
            return null;
        }
    }

    /**
     * Parses pairs of hex digits into bytes; a null or odd-length input gives null, and a non-hex
     * pair makes Integer.parseInt throw NumberFormatException.
     */
    private static byte[] hexToBytes(String hexString) {
        if (hexString == null) {
            return null;
        }

        int len = hexString.length();
        if ((len % 2) == 1) {
            return null;
        } // 奇数长度的串不可能是16进制字符串

        len /= 2;
        byte res[] = new byte[len];
        for (int i = 0; i != len; i++) {
            // i << 1 is 2*i, the start of the i-th pair; values above 127 wrap when cast, e.g.
            // "ff" parses to 255 and becomes (byte) -1.
            res[i] = (byte) Integer.parseInt(hexString.substring(i << 1, (i << 1) + 2), 16);
        }
        return res;
    }

    /**
     * 解密字符串，出错时抛出异常
     */
    public static String decrypt(String content, String password) throws Exception {

        // Key checks and cipher errors alike leave as an Exception with the message "decrypt
        // errot", so the real reason is only in getCause().
        try {
            if (password == null) {
                throw new Exception("decrypt key is null");
            }
            // 判断Key是否16位
            if (password.length() != 16) {
                throw new Exception("decrypt key length error");
            }

            byte[] raw = password.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // This uses HexCodec.hexToBytes, not the private hexToBytes of this class.
            byte[] encrypted1 = HexCodec.hexToBytes(content);
            byte[] original = null;
            String originalString = null;

            try {
                original = cipher.doFinal(encrypted1);
                originalString = new String(original, "utf-8");

            } catch (Exception e) {
                // Cipher failures are wrapped here and then wrapped again by the outer catch, so
                // they reach the caller two causes deep.
                throw new Exception("decrypt errot", e);
            }

            return originalString;

        } catch (Exception e) {
            throw new Exception("decrypt errot", e);
        }
    }

    /**
     * 解密以 16进制表示的 密文字符串
     *
     * @param content  密文字符串（16进制 表示）
     * @param password 密钥
     * @return 解密后的字符串
     */
    public static String decryptHex(String content, String password) {

        // Unlike decrypt, this variant never throws: empty input, a wrong key length or any
        // failure is logged and returns null.
        if (TextUtils2.isEmpty(content)) {
            logError(tag, "decrypt", "decrypt content is null", debugEnabled);
            return null;
        }
        if (TextUtils2.isEmpty(password)) {
            logError(tag, "decrypt", "decrypt key is null", debugEnabled);
            return null;
        }

        // 判断Key是否16位
        if (password.length() == 16) {

            String result = null;

            try {
                byte[] raw = password.getBytes("utf-8");
                SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);

                // Uses the private hexToBytes; malformed hex throws NumberFormatException, which
                // the catch below turns into null.
                byte[] original = cipher.doFinal(hexToBytes(content));
                result = new String(original, "utf-8");

            } catch (Exception e) {
                logError(tag, "decrypt", e.getMessage(), debugEnabled);
                return null;
            }

            return result;

        } else {
            logError(tag, "decrypt", "decrypt key length error", debugEnabled);
            return null;
        }
    }
}
