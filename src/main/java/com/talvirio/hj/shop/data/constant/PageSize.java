/*
 * Page sizes for paged lists: a common size of 10 and a larger one of 20.
 */
package com.talvirio.hj.shop.data.constant;

public interface PageSize {
    int PAGESIZE_20 = 20;
    int COMMON_PAGESIZE = 10;
}
