/*
 * A request class with no fields or methods, so it carries no data.
 */
package com.talvirio.hj.shop.data.req;

public class ShoppingTrolleyReq {

}
