/*
 * Source-only annotation type holding int constants for add and subtract auction actions.
 */
package com.talvirio.hj.auctionandseckill.dialog.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AuctionAction {
    int ADD = 0;
    int SUB = 1;
}
