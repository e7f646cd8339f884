package com.brivovia.payment.face.listener;

/**
 * Events a dispatcher sends back to the SDK (types in SdkCallbackType).
 */
public interface CallbackListener {

    Object callback(int type, Object param);
}
