package com.brivovia.payment.sdk.utils;

/**
 * Base64 decoding of the strings the game passes in.
 */
public class Base64 {

    /**
     * Decodes s; throws IllegalArgumentException when it is not Base64.
     */
    public static byte[] a(String s) {
        return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
    }
}
