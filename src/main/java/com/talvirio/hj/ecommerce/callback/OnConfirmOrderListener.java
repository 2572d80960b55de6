package com.talvirio.hj.ecommerce.callback;

/**
 * Describe:确认下单回调
 */

public interface OnConfirmOrderListener {
    /**
     * 可以下单
     */
    void confirmOrder();

    /**
     * 不可以下单
     *
     * @param mess 不可以下单的原因
     */
    void cantConfirmOrder(String mess);
}
