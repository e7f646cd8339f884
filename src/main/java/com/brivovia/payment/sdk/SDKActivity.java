package com.brivovia.payment.sdk;

import android.app.Activity;

/**
 * The Activity that hosts a dispatcher's own pages, started by SdkListener on a
 * LISTENER_CALLSDKACTIVITY event. It has no page of its own.
 */
public class SDKActivity extends Activity {
}
