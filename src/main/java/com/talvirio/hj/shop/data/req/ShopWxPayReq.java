/*
 * Holds a tag string and an order id that starts empty, both as public fields.
 */
package com.talvirio.hj.shop.data.req;

public class ShopWxPayReq {

    public String SHOP_WX_TAG = "SHOP_WXPAY_TAG";

    public String orderID ="";

    public ShopWxPayReq(){

    }
}
