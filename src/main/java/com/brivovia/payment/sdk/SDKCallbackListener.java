package com.brivovia.payment.sdk;

/**
 * Receives the outcome of initSDK and pay.
 */
public interface SDKCallbackListener {

    void onSuccessful(int code, Response response);

    void onErrorResponse(SDKError error);
}
