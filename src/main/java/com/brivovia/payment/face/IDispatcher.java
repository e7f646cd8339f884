package com.brivovia.payment.face;

import android.content.Context;
import android.os.Bundle;

import com.brivovia.payment.face.listener.CallbackListener;
import com.brivovia.payment.sdk.SDKCallbackListener;

import java.util.Map;

/**
 * The contract of a dispatcher that DexLoader loads from a jar listed in entry.xml. Its entry class
 * also needs a public static no-argument getInstance() returning the dispatcher.
 */
public interface IDispatcher {

    /**
     * Runs one command. params, context and listener may each be null, depending on the command.
     */
    Bundle invoke(Commands command, Bundle params, Context context, SDKCallbackListener listener);

    /**
     * Called once per dispatcher after all are loaded, with the SDK's event listener and the full
     * command map.
     */
    void register(Context context, String ve, CallbackListener listener, Map<Commands, IDispatcher> dispatchers);
}
