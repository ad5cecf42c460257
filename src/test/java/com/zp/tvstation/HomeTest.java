/*
 * Covers the main tab host and the home feed: the home blocks (module grid, carousel, topics,
 * headlines, videos), paging of the list below them, the screen each item opens, and the
 * more-modules screen. The helpers lay a RecyclerView out at an exact size so rows bind without a
 * real window. They also find a view by its exact text, climb from that text to its list row, and
 * sum up a started intent as "SimpleClassName newid". loadAll scrolls and re-lays the list until
 * the footer shows list_end. Tests that read the whole adapter call it first.
 */
package com.zp.tvstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.zp.tvstation.mvp.model.NewsBean;
import com.zp.tvstation.ui.activity.HomeActivity;
import com.zp.tvstation.ui.activity.MainActivity;
import com.zp.tvstation.ui.activity.ModualMoreActivity;
import com.zp.tvstation.ui.activity.NewListActivity;
import com.zp.tvstation.ui.activity.NewsAllListActivity;
import com.zp.tvstation.ui.adapter.base.BaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The main tabs, the home page, what its items open, and the modules of one type. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppHarness {

    /** Lays the list out this tall (no waiting), so all rows in that height are bound. */
    static RecyclerView measure(RecyclerView rv, int height) {
        // The width is fixed at 1080 px and the height is given. Calling layout() after measure()
        // is what makes the RecyclerView create and bind the children that fit that height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, height);
        return rv;
    }

    /** Waits for the first page, then lays the list out tall, so every row of it is bound. */
    static RecyclerView layout(Activity screen) {
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        // More than one adapter item is taken to mean the first page has arrived.
        waitFor(() -> rv.getAdapter().getItemCount() > 1);
        return measure(rv, 20000);
    }

    /** Scrolls to the end of the list until its footer tells the end of the list. */
    static RecyclerView loadAll(Activity home) {
        RecyclerView rv = layout(home);
        waitFor(() -> {
            // Each pass scrolls to the last adapter position and lays the list out at 1920 px so
            // the footer row is bound. The loop repeats until the footer text equals list_end.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return home.getString(R.string.list_end).contentEquals(((TextView) measure(rv, 1920).findViewById(R.id.footerText)).getText());
        });
        return rv;
    }

    static View withText(View v, String text) {
        // Matches the whole string exactly. The search is depth-first and returns the first match
        // in child order, or null.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        // The instanceof test in the loop condition means a view that is not a ViewGroup simply
        // ends the search.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The row (a direct child of the list) that holds this text. */
    static View row(View v, String text) {
        View found = withText(v, text);
        while (found.getParent() != v) found = (View) found.getParent();
        return found;
    }

    /** Taps a module tile of the home grid by its name. */
    static void tapModule(RecyclerView rv, String name) {
        // The tile's text sits in a tile layout whose parent is the GridView, hence the two
        // getParent calls. performItemClick passes the child index as both position and id and
        // reaches the grid's OnItemClickListener.
        GridView grid = (GridView) withText(rv, name).getParent().getParent();
        int position = grid.indexOfChild((View) withText(rv, name).getParent());
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    static String opened(Activity from) {
        Intent intent = nextStarted(from);
        // Strips the package from the class name and appends the newid extra, which is 0 when
        // absent. For example, a module column with no newid gives "NewListActivity 0".
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + intent.getIntExtra("newid", 0);
    }

    @Test
    public void homeTabShowsTheServersPageAndLoadsTheNextPageAtTheEnd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity hosts each tab as a child activity in its LocalActivityManager, and
        // "activity_home" is the home tab's key.
        Activity home = main.getLocalActivityManager().getActivity("activity_home");
        RecyclerView rv = layout(home);
        for (String s : new String[] {"本地新闻", "公交", "更多", "专题活动", "新闻头条", "城市夜跑季开幕 万人参与",
                "地铁三号线开通试运营", "精彩视频", "视频：夜跑现场", "视频：地铁试乘"}) {
            assertNotNull(s, withText(rv, s));
        }

        // the list under the blocks goes on page by page (the channel of the last block) to the end
        loadAll(home);
        List<Object> rows = ((BaseAdapter) rv.getAdapter()).getData();
        List<Integer> ids = new ArrayList<>();
        // Only NewsBean rows are kept. The distinct count equals the size only if no news id was
        // appended twice across pages.
        for (Object o : rows) if (o instanceof NewsBean) ids.add(((NewsBean) o).getId());
        assertTrue(ids.size() > 10);
        assertEquals(ids.size(), ids.stream().distinct().count());

        // another tab shows its screen in place of the home page; back on Home it is the same page
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab);
        FrameLayout content = (FrameLayout) main.findViewById(R.id.activity_content);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(main.getLocalActivityManager().getActivity("activity_newslist") instanceof NewsAllListActivity);
        assertSame(main.getLocalActivityManager().getActivity("activity_newslist").getWindow().getDecorView(), content.getChildAt(0));
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        assertSame(home.getWindow().getDecorView(), content.getChildAt(0));
    }

    @Test
    public void eachHomeItemOpensItsScreen() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView rv = loadAll(home);
        List<Object> rows = ((BaseAdapter) rv.getAdapter()).getData();
        // The second-to-last child is taken as the last news row, and it must open
        // VideoDetailActivity with the id of the adapter's final item.
        rv.getChildAt(rv.getChildCount() - 2).performClick();
        assertEquals("VideoDetailActivity " + ((NewsBean) rows.get(rows.size() - 1)).getId(), opened(home));
        // Scrolling back to the top and laying out again rebinds the blocks for the taps below.
        rv.scrollToPosition(0);
        measure(rv, 20000);

        // The carousel's ViewPager is rollViewPager's first child. The page on screen is the one
        // whose left edge equals the scroll offset. Tapping it must open, in turn, article 1,
        // video 20, and a news column with no newid.
        ViewPager carousel = (ViewPager) ((ViewGroup) home.findViewById(R.id.rollViewPager)).getChildAt(0);
        for (String expected : new String[] {"NewDetailActivity 1", "VideoDetailActivity 20", "NewListActivity 0"}) {
            for (int i = 0; i < carousel.getChildCount(); i++) {
                if (carousel.getChildAt(i).getLeft() == carousel.getScrollX()) carousel.getChildAt(i).performClick();
            }
            assertEquals(expected, opened(home));
            // Moves one page with no animation, then re-lays the list so the new page is
            // positioned before the next check.
            carousel.setCurrentItem(carousel.getCurrentItem() + 1, false);
            measure(rv, 20000);
        }
        // The lowercase recyclerview is the nested horizontal list inside a block row, not the
        // outer recyclerView.
        RecyclerView topics = row(rv, "专题活动").findViewById(R.id.recyclerview);
        topics.getChildAt(0).performClick();
        assertEquals("NewDetailActivity 3", opened(home));
        // A headline row is itself clickable. In the news block the row is looked up inside the
        // nested list.
        row(rv, "城市夜跑季开幕 万人参与").performClick();
        assertEquals("NewDetailActivity 1", opened(home));
        RecyclerView news = row(rv, "地铁三号线开通试运营").findViewById(R.id.recyclerview);
        row(news, "地铁三号线开通试运营").performClick();
        assertEquals("NewDetailActivity 2", opened(home));
        row(rv, "视频：夜跑现场").performClick();
        assertEquals("VideoDetailActivity 16", opened(home));
        RecyclerView videos = (RecyclerView) row(rv, "视频：地铁试乘").findViewById(R.id.recyclerview);
        videos.getChildAt(0).performClick();
        assertEquals("VideoDetailActivity 17", opened(home));

        // relativeMore opens the full news list for channel 1.
        home.findViewById(R.id.relativeMore).performClick();
        Intent more = nextStarted(home);
        assertEquals(NewsAllListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("channelId", 0));

        // A module tile opens a NewListActivity whose toolbar title is the module name.
        tapModule(rv, "民生");
        Activity column = open(nextStarted(home));
        assertTrue(column instanceof NewListActivity);
        assertEquals("民生", ((Toolbar) column.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void moreModuleListsTheModulesOfItsType() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tapModule(layout(home), "更多");
        Intent intent = nextStarted(home);
        assertEquals(ModualMoreActivity.class.getName(), intent.getComponent().getClassName());
        Activity more = open(intent);
        RecyclerView rv = layout(more);
        for (String s : new String[] {"便民服务", "天气", "公交", "更多"}) {
            assertNotNull(s, withText(rv, s));
        }
        // Only modules of the tapped type are listed, so the home page's "本地新闻" tile is absent.
        assertNull(withText(rv, "本地新闻"));

        ((View) withText(rv, "天气").getParent()).performClick();
        Intent column = nextStarted(more);
        assertEquals(NewListActivity.class.getName(), column.getComponent().getClassName());
        assertEquals(51, column.getIntExtra("categoryId", 0));
        Toolbar toolbar = more.findViewById(R.id.toolbar);
        // The toolbar's navigation icon is an ImageButton child, and tapping it finishes the
        // screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(more.isFinishing());
    }
}
