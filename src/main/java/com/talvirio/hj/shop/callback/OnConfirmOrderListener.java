/*
 * Callback for an order confirmation outcome: success, or failure with an error message.
 */
package com.talvirio.hj.shop.callback;

public interface OnConfirmOrderListener {
    void confirmOrder();
    void cantConfirmOrder(String error);
}
