package com.brivovia.payment.face;

/**
 * The commands a dispatcher can serve. entry.xml names them exactly as written here.
 */
public enum Commands {
    InitSdk,
    Pay,
    GetProductList,
    ExitSdk,
    StartService,
    StopService
}
