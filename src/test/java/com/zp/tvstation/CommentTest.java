/*
 * Drives the comment screens under Robolectric with helpers inherited from AppHarness (waitFor,
 * lastToast, nextStarted, login, open): a comment's reply thread, the signed-in user's own comment
 * list, and the send-comment screen opened from an article. The static helpers flatten a view tree
 * into newline-separated text so assertions can check what the rows show. rows first forces a
 * tall, exact layout so the RecyclerView binds its rows before they are read. The posting tests
 * follow the same order each time: send with no text, send while logged out, which starts
 * LoginActivity, then log in and send again, waiting for the new text and the toast.
 */
package com.zp.tvstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zp.tvstation.ui.activity.CommentDetailActivity;
import com.zp.tvstation.ui.activity.LoginActivity;
import com.zp.tvstation.ui.activity.MineActivity;
import com.zp.tvstation.ui.activity.MyCommentListActivity;
import com.zp.tvstation.ui.activity.NewDetailActivity;
import com.zp.tvstation.ui.activity.SendCommentActivity;
import com.zp.tvstation.ui.activity.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Comment threads, my comments and the standalone comment screen. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest extends AppHarness {

    /** The text of every TextView under a view, one per line. */
    static String text(View v) {
        // A TextView is a leaf here and yields its text plus a newline. A caller can therefore
        // match a whole line by adding a trailing \n, as the tests do with "一起跑\n".
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            // Recurses depth-first in child order. Views that are neither TextView nor ViewGroup
            // add nothing, and hidden children are included because visibility is never checked.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** A tap after the previous tap's debounce has passed. */
    static void click(View v) {
        // The idle runs before the tap, so any work the previous tap posted has finished when this
        // click arrives.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** The text of a list, laid out tall enough to hold every row. */
    static String rows(RecyclerView rv) {
        // Exact specs of 1000 x 20000 px make the list lay out as if it were that tall, so every
        // row that fits becomes a child that text() can reach.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 20000);
        return text(rv);
    }

    static String rows(Activity a) {
        // All three screens read this way (thread, my comments, article detail) keep their list
        // under R.id.recyclerView.
        return rows((RecyclerView) a.findViewById(R.id.recyclerView));
    }

    /**
     * Opens CommentDetailActivity with the commentid and isbroke extras. It returns only after the
     * given reply text is in the list, so callers assert on a thread that has finished loading.
     */
    static Activity thread(int id, boolean isBroke, String reply) {
        Activity a = Robolectric.buildActivity(CommentDetailActivity.class, new Intent()
                .putExtra("commentid", id).putExtra("isbroke", isBroke)).setup().get();
        waitFor(() -> rows(a).contains(reply));
        return a;
    }

    @Test
    public void threadShowsCommentAndRepliesAndAReplyAppears() throws Exception {
        // Waiting on the thread's last reply means the comment and all of its replies are already
        // bound when they are read below.
        Activity a = thread(301, false, "明年一起报名。");
        String s = rows(a);
        assertTrue(s, s.contains("夜跑活动很有意义！") && s.contains("同感！"));
        // a reply quotes no other comment, so it shows no quote box
        View reply = ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(1);
        assertEquals(View.GONE, reply.findViewById(R.id.tvCommentReplyContent).getVisibility());

        // Empty input only shows the broke_input_content toast and posts nothing.
        click(a.findViewById(R.id.tvSend));
        assertEquals(a.getString(R.string.broke_input_content), lastToast());
        ((EditText) a.findViewById(R.id.etCommentContent)).setText("一起跑");
        click(a.findViewById(R.id.tvSend));
        // With text but no session, the send opens LoginActivity instead of posting.
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        login("13800000000", "123456");
        // The draft was never cleared, so after login this tap posts the same text. The reloaded
        // list then shows it as a line of its own.
        click(a.findViewById(R.id.tvSend));
        waitFor(() -> rows(a).contains("一起跑\n"));
        assertEquals("评论成功", lastToast());

        // a tip-off comment's thread: its reply goes through the reply endpoint
        Activity b = thread(305, true, "今天早上修好了。");
        assertTrue(rows(b).contains("已经修好了吗？"));
        ((EditText) b.findViewById(R.id.etCommentContent)).setText("谢谢");
        click(b.findViewById(R.id.tvSend));
        waitFor(() -> rows(b).contains("谢谢\n"));
        // The reply endpoint answers with its own toast, which differs from the comment toast
        // checked above.
        assertEquals("回复成功", lastToast());
    }

    @Test
    public void myCommentsListsMineAndOpensTheThreadOrTheArticle() throws Exception {
        // Logs in as the second test user. Their comments must be listed, while the other user's
        // tip-off reply must not appear.
        login("13900000000", "654321");
        Activity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        click(mine.findViewById(R.id.relativeLayoutUserComment));
        // The intent that MineActivity started is run as an activity so its list can be read.
        Activity list = open(nextStarted(mine));
        assertEquals(MyCommentListActivity.class, list.getClass());
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list).contains("现场好热闹。"));
        String s = rows(list);
        assertTrue(s, s.contains("夜跑活动很有意义！") && s.contains("现场好热闹。") && s.contains("城市夜跑季开幕 万人参与"));
        assertFalse(s, s.contains("已经修好了吗？"));

        // A tap on the row itself opens the comment thread, while a tap on its nested
        // relativeLayNew area opens the article. Both intents are captured before their extras are
        // checked.
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent thread = nextStarted(list);
        assertEquals(CommentDetailActivity.class.getName(), thread.getComponent().getClassName());
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relativeLayNew));
        Intent article = nextStarted(list);
        assertEquals(VideoDetailActivity.class.getName(), article.getComponent().getClassName());
        // The top row is comment 304, made on article 16, and that article opens in
        // VideoDetailActivity.
        assertEquals(16, article.getIntExtra("newid", 0));
        assertEquals(304, thread.getIntExtra("commentid", 0));
    }

    @Test
    public void standaloneScreenPostsAComment() throws Exception {
        // Waiting for the title means the article detail has loaded before the comment button is
        // tried.
        Activity detail = Robolectric.buildActivity(NewDetailActivity.class, new Intent().putExtra("newid", 2)).setup().get();
        waitFor(() -> rows(detail).contains("地铁三号线开通试运营"));
        // The open-comment button needs a session, so while logged out it starts LoginActivity.
        click(detail.findViewById(R.id.ivOpenComment));
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        login("13800000000", "123456");
        click(detail.findViewById(R.id.ivOpenComment));
        Intent opened = nextStarted(detail);
        // The intent is kept so the send screen's result can be delivered back to the detail
        // screen below.
        Activity send = open(opened);
        assertEquals(SendCommentActivity.class, send.getClass());
        assertEquals("地铁三号线开通试运营", ((TextView) send.findViewById(R.id.tvArticleTitle)).getText().toString());

        click(send.findViewById(R.id.btnSubmit));
        assertEquals(send.getString(R.string.sendcomment_input), lastToast());
        EditText et = send.findViewById(R.id.etCommentContent);
        // 105 copies of one character are typed at once. The field keeps 100 and shows the
        // sendcomment_limit toast, so over-long input is cut to the cap, not refused.
        et.setText(new String(new char[105]).replace('\0', '好'));
        assertEquals(100, et.length());
        assertEquals(send.getString(R.string.sendcomment_limit), lastToast());
        et.setText("试乘很顺利");
        click(send.findViewById(R.id.btnSubmit));
        // A successful post finishes the send screen, which is how the test knows the request
        // completed.
        waitFor(send::isFinishing);
        assertEquals("评论成功", lastToast());

        // back on the article, its comments are loaded again
        shadowOf(detail).receiveResult(opened, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        waitFor(() -> rows(detail).contains("试乘很顺利"));
    }
}
