package com.talvirio.hj.ecommerce.data.bean;

/**
 * The mall shop a cart belongs to; the cart screens read none of its fields.
 */
public class MallSellInfoBean {

}
