// Part of the backend stand-in: account endpoints (sign-in, registration, SMS codes, passwords, rules, push).
package backend;

import com.google.gson.JsonObject;

import java.util.Random;

class UserApi {
    static final String C = "appUserController/";
    static final Random random = new Random();

    static void register(final Backend b) {
        b.on(C + "send_short_message.do", r -> {
            if (!r.has("loginphone")) return Backend.fail("param_is_null");
            String code = String.format("%06d", random.nextInt(1000000));
            b.smsCodes.put(r.param("loginphone"), code);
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
            for (String k : new String[]{"openid_wechat", "openid_qq", "openid_weibo"}) {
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
