/*
 * Replacement for the station's API server: users. Login by mobile and password, register and
 * reset password with an SMS code (made by bindMobile and printed to stdout: this stands in for
 * the SMS gateway too; a code works once), third-party login, profile, daily sign-in with points,
 * change password, feedback and the user's messages.
 */
package com.zp.tvstation.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static com.zp.tvstation.server.ApiServer.*;

class UserApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final ApiServer s;

    private UserApi(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        UserApi u = new UserApi(s);
        s.apis.put("login", u::login);
        s.apis.put("register", u::register);
        s.apis.put("thirdPartyLogin", u::thirdParty);
        s.apis.put("getUserInfo", r -> u.info(r.num("userId")));
        s.apis.put("updateUserInfo", u::update);
        s.apis.put("sign", u::sign);
        s.apis.put("bindMobile", u::smsCode);
        s.apis.put("changePassword", u::changePassword);
        s.apis.put("resetPassword", u::resetPassword);
        s.apis.put("submitFeedback", u::feedback);
        s.apis.put("getMessages", u::messages);
    }

    /** Puts the user's nickName and userHead on a comment or tip-off view. */
    static void author(ApiServer s, JsonObject v, int userId) {
        JsonObject u = s.find("users", userId);
        String name = u == null ? "" : Req.str(u, "nickName");
        v.addProperty("nickName", name.isEmpty() && u != null ? Req.str(u, "userName") : name);
        v.addProperty("userHead", u == null ? "" : Req.str(u, "avatar"));
    }

    private static String today(int plusDays) {
        return LocalDate.now().plusDays(plusDays).toString();
    }

    /** UserInfoBean: newId is the user's id; isSignIn and signInDays as of today. */
    private JsonObject view(JsonObject u) {
        JsonObject v = pick(u, "userName", "mobile", "nickName", "avatar", "sexCode", "birthday", "remark", "point");
        v.add("newId", u.get("id"));
        String last = Req.str(u, "lastSign");
        v.addProperty("isSignIn", last.equals(today(0)) ? 1 : 0);
        v.addProperty("signInDays", last.equals(today(0)) || last.equals(today(-1)) ? Req.num(u, "signInDays") : 0);
        return v;
    }

    private JsonObject byKey(String key, String value) {
        for (JsonObject u : s.table("users")) {
            if (!value.isEmpty() && Req.str(u, key).equals(value)) return u;
        }
        return null;
    }

    private Reply info(int id) {
        JsonObject u = s.find("users", id);
        return u == null ? err(404, "用户不存在") : ok(view(u));
    }

    private Reply login(Req r) {
        JsonObject u = byKey("mobile", r.str("mobile"));
        if (u == null || !Req.str(u, "password").equals(r.str("password"))) return err(400, "手机号或密码错误");
        return ok(view(u));
    }

    /** Checks the mobile's SMS code and uses it up. */
    private boolean takeCode(Req r) {
        String code = s.sms.get(r.str("mobile"));
        return code != null && code.equals(r.str("smsCode")) && s.sms.remove(r.str("mobile"), code);
    }

    private JsonObject newUser(String userName, String nickName, String avatar) {
        JsonObject u = new JsonObject();
        u.addProperty("userName", userName);
        u.addProperty("nickName", nickName);
        u.addProperty("avatar", avatar);
        u.addProperty("sexCode", 1);
        u.addProperty("birthday", "");
        u.addProperty("remark", "");
        u.addProperty("point", 0);
        u.addProperty("signInDays", 0);
        return u;
    }

    private Reply register(Req r) {
        String mobile = r.str("mobile");
        if (byKey("mobile", mobile) != null) return err(400, "该手机号已注册");
        if (!takeCode(r)) return err(400, "验证码错误");
        JsonObject u = newUser(mobile, "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), "");
        u.addProperty("mobile", mobile);
        u.addProperty("password", r.str("password"));
        return ok(view(s.insert("users", u)));
    }

    /** One user per uid and source, made on first use from the platform's name and icon. */
    private Reply thirdParty(Req r) {
        for (JsonObject u : s.table("users")) {
            if (Req.str(u, "uid").equals(r.str("uid")) && Req.num(u, "source") == r.num("source")) return ok(view(u));
        }
        JsonObject u = newUser(r.str("name"), r.str("name"), r.str("iconUrl"));
        u.addProperty("uid", r.str("uid"));
        u.addProperty("source", r.num("source"));
        return ok(view(s.insert("users", u)));
    }

    private Reply update(Req r) {
        JsonObject u = s.find("users", r.num("id"));
        if (u == null) return err(404, "用户不存在");
        if (!r.str("avatar").isEmpty()) u.addProperty("avatar", r.str("avatar"));
        for (String k : new String[]{"nickName", "birthday", "remark"}) {
            if (r.has(k)) u.addProperty(k, r.str(k));
        }
        if (r.has("sexCode")) u.addProperty("sexCode", r.num("sexCode"));
        return ok(view(u));
    }

    /**
     * Once a day: days run 1..7 while signed on consecutive days; a day brings as many points as
     * its number, the 7th also the app's expoint.
     */
    private Reply sign(Req r) {
        JsonObject u = s.find("users", r.num("userId"));
        if (u == null) return err(404, "用户不存在");
        String last = Req.str(u, "lastSign");
        if (last.equals(today(0))) return err(400, "今天已经签到过了");
        int days = last.equals(today(-1)) ? Req.num(u, "signInDays") % 7 + 1 : 1;
        int exPoint = days == 7 ? Req.num(s.db.getAsJsonObject("app"), "expoint") : 0;
        u.addProperty("lastSign", today(0));
        u.addProperty("signInDays", days);
        u.addProperty("point", Req.num(u, "point") + days + exPoint);
        JsonObject o = new JsonObject();
        o.addProperty("days", days);
        o.addProperty("point", days);
        o.addProperty("exPoint", exPoint);
        o.addProperty("isSignIn", 1);
        return ok(o);
    }

    /** Makes and "sends" an SMS code for the mobile. */
    private Reply smsCode(Req r) {
        String code = String.valueOf(1000 + RANDOM.nextInt(9000));
        s.sms.put(r.str("mobile"), code);
        System.out.println("[sms] " + r.str("mobile") + " code " + code);
        return msg("验证码已发送");
    }

    private Reply changePassword(Req r) {
        JsonObject u = s.find("users", r.num("userId"));
        if (u == null) return err(404, "用户不存在");
        if (!Req.str(u, "password").equals(r.str("oldPassword"))) return err(400, "原密码错误");
        u.addProperty("password", r.str("newPassword"));
        return msg("密码修改成功");
    }

    private Reply resetPassword(Req r) {
        JsonObject u = byKey("mobile", r.str("mobile"));
        if (u == null) return err(404, "该手机号未注册");
        if (!takeCode(r)) return err(400, "验证码错误");
        u.addProperty("password", r.str("newPassword"));
        return msg("密码重置成功");
    }

    private Reply feedback(Req r) {
        s.insert("feedback", pick(r.p, "userId", "content", "contact"));
        return msg("感谢您的反馈");
    }

    /** Messages to the user and to everybody (userId 0). */
    private Reply messages(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : s.table("messages")) {
            if (Req.num(m, "userId") == 0 || Req.num(m, "userId") == r.num("userId")) l.add(m);
        }
        return ok(page(l, r.str("startId"),
                m -> timed(pick(m, "id", "type", "channelId", "linkId", "title", "content", "url"), m)));
    }
}
