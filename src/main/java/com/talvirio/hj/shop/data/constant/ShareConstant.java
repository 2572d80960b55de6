/*
 * Fixed title and body text used when sharing content.
 */
package com.talvirio.hj.shop.data.constant;

public interface ShareConstant {
    String SHARE_TITLE = "#不可错过的美食#";
    String SHARE_CONTENT = "优惠力十足，与你共同分享";
}
