/*
 * Drives the account screens in Robolectric against the local ApiServer that AppHarness starts,
 * and every test begins logged out. Each test builds activities, types into their fields and
 * clicks views. It then reads the next intent Robolectric recorded as started, or waits on the
 * main looper until a toast, a finishing screen or a value on the server shows that the reply
 * arrived. Checks the app makes before any request show their toast at once, so those assertions
 * need no wait. Setup logins use AppHarness.login, which stores the user in UserSession without
 * going through a login screen.
 */
package com.zp.tvstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.model.UserInfoBean;
import com.zp.tvstation.server.ApiServer;
import com.zp.tvstation.ui.activity.LoginActivity;
import com.zp.tvstation.ui.activity.MainActivity;
import com.zp.tvstation.ui.activity.MineActivity;
import com.zp.tvstation.ui.activity.NewDetailActivity;
import com.zp.tvstation.ui.activity.ResetPasswordActivity;
import com.zp.tvstation.ui.activity.SettingActivity;
import com.zp.tvstation.ui.activity.SignActivity;
import com.zp.tvstation.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** Account: the Mine tab, register, third-party login, reset and change password, profile, sign-in, messages, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppHarness {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper after the click runs whatever the click posted there, so a local
     * check's toast is already shown on return; server replies still need waitFor.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Compares class names because the recorded intent identifies its target only by component, so
     * the intent must be explicit.
     */
    private static void assertOpens(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /** Asks for an SMS code on a screen and returns the code the server made. */
    private static String smsCode(Activity a, String mobile) {
        // The login screen's register form and the reset screen share etRegisterPhone and
        // btnGetValid, so this helper serves both.
        type(a, R.id.etRegisterPhone, mobile);
        click(a, R.id.btnGetValid);
        // The code is taken from the server, which is polled until it has recorded one for this
        // number.
        waitFor(() -> ApiServer.smsCodeFor(mobile) != null);
        return ApiServer.smsCodeFor(mobile);
    }

    @Test
    public void mineShowsTheUserAndSendsLoggedOutUsersToLogin() {
        // Tab 4 is Mine, whose screen is an embedded activity fetched from the
        // LocalActivityManager under the id activity_minie.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) main.get().findViewById(R.id.tab)).getTabAt(4).select();
        Activity mine = main.get().getLocalActivityManager().getActivity("activity_minie");
        // While logged out, the password row leads to login instead of changing the password.
        click(mine, R.id.relativeLayoutUserPwd);
        assertOpens(LoginActivity.class, nextStarted(mine));

        UserInfoBean user = login("13800000000", "123456");
        // Pausing and resuming makes Mine reread the session, which now holds the logged-in user
        // with a name and points.
        main.pause().resume();
        assertEquals("13800000000", text(mine, R.id.tvUserName));
        assertEquals(String.valueOf(user.getPoint()), text(mine, R.id.tvUserGold));
        click(mine, R.id.relativeLayoutUserInfo);
        assertOpens(SignActivity.class, nextStarted(mine));
        shadowOf(mine).clickMenuItem(R.id.action_set);
        assertOpens(SettingActivity.class, nextStarted(mine));
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tvToRegister);
        String code = smsCode(login, "13700000001");
        type(login, R.id.etRegisterPwd, "pass777");
        // 10999 is odd, so 10999 minus the code can never equal the code: a code of 4321 gives
        // 6678, which is wrong but still numeric.
        type(login, R.id.etRegisterValid, String.valueOf(10999 - Integer.parseInt(code)));
        click(login, R.id.btnRegister);
        // Waits for the server's wrong-code toast; the form stays usable for the real code.
        waitFor(() -> "验证码错误".equals(lastToast()));
        type(login, R.id.etRegisterValid, code);
        click(login, R.id.btnRegister);
        // A successful registration finishes the login screen and puts the new user in the
        // session.
        waitFor(login::isFinishing);
        assertEquals("13700000001", UserSession.getInstance().getUserInfo().getUserName());
        // Clearing the session first means the following login proves the server stored the chosen
        // password.
        UserSession.getInstance().clearUserInfo();
        assertEquals("13700000001", login("13700000001", "pass777").getUserName());
    }

    @Test
    public void thirdPartyLoginKeepsOneUserPerPlatformIdentity() {
        int[] ids = new int[3];
        int i = 0;
        // WeChat twice, then QQ: each tap finishes a fresh login screen and leaves the signed-in
        // user's id in the session.
        for (int button : new int[]{R.id.btnLoginWeixin, R.id.btnLoginWeixin, R.id.btnLoginQQ}) {
            Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            click(login, button);
            waitFor(login::isFinishing);
            ids[i++] = UserSession.getInstance().getUserInfo().getNewId();
        }
        // The same platform identity maps to one user, and a different platform maps to another.
        assertEquals(ids[0], ids[1]);
        assertNotEquals(ids[0], ids[2]);
        // The preferences record that a third-party login happened and which platform was used
        // last.
        assertTrue(PreferenceUtil.getPreferences().getBoolean("key_user_third_login", false));
        assertEquals("QQ", PreferenceUtil.getPreferences().getString("key_third_login", ""));
    }

    @Test
    public void resetPasswordWithTheSmsCodeThenLogIn() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tvForgetPwd);
        Activity reset = Robolectric.buildActivity(ResetPasswordActivity.class, nextStarted(login)).setup().get();
        // Ten digits fail the app's own length check before any request, so the toast is there at
        // once.
        type(reset, R.id.etRegisterPhone, "1390000000");
        click(reset, R.id.btnGetValid);
        assertEquals(str(R.string.login_input_11), lastToast());
        String code = smsCode(reset, "13900000000");
        type(reset, R.id.etRegisterValid, code);
        type(reset, R.id.etRegisterPwd, "reset99");
        click(reset, R.id.btnRegister);
        waitFor(reset::isFinishing);
        // login throws an AssertionError on any server error, so reaching the id check proves the
        // new password works.
        assertEquals(901, login("13900000000", "reset99").getNewId());
    }

    /** Fills the change-password screen opened from Mine and taps finish. */
    private static Activity changePassword(String old, String neu, String again) throws Exception {
        // Mine is built afresh on each call. The caller must be logged in, or the password row
        // opens login instead of the change screen.
        Activity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        click(mine, R.id.relativeLayoutUserPwd);
        Activity change = open(nextStarted(mine));
        type(change, R.id.etOldPwd, old);
        type(change, R.id.etNewPwd, neu);
        type(change, R.id.etNewPwdAgain, again);
        click(change, R.id.tv_header_finish);
        return change;
    }

    @Test
    public void changePasswordChecksThenLetsTheNewOneLogIn() throws Exception {
        login("13800000000", "123456");
        // New passwords that differ are refused locally with the not-same toast, so there is
        // nothing to wait for.
        changePassword("123456", "abc1234", "abc1235");
        assertEquals(str(R.string.change_pwd_nosame), lastToast());
        // A wrong old password reaches the server, and its error toast leaves the screen open.
        Activity change = changePassword("1234567", "abc1234", "abc1234");
        waitFor(() -> "原密码错误".equals(lastToast()));
        assertFalse(change.isFinishing());
        // Changes the password to abc1234 and back, checking each new one by logging in. The
        // account ends on 123456, which other tests in this class use against the same running
        // server.
        for (String[] p : new String[][]{{"123456", "abc1234"}, {"abc1234", "123456"}}) {
            change = changePassword(p[0], p[1], p[1]);
            waitFor(change::isFinishing);
            login("13800000000", p[1]);
        }
    }

    @Test
    public void profileSaveReachesTheServerAndComesBack() throws Exception {
        login("13800000000", "123456");
        Activity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        click(mine, R.id.relativeLayoutUserPerson);
        Intent toPerson = nextStarted(mine);
        Activity person = open(toPerson);
        // Waits until the profile has loaded from the server, shown by the account field being
        // filled.
        waitFor(() -> !text(person, R.id.tvUserAcountContent).isEmpty());
        String avatar = UserSession.getInstance().getUserInfo().getAvatar();
        // An empty nickname is refused locally before any request.
        type(person, R.id.etNickname, "");
        click(person, R.id.tv_header_finish);
        assertEquals(str(R.string.user_input_nickname), lastToast());

        String[] stored = text(person, R.id.tvUserBirthday).split("-");
        click(person, R.id.relativeUserBirth);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.findViewById(R.id.date_picker);
        // The picker opens on the stored date. Its month is zero-based, so a stored "05" and "07"
        // read as month 4 and day 7 in the picker.
        assertEquals(Arrays.asList(stored), Arrays.asList(String.valueOf(picker.getYear()),
                String.format("%02d", picker.getMonth() + 1), String.format("%02d", picker.getDayOfMonth())));
        // Month 1 is February, which is why the reopened screen must show 2001-02-03.
        picker.updateDate(2001, 1, 3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        click(person, R.id.tvChangeHead);
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tvChooseImg).performClick();
        File head = new File(person.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(head)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(person).receiveResult(nextStarted(person), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(head.getPath()))));
        type(person, R.id.etNickname, "夜跑达人");
        click(person, R.id.womanGroupID);
        type(person, R.id.etUserSignText, "爱看新闻");
        click(person, R.id.tv_header_finish);
        // The server's success toast confirms the save before the screen is reopened.
        waitFor(() -> "保存成功".equals(lastToast()));

        // Reopening with the same intent reloads the profile, so every field checked here came
        // back from the server, and the avatar in the session has changed.
        Activity again = open(toPerson);
        waitFor(() -> "夜跑达人".equals(text(again, R.id.etNickname)));
        assertEquals("2001-02-03", text(again, R.id.tvUserBirthday));
        assertEquals("爱看新闻", text(again, R.id.etUserSignText));
        assertTrue(again.<RadioButton>findViewById(R.id.womanGroupID).isChecked());
        assertNotEquals(avatar, UserSession.getInstance().getUserInfo().getAvatar());
    }

    @Test
    public void dailySignInAddsTheServersPointsOnce() throws Exception {
        // While logged out, the sign-in button sends the user to login.
        Activity loggedOut = Robolectric.buildActivity(SignActivity.class).setup().get();
        click(loggedOut, R.id.tvSign);
        assertOpens(LoginActivity.class, nextStarted(loggedOut));

        int before = login("13800000000", "123456").getPoint();
        ActivityController<MineActivity> mineScreen = Robolectric.buildActivity(MineActivity.class).setup();
        Activity mine = mineScreen.get();
        click(mine, R.id.relativeLayoutUserInfo);
        Activity sign = open(nextStarted(mine));
        assertEquals("立即签到", text(sign, R.id.tvSign));
        // a sign-in that fails can be tried again
        ApiServer.stop();
        click(sign, R.id.tvSign);
        waitFor(() -> sign.findViewById(R.id.tvSign).isClickable());
        ApiServer.start(Uri.parse(str(R.string.api_base_url)).getPort());
        click(sign, R.id.tvSign);
        // The success dialog shows the points added, as "+" followed by a number.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        String plus = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvGroupNumContent)).getText().toString();
        assertEquals("今日已签", text(sign, R.id.tvSign));
        // Mine is refreshed here, so the points it shows can be compared with the server's total
        // below.
        mineScreen.pause().resume();
        String shown = text(mine, R.id.tvUserGold);
        // A second tap is refused by the server with the already-signed toast.
        click(sign, R.id.tvSign);
        waitFor(() -> "今天已经签到过了".equals(lastToast()));
        int after = login("13800000000", "123456").getPoint();
        // The points after both taps exceed the starting points by exactly the dialog's amount, so
        // the second tap added none.
        assertEquals("+" + (after - before), plus);
        assertEquals(String.valueOf(after), shown);
        // A freshly opened sign-in screen also shows today as signed.
        assertEquals("今日已签", text(open(new Intent(sign, SignActivity.class)), R.id.tvSign));
    }

    @Test
    public void messagesListMineAndOpenTheirLink() throws Exception {
        login("13800000000", "123456");
        Activity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        click(mine, R.id.relativeLayoutUserMsg);
        Activity list = open(nextStarted(mine));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Waits for the four messages. The RecyclerView creates view holders only once it is
        // measured and laid out, so that must happen before rows 0 and 1 can be read.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertEquals("签到提醒", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvMsgTitle)).getText().toString());
        // Tapping the first message opens its article: NewDetailActivity, with id 1 under newid.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted(list);
        assertOpens(NewDetailActivity.class, detail);
        assertEquals(1, detail.getIntExtra("newid", 0));
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btnLoginWeixin);
        waitFor(login::isFinishing);
        Activity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // Logging out clears the session, the three login preference keys and the push alias. It
        // then starts login with formExit set and finishes Mine.
        click(mine, R.id.relativeLayoutUserExit);
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals(Arrays.asList(false, false, false), Arrays.asList(PreferenceUtil.getPreferences().contains("key_user_login"),
                PreferenceUtil.getPreferences().contains("key_user_third_login"), PreferenceUtil.getPreferences().contains("key_third_login")));
        assertFalse(mine.getSharedPreferences("jpush", 0).contains("alias"));
        Intent next = nextStarted(mine);
        assertOpens(LoginActivity.class, next);
        assertTrue(next.getBooleanExtra("formExit", false) && mine.isFinishing());
    }
}
