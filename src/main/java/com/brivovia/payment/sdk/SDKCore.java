/*
 * Gives the host app static entry points for initialization, payment, product listing, exit and
 * the debug flag. initSDK checks the app id and keys in the Intent and stores the application
 * context in SharedVars. A background thread then has DexLoader load the plugin dispatchers; once
 * they are loaded, the main thread binds SDKService and invokes the InitSdk dispatcher. pay,
 * getProductList and exitSDK each look up the dispatcher for their command, so they only take
 * effect after initSDK has finished loading. One static ServiceConnection is shared, so exitSDK
 * unbinds the same binding that initSDK made.
 */
package com.brivovia.payment.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.brivovia.payment.face.Commands;
import com.brivovia.payment.face.IDispatcher;
import com.brivovia.payment.sdk.dex.DexLoader;
import com.brivovia.payment.sdk.utils.Base64;
import com.brivovia.payment.sdk.utils.SecurityUtil;
import com.brivovia.payment.service.SDKService;

import java.util.List;
import java.util.Map;

public class SDKCore {

    private static final String TAG = "SDKCore";
    private String mUserAgent;
    private static SDKCore mInstance = null;


    /**
     * Set and cleared only by the connection callbacks below, so it is null until the bind from
     * initSDK completes and again after a disconnect.
     */
    private static SDKService sdkService;

    /**
     * Static so that bindService in initSDK and unbindService in exitSDK receive the identical
     * connection object, which Android requires to match a bind with its unbind.
     */
    private static ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            sdkService = ((SDKService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            sdkService = null;
        }
    };


