/*
 * Tests the settings screen and the screens it leads to under Robolectric. settings first runs the
 * splash screen until the server config is held by SysPropertyHolder, then opens settings from
 * Mine's options menu; tap clicks and idles the main looper, and click also opens whatever the tap
 * started. The tests cover the cache size and clearing it, feedback (login, required fields, the
 * 100-character cap), about and agreement text from the config, the update check against the
 * installed version, and a push notification being opened.
 */
package com.zp.tvstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.zp.tvstation.core.SysPropertyHolder;
import com.zp.tvstation.service.UpdateService;
import com.zp.tvstation.ui.activity.AboutActivity;
import com.zp.tvstation.ui.activity.FeedbackActivity;
import com.zp.tvstation.ui.activity.LoginActivity;
import com.zp.tvstation.ui.activity.MainActivity;
import com.zp.tvstation.ui.activity.MineActivity;
import com.zp.tvstation.ui.activity.NewDetailActivity;
import com.zp.tvstation.ui.activity.SettingActivity;
import com.zp.tvstation.ui.activity.SplashActivity;
import com.zp.tvstation.ui.activity.XieyiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;

/** Settings (from Mine's menu), feedback, about, agreement, the update check and a push being opened. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppHarness {

    /** Loads the server's config as the splash screen does, then opens settings from Mine's menu. */
    private static Activity settings() throws Exception {
        // Screens opened later read the config from SysPropertyHolder, so the splash must have
        // loaded it first.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> SysPropertyHolder.getInstance().hasSysProperty());
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // Settings is reached through Mine's options menu item, not a view.
        shadowOf(mine).clickMenuItem(R.id.action_set);
        return open(nextStarted(mine));
    }

    /** A click, then idling lets ButterKnife's one-click-per-frame guard take the next one. */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only for clicks that start an activity; nextStarted must find an intent for open.
     */
    private static Activity click(Activity a, int id) throws Exception {
        tap(a, id);
        return open(nextStarted(a));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowVersionAndCacheSizeAndClearTheCache() throws Exception {
        Method tearDown = Glide.class.getDeclaredMethod("tearDown"); // Glide outlives a test's app and its dirs
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field wrapper = DiskLruCacheWrapper.class.getDeclaredField("wrapper"); // so is its disk cache
        wrapper.setAccessible(true);
        wrapper.set(null, null);
        // With Glide reset, this asks for the cache directory of the current test application.
        File dir = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        // 1536 bytes is 1536 / 1024 = 1.50 KB, the size settings should show.
        Files.write(new File(dir, "cached").toPath(), new byte[1536]);
        Activity s = settings();
        assertEquals(SettingActivity.class, s.getClass());
        assertEquals("V1.0", text(s, R.id.tvVersion));
        assertEquals("1.50KB", text(s, R.id.tvCache));
        tap(s, R.id.relativeLayoutClear);
        assertEquals("清除成功！", lastToast());
        assertEquals("0.00KB", text(s, R.id.tvCache));
        assertFalse(new File(dir, "cached").exists());
    }

    @Test
    public void feedbackNeedsLoginBothFieldsAndIsCappedAt100() throws Exception {
        Activity s = settings();
        tap(s, R.id.relativeLayoutFeedback);
        // Without a user, feedback opens login.
        assertEquals(LoginActivity.class.getName(), nextStarted(s).getComponent().getClassName());

        login("13800000000", "123456");
        Activity f = click(s, R.id.relativeLayoutFeedback);
        assertEquals(FeedbackActivity.class, f.getClass());
        tap(f, R.id.btnSubmit);
        assertEquals(f.getString(R.string.feedback_input_content), lastToast());
        EditText content = f.findViewById(R.id.etFeedbackContent);
        // 101 copies of one character: the field keeps 100, a toast warns, and the counter reads
        // "100/100".
        content.setText(new String(new char[101]).replace('\0', '好'));
        assertEquals(f.getString(R.string.feedback_limit), lastToast());
        assertEquals(100, content.length());
        assertEquals("100/100", text(f, R.id.tvlimit));
        tap(f, R.id.btnSubmit);
        // Content is present now, so the missing contact is reported next.
        assertEquals(f.getString(R.string.feedback_input_contact), lastToast());
        ((EditText) f.findViewById(R.id.etFeedbackContact)).setText("13800000000");
        tap(f, R.id.btnSubmit);
        waitFor(f::isFinishing);
        assertEquals("感谢您的反馈", lastToast());
    }

    @Test
    public void aboutAndAgreementShowTheConfig() throws Exception {
        Activity about = click(settings(), R.id.relativeLayoutAboutUs);
        assertEquals(AboutActivity.class, about.getClass());
        assertEquals("客服热线：0571-88888888", text(about, R.id.tvKefuPhone));
        assertEquals("客服邮箱：service@tv.example.com", text(about, R.id.tvKefuEmail));
        assertEquals("当前版本：1.0", text(about, R.id.tvVersion));

        // The agreement is reached from the link on the login screen.
        Activity xieyi = click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.tvRegisterXieyi);
        assertEquals(XieyiActivity.class, xieyi.getClass());
        assertTrue(text(xieyi, R.id.tvXieyi).contains("使用本客户端即表示您同意遵守本协议。"));
    }

    @Test
    public void updateCheckOffersANewerVersionAndStartsTheDownload() throws Exception {
        Activity s = settings();
        // The server offers V1.1 against the installed version, so an update dialog appears once
        // the check answers.
        tap(s, R.id.relativeLayoutVersion);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("V1.1", ((TextView) d.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("修复已知问题，优化播放体验", ((TextView) d.findViewById(R.id.tv_msg)).getText().toString());
        d.findViewById(R.id.btn_update).performClick();
        // The update button starts UpdateService with the package's download address.
        Intent service = shadowOf(s).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra("downapk_url").endsWith("/apk/tvstation-1.1.apk"));
        // a sticky restart of the service brings no intent
        Robolectric.buildService(UpdateService.class).create().get().onStartCommand(null, 0, 2);

        Application app = RuntimeEnvironment.getApplication();
        // Raising the installed version to 1.1 makes the same check report up to date instead.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        tap(s, R.id.relativeLayoutVersion);
        waitFor(() -> "已是最新版本".equals(lastToast()));
    }

    @Test
    public void openedPushOpensTheArticleAndBackReturnsToMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The push extra's JSON names type 1 with entityId 2, which should open article 2.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA",
                        "{\"data\":{\"type\":\"1\",\"channelid\":\"1\",\"entityId\":\"2\",\"url\":\"\",\"title\":\"t\"}}"));
        // Lets the receiver handle the broadcast before the started activity is read.
        settle();
        // The receiver starts the article from the application context, so the intent is read from
        // the application's shadow.
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(NewDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(2, article.getIntExtra("newid", 0));
        Activity detail = open(article);
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        // Backing out of a pushed article starts MainActivity with "isloginagain", the extra
        // LoginTest shows refreshes the stored user.
        Intent main = nextStarted(detail);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("isloginagain", false));
    }
}
