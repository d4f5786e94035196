/*
 * Builds an RSA PublicKey from a text-encoded key: StringDecoder turns the text into bytes, which
 * are read as an X.509 SubjectPublicKeyInfo structure and passed to an RSA KeyFactory. Any failure
 * is logged and gives null.
 */
package com.sdk.base.framework.utils.rsa;

import com.sdk.base.framework.config.SdkConfig;
import com.sdk.base.framework.codec.StringDecoder;
import com.sdk.base.framework.utils.log.LogUtil;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public class RsaPublicKeyParser {

	private static final String tag = RsaPublicKeyParser.class.getSimpleName();
	private static Boolean debugEnabled = SdkConfig.DEBUG;

	/**
	 * 解析编码后的 RSA 公钥，失败时返回 null
	 */
	public static PublicKey parsePublicKey(String publicKeyStr) {

		PublicKey publicKey = null;

		try {

			StringDecoder stringCipher = new StringDecoder();
			byte[] buffer = stringCipher.decode(publicKeyStr);
			// X509EncodedKeySpec expects DER-encoded SubjectPublicKeyInfo bytes, so the decoded
			// text has to be that structure, not a bare RSA modulus and exponent.
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			publicKey = keyFactory.generatePublic(keySpec);

		} catch (Exception e) {
			// Decoding or key errors are only logged, and the method falls through to return null.
			LogUtil.error(tag, e.toString(), debugEnabled);
		}

		return publicKey;
	}
}