    /**
     * A null Activity makes the whole call a no-op; otherwise ExitSdk is dispatched only if the
     * loader has a dispatcher for it, and the listener and service are released either way.
     */
    public static void exitSDK(Activity act) {
        if (null != act) {
            IDispatcher dispatcher = DexLoader.getInstance2().getDispatcher(Commands.ExitSdk);

            if (dispatcher != null) {
                dispatcher.invoke(Commands.ExitSdk, null, act, null);
            }
            // The listener outlives this Activity, so it lets go of it here.
            SdkListener.getInstance().setContext(null);
            // Android throws IllegalArgumentException when this connection was never bound through
            // this Activity, for example when init did not get that far; the catch only prints it.
            try {
                act.unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取UcgameSDKCore实例
     *
     * @return sdk执行核心
     */
    public static synchronized SDKCore getInstance() {
        // Lazy creation; the method is synchronized so concurrent first calls still share one
        // instance.
        if (mInstance == null) {
            mInstance = new SDKCore();
        }
        return mInstance;
    }

    /**
     * 获取当前游戏支持的所有的支付渠道List<Product>
     *
     * @return 支付渠道列表
     */
    public static List<Product> getProductList() {
        // Returns null when no GetProductList dispatcher is loaded, when it returns no bundle, or
        // when the bundle lacks the "productlist" key.
        List<Product> products = null;
        IDispatcher dispatcher = null;


        dispatcher = DexLoader.getInstance2().getDispatcher(Commands.GetProductList);

        if (dispatcher != null) {
            Bundle rst = dispatcher.invoke(Commands.GetProductList, null, null, null);
            if (rst != null && rst.containsKey("productlist")) {
                // The product list is read as element 0 of the parcelable array list, so the
                // dispatcher must wrap the whole list as the first item of that list.
                products = (List<Product>) rst.getParcelableArrayList("productlist").get(0);
            }
        }
        return products;
    }

    /***
     * 初始化SDK
     *
     * @param context   Activity上下文
     * @param params    初始化参数
     * @param onSdkCallbackListener 初始化完成的回调函数
     * @throws SDKError
     */
    public static void initSDK(final Activity context, final Intent params, final SDKCallbackListener onSdkCallbackListener)
            throws SDKError {

        // A missing listener is thrown because there is nowhere to report it; every later failure
        // goes to onErrorResponse and returns, with 4096 as the code for bad parameters.
        if (onSdkCallbackListener == null) {
            Log.e(TAG, "Init Fail For Listener Is Null");
            throw new SDKError("Init Fail For Listener Is Null");
        }

        if (context == null) {
            Log.e(TAG, "Init Fail For Context Is Null");
            onSdkCallbackListener.onErrorResponse(new SDKError(
                    "Init Fail For Context Is Null"));
            return;
        }

        if (params == null) {
            onSdkCallbackListener.onErrorResponse(new SDKError(
                    "Intent not allow empty.", 4096));
            return;
        }

        // Collects only validated values; it becomes the argument of the InitSdk dispatcher call
        // on the main thread.
        final Bundle bundle = new Bundle();

        String appId = params.getStringExtra(
                "app_id");
        if (TextUtils.isEmpty(appId)) {
            Log.e(TAG, "Init Fail For AppId Is Null");
            onSdkCallbackListener.onErrorResponse(new SDKError("AppId not allow empty.", 4096));
            return;
        }
        bundle.putString("app_id", appId);

        String privateKeyBase64 = params
                .getStringExtra("private_key");

        if (TextUtils.isEmpty(privateKeyBase64)) {
            Log.e(TAG, "Init Fail For Private Key Is Null");
            onSdkCallbackListener.onErrorResponse(new SDKError(
                    "Private key not allow empty.", 4096));
            return;

        }

        // The stored key is passed through Base64.a and SecurityUtil.decrypt; an empty result and
        // any exception both end in the same "Private key is invalid" error.
        try {
            byte[] key = Base64.a(privateKeyBase64);
            String privateKey = SecurityUtil.decrypt(new String(key));
            if (TextUtils.isEmpty(privateKey)) {
                Log.e(TAG, "Init Fail For Private Key Invalid");
                onSdkCallbackListener.onErrorResponse(new SDKError(
                        "Private key is invalid .", 4096));
                return;
            }
            bundle.putString("private_key", privateKey);

        } catch (Exception e) {
            Log.e(TAG, "can not decode private key for appid:" + appId);
            onSdkCallbackListener.onErrorResponse(new SDKError(
                    "Private key is invalid .", 4096));
            return;
        }

        String publicKey = params
                .getStringExtra("public_key");
        if (TextUtils.isEmpty(publicKey)) {
            onSdkCallbackListener.onErrorResponse(new SDKError(
                    "Public key not allow empty.", 4096));
            return;
        }
        bundle.putString("public_key", publicKey);

        // The flag is copied at call time, so a later setDebugMode does not change this bundle.
        bundle.putBoolean("debug_mode", SharedVars.debugMode);

        // DexLoader.init reads SharedVars.context, so this must be set before the thread below
        // first calls getInstance2.
        SharedVars.context = context.getApplicationContext();

        // Asset copying and class loading run off the main thread; if loadDispatchers returns
        // null, nothing more happens and the listener is never called.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<?, ?> dispatchers = DexLoader.getInstance2().loadDispatchers();
                if (dispatchers != null) {
                    // The listener keeps this Activity so it can start SDKActivity on request;
                    // exitSDK clears it again.
                    SdkListener.getInstance().setContext(context);
                    // Posted to the main looper so that binding the service and invoking InitSdk
                    // happen on the UI thread.
                    SharedVars.globalHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(context, SDKService.class);
                            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

                            IDispatcher dispatcher = DexLoader.getInstance2().getDispatcher(Commands.InitSdk);
                            // With no InitSdk dispatcher this only logs, and the caller's listener
                            // receives no response.
                            if (null == dispatcher) {
                                Log.w(TAG, "dispatcher Is Null");
                            } else {
                                Bundle result = dispatcher.invoke(
                                        Commands.InitSdk, bundle, context,
                                        onSdkCallbackListener);
                                if (null == result) {
                                    Log.w(TAG, "result Is null");
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }


    /****
     * 支付方法
     *
     * @param context       调用者环境
     * @param params        游戏客户端支付参数
     * @param onSdkCallbackListener 支付完成后的回调函数
     * @throws Exception
     */
    public static void pay(Activity context, Intent params,
                           SDKCallbackListener onSdkCallbackListener) throws Exception {
        // Argument errors use codes 4100 to 4103 in check order, 4096 for the app name and 4097
        // when no Pay dispatcher is loaded.
        if (null == onSdkCallbackListener) {
            throw new SDKError("callBack is null", 4100);
        }

        if (null == context) {
            onSdkCallbackListener.onErrorResponse(new SDKError("context is null", 4101));
            return;
        }

        // Assigned before the Intent checks, so even a call rejected below updates the shared
        // context.
        SharedVars.context = context.getApplicationContext();

        if (null == params) {
            onSdkCallbackListener.onErrorResponse(new SDKError("intent is null", 4102));
            return;
        }

        if (null == params.getExtras()) {
            onSdkCallbackListener.onErrorResponse(new SDKError("params is null", 4103));
            return;
        }

        Bundle bundle = new Bundle();

        String appName = null;
        // A key that is present with a null or empty value passes hasExtra and is then rejected as
        // "appName is empty".
        if (!params.hasExtra("app_name")) {

            onSdkCallbackListener.onErrorResponse(new SDKError("appName is null", 4096));
            return;

        } else {
            appName = params.getStringExtra("app_name");
            if (TextUtils.isEmpty(appName)) {
                onSdkCallbackListener.onErrorResponse(new SDKError("appName is empty", 4096));
                return;
            }
            bundle.putString("app_name", appName);
        }

        String productId = null;
        // Optional; added to the bundle only when non-empty.
        if (params.hasExtra("product_id")) {
            productId = params.getStringExtra("product_id");
            if (!TextUtils.isEmpty(productId)) {
                bundle.putString("product_id", productId);
            }
        }

        // These four values are copied unconditionally, so a missing extra is stored as a null
        // entry rather than rejected.
        String returnUrl = params.getStringExtra("back_url");
        bundle.putString("back_url", returnUrl);

        String attIfo = params.getStringExtra("attach_info");
        bundle.putString("attach_info", attIfo);

        String notifyUrl = params.getStringExtra("notify_url");
        bundle.putString("notify_url", notifyUrl);


        String cpOrderId = params.getStringExtra("cp_order_id");

        bundle.putString("cp_order_id", cpOrderId);

        bundle.putBoolean("debug_mode", SharedVars.debugMode);


        IDispatcher dispatcher = DexLoader.getInstance2().getDispatcher(Commands.Pay);

        // A missing Pay dispatcher means the dispatcher load has not finished or has failed.
        if (dispatcher == null) {
            onSdkCallbackListener.onErrorResponse(new SDKError("Unauthrize or " +
                    "authrize unsuccess,please authrize again", 4097));
        } else {
            dispatcher.invoke(Commands.Pay, bundle, context, onSdkCallbackListener);
        }
    }

    /**
     * 获取sdk core userAgent的数据
     *
     * @return userAgent的数据
     */
    public String getUserAgent() {
        return mUserAgent;
    }


    /**
     * 设置是否开启调试模式，用户可选，默认为关闭
     */
    public static void setDebugMode(boolean debug) {
        // Read by initSDK and pay when they build their bundles, so it must be set before those
        // calls to take effect.
        SharedVars.debugMode = debug;
    }
}
