package com.brivovia.payment.sdk;

/**
 * An SDK failure. Codes: 4096 bad input (init parameters, invalid key, missing app_name),
 * 4097 no dispatcher loaded, 4100 no listener, 4101 no context, 4102 no intent, 4103 no extras;
 * 0 when none is given.
 */
public class SDKError extends Exception {

    private final int code;

    public SDKError(String message) {
        this(message, 0);
    }

    public SDKError(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
