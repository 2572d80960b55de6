/*
 * Reuses the shopping-cart ActiveInfoBean under this package without adding fields.
 */
package com.talvirio.hj.shop.data.bean;

public class ActiveInfoBean extends com.talvirio.hj.shop.data.resp.shoppingcart.ActiveInfoBean {
}
