/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.talvirio.hj.mine.entity;

public class LoginInfo {
}
