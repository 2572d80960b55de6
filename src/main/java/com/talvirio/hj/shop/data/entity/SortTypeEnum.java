/*
 * An enum with no constants, so values() returns an empty array and no instance can exist.
 */
package com.talvirio.hj.shop.data.entity;

public enum SortTypeEnum {
}
