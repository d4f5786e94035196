/*
 * Keeps a usage count in preferences as an AES-encrypted decimal string, keyed by the value stored
 * under "aes_key", and acts only when the app's package matches one fixed name. incrementCounter
 * decrypts the count, adds one, then re-encrypts and stores it. isOverLimit decrypts the same
 * stored value and compares it with 500. Both methods read the same preference entries, so they
 * depend on each other's storage format.
 */
package com.sdk.base.framework.utils.crypto;

import android.content.Context;

import com.sdk.base.framework.utils.preference.PreferenceStore;
import com.sdk.base.framework.utils.app.AppUtils;
import com.sdk.base.framework.utils.text.TextUtils2;

public class UsageCounter {

    /**
     * 加1
     */
    public static void incrementCounter(Context context) {

        // 到时请将此包名改为正确的包名
        if(!"com.example.sdkdemo.functiontest".equals(AppUtils.getPackageName(context))) {
            // For any other package nothing is counted or stored.
            return;
        }

        long counter = 0;

        String privData = PreferenceStore.getValue(context, "");

        String aesKey = PreferenceStore.getValue(context, "aes_key");

        if(TextUtils2.isEmpty(privData)) {
            privData = AesCipher.encrypt("", aesKey);
        }

        String count = null;

        // A decrypt failure is swallowed and leaves count null, so Integer.parseInt below throws
        // NumberFormatException to the caller.
        try {
            count = AesCipher.decrypt(privData, aesKey);
        } catch (Exception e) {
        }

        // The count is kept as decimal text, e.g. a stored "7" becomes 8 and is stored again as
        // encrypt("8").
        counter = Integer.parseInt(count) + 1;
        PreferenceStore.putValue(context, "", AesCipher.encrypt(String.valueOf(counter), aesKey));
    }

    public static boolean isOverLimit(Context context) {

        // 到时请将此包名改为正确的包名
        if(!"com.example.sdkdemo.functiontest".equals(AppUtils.getPackageName(context))) {
            // Other packages are never limited.
            return false;
        }

        long counter = 0;

        String privData = PreferenceStore.getValue(context, "");

        String aesKey = PreferenceStore.getValue(context, "aes_key");
        String count = null;

        try {
            count = AesCipher.decrypt(privData, aesKey);
        } catch (Exception e) {
        }
        counter = Integer.parseInt(count);

        // The comparison is strict: a count of 500 still passes, and 501 is the first that is over
        // the limit.
        return counter > 500; // 超过500次了，限制用户使用
    }
}
