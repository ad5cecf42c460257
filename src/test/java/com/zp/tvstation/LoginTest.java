/*
 * Drives the login screen under Robolectric and checks what a login leaves in UserSession and in
 * preferences. loginScreen reaches the screen through LoginHelper.toLogin from Mine, and submit
 * fills both fields and clicks login. The tests cover a plain login, a login after logout (the
 * "formExit" extra), rejected input and a rejected password, and MainActivity reloading a stale
 * stored user when given "isloginagain".
 */
package com.zp.tvstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.model.UserInfoBean;
import com.zp.tvstation.ui.activity.LoginActivity;
import com.zp.tvstation.ui.activity.MainActivity;
import com.zp.tvstation.ui.activity.MineActivity;
import com.zp.tvstation.util.LoginHelper;
import com.zp.tvstation.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Log in with mobile and password, and the stored user's refresh at start. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppHarness {

    /** Opens the login screen the way a screen that needs a user does. */
    static Activity loginScreen() throws Exception {
        // MineActivity serves only as the context toLogin starts from; nextStarted takes the
        // intent it produced and open turns that into the login activity.
        Activity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        LoginHelper.toLogin(mine);
        return open(nextStarted(mine));
    }

    static void submit(Activity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.etLoginPhone)).setText(mobile);
        ((EditText) login.findViewById(R.id.etLoginPwd)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        settle(); // ButterKnife takes the next click only after the main looper has run
    }

    @Test
    public void goodPasswordStoresTheUserAndGoesBack() throws Exception {
        Activity login = loginScreen();
        submit(login, "13800000000", "123456");
        waitFor(login::isFinishing);
        // The second login below yields 901, which shows the session was replaced rather than
        // kept.
        assertEquals(900, UserSession.getInstance().getUserInfo().getNewId());
        assertTrue(PreferenceUtil.getPreferences().getString("key_user_login", "").contains("13800000000"));
        // A plain login only finishes and returns to its caller, so nothing is started.
        assertNull(nextStarted(login));

        // after a logout the main screen is gone: logging in (as another user) starts it again
        Activity afterLogout = open(new Intent(login, LoginActivity.class).putExtra("formExit", true));
        submit(afterLogout, "13900000000", "654321");
        waitFor(afterLogout::isFinishing);
        assertEquals(901, UserSession.getInstance().getUserInfo().getNewId());
        assertEquals(MainActivity.class.getName(), nextStarted(afterLogout).getComponent().getClassName());

        // each request has a nonce of its own, so quick requests in one second are no replays
        for (int i = 0; i < 3; i++) login("13800000000", "123456");
    }

    @Test
    public void badInputAndWrongPasswordStoreNothing() throws Exception {
        Activity login = loginScreen();
        submit(login, "", "123456");
        assertEquals(login.getString(R.string.login_input_mobile), lastToast());
        // Ten digits, one short of the eleven the message asks for.
        submit(login, "1380000000", "123456");
        assertEquals(login.getString(R.string.login_input_11), lastToast());
        submit(login, "13800000000", "");
        assertEquals(login.getString(R.string.register_input_pwd), lastToast());

        // Well-formed input passes local checks and is rejected by the server, so the toast
        // arrives asynchronously and is polled for.
        submit(login, "13800000000", "654321");
        waitFor(() -> "手机号或密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(PreferenceUtil.getPreferences().contains("key_user_login"));
    }

    @Test
    public void mainWithLoginAgainRefreshesTheStoredUser() {
        UserInfoBean stale = login("13800000000", "123456");
        int days = stale.getSignInDays();
        // The bump makes the reload visible: if days is 3 the session holds 8 until MainActivity's
        // refresh puts back the server's 3.
        stale.setSignInDays(days + 5);
        UserSession.getInstance().setUserInfo(stale);
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isloginagain", true)).setup();
        waitFor(() -> UserSession.getInstance().getUserInfo().getSignInDays() == days);
    }
}
