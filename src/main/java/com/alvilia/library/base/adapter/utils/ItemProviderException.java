/*
 * NullPointerException subtype that carries a message for item-provider errors.
 */
package com.alvilia.library.base.adapter.utils;

public class ItemProviderException extends NullPointerException {

    public ItemProviderException(String msg) {
        super(msg);
    }
}
