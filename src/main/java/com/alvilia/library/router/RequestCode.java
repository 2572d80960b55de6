/*
 * Request codes for starting activities for a result, kept only in source.
 */
package com.alvilia.library.router;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RequestCode {
    //登录请求
    int LOGIN_CODE = 0x01;
}
