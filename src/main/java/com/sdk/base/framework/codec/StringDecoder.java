package com.sdk.base.framework.codec;

import android.util.Base64;

/**
 * Decodes Base64 text, such as an encoded public key.
 */
public class StringDecoder {

    public byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
