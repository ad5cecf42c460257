package com.zp.tvstation.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zp.tvstation.R;
import com.zp.tvstation.mvp.model.ModualBean;
import com.zp.tvstation.ui.activity.BrokeListActivity;
import com.zp.tvstation.ui.activity.CommentDetailActivity;
import com.zp.tvstation.ui.activity.LoginActivity;
import com.zp.tvstation.ui.activity.ModualMoreActivity;
import com.zp.tvstation.ui.activity.NewDetailActivity;
import com.zp.tvstation.ui.activity.NewListActivity;
import com.zp.tvstation.ui.activity.VideoDetailActivity;
import com.zp.tvstation.ui.activity.VideoListActivity;

/**
 * Opens the login screen and the screens that a tap on an item leads to. A Context that is not an
 * Activity (the push receiver, the application) starts them in a new task.
 */
public class LoginHelper {

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void openUrl(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void toLogin(Context context) {
        start(context, new Intent(context, LoginActivity.class));
    }

    /**
     * Channel 2 is video, every other channel news. fromPush makes Back return to the main screen.
     */
    public static void openDetail(Context context, int channelId, int id, boolean fromPush) {
        Intent intent = new Intent(context, channelId == 2 ? VideoDetailActivity.class : NewDetailActivity.class);
        intent.putExtra("newid", id);
        intent.putExtra("isformpush", fromPush);
        start(context, intent);
    }

    public static void openCommentDetail(Context context, int commentId, boolean isBroke) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("commentid", commentId);
        intent.putExtra("isbroke", isBroke);
        start(context, intent);
    }

    /**
     * A column: channel 2 lists its videos, any other channel its news.
     */
    private static void openColumn(Context context, int channelId, int categoryId, String title) {
        Intent intent = new Intent(context, channelId == 2 ? VideoListActivity.class : NewListActivity.class);
        intent.putExtra("newtitle", title);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("channelId", channelId);
        start(context, intent);
    }

    /**
     * A module opens its column; the "more" tile lists all
     * modules of its type, the tip-off tile everyone's tip-offs.
     */
    public static void openModual(Context context, ModualBean module) {
        if (context.getString(R.string.modual_more).equals(module.getName())) {
            Intent intent = new Intent(context, ModualMoreActivity.class);
            intent.putExtra("typeid", module.getTypeId());
            start(context, intent);
        } else if (context.getString(R.string.modual_broke).equals(module.getName())) {
            start(context, new Intent(context, BrokeListActivity.class));
        } else {
            openColumn(context, module.getChannelId(), module.getCategoryId(), module.getName());
        }
    }

    /**
     * A banner, by CarouseBean's pageType: 0 the article linkId, 1 the column linkId, 2 the
     * column's videos, 3 the web page at url. subLinkId is the channel.
     */
    public static void openCarousel(Context context, int pageType, String linkId, String subLinkId,
                                    String url, String title) {
        switch (pageType) {
            case 0:
                openDetail(context, Integer.parseInt(subLinkId), Integer.parseInt(linkId), false);
                break;
            case 1:
                openColumn(context, Integer.parseInt(subLinkId), Integer.parseInt(linkId), title);
                break;
            case 2:
                openColumn(context, 2, Integer.parseInt(linkId), title);
                break;
            case 3:
                openUrl(context, url);
                break;
            default:
                break;
        }
    }

    /**
     * The target of a message or a push: type 1 an article, 2 the web page at url; other types
     * are plain notices. From a push (no Activity) the article's Back returns to the main screen.
     */
    public static void openLink(Context context, int type, int channelId, int id, String url, String title) {
        if (type == 1) {
            openDetail(context, channelId, id, !(context instanceof Activity));
        } else if (type == 2) {
            openUrl(context, url);
        }
    }
}
