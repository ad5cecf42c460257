/*
 * Tests keyword search under Robolectric, using the click, rows and text helpers from CommentTest.
 * search types a keyword and taps the search button, enter sends one Enter key press, and tab
 * reads the RecyclerView of a result page fragment. One test goes from the home search bar through
 * a blank keyword, a marked-up news result, a video result and a search from the result screen
 * itself; the other fills the history, replays a keyword from it and clears it through a confirm
 * dialog.
 */
package com.zp.tvstation;

import static com.zp.tvstation.CommentTest.click;
import static com.zp.tvstation.CommentTest.rows;
import static com.zp.tvstation.CommentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zp.tvstation.ui.activity.HomeActivity;
import com.zp.tvstation.ui.activity.NewDetailActivity;
import com.zp.tvstation.ui.activity.SearchActivity;
import com.zp.tvstation.ui.activity.SearchResultActivity;
import com.zp.tvstation.ui.activity.VideoDetailActivity;
import com.zp.tvstation.ui.adapter.FragmentAdapter;
import com.zp.tvstation.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Search by keyword from the home search bar, and the search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppHarness {

    /** Types the keyword on a search screen, taps search and returns what it opened. */
    static Intent search(Activity a, String keyword) {
        ((TextView) a.findViewById(R.id.actv_keyword)).setText(keyword);
        // Returns null when nothing was started, as the blank keyword below shows.
        click(a.findViewById(R.id.tv_search));
        return nextStarted(a);
    }

    /** Presses Enter once (its key down and key up) in the keyword box; returns the one screen it opened. */
    static Intent enter(Activity a, String keyword) {
        TextView box = a.findViewById(R.id.actv_keyword);
        box.setText(keyword);
        shadowOf(a).setCurrentFocus(box); // the focus the host does not track
        // Both halves of a real key press are sent; the check after nextStarted proves the pair
        // opens one screen, not one per event.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Intent opened = nextStarted(a);
        assertNull(nextStarted(a));
        return opened;
    }

    static RecyclerView tab(Activity result, int i) {
        // Takes the fragment straight from the adapter; its view exists only once the result
        // screen has been opened and laid out.
        View page = ((FragmentAdapter) ((ViewPager) result.findViewById(R.id.viewPager)).getAdapter()).getItem(i).getView();
        return page.findViewById(R.id.recyclerView);
    }

    @Test
    public void searchListsMatchingNewsAndVideosInTheirTabs() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.relativeLayoutSearch));
        Activity search = open(nextStarted(home));
        assertEquals(SearchActivity.class, search.getClass());
        // A keyword of spaces counts as empty: nothing is started and a toast appears.
        assertNull(search(search, "  "));
        assertEquals(search.getString(R.string.search_keywork_null), lastToast());

        Activity result = open(enter(search, "夜跑"));
        assertTrue(text(result.findViewById(R.id.tabLayout)).contains("资讯\n视频"));
        RecyclerView news = tab(result, 0);
        waitFor(() -> rows(news).contains("城市夜跑季开幕 万人参与"));
        // The news tab holds neither unmatched news nor video items.
        assertFalse(rows(news).contains("地铁") || rows(news).contains("视频："));
        TextView title = news.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvNewTitle);
        Spanned marked = (Spanned) title.getText();
        // The first colour span on the title covers exactly the keyword, so the match is
        // highlighted.
        ForegroundColorSpan span = marked.getSpans(0, marked.length(), ForegroundColorSpan.class)[0];
        assertEquals("夜跑", marked.subSequence(marked.getSpanStart(span), marked.getSpanEnd(span)).toString());

        RecyclerView videos = tab(result, 1);
        waitFor(() -> rows(videos).contains("视频：夜跑现场"));
        assertFalse(rows(videos).contains("城市夜跑季") || rows(videos).contains("地铁"));

        click(news.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = nextStarted(result);
        assertEquals(NewDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("newid", 0));
        click(videos.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(VideoDetailActivity.class.getName(), nextStarted(result).getComponent().getClassName());
        // The result screen has its own keyword box; Enter there starts a new search carrying the
        // new keyword.
        assertEquals("公园", enter(result, "公园").getStringExtra("keyword"));
    }

    @Test
    public void historyKeepsKeywordsSearchesAgainAndClears() throws Exception {
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        Activity search = screen.get();
        // With no saved keywords the history block is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_history).getVisibility());
        Activity result = open(search(search, "夜跑"));
        assertEquals("公园", search(result, "公园").getStringExtra("keyword"));

        // back on the search screen, the history holds both searches
        screen.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_history).getVisibility());
        RecyclerView history = search.findViewById(R.id.rv_search_history);
        // The newest keyword is listed first.
        assertTrue(rows(history).startsWith("公园\n夜跑\n"));
        // Position 1 holds the older keyword; tapping it searches again without typing.
        click(history.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_search_history));
        Intent again = nextStarted(search);
        assertEquals(SearchResultActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("夜跑", again.getStringExtra("keyword"));
        // The preference keeps the keywords comma-joined, and repeating a search left each keyword
        // there only once.
        assertEquals("夜跑,公园", PreferenceUtil.getPreferences().getString("key_search_keyword_history", null));

        click(search.findViewById(R.id.btnHistoryClear));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(text(confirm.getWindow().getDecorView()).contains("亲，确认要清除搜索历史？"));
        click(confirm.findViewById(R.id.btn_confirm));
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_history).getVisibility());
        assertFalse(rows(history).contains("夜跑"));
        // Clearing stores an empty string rather than removing the key.
        assertEquals("", PreferenceUtil.getPreferences().getString("key_search_keyword_history", null));
    }
}
