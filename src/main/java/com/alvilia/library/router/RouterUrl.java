package com.alvilia.library.router;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 路由页面路径
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RouterUrl {
    //登录
    String login = "/login/login";
}
