/*
 * Exercises the news screens end to end under Robolectric against the test server. rows forces a
 * RecyclerView to lay out all its children, and texts and row read visible views out of them;
 * article opens a detail screen and waits until its request has answered. The tests walk category
 * tabs and paging (including a failed page retried from the footer), an article's body and
 * comments, posting a comment, collecting and uncollecting, sharing, the image gallery and the
 * Mine collection list. Several steps need a user, so they first check the redirect to
 * LoginActivity, then log in and repeat.
 */
package com.zp.tvstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zp.tvstation.server.ApiServer;
import com.zp.tvstation.ui.activity.CollectionListActivity;
import com.zp.tvstation.ui.activity.LoginActivity;
import com.zp.tvstation.ui.activity.MainActivity;
import com.zp.tvstation.ui.activity.NewDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** News: category tabs, an article with its comments, collect, share, gallery, my collection. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppHarness {

    /** Lays the list out tall enough for every row (and the footer, which asks for the next page). */
    static List<View> rows(RecyclerView rv) {
        // A RecyclerView attaches children only for the height it is given, so an exact 480×30000
        // size binds every row, including the footer that triggers the next page load.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 30000);
        List<View> out = new ArrayList<>();
        // getChildAt sees only attached rows, returned in layout order.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(rv)) {
            TextView t = row.findViewById(id);
            // Rows lacking the view, or with it hidden, add nothing, so a list of 11 articles plus
            // a footer yields 11 titles.
            if (t != null && t.getVisibility() == View.VISIBLE) out.add(t.getText().toString());
        }
        return out;
    }

    private static View row(RecyclerView rv, int id) {
        for (View row : rows(rv)) {
            // The first row in layout order that holds the view wins.
            if (row.findViewById(id) != null) return row.findViewById(id);
        }
        throw new AssertionError("no row with that view");
    }

    private static void tap(View v) {
        v.performClick();
        // Runs whatever the click posted to the main looper before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static NewDetailActivity article(int id) {
        NewDetailActivity a = Robolectric.buildActivity(NewDetailActivity.class,
                new Intent().putExtra("newid", id)).setup().get();
        // Exactly one detail title means the article's request has answered and its rows are
        // bound; callers rely on this before looking up rows.
        waitFor(() -> texts(list(a), R.id.tvNewDetailTitle).size() == 1);
        return a;
    }

    private static int icon(NewDetailActivity a) {
        // getCreatedFromResId gives the mipmap the icon was set from, so collected state is
        // compared by resource id.
        return shadowOf(((ImageView) row(list(a), R.id.ivCollection)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void newsTabListsACategoryAndPagesOn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(1).select();
        // Selecting the second tab creates the news list as an embedded activity registered as
        // "activity_newslist" in MainActivity's LocalActivityManager.
        FragmentActivity news = (FragmentActivity) main.getLocalActivityManager().getActivity("activity_newslist");
        waitFor(() -> ((ViewPager) news.findViewById(R.id.viewPager)).getAdapter() != null);
        // Child 0 of the TabLayout is its strip of tab views, so child 1 is the second category.
        ViewGroup strip = (ViewGroup) ((ViewGroup) news.findViewById(R.id.tabLayout)).getChildAt(0);
        assertEquals("民生", ((TextView) strip.getChildAt(1)).getText().toString());
        RecyclerView local = tab(news, 0);
        // 11 articles in 本地新闻: page 1 holds 10, the footer asks for the 11th by the last cursor
        waitFor(() -> texts(local, R.id.tvNewTitle).size() == 11);
        assertEquals("城市夜跑季开幕 万人参与", texts(local, R.id.tvNewTitle).get(0));
        assertEquals("文明出行倡议发布", texts(local, R.id.tvNewTitle).get(10));

        // Clicking a tab view moves the pager, which getCurrentItem confirms.
        strip.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) news.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView people = tab(news, 1);
        waitFor(() -> texts(people, R.id.tvNewTitle).size() == 7);
        assertEquals("菜价平稳 供应充足", texts(people, R.id.tvNewTitle).get(0));
        rows(people).get(0).performClick();
        Intent open = nextStarted(main);
        assertEquals(NewDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(9, open.getIntExtra("newid", 0));
    }

    @Test
    public void aFailedNextPageIsAskedForOnceMoreFromTheFooter() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(1).select();
        FragmentActivity news = (FragmentActivity) main.getLocalActivityManager().getActivity("activity_newslist");
        waitFor(() -> ((ViewPager) news.findViewById(R.id.viewPager)).getAdapter() != null);
        RecyclerView local = tab(news, 0);
        waitFor(() -> local.getAdapter().getItemCount() == 11); // page 1, its footer not shown yet
        // Stopping the server before the footer has asked for page 2 makes that request fail, so
        // the footer shows list_error.
        ApiServer.stop();
        waitFor(() -> texts(local, R.id.footerText).contains(main.getString(R.string.list_error)));
        startServerLoggedOut();
        // The click listener sits on the footer row, the parent of footerText; the server is back
        // by now, so the retry succeeds.
        tap((View) row(local, R.id.footerText).getParent());
        waitFor(() -> texts(local, R.id.footerText).contains(main.getString(R.string.list_end)));
        // The retry added exactly the one missing article and the list then reported its end.
        assertEquals(11, texts(local, R.id.tvNewTitle).size());
    }

    private static RecyclerView tab(FragmentActivity a, int position) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // instantiateItem gives the fragment at that position; its view may not exist yet, hence
        // the wait.
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        waitFor(() -> f.getView() != null);
        return f.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void articleShowsBodyAndCommentsAndTakesANewComment() {
        NewDetailActivity a = article(1);
        assertEquals("城市夜跑季开幕 万人参与", texts(list(a), R.id.tvNewDetailTitle).get(0));
        WebView body = (WebView) row(list(a), R.id.webView);
        // The body goes in through loadDataWithBaseURL, whose last call the shadow keeps.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("上万名市民参与"));
        waitFor(() -> texts(list(a), R.id.tvCommentContent).contains("夜跑活动很有意义！"));

        TextView send = a.findViewById(R.id.tvSend);
        TextView input = a.findViewById(R.id.etCommentContent);
        // the send button drops a repeat tap until the main looper has run (ButterKnife's debounce)
        tap(send);
        // Empty input shows a toast and sends nothing.
        assertEquals(a.getString(R.string.new_commend_input_content), lastToast());
        input.setText("支持夜跑 100%");
        tap(send);
        // With text but no user, send opens login instead of posting.
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        login("13900000000", "654321");
        tap(send);
        // After login the same screen posts; the new comment shows up, a toast confirms and the
        // input is cleared.
        waitFor(() -> texts(list(a), R.id.tvCommentContent).contains("支持夜跑 100%"));
        assertEquals("评论成功", lastToast());
        assertEquals("", input.getText().toString());
    }

    @Test
    public void collectThenUncollectFlipsIconAndServerState() {
        NewDetailActivity a = article(2);
        // Without a user, collecting opens login.
        row(list(a), R.id.ivCollection).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        login("13900000000", "654321");
        // Reopened after login so the detail loads this user's collected state.
        a = article(2);
        assertEquals(R.mipmap.icon_uncollection, icon(a));
        row(list(a), R.id.ivCollection).performClick();
        // a is reassigned, so lambdas need this effectively final copy.
        NewDetailActivity b = a;
        waitFor(() -> icon(b) == R.mipmap.icon_collection);
        assertEquals(a.getString(R.string.collection_success), lastToast());
        // a later bind of the row (as when the next comment page comes in) keeps the answered state
        list(b).getAdapter().notifyDataSetChanged();
        assertEquals(R.mipmap.icon_collection, icon(b));
        // A fresh load shows the server kept the collected state, not just the icon.
        NewDetailActivity again = article(2);
        assertEquals(R.mipmap.icon_collection, icon(again));
        row(list(again), R.id.ivCollection).performClick();
        waitFor(() -> icon(again) == R.mipmap.icon_uncollection);
        assertEquals(a.getString(R.string.collection_fail), lastToast());
        // A third load confirms the server recorded the uncollect too.
        assertEquals(R.mipmap.icon_uncollection, icon(article(2)));
    }

    @Test
    public void shareStartsTheChooserWithTheArticlesUrl() {
        NewDetailActivity a = article(1);
        row(list(a), R.id.ivShare).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The share board lists three entries; item 0 starts the system chooser.
        assertEquals(3, board.getListView().getAdapter().getCount());
        shadowOf(board).clickOnItem(0);
        Intent chooser = nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/1"));
        assertEquals("分享成功啦", lastToast());
    }

    @Test
    public void galleryOpensAtTheTappedImage() throws Exception {
        NewDetailActivity a = article(1);
        // The first row of the article is its image carousel.
        ViewGroup carousel = (ViewGroup) rows(list(a)).get(0);
        ViewPager pager = findPager(carousel);
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        settle();
        // Measuring and laying out the pager gives each page a left position; the page whose left
        // equals scrollX is the one on screen, and only that one is clicked.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 300);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) page.performClick();
        }
        Activity gallery = open(nextStarted(a));
        // The gallery shows image 2 of 2 at pager index 1 (zero-based), so it opened at the tapped
        // image.
        assertEquals("2", ((TextView) gallery.findViewById(R.id.tv_currentIndex)).getText().toString());
        assertEquals("2", ((TextView) gallery.findViewById(R.id.tv_totalPages)).getText().toString());
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /**
     * Depth-first search that returns the first ViewPager found or null.
     */
    private static ViewPager findPager(View v) {
        if (v instanceof ViewPager) return (ViewPager) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager p = findPager(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    @Test
    public void myCollectionListsWhatICollected() throws Exception {
        login("13800000000", "123456");
        NewDetailActivity a = article(3);
        row(list(a), R.id.ivCollection).performClick();
        waitFor(() -> icon(a) == R.mipmap.icon_collection);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(4).select();
        // Selecting the fifth tab creates Mine as the embedded activity "activity_minie".
        Activity mine = main.getLocalActivityManager().getActivity("activity_minie");
        mine.findViewById(R.id.relativeLayoutUserCollection).performClick();
        Intent intent = nextStarted(main);
        assertEquals(CollectionListActivity.class.getName(), intent.getComponent().getClassName());
        Activity collection = open(intent);
        // Two titles: the article collected here and one more the server returns for this user.
        waitFor(() -> texts(list(collection), R.id.tvNewTitle).size() == 2);
        assertEquals(Arrays.asList("城市夜跑季开幕 万人参与", "第十届文化节下月举行"), texts(list(collection), R.id.tvNewTitle));
    }
}
