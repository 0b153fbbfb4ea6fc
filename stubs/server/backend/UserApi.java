// Part of the backend stand-in: account endpoints (sign-in, registration, SMS codes, passwords, rules, push).
package backend;

import com.google.gson.JsonObject;

import java.util.Random;

class UserApi {
    static final String C = "appUserController/";
    static final Random random = new Random();
    static final String[] OPENIDS = {"openid_wechat", "openid_qq", "openid_weibo"};

    static void register(final Backend b) {
        b.on(C + "send_short_message.do", r -> {
            if (!r.has("loginphone")) return Backend.fail("param_is_null");
            String code = String.format("%06d", random.nextInt(1000000));
            b.smsCodes.put(r.param("loginphone"), code);
            System.out.println("(SMS to " + r.param("loginphone") + ": 验证码 " + code + ")");
            JsonObject o = Backend.ok();
            o.addProperty("yzm", code);
            o.addProperty("userisnull", b.find("users", "loginphone", r.param("loginphone")) == null ? 0 : 1);
            return o;
        });
        b.on(C + "register.do", r -> {
            if (!r.has("loginphone") || !r.has("password")) return Backend.fail("param_is_null");
            if (b.find("users", "loginphone", r.param("loginphone")) != null) return Backend.fail("user_is_exit");
            JsonObject inviter = null;
            if (r.has("thecode")) {
                inviter = b.find("users", "mycode", r.param("thecode"));
                if (inviter == null) inviter = b.find("users", "loginphone", r.param("thecode"));
                if (inviter == null) return Backend.error("邀请码不存在");
            }
            int id = b.nextId("users", "userId");
            JsonObject u = new JsonObject();
            u.addProperty("userId", id);
            u.addProperty("loginphone", r.param("loginphone"));
            u.addProperty("password", r.param("password"));
            u.addProperty("nickname", r.param("loginphone"));
            u.addProperty("headimg", "http://203.0.113.10/upload/head.png");
            u.addProperty("mycode", String.valueOf(100000 + id));
            u.addProperty("viplevel", 0);
            u.addProperty("ispush", 1);
            u.addProperty("vipcardmoney", 0);
            if (inviter != null) u.addProperty("inviterId", inviter.get("userId").getAsInt());
            for (String k : OPENIDS) {
                if (r.has(k)) u.addProperty(k, r.param(k));
            }
            b.table("users").add(u);
            return Backend.ok();
        });
        b.on(C + "login.do", r -> {
            if (!r.has("loginphone") || !r.has("password")) return Backend.fail("param_is_null");
            JsonObject u = b.find("users", "loginphone", r.param("loginphone"));
            if (u == null) return Backend.fail("user_not_exist");
            if (!u.get("password").getAsString().equals(r.param("password"))) return Backend.fail("password_error");
            if (r.has("registrationid")) u.addProperty("registrationid", r.param("registrationid"));
            return loginReply(b, u);
        });
        b.on(C + "saveRegistrationid.do", r -> {
            JsonObject u = b.find("users", "userId", r.param("userid"));
            if (u == null) return Backend.fail("user_not_exist");
            u.addProperty("registrationid", r.param("registrationid"));
            return Backend.ok();
        });
        b.on(C + "forgotPassword.do", r -> {
            if (!r.has("loginphone") || !r.has("password")) return Backend.fail("param_is_null");
            JsonObject u = b.find("users", "loginphone", r.param("loginphone"));
            if (u == null) return Backend.fail("user_not_exist");
            u.addProperty("password", r.param("password"));
            return Backend.ok();
        });
        b.on(C + "isbinding.do", r -> {
            String k = openidField(r);
            if (k == null) return Backend.fail("param_is_null");
            JsonObject u = b.find("users", k, r.param(k));
            JsonObject o = u == null ? Backend.ok() : loginReply(b, u);
            o.addProperty("userisnull", u == null ? 0 : 1);
            return o;
        });
        b.on(C + "binding_account.do", r -> {
            String k = openidField(r);
            if (k == null || !r.has("loginphone")) return Backend.error("参数为空");
            JsonObject u = b.find("users", "loginphone", r.param("loginphone"));
            if (u == null) return Backend.error("该手机号未注册");
            JsonObject other = b.find("users", k, r.param(k));
            if (other != null && other != u) return Backend.error("该账号已绑定其他手机号");
            u.addProperty(k, r.param(k));
            JsonObject o = Backend.ok();
            o.addProperty("message", "绑定成功");
            return o;
        });
        b.on(C + "rules.do", r -> {
            JsonObject rule = b.find("rules", "type", r.param("type"));
            if (rule == null) return Backend.error("暂无内容");
            JsonObject o = Backend.ok();
            o.add("content", rule.get("content"));
            return o;
        });
        b.on(C + "isPush.do", r -> {
            JsonObject u = b.find("users", "userId", r.param("userId"));
            if (u == null) return Backend.fail("user_not_exist");
            if (!r.has("type")) return Backend.fail("param_is_null");
            u.addProperty("ispush", r.intParam("type", 1) == 1 ? 1 : 0);
            return Backend.ok();
        });
        b.on(C + "updatePassword.do", r -> {
            if (!r.has("loginphone") || !r.has("password")) return Backend.fail("param_is_null");
            JsonObject u = b.find("users", "loginphone", r.param("loginphone"));
            if (u == null) return Backend.fail("user_not_exist");
            u.addProperty("password", r.param("password"));
            return Backend.ok();
        });
        b.on(C + "updateLoginPhone.do", r -> {
            if (!r.has("newPhone") || !r.has("oldPhone")) return Backend.fail("param_is_null");
            JsonObject u = b.find("users", "loginphone", r.param("oldPhone"));
            if (u == null) return Backend.fail("user_not_exist");
            if (b.find("users", "loginphone", r.param("newPhone")) != null) return Backend.fail("user_is_exit");
            u.addProperty("loginphone", r.param("newPhone"));
            return Backend.ok();
        });
    }

    /** The openid field a social sign-in request names (openid_wechat, openid_qq or openid_weibo), or null. */
    static String openidField(Backend.Req r) {
        for (String k : OPENIDS) if (r.has(k)) return k;
        return null;
    }

    /** The user's fields without the password, with the IM token and the unread message count. */
    static JsonObject loginReply(Backend b, JsonObject u) {
        JsonObject o = Backend.ok();
        for (String k : u.keySet()) if (!k.equals("password")) o.add(k, u.get(k).deepCopy());
        o.addProperty("tokenId", "token-" + u.get("userId").getAsInt());
        int unread = 0;
        for (JsonObject m : b.where("messages", "userId", u.get("userId").getAsInt())) {
            if (!m.has("read") || !m.get("read").getAsBoolean()) unread++;
        }
        o.addProperty("messageCount", unread);
        return o;
    }
}
