// Part of the backend stand-in: profile, addresses, VIP, favourites list, messages, feedback, merchant application.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class MyApi {
    static final String C = "appUserController/";

    static void register(final Backend b) {
        b.on(C + "information.do", r -> profile(b, r.param("userId")));
        b.on(C + "personalData.do", r -> profile(b, r.param("userId")));
        b.on(C + "updateHeadimg.do", r -> {
            JsonObject u = b.find("users", "userId", r.param("userId"));
            if (u == null) return Backend.fail("user_not_exist");
            String url = b.keep(r, "userimg");
            if (url == null) return Backend.fail("param_is_null");
            u.addProperty("headimg", url);
            return Backend.ok();
        });
        b.on(C + "updateNickName.do", r -> {
            JsonObject u = b.find("users", "userId", r.param("userid"));
            if (u == null) return Backend.fail("user_not_exist");
            if (!r.has("nickname") || r.param("nickname").trim().isEmpty()) return Backend.fail("param_is_null");
            u.addProperty("nickname", r.param("nickname").trim());
            return Backend.ok();
        });

        b.on(C + "myAddress.do", r -> {
            List<JsonObject> rows = b.where("addresses", "userId", r.param("userId"));
            rows.sort(Comparator.comparingInt((JsonObject a) -> -a.get("isdefault").getAsInt())
                    .thenComparingInt(a -> -a.get("addressId").getAsInt()));
            JsonObject o = Backend.ok();
            o.add("addressArray", Backend.page(rows, r));
            return o;
        });
        b.on(C + "editorAddress.do", r -> {
            for (String k : new String[]{"name", "phone", "area", "address"}) if (!r.has(k)) return Backend.fail("param_is_null");
            JsonObject a;
            if (r.has("id")) {
                a = b.find("addresses", "addressId", r.param("id"));
                if (a == null) return Backend.error("地址不存在");
            } else {
                if (b.find("users", "userId", r.param("userid")) == null) return Backend.fail("user_not_exist");
                a = new JsonObject();
                a.addProperty("addressId", b.nextId("addresses", "addressId"));
                a.addProperty("userId", r.intParam("userid", 0));
                a.addProperty("isdefault", b.where("addresses", "userId", r.param("userid")).isEmpty() ? 1 : 0);
                b.table("addresses").add(a);
            }
            for (String k : new String[]{"name", "phone", "area", "address"}) a.addProperty(k, r.param(k).trim());
            return Backend.ok();
        });
        b.on(C + "defaultAddress.do", r -> {
            JsonObject a = b.find("addresses", "addressId", r.param("addressId"));
            if (a == null) return Backend.error("地址不存在");
            for (JsonObject other : b.where("addresses", "userId", a.get("userId").getAsInt())) other.addProperty("isdefault", 0);
            a.addProperty("isdefault", 1);
            JsonObject o = Backend.ok();
            o.addProperty("message", "设置成功");
            return o;
        });
        b.on(C + "deleteAddress.do", r -> {
            JsonObject a = b.find("addresses", "addressId", r.param("addressId"));
            if (a == null) return Backend.error("地址不存在");
            b.table("addresses").remove(a);
            return Backend.ok();
        });

        b.on("AliPayController/applyMembers.do", r -> {
            if (b.find("users", "userId", r.param("userId")) == null) return Backend.fail("user_not_exist");
            int status = r.intParam("status", 0), type = r.intParam("type", -1);
            double price = status == 1 ? 88.8 : status == 2 ? 888.0 : -1;
            if (price < 0 || type < 0 || type > 2) return Backend.fail("param_is_null");
            if (Math.abs(Double.parseDouble(r.param("totalprice")) - price) > 0.001) return Backend.error("金额不正确");
            String orderNo = "VIP" + System.currentTimeMillis() + r.param("userId");
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", orderNo);
            order.addProperty("userId", r.intParam("userId", 0));
            order.addProperty("status", status);
            order.addProperty("type", type);
            order.addProperty("totalprice", price);
            order.addProperty("paid", false);
            b.table("memberOrders").add(order);
            return payReply(type, orderNo, price, "升级会员");
        });

        b.on(C + "myCollection.do", r -> {
            int type = r.intParam("type", 1);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : b.where("collections", "userId", r.param("userId"))) {
                if (c.get("type").getAsInt() != type) continue;
                JsonObject it = new JsonObject();
                it.add("collectionId", c.get("collectionId"));
                String objId = c.get("objId").getAsString();
                JsonObject obj = b.find(type == 1 ? "goods" : type == 2 ? "stores" : "subjects", type == 1 ? "goodsId" : type == 2 ? "storeId" : "subjectId", objId);
                if (obj == null) continue;
                if (type == 1) {
                    it.add("name", obj.get("name"));
                    it.add("salesprice", obj.get("salesprice"));
                } else if (type == 2) {
                    it.add("storeId", obj.get("storeId"));
                    it.add("storename", obj.get("storename"));
                    it.add("score", obj.get("score"));
                    it.add("storeimg", obj.has("storeimg") ? obj.get("storeimg") : obj.get("img"));
                } else {
                    it.add("title", obj.get("title"));
                }
                items.add(it);
            }
            JsonObject o = Backend.ok();
            o.add(type == 1 ? "collectGoods" : type == 2 ? "collectStore" : "collectInfomation", Backend.page(items, r));
            return o;
        });
        b.on(C + "editCollection.do", r -> {
            if (!r.has("collectionId")) return Backend.fail("param_is_null");
            int removed = 0;
            for (String id : r.param("collectionId").split(",")) {
                JsonObject c = b.find("collections", "collectionId", id.trim());
                if (c != null && b.table("collections").remove(c)) removed++;
            }
            return removed == 0 ? Backend.error("收藏不存在") : Backend.ok();
        });

        b.on(C + "messageSystem.do", r -> {
            List<JsonObject> rows = b.where("messages", "userId", r.param("userId"));
            rows.sort(Comparator.comparing((JsonObject m) -> m.get("createtime").getAsString()).reversed());
            JsonArray page = Backend.page(rows, r);
            int size = r.intParam("pageSize", rows.size()), from = (r.intParam("pageIndex", 1) - 1) * size;
            for (int i = 0; i < page.size(); i++) rows.get(from + i).addProperty("read", true);
            JsonObject o = Backend.ok();
            o.add("messageArray", page);
            return o;
        });
        b.on(C + "feedback.do", r -> {
            if (b.find("users", "userId", r.param("userId")) == null) return Backend.fail("user_not_exist");
            if (!r.has("content") || r.param("content").trim().isEmpty()) return Backend.fail("param_is_null");
            JsonObject f = new JsonObject();
            f.addProperty("feedbackId", b.nextId("feedbacks", "feedbackId"));
            f.addProperty("userId", r.intParam("userId", 0));
            f.addProperty("content", r.param("content").trim());
            f.addProperty("createtime", now());
            b.table("feedbacks").add(f);
            return Backend.ok();
        });

        b.on("AliPayController/applyBusiness.do", r -> {
            JsonObject u = b.find("users", "userId", r.param("userid"));
            if (u == null) return Backend.fail("user_not_exist");
            int level = u.get("viplevel").getAsInt();
            if (level != 2 && level != 6) return Backend.error("您现在还不是铂钻会员，不能申请商家哦！");
            JsonObject a = new JsonObject();
            for (String k : new String[]{"name", "phone", "email", "idcare", "type"}) {
                if (!r.has(k)) return Backend.fail("param_is_null");
                a.addProperty(k, r.param(k));
            }
            for (String k : new String[]{"licenseimg", "reverse", "cardimg"}) if (!r.files.containsKey(k)) return Backend.fail("param_is_null");
            a.addProperty("applicationId", b.nextId("applications", "applicationId"));
            a.addProperty("userId", u.get("userId").getAsInt());
            for (String k : new String[]{"licenseimg", "reverse", "cardimg"}) a.addProperty(k, b.keep(r, k));
            a.addProperty("createtime", now());
            b.table("applications").add(a);
            u.addProperty("viplevel", 4);
            u.remove("cause");
            JsonObject o = Backend.ok();
            o.addProperty("message", "成功");
            return o;
        });

        b.on(C + "hisPage.do", r -> {
            List<JsonObject> rows = b.where("commissions", "fromUserId", r.param("userId"));
            rows.sort(Comparator.comparing((JsonObject c) -> c.get("createtime").getAsString()).reversed());
            JsonObject o = Backend.ok();
            o.add("comArray", Backend.page(rows, r));
            return o;
        });
    }

    /** The user's profile without the password, with the number of unread messages. */
    static JsonObject profile(Backend b, String userId) {
        JsonObject u = b.find("users", "userId", userId);
        if (u == null) return Backend.fail("user_not_exist");
        JsonObject o = Backend.ok();
        for (String k : u.keySet()) if (!k.equals("password")) o.add(k, u.get(k).deepCopy());
        int unread = 0;
        for (JsonObject m : b.where("messages", "userId", userId)) if (!m.has("read") || !m.get("read").getAsBoolean()) unread++;
        o.addProperty("messageCount", unread);
        return o;
    }

    /** What a payment channel's app needs to start paying: 0 Alipay order string, 1 WeChat map, 2 UnionPay tn. */
    static JsonObject payReply(int type, String orderNo, double price, String subject) {
        JsonObject o = Backend.ok();
        // The sign values here come from Math.random and String.hashCode. A real server signs
        // these fields with the merchant's key, as Alipay and WeChat Pay require. The WeChat
        // prepayid is also built from the order number here, whereas WeChat Pay issues it when the
        // order is placed.
        String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
        if (type == 0) {
            o.addProperty("str", "app_id=2016000000000001&method=alipay.trade.app.pay&charset=utf-8&biz_content={\"out_trade_no\":\""
                    + orderNo + "\",\"total_amount\":\"" + price + "\",\"subject\":\"" + subject + "\"}&sign=" + nonce);
        } else if (type == 1) {
            JsonObject map = new JsonObject();
            map.addProperty("appid", "wx0000000000000001");
            map.addProperty("noncestr", nonce);
            map.addProperty("package", "Sign=WXPay");
            map.addProperty("partnerid", "1900000001");
            map.addProperty("prepayid", "wx" + orderNo);
            map.addProperty("sign", Integer.toHexString((orderNo + nonce).hashCode()).toUpperCase());
            map.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            o.add("map", map);
        } else {
            // This tn is computed locally from the order number's hash and length. A real UnionPay
            // tn is issued by UnionPay's server when the order is submitted.
            o.addProperty("tn", String.valueOf(Math.abs((long) orderNo.hashCode()) * 1000 + orderNo.length()));
        }
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
