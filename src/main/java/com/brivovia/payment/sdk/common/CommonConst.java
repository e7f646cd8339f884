package com.brivovia.payment.sdk.common;

/**
 * Constants shared with the dispatchers.
 */
public class CommonConst {

    /**
     * Key of the client version parameter, handed to each dispatcher in register.
     */
    public static final String CLIENT_PARAM_KEY_VE = "ve";
}
