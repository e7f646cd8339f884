/*
 * Integer event codes sent as the type argument of SdkListener.callback; handleEvent acts only on
 * 0, 3 and 4.
 */
package com.brivovia.payment.sdk;

/**
 * SDK事件类型常量
 */
public class SdkCallbackType {

    /**
     *  用Activity调起SDK页面
     *  参数：key=intent,  value=Intent
     */
    public static final int LISTENER_CALLSDKACTIVITY = 0;

    public static final int LISTENER_GAMEUSERLOGOIN = 1;

    public static final int LISTENER_UCBINDGUEST = 2;

    public static final int LISTENER_LOGOUT = 3;

    public static final int LISTENER_SYNC_UCID = 4;

}
