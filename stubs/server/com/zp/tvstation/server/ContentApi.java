/*
 * Replacement for the station's API server: content. App config, apk version, home page,
 * modules, categories, news and video lists (by column or search), detail, the user's
 * collection (collect toggle) and the weekly TV/radio programme. News and videos are one
 * "articles" table: channelId 1 news, 2 video.
 */
package com.zp.tvstation.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static com.zp.tvstation.server.ApiServer.*;

class ContentApi {
    private final ApiServer s;

    private ContentApi(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        ContentApi c = new ContentApi(s);
        s.apis.put("getAppInfo", r -> ok(s.db.get("app")));
        s.apis.put("getApkVersion", r -> ok(s.db.get("apk")));
        s.apis.put("getHome", r -> c.home());
        s.apis.put("getModules", c::modules);
        s.apis.put("getCategories", c::categories);
        s.apis.put("getNewsList", r -> c.articles(r, 1, "newsList"));
        s.apis.put("getVideoList", r -> c.articles(r, 2, "videoList"));
        s.apis.put("getNews", c::collection);
        s.apis.put("getNewsDetail", c::detail);
        s.apis.put("submitItemAction", c::collect);
        s.apis.put("getWeekProgram", c::weekProgram);
    }

    /** An article as a list item (NewsBean / VideoBean / ActivityBean). */
    static JsonObject item(JsonObject a) {
        return timed(pick(a, "id", "channelId", "categoryId", "title", "imageUrl"), a);
    }

