/*
 * Exercises the account-editing screens against the stub server. Each screen is built directly and
 * its fields are filled. Its confirm control is pressed through click, which first waits out the
 * screens' fast-click window. Results are checked in three places: the result code and intent
 * handed back to the caller, the user object shared through the application singleton, and what
 * the server returns on a later log-in or screen. logIn installs a user with id 7, a name and a
 * phone before each test, and click is public and static so the other account tests share it.
 */
package com.talvirio.hj.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alvilia.library.utils.DateUtils;
import com.alvilia.library.utils.MD5Utils;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.activity.BindPhoneActivity;
import com.talvirio.hj.mine.activity.BrowseHeadPicActivity;
import com.talvirio.hj.mine.activity.UpdateNicknameActivity;
import com.talvirio.hj.mine.activity.UserInfoActivity;
import com.talvirio.hj.mine.activity.UpdatePasswordActivity;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.testing.Sync;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;

/** Nickname, password, birthday and head picture changes: sent to the stand-in, handed back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class AccountChangesTest {
    /**
     * The same object as the application's user, so the changes a screen makes to the signed-in
     * user can be read back from this field.
     */
    private User user;

    /** Clicks after the screen's fast-click window has passed. */
    public static void click(View view) {
        try {
            // Sleeps 600 ms of wall time, so the click falls after the screens' fast-click window.
            // An interrupt is rethrown unchecked, so callers need no throws clause.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // Runs the main-looper tasks still pending, so work posted by an earlier step has finished
        // before the click.
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    @Before
    public void logIn() {
        Sync.rx();
        StubServer.shared();
        user = new User();
        user.setId(7);
        user.setUserName("Lily");
        user.setUserPhone("13800000000");
        LifePlusApplication.getInstance().user = user;
    }

    @Test
    public void savedNicknameGoesBackToUserInfo() {
        // Logs in by code with this phone through LoginTest's helper before the screen opens.
        LoginTest.codeLogIn("15077778888");
        UpdateNicknameActivity nickname = Robolectric.buildActivity(UpdateNicknameActivity.class).setup().get();
        TextView field = nickname.findViewById(R.id.et_nick);
        // A nickname of 1abc is refused: after the save click the screen is still open.
        field.setText("1abc");
        click(nickname.findViewById(R.id.top_right_text));
        assertFalse(nickname.isFinishing());

        field.setText("Lucy");
        click(nickname.findViewById(R.id.top_right_text));
        assertTrue(Sync.until(nickname::isFinishing));
        // The caller receives result code 315 with a nickName extra, the same pair that
        // UserInfoActivity takes in the last test.
        assertEquals(315, shadowOf(nickname).getResultCode());
        assertEquals("Lucy", shadowOf(nickname).getResultIntent().getStringExtra("nickName"));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // A fresh user-info screen loads the name from the server. This shows the change was
        // stored there, not only passed back to the caller.
        assertTrue(Sync.until(() -> "Lucy".equals(((TextView) info.findViewById(R.id.info_nickname_text)).getText().toString())));
    }

    @Test
    public void newPasswordIsStoredHashedAndTheOldOneRefused() {
        // The old password is set as its MD5 hash, the form in which the test later reads the new
        // one back.
        user.setUserPassword(MD5Utils.md5("secret1"));
        UpdatePasswordActivity password = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        // The heading text is checked before any input is typed.
        assertEquals("设置新登录密码", ((TextView) password.findViewById(R.id.tv_set_password)).getText().toString());
        TextView field = password.findViewById(R.id.et_password);

        // Typing the old password again is refused with the first toast.
        field.setText("secret1");
        click(password.findViewById(R.id.iv_sure_confirm));
        assertEquals("新密码不能和旧密码相同", ShadowToast.getTextOfLatestToast());
        // A password holding Chinese characters is refused with the second toast. The screen stays
        // open after both refusals.
        field.setText("密码123456");
        click(password.findViewById(R.id.iv_sure_confirm));
        assertEquals("密码不能包含汉字", ShadowToast.getTextOfLatestToast());
        assertFalse(password.isFinishing());

        field.setText("secret2");
        click(password.findViewById(R.id.iv_sure_confirm));
        assertTrue(Sync.until(password::isFinishing));
        assertEquals(776, shadowOf(password).getResultCode());
        // The shared user now holds the MD5 hash of the new password, not the plain text.
        assertEquals(MD5Utils.md5("secret2"), user.getUserPassword());
    }

    @Test
    public void aBirthdayConfirmedAsThePickerOpensIsToday() {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The birthday row opens a picker dialog. Its view tagged submit confirms the date without
        // changing it, so the chosen birthday is today.
        click(info.findViewById(R.id.rl_birthday));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit"));
        // Formatted with the same DateUtils call that is used for the text compared below.
        String today = DateUtils.getDateToString(System.currentTimeMillis());
        TextView birthday = info.findViewById(R.id.info_birthday_text);
        assertTrue(Sync.until(() -> today.equals(birthday.getText().toString())));
    }

    @Test
    public void pickedHeadPictureIsUploadedAndBecomesTheUsersHead() throws Exception {
        LoginTest.codeLogIn("15077776666");
        BrowseHeadPicActivity head = Robolectric.buildActivity(BrowseHeadPicActivity.class).setup().get();
        // A three-byte file in the app's cache directory serves as the picked picture.
        File photo = new File(head.getCacheDir(), "head.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The upload answers on the SDK's thread: the app's main-thread work goes to the main looper, as on a device.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        click(head.findViewById(R.id.tv_change_head));
        // Answers the picker that tv_change_head started, with RESULT_OK and the file's URI, the
        // way a gallery pick would.
        shadowOf(head).receiveResult(shadowOf(head).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        assertTrue(Sync.until(head::isFinishing));
        assertEquals(215, shadowOf(head).getResultCode());
        // The next screen shows the head from its address: the JPEG made from the pick (unknown pictures are a PNG).
        String url = LifePlusApplication.getInstance().user.getUserHead();
        // The URL is the assertion message, so a failure shows the address that came back.
        assertTrue(url, url.startsWith("http://oss.example/用户头像/"));
        // the next log-in answers the head at that address
        LoginTest.codeLogIn("15077776666");
        assertEquals(url, LifePlusApplication.getInstance().user.getUserHead());
        // The address holds non-ASCII path characters. URI.toASCIIString percent-encodes them
        // before URL opens the stream.
        try (InputStream in = new URL(new URI(url).toASCIIString()).openStream()) {
            byte[] served = in.readAllBytes();
            // The first two bytes served must be 0xFF 0xD8, the JPEG start-of-image marker.
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{served[0], served[1]});
        }
    }

    @Test
    public void userInfoShowsTheStandInsUserAndTakesTheNewNickname() {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView name = info.findViewById(R.id.info_nickname_text);
        // Waits for the name the server holds for this user, which differs from the name set in
        // logIn.
        assertTrue(Sync.until(() -> "Mia".equals(name.getText().toString())));

        click(info.findViewById(R.id.rl_nickname_text));
        Intent started = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(UpdateNicknameActivity.class.getName(), started.getComponent().getClassName());
        // Hands back result code 315 with a nickName extra, as the nickname screen does when it
        // saves.
        shadowOf(info).receiveResult(started, 315, new Intent().putExtra("nickName", "Lucy"));
        assertEquals("Lucy", name.getText().toString());
        assertEquals("Lucy", user.getUserName());
        // After taking the new nickname, the info screen sets result code 125 for its own caller.
        assertEquals(125, shadowOf(info).getResultCode());
    }

    @Test
    public void aUserWithoutAPhoneBindsOne() {
        // With a null phone, the bind screen opens in its bind mode, and its heading is checked
        // next.
        user.setUserPhone(null);
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.tv_bind_phone)).getText().toString());
        ((TextView) bind.findViewById(R.id.et_phone)).setText("13900000456");
        ((TextView) bind.findViewById(R.id.et_code)).setText("1234");
        click(bind.findViewById(R.id.iv_bind_confirm));
        assertTrue(Sync.until(bind::isFinishing));
        assertEquals("绑定手机成功", ShadowToast.getTextOfLatestToast());
        // A successful bind writes the new phone onto the shared user.
        assertEquals("13900000456", user.getUserPhone());
    }
}
