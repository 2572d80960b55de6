/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.talvirio.hj.shop.data.entity;

public class ShopEvaluateEntity {
}