    private List<JsonObject> channel(int channelId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : s.table("articles")) {
            if (channelId == 0 || Req.num(a, "channelId") == channelId) l.add(a);
        }
        return l;
    }

    private JsonObject module(JsonObject m) {
        JsonObject v = pick(m, "id", "typeId", "name", "logoUrl", "channelId", "categoryId", "url");
        JsonObject type = s.find("moduleTypes", Req.num(m, "typeId"));
        v.addProperty("typeName", type == null ? "" : Req.str(type, "name"));
        return v;
    }

    /** The home page as HomePresenter reads it: carousel, modules, topic, top news, top videos. */
    private Reply home() {
        JsonObject h = s.db.getAsJsonObject("home");
        JsonObject o = new JsonObject();
        o.add("carouselList", s.db.get("carousel"));
        JsonArray modules = new JsonArray();
        for (JsonObject m : s.table("modules")) modules.add(module(m));
        o.add("allModualList", modules);
        JsonObject topic = new JsonObject();
        topic.addProperty("name", Req.str(h, "topicName"));
        JsonArray acts = new JsonArray();
        for (JsonElement id : h.getAsJsonArray("topicIds")) {
            JsonObject a = s.find("articles", id.getAsInt());
            if (a != null) acts.add(item(a));
        }
        topic.add("newsList", acts);
        o.add("topNews1", topic);
        o.add("topNews2", top(Req.str(h, "newsName"), 1));
        o.add("topNews3", top(Req.str(h, "videoName"), 2));
        return ok(o);
    }

    /** The newest article of a channel as its head, the next four under it. */
    private JsonObject top(String name, int channelId) {
        JsonArray list = page(channel(channelId), "", ContentApi::item);
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("channelId", channelId);
        if (list.size() > 0) o.add("topNewsModel", list.remove(0));
        while (list.size() > 4) list.remove(4);
        o.add("newsList", list);
        return o;
    }

    private Reply modules(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject m : s.table("modules")) {
            if (r.num("id") == 0 || Req.num(m, "typeId") == r.num("id")) out.add(module(m));
        }
        return ok(out);
    }

    private Reply categories(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : s.table("categories")) {
            if (r.num("channelId") == 0 || Req.num(c, "channelId") == r.num("channelId")) out.add(c);
        }
        return ok(out);
    }

    /**
     * A page of a channel's articles by categoryId (0: all); with "key" a search by title and
     * summary, answered as {wrap: [...]}.
     */
    private Reply articles(Req r, int defaultChannel, String wrap) {
        int channelId = r.num("channelid");
        if (channelId == 0 && defaultChannel == 2) channelId = 2;
        String key = r.str("key").toLowerCase();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : channel(channelId)) {
            int cat = r.num("categoryId");
            boolean hit = r.has("key")
                    ? (Req.str(a, "title") + Req.str(a, "zhaiYao")).toLowerCase().contains(key)
                    : cat == 0 || Req.num(a, "categoryId") == cat;
            if (hit) l.add(a);
        }
        JsonArray list = page(l, r.str("startId"), ContentApi::item);
        if (!r.has("key")) return ok(list);
        JsonObject o = new JsonObject();
        o.add(wrap, list);
        return ok(o);
    }

    private Reply collection(Req r) {
        JsonObject u = s.find("users", r.num("userId"));
        if (u == null) return err(404, "用户不存在");
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement id : collects(u)) {
            JsonObject a = s.find("articles", id.getAsInt());
            if (a != null) l.add(a);
        }
        return ok(page(l, r.str("startId"), ContentApi::item));
    }

    private static JsonArray collects(JsonObject u) {
        if (!u.has("collects")) u.add("collects", new JsonArray());
        return u.getAsJsonArray("collects");
    }

    /** Toggles the article in the user's collection: data "1" collected now, "0" not. */
    private Reply collect(Req r) {
        JsonObject u = s.find("users", r.num("userId"));
        if (u == null) return err(400, "请先登录");
        if (s.find("articles", r.num("id")) == null) return err(404, "内容不存在");
        JsonPrimitive id = new JsonPrimitive(r.num("id"));
        JsonArray c = collects(u);
        if (c.remove(id)) return new Reply(OK, "已取消收藏", str("0"));
        c.add(id);
        return new Reply(OK, "收藏成功", str("1"));
    }

    private Reply detail(Req r) {
        JsonObject a = s.find("articles", r.num("id"));
        if (a == null) return err(404, "内容不存在");
        JsonObject v = pick(a, "id", "channelId", "categoryId", "title", "subTitle", "zhaiYao", "content",
                "imageUrl", "videoUrl");
        timed(v, a);
        v.addProperty("url", s.base + "/share/" + Req.num(a, "id"));
        JsonObject u = s.find("users", r.num("userId"));
        v.addProperty("isCollect", u != null && collects(u).contains(new JsonPrimitive(r.num("id"))) ? 1 : 0);
        v.add("imageList", BrokeApi.imageList(s, a));
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject o : channel(Req.num(a, "channelId"))) {
            if (o != a && Req.num(o, "categoryId") == Req.num(a, "categoryId")) related.add(o);
        }
        JsonArray list = page(related, "", ContentApi::item);
        while (list.size() > 3) list.remove(3);
        v.add("articleList", list);
        return ok(v);
    }

    /**
     * Seven days (week 1 Monday .. 7 Sunday) of the channel's daily schedule; the programme on
     * air now (today, the last one started) has isLive 1.
     */
    private Reply weekProgram(Req r) {
        JsonObject all = s.db.getAsJsonObject("programs");
        JsonArray day = all.getAsJsonArray(String.valueOf(r.num("typeId")));
        JsonArray out = new JsonArray();
        if (day == null) return ok(out);
        LocalDateTime now = LocalDateTime.now();
        String time = String.format("%02d:%02d", now.getHour(), now.getMinute());
        int live = -1;
        for (int i = 0; i < day.size(); i++) {
            if (Req.str(day.get(i).getAsJsonObject(), "time").compareTo(time) <= 0) live = i;
        }
        for (int w = 1; w <= 7; w++) {
            JsonArray list = new JsonArray();
            for (int i = 0; i < day.size(); i++) {
                JsonObject p = pick(day.get(i).getAsJsonObject(), "name", "time");
                p.addProperty("isLive", w == now.getDayOfWeek().getValue() && i == live ? 1 : 0);
                list.add(p);
            }
            JsonObject d = new JsonObject();
            d.addProperty("week", w);
            d.add("programList", list);
            out.add(d);
        }
        return ok(out);
    }
}
