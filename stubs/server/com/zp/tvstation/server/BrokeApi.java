/*
 * Replacement for the station's API server: tip-offs ("broke") and image uploads. Uploaded files
 * are kept in memory and served at /img/<id>; a tip-off keeps the ids of its images.
 */
package com.zp.tvstation.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.zp.tvstation.server.ApiServer.*;

class BrokeApi {
    private final ApiServer s;

    private BrokeApi(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        BrokeApi b = new BrokeApi(s);
        s.apis.put("getBrokes", b::brokes);
        s.apis.put("getBrokeById", r -> {
            JsonObject o = s.find("brokes", r.num("id"));
            return o == null ? err(404, "爆料不存在") : ok(b.view(o));
        });
        s.apis.put("post", b::post);
        s.apis.put("uploadImage", b::upload);
        s.apis.put("uploadImages", b::upload);
    }

    /** ImageListBean items for the image ids of a row ("images"). */
    static JsonArray imageList(ApiServer s, JsonObject row) {
        JsonArray out = new JsonArray();
        if (!row.has("images")) return out;
        for (JsonElement id : row.getAsJsonArray("images")) {
            JsonObject i = new JsonObject();
            i.add("id", id);
            i.addProperty("imageUrl", s.imageUrl(id.getAsInt()));
            i.addProperty("thumbUrl", s.imageUrl(id.getAsInt()));
            out.add(i);
        }
        return out;
    }

    private JsonObject view(JsonObject b) {
        JsonObject v = pick(b, "id", "userId", "content");
        UserApi.author(s, v, Req.num(b, "userId"));
        v.addProperty("commentCount", CommentApi.count(s, Req.num(b, "id")));
        v.add("imageList", imageList(s, b));
        return timed(v, b);
    }

    /** All tip-offs, or one user's, newest first. */
    private Reply brokes(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : s.table("brokes")) {
            if (!r.has("userId") || Req.num(b, "userId") == r.num("userId")) l.add(b);
        }
        return ok(page(l, r.str("startId"), this::view));
    }

    /** A new tip-off; imageList is the comma-separated ids of uploaded images. */
    private Reply post(Req r) {
        if (s.find("users", r.num("userId")) == null) return err(400, "请先登录");
        JsonArray images = new JsonArray();
        for (String id : r.str("imageList").split(",")) {
            if (id.trim().matches("\\d+") && s.images.containsKey(Integer.valueOf(id.trim()))) {
                images.add(Integer.valueOf(id.trim()));
            }
        }
        JsonObject b = new JsonObject();
        b.addProperty("userId", r.num("userId"));
        b.addProperty("content", r.str("content"));
        b.add("images", images);
        s.insert("brokes", b);
        return msg("爆料成功");
    }

    /** Keeps each "file" part and answers [{id, imageUrl, thumbUrl}]. */
    private Reply upload(Req r) {
        if (r.files.isEmpty()) return err(400, "没有上传文件");
        JsonObject row = new JsonObject();
        row.add("images", new JsonArray());
        for (int i = 0; i < r.files.size(); i++) {
            int id = Req.num(s.insert("uploads", new JsonObject()), "id");
            s.images.put(id, r.files.get(i));
            s.imageTypes.put(id, r.types.get(i));
            row.getAsJsonArray("images").add(id);
        }
        return ok(imageList(s, row));
    }
}
