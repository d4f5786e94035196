/*
 * Hashes a string with java.security.MessageDigest and returns the digest as lowercase hex. The
 * input is turned into bytes with the platform default charset, so non-ASCII text can hash
 * differently on platforms with different defaults. Empty input returns null, and so does any
 * failure, which is logged.
 */
package com.sdk.base.framework.utils.crypto;

import com.sdk.base.framework.config.SdkConfig;
import com.sdk.base.framework.utils.BaseUtil;
import com.sdk.base.framework.utils.text.TextUtils2;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 哈希摘要算法的实现类
 */
public class HashDigest extends BaseUtil {

	private static final String tag  = HashDigest.class.getName();
	private static boolean debugEnabled = SdkConfig.DEBUG;

	// 用来将字节转换成 16 进制表示的字符 
	private static final char hexDigits[] = { '0', '1', '2', '3', '4',  
	        '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e',  
	        'f' };

	public static String hash (String source)
	{
		if (TextUtils2.isEmpty(source)) {
			return null;
		}

		String result = null;

		try {
			MessageDigest md = MessageDigest.getInstance("");
			md.update(source.getBytes(Charset.defaultCharset()));
			result = new String(toHex(md.digest()));

		} catch (Exception e) {
			logError(tag, "encrypt", e.getMessage(), debugEnabled);
			return null;
		}

		return result;
	}

    /** 
     * 把byte[]数组转换成十六进制字符串表示形式 
     * @param bytes byte 数组 
     * @return 十六进制字符串表示形式 
     */
    private static char[] toHex (byte[] bytes) {

        // Two hex chars per byte, so the result is exactly twice the digest length.
        char[] returnBytes = new char[ bytes.length << 1 ];
        int k = 0;

        // Masking with 240 before >>> 4 drops sign extension; e.g. byte -1 (0xff) gives index 15
        // twice, "ff".
        for (int i = 0; i < bytes.length; ++ i) {
            // 取字符的高4位
            returnBytes[k++] = hexDigits[(bytes[i] & 240) >>> 4];
            // 取字符的低4位
            returnBytes[k++] = hexDigits[bytes[i] & 15];
        }
           
        return returnBytes;  
    }
}
