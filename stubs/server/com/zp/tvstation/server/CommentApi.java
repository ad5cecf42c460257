/*
 * Replacement for the station's API server: comments. A comment row has userId, articleId (the
 * id of the article, tip-off or comment it is under; ids are unique over all tables), typeId (1 TV,
 * 2 radio live chat, articleId 0), parentId (the comment it answers) and content. The replies of
 * a comment (CommentDetail) are the rows under it or answering it.
 */
package com.zp.tvstation.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.zp.tvstation.server.ApiServer.*;

class CommentApi {
    private final ApiServer s;

    private CommentApi(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        CommentApi c = new CommentApi(s);
        s.apis.put("getComments", r -> r.has("userId") ? c.mine(r) : c.under(r));
        // The hot list pages by the same cursor as getComments, which continues it.
        s.apis.put("getHotComments", c::under);
        s.apis.put("getTopComments", c::live);
        s.apis.put("getLatestComments", c::live);
        s.apis.put("getCommentTemps", c::one);
        s.apis.put("getCommentTempsPaged", c::one);
        s.apis.put("submitArticleComment", r -> c.submit(r, "articles", "评论成功"));
        s.apis.put("submitCommentReply", r -> c.submit(r, "brokes", "回复成功"));
        s.apis.put("submitTypeComment", r -> c.submit(r, null, "发送成功"));
    }

    /** Counts the comments under (or answering) the row with this id. */
    static int count(ApiServer s, int id) {
        int n = 0;
        for (JsonObject c : s.table("comments")) {
            if (Req.num(c, "articleId") == id || Req.num(c, "parentId") == id) n++;
        }
        return n;
    }

    /** The article or tip-off a comment finally belongs to, or null for live chat. */
    private JsonObject root(JsonObject c) {
        for (int i = 0; c != null && i < 100; i++) {
            int id = Req.num(c, "articleId");
            JsonObject a = s.find("articles", id);
            if (a != null) return a;
            JsonObject b = s.find("brokes", id);
            if (b != null) return b;
            c = s.find("comments", id);
        }
        return null;
    }

    private JsonObject view(JsonObject c) {
        JsonObject v = pick(c, "id", "userId", "typeId", "parentId", "content");
        UserApi.author(s, v, Req.num(c, "userId"));
        JsonObject p = s.find("comments", Req.num(c, "parentId"));
        if (p != null) {
            JsonObject pu = new JsonObject();
            UserApi.author(s, pu, Req.num(p, "userId"));
            v.add("parentName", pu.get("nickName"));
            v.add("replyContent", p.get("content"));
        }
        v.addProperty("replyCount", count(s, Req.num(c, "id")));
        JsonObject a = root(c);
        if (a != null) {
            v.add("articleId", a.get("id"));
            v.addProperty("channelId", Req.num(a, "channelId"));
            boolean article = a.has("title");
            v.addProperty("articleTitle", article ? Req.str(a, "title") : Req.str(a, "content"));
            JsonArray imgs = BrokeApi.imageList(s, a);
            v.addProperty("articleImage", article ? Req.str(a, "imageUrl")
                    : imgs.size() > 0 ? Req.str(imgs.get(0).getAsJsonObject(), "thumbUrl") : "");
            JsonObject cat = s.find("categories", Req.num(a, "categoryId"));
            v.addProperty("categoryName", cat == null ? "" : Req.str(cat, "title"));
        }
        return timed(v, c);
    }

    /** Comments under an article, tip-off or comment (its replies), newest first. */
    private Reply under(Req r) {
        int id = r.num("articleId");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.table("comments")) {
            if (id != 0 && (Req.num(c, "articleId") == id || Req.num(c, "parentId") == id)) l.add(c);
        }
        return ok(page(l, r.str("startId"), this::view));
    }

    /** The user's comments on news and videos. */
    private Reply mine(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.table("comments")) {
            JsonObject a = root(c);
            if (Req.num(c, "userId") == r.num("userId") && a != null && a.has("title")) l.add(c);
        }
        return ok(page(l, r.str("startId"), this::view));
    }

    /** Live chat of the TV (typeId 1) or radio (2) channel. */
    private Reply live(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.table("comments")) {
            if (Req.num(c, "articleId") == 0 && Req.num(c, "typeId") == r.num("typeId")) l.add(c);
        }
        return ok(page(l, r.str("startId"), this::view));
    }

    private Reply one(Req r) {
        JsonObject c = s.find("comments", r.num("id"));
        return c == null ? err(404, "评论不存在") : ok(view(c));
    }

    /**
     * A new comment under an article or a tip-off (table), or under a comment as a reply; with
     * no table a live chat line for typeId.
     */
    private Reply submit(Req r, String table, String done) {
        if (s.find("users", r.num("userId")) == null) return err(400, "请先登录");
        int target = r.num("articleId");
        if (table != null && s.find(table, target) == null && s.find("comments", target) == null) {
            return err(404, "内容不存在");
        }
        JsonObject c = new JsonObject();
        c.addProperty("userId", r.num("userId"));
        c.addProperty("articleId", table == null ? 0 : target);
        c.addProperty("typeId", table == null ? r.num("typeId") : 0);
        c.addProperty("parentId", r.num("parentId"));
        c.addProperty("content", r.str("content"));
        s.insert("comments", c);
        return msg(done);
    }
}
