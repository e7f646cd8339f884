package com.brivovia.payment.sdk.utils;

/**
 * Decryption of the app's private key.
 */
public class SecurityUtil {

    /**
     * The key stays hidden: this build carries no decoder, so every key is refused (null), and
     * SDKCore.initSDK reports it invalid (4096) and loads no dispatcher.
     */
    public static String decrypt(String encrypted) {
        return null;
    }
}
