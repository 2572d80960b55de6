/*
 * Drives the code and password log-in screens under Robolectric against StubServer. A good log-in
 * fills LifePlusApplication's user, finishes the screen and starts the next one. Bad input leaves
 * the user null and the screen open. Every test starts from stand(), and codeLogIn is shared with
 * other tests as a ready-made sign-in. The new-user test chains completing info, the personal
 * pages, UserPagesTest.signInOnce and a password change, so each step relies on the server state
 * the one before it left.
 */
package com.talvirio.hj.mine;

import static com.talvirio.hj.mine.AccountChangesTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.alvilia.library.utils.SPUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.main.activity.MainActivity;
import com.talvirio.hj.mine.activity.CompletingInfoActivity;
import com.talvirio.hj.mine.activity.LoginCodeActivity;
import com.talvirio.hj.mine.activity.LoginPasswordActivity;
import com.talvirio.hj.mine.activity.SettingActivity;
import com.talvirio.hj.mine.activity.UpdatePasswordActivity;
import com.talvirio.hj.mine.activity.UserInfoActivity;
import com.talvirio.hj.mine.fragment.PersonalFragment;
import com.talvirio.hj.testing.Sync;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Logging in by code and by password: the stand-in's user of that phone is signed in and the main
 * screen opens; a wrong password is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Runs before every test, ahead of any activity being built, so the Rx set-up and
     * StubServer.shared() already apply when a screen sends its first request.
     */
    @Before
    public void stand() {
        Sync.rx();
        StubServer.shared();
    }

    /**
     * Shared end check for a successful log-in: the screen finishes, and the user carries the name
     * and token StubServer answers. The activity the screen started is MainActivity.
     * getNextStartedActivity removes that intent as it reads it, so it can be checked only once.
     */
    private static void signedIn(Activity login) {
        assertTrue(Sync.until(login::isFinishing));
        assertEquals("Lily", LifePlusApplication.getInstance().user.getUserName());
        assertEquals("Token 1", LifePlusApplication.getInstance().user.getToken());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logs the phone's user in by code, typed on the code log-in screen; answers that screen once signed in. */
    static LoginCodeActivity codeLogIn(String phone) {
        // Cleared first so that the wait below passes only once this log-in has stored a user, and
        // not because an earlier one did.
        LifePlusApplication.getInstance().user = null;
        // setup() runs create, start and resume, so the views exist before text is typed into
        // them.
        LoginCodeActivity login = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText("1234");
        click(login.findViewById(R.id.iv_login_confirm));
        // Returns as soon as a user is stored, without checking where the screen went, so that
        // callers can read the started intent themselves.
        assertTrue(Sync.until(() -> LifePlusApplication.getInstance().user != null));
        return login;
    }

    /**
     * Reads a TextView's current text on any activity; the cast throws if the id names another
     * kind of view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void codeLoginSignsIn() {
        LoginCodeActivity login = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        assertTrue(login.findViewById(R.id.et_phone).getWidth() > 0); // laid out beside +86, so a phone can be typed
        ((TextView) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((TextView) login.findViewById(R.id.et_password)).setText("1234");
        click(login.findViewById(R.id.iv_login_confirm));
        signedIn(login);
    }

    @Test
    public void codeIsAskedOnlyForElevenDigitsStartingWithOne() {
        LoginCodeActivity login = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        // isPhoneCorrect accepts exactly eleven digits with a leading 1. A +86 prefix, ten digits
        // or a leading 2 are all refused.
        assertTrue(login.isPhoneCorrect("12345678901"));
        assertFalse(login.isPhoneCorrect("+8612345678901"));
        assertFalse(login.isPhoneCorrect("1234567890"));
        assertFalse(login.isPhoneCorrect("23456789012"));

        ((TextView) login.findViewById(R.id.et_phone)).setText("1380000");
        // A seven-digit number typed before asking for a code gets the format toast, read as
        // ShadowToast's latest toast.
        click(login.findViewById(R.id.tv_request_verify_code));
        assertEquals("手机号格式不正确！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordLoginAsksForThePasswordThenSignsIn() {
        LoginPasswordActivity login = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        assertTrue(login.findViewById(R.id.et_phone).getWidth() > 0); // laid out beside +86, so a phone can be typed
        ((TextView) login.findViewById(R.id.et_phone)).setText("13800000000");
        // With no password the screen only toasts: it neither finishes nor stores a user.
        click(login.findViewById(R.id.iv_login_confirm));
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(LifePlusApplication.getInstance().user);

        ((TextView) login.findViewById(R.id.et_password)).setText("secret9");
        click(login.findViewById(R.id.iv_login_confirm));
        // A wrong password is refused by the server's answer, so the toast is waited for rather
        // than read at once. The screen stays open and the user stays null.
        assertTrue(Sync.until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertNull(LifePlusApplication.getInstance().user);

        ((TextView) login.findViewById(R.id.et_password)).setText("secret1");
        // The right password for that phone then passes the shared signed-in checks.
        click(login.findViewById(R.id.iv_login_confirm));
        signedIn(login);
    }

    @Test
    public void aPhoneNotSeenBeforeIsANewUserWhoCompletesTheirInfo() {
        // A phone StubServer has no user for signs in as a new user, and the code screen sends it
        // on to CompletingInfoActivity instead of MainActivity.
        LoginCodeActivity login = codeLogIn("13900000123");
        assertTrue(LifePlusApplication.getInstance().user.isNew());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(CompletingInfoActivity.class.getName(), next.getComponent().getClassName());

        // Built from the started intent, so the screen gets whatever extras the log-in put into
        // it.
        CompletingInfoActivity info = Robolectric.buildActivity(CompletingInfoActivity.class, next).setup().get();
        ((TextView) info.findViewById(R.id.et_nickname)).setText("Zoe");
        click(info.findViewById(R.id.iv_next));
        // Saving the nickname is an async request, and its success toast marks it done. After that
        // the application's user has the new name and the phone used to log in.
        assertTrue(Sync.until(() -> "完善用户信息成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Zoe", LifePlusApplication.getInstance().user.getUserName());
        assertEquals("13900000123", LifePlusApplication.getInstance().user.getUserPhone());

        // 个人信息 and the 我的 tab's counters are the new user's own: the name set, no birthday, points or badges yet
        UserInfoActivity personal = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // UserInfoActivity loads asynchronously, so the nickname is waited for. The birthday field
        // is then empty for a user who never set one.
        assertTrue(Sync.until(() -> "Zoe".equals(text(personal, R.id.info_nickname_text))));
        assertEquals("", text(personal, R.id.info_birthday_text));
        // adCode is set before the tab is shown, as UserPagesTest's setup does. The service phone
        // appearing marks the tab as loaded before its counters are read.
        LifePlusApplication.getInstance().adCode = "1";
        AppCompatActivity tab = Sync.show(new PersonalFragment());
        assertTrue(Sync.until(() -> "13800000000".equals(text(tab, R.id.customer_service_call))));
        assertEquals("0", text(tab, R.id.tv_integral_count));
        assertEquals("0枚徽章", text(tab, R.id.tv_badge_number));

        // 生活签 is theirs too: no run, points or records; their first 签到 gives 1 day, 5 points and one record, and the 我的 tab, 积分中心 and 积分明细 read the same, 积分明细 listing it
        SPUtil.getInstance().setCache("regionId", "1");
        UserPagesTest.signInOnce(0, 0, 0, 0);

        // a password set through 登录密码 then logs the phone's user in
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The password screen is opened for a result, so its intent is taken from
        // getNextStartedActivityForResult.
        click(settings.findViewById(R.id.ctv_password));
        UpdatePasswordActivity password = Robolectric.buildActivity(UpdatePasswordActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        ((TextView) password.findViewById(R.id.et_password)).setText("secret3");
        click(password.findViewById(R.id.iv_sure_confirm));
        assertTrue(Sync.until(password::isFinishing));
        // The id is kept and the user cleared, so the password log-in below must fetch the account
        // again from the server.
        long id = LifePlusApplication.getInstance().user.getId();
        LifePlusApplication.getInstance().user = null;
        LoginPasswordActivity byPassword = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        ((TextView) byPassword.findViewById(R.id.et_phone)).setText("13900000123");
        ((TextView) byPassword.findViewById(R.id.et_password)).setText("secret3");
        click(byPassword.findViewById(R.id.iv_login_confirm));
        assertTrue(Sync.until(byPassword::isFinishing));
        // The same id and name show that the password set above belongs to the account created by
        // code.
        assertEquals(id, (long) LifePlusApplication.getInstance().user.getId());
        assertEquals("Zoe", LifePlusApplication.getInstance().user.getUserName());
    }
}
