package com.brivovia.payment.sdk;

/**
 * A payment channel, as listed by SDKCore.getProductList. The project reads none of its members.
 */
public class Product {
}
