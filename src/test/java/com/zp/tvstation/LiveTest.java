/*
 * Tests the live screen's TV and radio pages on Robolectric's ShadowMediaPlayer. Before each test,
 * loadConfig fetches the app config, installs it in SysPropertyHolder, registers media info for
 * the TV and radio stream URLs, and records every player the app creates. openLive builds
 * ZhiboActivity, picks the TV or radio fragment and waits for the day selector. createSurface then
 * fires the surface callbacks so the page prepares its player, and it returns the newest recorded
 * player. text and collect lay a view out and join only visible TextView text with '|', which lets
 * the chat checks match whole lines.
 */
package com.zp.tvstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zp.tvstation.core.SysPropertyHolder;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.model.ZpAppBean;
import com.zp.tvstation.mvp.request.AppInfoRequest;
import com.zp.tvstation.mvp.request.SubmitTypeCommentPresenter;
import com.zp.tvstation.ui.activity.LoginActivity;
import com.zp.tvstation.ui.activity.PLMediaPlayerActivity;
import com.zp.tvstation.ui.activity.ZhiboActivity;
import com.zp.tvstation.ui.fragment.RadioFragment2;
import com.zp.tvstation.ui.fragment.ZhiboFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Live tab: TV and radio players, the weekly programme guide, live chat and share. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest extends AppHarness {
    /**
     * Set by loadConfig and read by the tests for the stream and share URLs.
     */
    private ZpAppBean config;
    /**
     * Every ShadowMediaPlayer created during the test, in creation order, so the last one is the
     * newest.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** Loads the server's app config as SplashActivity does and makes its streams playable. */
    @Before
    public void loadConfig() {
        new AppInfoRequest().requestAppInfo(new ResultCallback<ZpAppBean>() {
            // Only the first element of the success list is used.
            @Override public void onSuccess(List<ZpAppBean> datas) { config = datas.get(0); }
            @Override public void onPage(long cursor, List<ZpAppBean> datas) { }
            @Override public void onError(int code, String error) { throw new AssertionError(error); }
        });
        waitFor(() -> config != null);
        SysPropertyHolder.getInstance().setSysProperty(config);
        for (String url : new String[]{config.getTvsource(), config.getRadiosource()}) {
            // MediaInfo(1000, 0) gives each stream a 1000 ms duration and no preparation delay, so
            // prepare completes at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // The create listener is the only way the test reaches the shadows of players the app
        // builds itself.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Opens the live screen (radio tab with "needchange") and waits for its guide and chat. */
    private View openLive(boolean radio) {
        ZhiboActivity activity = Robolectric.buildActivity(ZhiboActivity.class,
                new Intent().putExtra("needchange", radio)).setup().get();
        Fragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // If more than one fragment matches, the last one wins. If none matches, page stays
            // null and the next line fails.
            if ((radio ? RadioFragment2.class : ZhiboFragment.class).isInstance(f)) page = f;
        }
        RadioGroup days = page.getView().findViewById(R.id.subscribe_set);
        // The day buttons are added once the programme guide has loaded.
        waitFor(() -> days.getChildCount() > 0);
        settle();
        return page.getView();
    }

    /** The system creates the page's surface; the player is prepared on it. */
    private ShadowMediaPlayer createSurface(View page, int id) {
        SurfaceView surface = page.findViewById(id);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        // Iterates over a copy, so callbacks added or removed during notification do not disturb
        // the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // Idling runs the work posted from surfaceCreated, so the player exists and has started
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Precondition: at least one player was created, otherwise get(-1) throws.
        return players.get(players.size() - 1);
    }

    /** A tap; idling lets ButterKnife's click debouncing take the next one. */
    private static void click(View v) {
        // Here the idle comes after the tap, so the click's posted work has run before the test
        // asserts.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All text under a view, after laying it out so list rows exist. */
    private static String text(View v) {
        // An exact 1080 x 5000 layout makes the list bind the rows that fit in 5000 px.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 5000);
        StringBuilder s = new StringBuilder();
        collect(v, s);
        return s.toString();
    }

    private static void collect(View v, StringBuilder s) {
        // An invisible or gone view is skipped along with its whole subtree, so only text that is
        // shown is matched.
        if (v.getVisibility() != View.VISIBLE) return;
        // Each text is followed by '|', so a line matched as "|text|" matches only exactly and not
        // as part of a longer text.
        if (v instanceof TextView) s.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), s);
        }
    }

    @Test
    public void tvTabPlaysConfigStreamPausesAndGoesFullScreen() throws Exception {
        View page = openLive(false);
        // The TV page plays the config's TV source and is started as soon as its surface exists.
        ShadowMediaPlayer tv = createSurface(page, R.id.SurfaceView);
        assertEquals(DataSource.toDataSource(config.getTvsource()), tv.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, tv.getState());

        // Tapping the video area shows the pause control. Pause and the play button ivBofang
        // toggle the same player.
        click(page.findViewById(R.id.relativeLayoutVideo));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivPause).getVisibility());
        click(page.findViewById(R.id.ivPause));
        assertEquals(ShadowMediaPlayer.State.PAUSED, tv.getState());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivBofang).getVisibility());
        click(page.findViewById(R.id.ivBofang));
        assertEquals(ShadowMediaPlayer.State.STARTED, tv.getState());

        // Going full screen pauses the inline player. The full-screen activity then creates its
        // own player on the same URL.
        click(page.findViewById(R.id.ivfullScreen));
        assertEquals(ShadowMediaPlayer.State.PAUSED, tv.getState());
        PLMediaPlayerActivity full = (PLMediaPlayerActivity) open(nextStarted((Activity) page.getContext()));
        ShadowMediaPlayer fullPlayer = createSurface(full.getWindow().getDecorView(), R.id.surfaceView);
        assertEquals(DataSource.toDataSource(config.getTvsource()), fullPlayer.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, fullPlayer.getState());
    }

    @Test
    public void radioTabPlaysRadioStream() {
        View page = openLive(true);
        ShadowMediaPlayer radio = createSurface(page, R.id.SurfaceView);
        assertEquals(DataSource.toDataSource(config.getRadiosource()), radio.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, radio.getState());
        click(page.findViewById(R.id.ivfullScreen));
        assertEquals(ShadowMediaPlayer.State.PAUSED, radio.getState());
        Intent full = nextStarted((Activity) page.getContext());
        // For radio, the full-screen intent carries the stream URL in the videoPath extra.
        assertEquals(config.getRadiosource(), full.getStringExtra("videoPath"));
    }

    @Test
    public void guideShowsWeekWithLiveDayCheckedAndOtherDayOnClick() {
        View page = openLive(false);
        RadioGroup days = page.findViewById(R.id.subscribe_set);
        // getDayOfWeek().getValue() runs from 1 for Monday to 7 for Sunday, so on a Wednesday
        // today = 2. The checked id must equal that index, so the day buttons' ids are their
        // positions 0 to 6.
        int today = LocalDate.now().getDayOfWeek().getValue() - 1;
        assertEquals(7, days.getChildCount());
        assertEquals("周一", ((RadioButton) days.getChildAt(0)).getText().toString());
        assertEquals(today, days.getCheckedRadioButtonId());
        View programs = page.findViewById(R.id.recyclerViewProgram);
        String shown = text(programs);
        assertTrue(shown, shown.contains("早安城市") && shown.contains("直播中"));

        // The modulo wraps Sunday (6) round to Monday (0).
        click(days.getChildAt((today + 1) % 7));
        assertEquals((today + 1) % 7, days.getCheckedRadioButtonId());
        shown = text(programs);
        // The same programme is listed on the other day, but without the live marker.
        assertTrue(shown, shown.contains("早安城市") && !shown.contains("直播中"));
    }

    @Test
    public void chatPostAppearsAndRefreshesEveryThreeSeconds() throws Exception {
        View page = openLive(false);
        // tvTalk brings up the chat input that the steps below use.
        click(page.findViewById(R.id.tvTalk));
        EditText input = page.findViewById(R.id.etCommentContent);
        View send = page.findViewById(R.id.tvSend);
        click(send);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.new_commend_input_content), lastToast());
        input.setText("今晚的节目真好");
        click(send);
        assertEquals(LoginActivity.class.getName(), nextStarted((Activity) page.getContext()).getComponent().getClassName());

        login("13800000000", "123456");
        click(send);
        waitFor(() -> "发送成功".equals(lastToast()));
        View list = page.findViewById(R.id.recyclerView);
        waitFor(() -> text(list).contains("今晚的节目真好"));
        // A successful send clears the input.
        assertEquals("", input.getText().toString());

        // A reply drafted to that line keeps its text and its target through the refresh below.
        ViewGroup rows = (ViewGroup) list;
        // Tapping the row that holds exactly that line makes it the target of the reply drafted
        // next.
        for (int i = 0; i < rows.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(rows.getChildAt(i), row);
            if (row.toString().contains("|今晚的节目真好|")) click(rows.getChildAt(i));
        }
        input.setText("核验：很好看");

        // Another viewer's line shows up with the next 3 s refresh.
        final boolean[] sent = new boolean[1];
        // Posts as the second test user directly through the presenter, using the id that login
        // returns.
        new SubmitTypeCommentPresenter().submitTypeComment(new ResultCallback<String>() {
            @Override public void onSuccess(List<String> datas) { sent[0] = true; }
            @Override public void onPage(long cursor, List<String> datas) { }
            @Override public void onError(int code, String error) { throw new AssertionError(error); }
        }, login("13900000000", "654321").getNewId(), 1, "广播也不错", 0);
        waitFor(() -> sent[0]);
        settle();
        // The new line is not there before the timer fires, so the list updates only on the
        // periodic refresh.
        assertFalse(text(list).contains("广播也不错"));
        // Advancing the main looper by 3 s fires the chat's refresh.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        waitFor(() -> text(list).contains("广播也不错"));
        assertEquals("核验：很好看", input.getText().toString());
        click(send);
        // The posted reply is shown followed by a TextView starting with '@', so the joined text
        // reads "核验：很好看|@".
        waitFor(() -> text(list).contains("核验：很好看|@"));
    }

    @Test
    public void shareOpensChooserWithLivePageUrl() {
        View page = openLive(false);
        // Share opens a dialog, and its item 0 starts an ACTION_SEND wrapped in a chooser whose
        // text contains the config's tvurl.
        click(page.findViewById(R.id.ivTvShare));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent chooser = nextStarted((Activity) page.getContext());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sendIntent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sendIntent.getAction());
        assertTrue(sendIntent.getStringExtra(Intent.EXTRA_TEXT).contains(config.getTvurl()));
        assertEquals("分享成功啦", lastToast());
    }
}
