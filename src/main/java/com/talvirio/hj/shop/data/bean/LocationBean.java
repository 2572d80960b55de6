/*
 * Declares an empty class with no fields, constructors or methods beyond the implicit ones.
 */
package com.talvirio.hj.shop.data.bean;

public class LocationBean {

}
