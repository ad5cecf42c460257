/*
 * Tests the tip-off screens in Robolectric against the harness's server. Lists are forced through
 * measure and layout at a fixed size so the RecyclerView creates a child view for each row, and
 * rows are then read or found by their text. allBrokes reaches the list the way a user does, from
 * the home page's tip-off tile through HomeTest's helpers. openDetail goes on from a row to its
 * detail. The submit and reply steps log in first, because a logged-out send opens login.
 */
package com.zp.tvstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zp.tvstation.ui.activity.BrokeListActivity;
import com.zp.tvstation.ui.activity.HomeActivity;
import com.zp.tvstation.ui.activity.MineActivity;
import com.zp.tvstation.ui.activity.SendBrokeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/** Tip-offs: all and mine, the detail with its images and comments, submitting with photos, commenting. */
@RunWith(RobolectricTestRunner.class)
public class BrokeTest extends AppHarness {

    /**
     * Measures exactly 1080 by 8000 and then lays out, because the RecyclerView only creates child
     * views during layout; the tall height lets a whole short list become children.
     */
    private static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    /** The texts of one view id over a list's rows, in order. */
    private static String texts(Activity a, int id) {
        RecyclerView rv = list(a);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null && t.getVisibility() == View.VISIBLE) b.append(t.getText()).append('|');
        }
        return b.toString();
    }

    /** Opens the list of all tip-offs from the home page's tip-off tile and waits for its rows. */
    private static Activity allBrokes() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Taps the tile named 爆料 through HomeTest's helpers, the same path a user takes.
        HomeTest.tapModule(HomeTest.layout(home), "爆料");
        Activity a = open(nextStarted(home));
        // Non-empty rows show that the server's list reply has arrived.
        waitFor(() -> texts(a, R.id.tvBrokeContent).length() > 0);
        return a;
    }

    /** Taps the row of the tip-off with this text and opens the detail it starts. */
    private static Activity openDetail(Activity listScreen, String text) throws Exception {
        findRow(listScreen, R.id.tvBrokeContent, text).performClick();
        Activity d = open(nextStarted(listScreen));
        waitFor(() -> texts(d, R.id.tvBrokeContent).length() > 0);
        // settle gives the detail's other pending replies time to land after its first row
        // appears.
        settle();
        return d;
    }

    /**
     * Returns the first row whose text matches exactly; finding none fails the test.
     */
    private static View findRow(Activity a, int id, String text) {
        RecyclerView rv = list(a);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null && t.getText().toString().equals(text)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static void png(OutputStream out) throws Exception {
        // Closes the given stream after writing an 8 by 6 PNG to it.
        try (OutputStream o = out) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    @Test
    public void listShowsAllTipOffsAndMineOnlyMine() throws Exception {
        Activity all = allBrokes();
        assertTrue(all instanceof BrokeListActivity);
        // Uses endsWith rather than equals because the server runs for the whole class, so a
        // submitted tip-off may already head the list.
        assertTrue(texts(all, R.id.tvBrokeContent).endsWith("菜市场门口积水严重。|江滨公园的新步道很漂亮。|解放路路灯坏了好几天。|"));
        assertTrue(texts(all, R.id.tvUserName).endsWith("李阿姨|小新|李阿姨|"));

        // Logged in as another account, Mine's tip-off row lists exactly that user's two tip-offs.
        login("13900000000", "654321");
        Activity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.relativeLayoutUserBroke).performClick();
        Activity my = open(nextStarted(mine));
        waitFor(() -> texts(my, R.id.tvBrokeContent).length() > 0);
        assertEquals("菜市场门口积水严重。|解放路路灯坏了好几天。|", texts(my, R.id.tvBrokeContent));
    }

    @Test
    public void detailShowsTipOffImagesAndComments() throws Exception {
        Activity d = openDetail(allBrokes(), "解放路路灯坏了好几天。");
        assertEquals("解放路路灯坏了好几天。|", texts(d, R.id.tvBrokeContent));
        assertEquals("已经修好了吗？|", texts(d, R.id.tvCommentContent));
        // The first row of the detail is the tip-off, holding a nested list of two images.
        RecyclerView images = list(d).getChildAt(0).findViewById(R.id.recyclerview);
        assertEquals(2, images.getAdapter().getItemCount());
        images.measure(0, 0);
        images.layout(0, 0, 900, 300);
        images.getChildAt(1).performClick();
        Intent gallery = nextStarted(d);
        // Tapping the second image starts the gallery at index 1 with both urls.
        assertEquals(1, gallery.getIntExtra("initIndex", 0));
        assertEquals(2, ((ArrayList<?>) gallery.getSerializableExtra("allurl")).size());
        // Opening the gallery intent checks that it builds with these extras.
        open(gallery);
    }

    @Test
    public void submitWithTwoPickedImagesHeadsTheList() throws Exception {
        login("13800000000", "123456");
        Activity all = allBrokes();
        all.findViewById(R.id.llBottomBroke).performClick();
        Intent sendIntent = nextStarted(all);
        ActivityController<SendBrokeActivity> screen = Robolectric.buildActivity(SendBrokeActivity.class, sendIntent).setup();
        screen.get().findViewById(R.id.btnSubmit).performClick();
        // Submitting with no content is refused locally, so the toast is checked at once.
        assertEquals(screen.get().getString(R.string.sendbroke_input_content2), lastToast());

        // the screen may be rebuilt while the camera app is open: the photo still comes in
        list(screen.get()).getChildAt(0).findViewById(R.id.iv_image).performClick();
        // The camera option starts an intent with an EXTRA_OUTPUT uri. The test fills that uri
        // itself, writing a PNG under images/ in external storage with the uri's last segment as
        // its file name.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOpenCamera).performClick();
        Intent camera = nextStarted(screen.get());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // the FileProvider's "external" root
        png(new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "images/" + photo.getLastPathSegment())));
        // The result goes to the instance that recreate returned, not to the one that started the
        // camera.
        SendBrokeActivity send = screen.recreate().get();
        shadowOf(send).receiveResult(camera, Activity.RESULT_OK, null);
        // The grid counts its add slot, so one photo makes two items.
        waitFor(() -> list(send).getAdapter().getItemCount() == 2);

        EditText text = send.findViewById(R.id.etBrokeContent);
        StringBuilder longText = new StringBuilder("桥");
        for (int i = 0; i < 110; i++) longText.append('x');
        text.setText(longText);
        // One character plus 110 makes 111, cut to the 100-character limit, with the counter at
        // 100/100 and the limit toast shown.
        assertEquals(100, text.length());
        assertEquals("100/100", ((TextView) send.findViewById(R.id.tvlimit)).getText().toString());
        assertEquals(send.getString(R.string.feedback_limit), lastToast());
        text.setText("新桥旁的路牌倒了。");

        RecyclerView grid = list(send);
        // Child 1 is now the add slot, after the photo.
        grid.getChildAt(1).findViewById(R.id.iv_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvChooseImg).performClick();
        Intent pick = nextStarted(send);
        assertEquals(8, pick.getIntExtra("max_count", 0)); // nine in all, one is the photo
        open(pick);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File f = new File(send.getCacheDir(), "pick" + i + ".png");
            png(new FileOutputStream(f));
            paths.add(f.getPath());
        }
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // Two picks make three images plus the add slot, four items in all.
        waitFor(() -> list(send).getAdapter().getItemCount() == 4);
        // a thumbnail in the add slot's former place is no add button
        Dialog last = ShadowDialog.getLatestDialog();
        list(send).getChildAt(1).findViewById(R.id.iv_image).performClick();
        // Comparing with the dialog captured before the tap would reveal any new dialog the tap
        // opened.
        assertSame(last, ShadowDialog.getLatestDialog());
        // Removing one image drops the count from 4 to 3: two images and the add slot.
        list(send).getChildAt(2).findViewById(R.id.ivRemoveImg).performClick();
        assertEquals(3, list(send).getAdapter().getItemCount());

        send.findViewById(R.id.btnSubmit).performClick();
        waitFor(send::isFinishing);
        assertEquals("爆料成功", lastToast());
        // The screen finishes with result code 4. Passing that to the list makes it reload, with
        // the new tip-off first and its two remaining images.
        assertEquals(4, shadowOf(send).getResultCode());
        shadowOf(all).receiveResult(sendIntent, 4, null);
        waitFor(() -> texts(all, R.id.tvBrokeContent).startsWith("新桥旁的路牌倒了。|"));
        RecyclerView images = list(all).getChildAt(0).findViewById(R.id.recyclerview);
        assertEquals(2, images.getAdapter().getItemCount());
    }

    @Test
    public void commentAndReplyAppearUnderTheTipOff() throws Exception {
        Activity d = openDetail(allBrokes(), "江滨公园的新步道很漂亮。");
        EditText input = d.findViewById(R.id.etCommentContent);
        d.findViewById(R.id.tvSend).performClick();
        // An empty comment is refused with a toast, even while logged out, before the login check.
        assertEquals(d.getString(R.string.broke_input_content), lastToast());
        input.setText("周末去走走。");
        settle(); // ButterKnife's click debounce clears on the main looper
        d.findViewById(R.id.tvSend).performClick();
        // With text entered but no user logged in, sending opens login.
        assertEquals("com.zp.tvstation.ui.activity.LoginActivity", nextStarted(d).getComponent().getClassName());

        login("13900000000", "654321");
        d.findViewById(R.id.tvSend).performClick();
        // Once logged in, the same tap posts the comment, shows the success toast and clears the
        // input.
        waitFor(() -> texts(d, R.id.tvCommentContent).equals("周末去走走。|"));
        assertEquals("回复成功", lastToast());
        assertEquals("", input.getText().toString());

        // Replying through a comment's reply button puts the new comment first, names the parent
        // after @, and raises the count to two.
        findRow(d, R.id.tvCommentContent, "周末去走走。").findViewById(R.id.tvCommentReply).performClick();
        input.setText("晚上灯光也好看。");
        d.findViewById(R.id.tvSend).performClick();
        waitFor(() -> texts(d, R.id.tvCommentContent).startsWith("晚上灯光也好看。|"));
        assertEquals("@李阿姨|", texts(d, R.id.tvCommentParentName));
        assertEquals("2|", texts(d, R.id.tvBrokeCommentNum));
    }
}
