/*
 * Carries only a product id, held as a String.
 */
package com.cy8.android.myapplication.mall.data;

public class BuyProductBean {
    public String id;
}
