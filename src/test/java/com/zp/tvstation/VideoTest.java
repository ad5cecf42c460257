/*
 * Checks the video section against fixed titles and values: the category lists and tabs, the
 * detail screen and its player, the round trip to the full-screen player, and posting a comment.
 * openVideo16 is the shared way into a detail screen. It opens the first category, clicks the
 * first row, opens the VideoDetailActivity that row started and waits until its list has rows.
 * Lists are read through NewsTest's rows and texts, and waits, launches and login go through
 * AppHarness.
 */
package com.zp.tvstation;

import static com.zp.tvstation.NewsTest.rows;
import static com.zp.tvstation.NewsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.pili.pldroid.player.widget.PLVideoView;
import com.zp.tvstation.ui.activity.LoginActivity;
import com.zp.tvstation.ui.activity.PLVideoViewActivity;
import com.zp.tvstation.ui.activity.VideoAllListActivity;
import com.zp.tvstation.ui.activity.VideoDetailActivity;
import com.zp.tvstation.ui.adapter.FragmentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVideoView;

import java.util.List;

/** Video: category tabs, detail with the inline and full-screen player, comments. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends AppHarness {

    /**
     * Returns the RecyclerView of the Fragment that the FragmentAdapter holds for page i. The
     * fragment's view must already exist, since getView returns null before that and this line
     * would then throw NullPointerException.
     */
    private static RecyclerView page(ViewPager pager, int i) {
        return ((FragmentAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.recyclerView);
    }

    /** The video tab as MainActivity opens it (no extras), once its category pages are set up. */
    private static ViewPager videoTab() {
        // The pager's adapter may be set only after setup returns, so the pager is handed back
        // once waitFor sees an adapter.
        Activity a = Robolectric.buildActivity(VideoAllListActivity.class, new Intent()).setup().get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        return pager;
    }

    /** Opens video 16 from the first category's list, as a tap on its row does. */
    private static VideoDetailActivity openVideo16() throws Exception {
        RecyclerView rv = page(videoTab(), 0);
        waitFor(() -> rv.getAdapter().getItemCount() > 1);
        View row = rows(rv).get(0);
        assertEquals("视频：夜跑现场", ((TextView) row.findViewById(R.id.tvVideoTitle)).getText().toString());
        row.performClick();
        // The row's context is the list activity, so its next started intent is the detail screen;
        // the cast fails if some other activity was started.
        VideoDetailActivity d = (VideoDetailActivity) open(nextStarted((Activity) rv.getContext()));
        RecyclerView list = d.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        rows(list);
        return d;
    }

    @Test
    public void categoryTabListsItsVideosAndPagesOn() {
        ViewPager pager = videoTab();
        RecyclerView first = page(pager, 0);
        waitFor(() -> first.getAdapter().getItemCount() > 1);
        assertEquals(10, texts(first, R.id.tvVideoTitle).size());
        // The footer asked for the rest after the last row's cursor, then for more, and got none.
        waitFor(() -> texts(first, R.id.footerText).contains(first.getContext().getString(R.string.list_end)));
        // Ten titles from the first request plus the one row the footer's request added make
        // eleven, and that added row is last, at index 10.
        List<String> all = texts(first, R.id.tvVideoTitle);
        assertEquals(11, all.size());
        assertEquals("往期：消防演练", all.get(10));

        // Child 0 of the tab layout is the strip holding one TextView per page; child 1 is the
        // second category, and clicking it moves the pager to page 1.
        ViewGroup strip = (ViewGroup) ((ViewGroup) pager.getRootView().findViewById(R.id.tabLayout)).getChildAt(0);
        assertEquals("专题片", ((TextView) strip.getChildAt(1)).getText().toString());
        strip.getChildAt(1).performClick();
        RecyclerView second = page(pager, 1);
        // The second page's list may have no adapter yet, hence the null check before counting.
        waitFor(() -> second.getAdapter() != null && second.getAdapter().getItemCount() > 1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("[纪录片《老街》第三集, 纪录片《老街》第二集, 纪录片《老街》第一集, 城市之光：夜景, 城市之光：江上日出]",
                texts(second, R.id.tvVideoTitle).toString());
    }

    @Test
    public void detailShowsTheVideoAndPlaysItsUrlAfterTheMobileDataConfirm() throws Exception {
        VideoDetailActivity d = openVideo16();
        assertEquals("视频：夜跑现场", ((TextView) d.findViewById(R.id.tvNewDetailTitle)).getText().toString());
        RecyclerView list = d.findViewById(R.id.recyclerView);
        assertEquals("[视频：地铁试乘, 视频：菜市场探访, 视频：社区食堂]", texts(list, R.id.tvNewTitle).toString());
        assertTrue(texts(list, R.id.tvCommentContent).contains("现场好热闹。"));
        // shadowOf resolves to ShadowVideoView, which needs PLVideoView to be a VideoView
        // subclass; that shadow records the path, state and position set on it.
        PLVideoView video = d.findViewById(R.id.videoView);
        ShadowVideoView player = shadowOf(video);
        // Only the end of the path is checked, which keeps the server's host and port out of the
        // assertion.
        assertTrue(player.getVideoPath().endsWith("/media/v16.mp4"));
        // Robolectric's network is mobile data: the play icon is replaced by the confirm button.
        assertEquals(View.GONE, d.findViewById(R.id.ivVideoPlay).getVisibility());
        assertEquals(View.GONE, video.getVisibility());
        d.findViewById(R.id.btnBofang4g).performClick();
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ivVideoShowImg).getVisibility());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    @Test
    public void fullScreenReturnsThePositionAndTheInlinePlayerSeeksToIt() throws Exception {
        VideoDetailActivity d = openVideo16();
        PLVideoView video = d.findViewById(R.id.videoView);
        d.findViewById(R.id.btnBofang4g).performClick();
        video.seekTo(1500); // stands for 1.5 s of playback
        d.findViewById(R.id.ivVideoFullScreen).performClick();
        // Going full screen pauses the inline player and starts the full-screen activity for a
        // result.
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        ShadowActivity.IntentForResult sent = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(1111, sent.requestCode);
        assertEquals(1500L, sent.intent.getLongExtra("videoseekto", 0));

        // Built from the exact intent that was sent, so its extras carry the video and the 1500 ms
        // position.
        PLVideoViewActivity full = Robolectric.buildActivity(PLVideoViewActivity.class, sent.intent).setup().get();
        VideoView fullVideo = full.findViewById(R.id.iVideoView);
        assertTrue(shadowOf(fullVideo).getVideoURIString().endsWith("/media/v16.mp4"));
        assertEquals(1500, fullVideo.getCurrentPosition());
        assertEquals(ShadowVideoView.START, shadowOf(fullVideo).getCurrentVideoState());
        fullVideo.seekTo(42000);
        full.onBackPressed();
        // The back press sets result code 4 and returns the new position, 42000, in the same
        // videoseekto extra.
        assertEquals(4, shadowOf(full).getResultCode());
        Intent back = shadowOf(full).getResultIntent();
        assertEquals(42000L, back.getLongExtra("videoseekto", 0));

        // receiveResult looks up the request code recorded for sent.intent (1111) and calls
        // onActivityResult with 4 and back, as happens on returning; the inline player then seeks
        // to 42000 and starts again.
        shadowOf(d).receiveResult(sent.intent, 4, back);
        assertEquals(42000, video.getCurrentPosition());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    /** Taps send; ButterKnife's click debounce lets the next tap through once the looper has run. */
    private static void send(Activity d) {
        d.findViewById(R.id.tvSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void postedCommentAppearsAfterTheRefresh() throws Exception {
        VideoDetailActivity d = openVideo16();
        RecyclerView list = d.findViewById(R.id.recyclerView);
        EditText input = d.findViewById(R.id.etCommentContent);
        // The first send has empty input, so it only toasts the prompt. The second has text but no
        // signed-in user, so it starts LoginActivity and keeps the typed text. Only the send after
        // login posts the comment.
        send(d);
        assertEquals(d.getString(R.string.new_commend_input_content), lastToast());
        input.setText("画面很清楚");
        send(d);
        assertEquals(LoginActivity.class.getName(), nextStarted(d).getComponent().getClassName());
        assertEquals("画面很清楚", input.getText().toString());

        login("13800000000", "123456");
        send(d);
        waitFor(() -> texts(list, R.id.tvCommentContent).contains("画面很清楚"));
        assertEquals("评论成功", lastToast());
        assertEquals("", input.getText().toString());
    }
}
