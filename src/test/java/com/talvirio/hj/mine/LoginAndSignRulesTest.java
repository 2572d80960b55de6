/*
 * Tests presenters directly, without screens. Each presenter gets a dynamic-proxy view that
 * records the name and first argument of every call, and the assertions read those records in
 * order. Calls from shared presenter plumbing (addRx..., remove, showLoading, hideLoading) are not
 * recorded, so the lists hold only outcomes. The stub server answers the requests, and the second
 * test installs a signed-in user partway through to show that log-out and sign-in send nothing
 * until one exists.
 */
package com.talvirio.hj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvilia.library.utils.MD5Utils;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.mine.presenter.LoginCodePresenter;
import com.talvirio.hj.mine.presenter.LoginPasswordPresenter;
import com.talvirio.hj.mine.presenter.SettingPresenter;
import com.talvirio.hj.mine.presenter.SignPresenter;
import com.talvirio.hj.mine.view.LoginCodeView;
import com.talvirio.hj.mine.view.LoginPasswordView;
import com.talvirio.hj.mine.view.SettingView;
import com.talvirio.hj.mine.view.SignView;
import com.talvirio.hj.testing.Sync;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Login presenters hand the stand-in's user over; log-out and sign-in need a user and send nothing without one. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndSignRulesTest {
    /**
     * Kept in step with args: index i of each list belongs to the same recorded call.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<Object> args = new ArrayList<>();
    /** Presenters hold their view weakly: the test keeps it. */
    private final List<Object> views = new ArrayList<>();

    /** A view that records each call and its first argument. */
    private <V> V view(Class<V> type) {
        // The handler is shared by every method of the view interface, and it records calls into
        // this test's lists.
        V view = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                // Object methods are answered locally: equals compares identity, hashCode is 0 and
                // toString is "view". This lets presenters compare or print the view without it
                // being recorded.
                return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? 0 : "view";
            }
            if (!m.getName().matches("addRx.*|remove|hideLoading|showLoading")) {
                calls.add(m.getName());
                // A call with no arguments stores null, so calls and args keep the same length.
                args.add(a == null ? null : a[0]);
            }
            // Methods returning boolean get false, and every other method gets null.
            return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
        }));
        views.add(view);
        return view;
    }

    @Before
    public void stand() {
        Sync.rx();
        StubServer.shared();
    }

    @Test
    public void codeAndPasswordLoginsHandTheStandInsUserToTheView() {
        LoginCodePresenter code = new LoginCodePresenter();
        code.attachModelView(view(LoginCodeView.class), RuntimeEnvironment.getApplication());
        code.getVerifyCode("13800000000");
        code.loginByVerifyCode("13800000000", "1234");
        LoginPasswordPresenter password = new LoginPasswordPresenter();
        password.attachModelView(view(LoginPasswordView.class), RuntimeEnvironment.getApplication());
        password.passWordLogin("13800000000", MD5Utils.md5("secret1"));

        // The three outcomes come in the order the requests were made, because Sync.rx is in place
        // and no other view calls are recorded.
        assertEquals("[getCodeSuccess, codeLoginSuccess, loginSuccess]", calls.toString());
        // args index 1 is the user that codeLoginSuccess received, carrying the server's token.
        assertEquals("Token 1", ((User) args.get(1)).getToken());
        // args index 2 is the user that loginSuccess received after the password login.
        assertEquals("Lily", ((User) args.get(2)).getUserName());
    }

    @Test
    public void logOutAndSignInWaitForAUser() {
        SettingPresenter settings = new SettingPresenter();
        settings.attachModelView(view(SettingView.class), RuntimeEnvironment.getApplication());
        SignPresenter sign = new SignPresenter();
        sign.attachModelView(view(SignView.class), RuntimeEnvironment.getApplication());
        // No user is set in this test yet, so these three calls must leave the view untouched.
        settings.quitLogin();
        sign.getSignInfoList();
        sign.getUserSign();
        assertTrue(calls.isEmpty());

        User user = new User();
        user.setId(2);
        LifePlusApplication.getInstance().user = user;
        settings.quitLogin();
        sign.getUserSign();
        assertEquals("[quitSuccess, getUserSign]", calls.toString());
        // args index 1 is the value getUserSign received from the server for user id 2, which is
        // "5".
        assertEquals("5", args.get(1));
    }
}
