/*
 * Receives events from the loaded dispatchers, which DexLoader registers with this singleton.
 * callback casts the parameter to a Bundle and handleEvent switches on the SdkCallbackType code.
 * SDKCore sets the Activity context during initSDK and clears it in exitSDK.
 */
package com.brivovia.payment.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivovia.payment.face.listener.CallbackListener;

/**
 * 事件监听
 *
 */
public class SdkListener implements CallbackListener {

    /**
     * SdkListener
     */
    private static SdkListener instance = null;

    /**
     * Must be non-null when LISTENER_CALLSDKACTIVITY arrives, because it is used to start
     * SDKActivity.
     */
    private Context context = null;

    /**
     * 获取SdkListener实例
     *
     * @return 实例
     */
    public static SdkListener getInstance() {

        // Lazy creation without synchronization, unlike SDKCore.getInstance.
        if (instance == null) {
            instance = new SdkListener();
        }
        return instance;
    }

    /**
     * 事件处理回调接口
     *
     * @param type       事件类型
     * @param parameters 定义共同业务参数集合
     * @return 获取事件接收处理结果
     */
    public Bundle handleEvent(int type, Bundle parameters) {

        // The returned bundle is empty for every event type.
        Bundle bundle = new Bundle();

        switch (type) {

            case SdkCallbackType.LISTENER_CALLSDKACTIVITY: {
                Intent intent = parameters
                        .getParcelable("intent");
                if (intent != null) {
                    // NEW_TASK lets startActivity succeed even when the stored context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Retargets the incoming Intent to SDKActivity while keeping its extras.
                    intent.setClass(context, SDKActivity.class);
                    context.startActivity(intent);
                }
                break;
            }

            case SdkCallbackType.LISTENER_LOGOUT: {
                parameters.getInt("status");
                parameters.getString("msg");

                break;
            }

            case SdkCallbackType.LISTENER_SYNC_UCID: {
                // Bundle.getInt yields 0 when the key is absent, which also resets the global
                // ucid.
                SharedVars.ucid = parameters.getInt("ucid");
                break;
            }

            default:
                break;
        }
        return bundle;
    }

    /**
     * 设置context
     *
     * @param context
     * @return 单例实例
     */
    public SdkListener setContext(Context context){
        this.context = context;
        // Returns the static instance rather than this, which is the same object when reached
        // through getInstance.
        return instance;
    }

    /**
     * listener统一回调
     */
    @Override
    public Object callback(int type, Object param) {
        // The parameter must be a Bundle; any other object throws ClassCastException.
        return this.handleEvent(type, (Bundle) param);
    }

}
