/*
 * Checks what the app does at start-up and how the shared request callback turns replies into
 * result codes. splash() builds SplashActivity, waits until the app config is in
 * SysPropertyHolder, advances the main looper 2 s, and returns the intent the splash started. The
 * first-run, guide-seen and logged-in cases differ only in the preference and login state set
 * before each call. Outcome records the success list or the error code that a request reports, and
 * await() returns once either one is set.
 */
package com.zp.tvstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.zp.tvstation.core.SysPropertyHolder;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.BodyParam;
import com.zp.tvstation.mvp.model.NewsBean;
import com.zp.tvstation.mvp.model.UserInfoBean;
import com.zp.tvstation.mvp.request.CategoryNewsListPresenter;
import com.zp.tvstation.mvp.request.UserInfoRequest;
import com.zp.tvstation.mvp.request2.DefaultCallback;
import com.zp.tvstation.net.ApiService;
import com.zp.tvstation.net.ServiceFactory;
import com.zp.tvstation.net.api.ApiConfig;
import com.zp.tvstation.server.ApiServer;
import com.zp.tvstation.ui.activity.GuideActivity;
import com.zp.tvstation.ui.activity.MainActivity;
import com.zp.tvstation.ui.activity.SplashActivity;
import com.zp.tvstation.util.JsonUtil;
import com.zp.tvstation.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/** Start-up: splash, guide, and the reply rules every request rests on. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppHarness {

    /** Runs the splash screen for its 2 s and returns what it opened. */
    private static Intent splash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> SysPropertyHolder.getInstance().hasSysProperty());
        // idleFor advances Robolectric's main-looper clock by 2 s, running the navigation the
        // splash posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return nextStarted(splash);
    }

    @Test
    public void splashStoresTheServersConfigAndOpensGuideThenMain() {
        Intent first = splash();
        assertEquals(GuideActivity.class.getName(), first.getComponent().getClassName());
        // Both values are read from the config the splash fetched from the server.
        assertEquals("城市夜跑", SysPropertyHolder.getInstance().getSysProperty().getSearchkey());
        assertTrue(SysPropertyHolder.getInstance().getSysProperty().getTvsource().endsWith("/live/tv.m3u8"));

        // With the guide flag set, the next splash skips the guide and opens MainActivity without
        // the isloginagain extra.
        PreferenceUtil.getEditor().putBoolean("key_main_guide", true).commit();
        Intent later = splash();
        assertEquals(MainActivity.class.getName(), later.getComponent().getClassName());
        assertFalse(later.hasExtra("isloginagain"));

        login("13800000000", "123456");
        // Once a login exists, the splash adds isloginagain=true to the intent it starts.
        assertTrue(splash().getBooleanExtra("isloginagain", false));

        // closed before its 2 s are up, the splash opens nothing
        ActivityController<SplashActivity> closed = Robolectric.buildActivity(SplashActivity.class).setup();
        // The activity is destroyed before the delay runs out. Idling 3 s afterwards then shows
        // that no start was recorded.
        closed.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted(closed.get()));
    }

    @Test
    public void guideEnterSetsTheFlagAndOpensMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vpGuide);
        // The guide has four pages, and the enter button is on the last one, index 3.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        guide.findViewById(R.id.linearlayoutGuide4).performClick();
        assertTrue(PreferenceUtil.getPreferences().getBoolean("key_main_guide", false));
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
    }

    /** Collects the one outcome of a request. */
    static class Outcome<T> implements ResultCallback<T> {
        /**
         * data and code both start null, and whichever callback sets its field first ends await().
         * onPage stores nothing, so only onSuccess counts as data.
         */
        List<T> data;
        Integer code;
        String message;
        @Override public void onSuccess(List<T> datas) { data = datas; }
        @Override public void onPage(long cursor, List<T> datas) { }
        @Override public void onError(int code, String error) { this.code = code; message = error; }
        Outcome<T> await() { waitFor(() -> data != null || code != null); return this; }
    }

    @Test
    public void defaultCallbackCodes() {
        Outcome<UserInfoBean> wrong = new Outcome<>();
        // A wrong password comes back as code 400 with a non-empty message.
        new UserInfoRequest().login(wrong, "13800000000", "bad-password");
        assertEquals(400, (int) wrong.await().code);
        assertFalse(wrong.message.isEmpty());

        Outcome<NewsBean> none = new Outcome<>();
        // This request returns no items, and the callback reports that as ApiConfig.CODE_1002
        // instead of an empty success list.
        new CategoryNewsListPresenter().loadNews(none, 0, 1, "1", true);
        assertEquals(ApiConfig.CODE_1002, (int) none.await().code);

        // the app config is an object: parsed as a list it is a syntax error
        Outcome<NewsBean> bad = new Outcome<>();
        Call call = ServiceFactory.getService(ApiService.class).getAppInfo(new BodyParam());
        // DefaultCallback is built from the call, the outcome and the service config. The
        // overridden parse fails on the object reply, and that failure reaches onError as
        // CODE_1001.
        call.enqueue(new DefaultCallback<NewsBean>(call, bad, ServiceFactory.getConfig(ApiService.class)) {
            @Override
            protected List<NewsBean> parse(String content) {
                return Arrays.asList(JsonUtil.fromJson(content, NewsBean[].class));
            }
        });
        assertEquals(ApiConfig.CODE_1001, (int) bad.await().code);

        // With the server stopped the request cannot complete, and it is also reported as
        // CODE_1001. A parse failure and a failed transport therefore share one code.
        ApiServer.stop();
        Outcome<NewsBean> down = new Outcome<>();
        new CategoryNewsListPresenter().loadNews(down, 0, 1, "", true);
        assertEquals(ApiConfig.CODE_1001, (int) down.await().code);
    }
}
