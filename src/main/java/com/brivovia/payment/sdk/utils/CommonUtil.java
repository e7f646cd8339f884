package com.brivovia.payment.sdk.utils;

/**
 * Small helpers for the SDK.
 */
public class CommonUtil {

    /**
     * Compares dotted versions part by part as numbers ("3.10" is above "3.4.1"); a missing part
     * counts as 0. Negative, 0 or positive as a is below, equal to or above b.
     */
    public static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int va = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int vb = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }
}
