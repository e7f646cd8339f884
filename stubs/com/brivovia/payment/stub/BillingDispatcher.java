// Stand-in for the billing service's dispatcher (not rebuilt here): it answers every purchase
// unpaid through onErrorResponse, never calls onSuccessful, and so never grants coins.
package com.brivovia.payment.stub;

import android.content.Context;
import android.os.Bundle;

import com.brivovia.payment.face.Commands;
import com.brivovia.payment.face.IDispatcher;
import com.brivovia.payment.face.listener.CallbackListener;
import com.brivovia.payment.sdk.SDKCallbackListener;
import com.brivovia.payment.sdk.SDKError;

import java.util.Map;

public class BillingDispatcher implements IDispatcher {

    /**
     * The error code of an unpaid purchase.
     */
    public static final int NOT_PAID = 4098;

    private static final BillingDispatcher instance = new BillingDispatcher();

    public static BillingDispatcher getInstance() {
        return instance;
    }

    @Override
    public Bundle invoke(Commands command, Bundle params, Context context, SDKCallbackListener listener) {
        switch (command) {
            case Pay:
                listener.onErrorResponse(new SDKError("No billing service: not paid", NOT_PAID));
                return new Bundle();
            case InitSdk:
            case GetProductList:
                // No product list in it, so getProductList answers null.
                return new Bundle();
            default:
                return null;
        }
    }

    @Override
    public void register(Context context, String ve, CallbackListener listener, Map<Commands, IDispatcher> dispatchers) {
    }
}
