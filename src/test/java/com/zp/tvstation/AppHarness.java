package com.zp.tvstation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.UserInfoBean;
import com.zp.tvstation.mvp.request.UserInfoRequest;
import com.zp.tvstation.server.ApiServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helper: the replacement server per test class, a logged-out start, and a bounded wait for replies. */
public abstract class AppHarness {


    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    /** Starts the server (once per class) on the port of the app's base-URL setting; logs out. */
    @Before
    public void startServerLoggedOut() throws Exception {
        ApiServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
        UserSession.getInstance().clearUserInfo();
    }

    /** Runs what a test left on the main looper: ButterKnife's click debounce re-arms itself there, for all tests. */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (Retrofit delivers there), at most 30 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending requests come back, with nothing to wait for in particular. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the app's own request and stores the user as the login screen does. */
    public static UserInfoBean login(String mobile, String password) {
        final UserInfoBean[] user = new UserInfoBean[1];
        new UserInfoRequest().login(new ResultCallback<UserInfoBean>() {
            @Override public void onSuccess(List<UserInfoBean> datas) { user[0] = datas.get(0); }
            @Override public void onPage(long cursor, List<UserInfoBean> datas) { }
            @Override public void onError(int code, String error) { throw new AssertionError(error); }
        }, mobile, password);
        waitFor(() -> user[0] != null);
        UserSession.getInstance().setUserInfo(user[0]);
        return user[0];
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Builds, starts and resumes the activity that an intent names, as the system would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
