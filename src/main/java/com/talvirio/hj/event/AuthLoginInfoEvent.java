/*
 * Event whose only payload is a public LoginInfo field set by the constructor.
 */
package com.talvirio.hj.event;

import com.talvirio.hj.mine.entity.LoginInfo;

public class AuthLoginInfoEvent {
    public LoginInfo loginInfo;

    public AuthLoginInfoEvent(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }
}
