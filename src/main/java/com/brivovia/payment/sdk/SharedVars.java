/*
 * Process-wide static fields shared by the SDK classes: a main-thread Handler, the application
 * context set by init and pay, the debug flag, the user's ucid and biz timing data. Access to
 * these fields is not synchronized.
 */
package com.brivovia.payment.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * sdk使用的share Variables
 *
 */
public class SharedVars {
    private static final String TAG = "SharedVars";

    /**
     * 主线程Handler
     */
    public static Handler globalHandler = new Handler(Looper.getMainLooper());

    /**
     * 应用上下文，初始化和支付时赋值
     *
     */
    public static Context context = null;

    /**
     * biz和开始时间保存
     */
    public static HashMap<String, Long> bizStartTimeMap = new HashMap<String, Long>();

    /**
     * 未上报的biz
     */
    public static ArrayList<String> unUploadBizs = new ArrayList<String>();
    /**
     * 全局用户ucid
     */
    public static int ucid = 0;

    // 是否debug模式
    public static boolean debugMode = false;
}
