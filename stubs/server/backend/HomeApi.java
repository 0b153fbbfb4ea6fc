// Part of the backend stand-in: home page, search, new products, topics, sharing, nearby stores.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class HomeApi {
    static final String C = "appIndexController/";

    static void register(final Backend b) {
        b.on(C + "homePage.do", r -> {
            JsonObject o = Backend.ok();
            o.add("urlArray", images(b, "home", true));
            List<JsonObject> menu = new ArrayList<>();
            for (JsonObject c : b.table("classes")) if (c.has("home")) menu.add(c);
            menu.sort(Comparator.comparingInt(c -> c.get("home").getAsInt()));
            JsonArray classes = new JsonArray();
            for (JsonObject c : menu) classes.add(c.deepCopy());
            o.add("classArray", classes);
            o.add("goodsArray", Backend.page(b.where("goods", "recommend", 1), r));
            o.add("ad_hd", images(b, "hd", false));
            String[] blocks = {"msrt", "thjd", "qcfsh", "lrzb"};
            int[] blockClass = {41, 42, 43, 47}, counts = {3, 2, 3, 3};
            for (int i = 0; i < 4; i++) {
                o.addProperty("ad_" + blocks[i], first(b, blocks[i]));
                JsonArray xt = new JsonArray();
                for (JsonObject s : b.where("stores", "block", blockClass[i])) if (xt.size() < counts[i]) xt.add(s.get("img").getAsString());
                o.add("ad_" + blocks[i] + "_xt", xt);
            }
            return o;
        });
        b.on(C + "newProducts.do", r -> {
            JsonObject o = Backend.ok();
            o.add("imgArray", images(b, "new", true));
            o.addProperty("adimg", first(b, "newad"));
            List<JsonObject> goods = b.where("goods", "isnew", 1);
            goods.sort((x, y) -> y.get("createtime").getAsString().compareTo(x.get("createtime").getAsString()));
            o.add("goodsArray", Backend.page(goods, r));
            return o;
        });
        b.on(C + "findGoods.do", r -> {
            String word = r.has("goodsName") ? r.param("goodsName").trim() : "";
            JsonObject o = Backend.ok();
            if (r.intParam("type", 1) == 2) {
                List<JsonObject> stores = new ArrayList<>();
                for (JsonObject s : b.table("stores")) {
                    if (s.get("storename").getAsString().contains(word)) stores.add(store(s, r.param("lat"), r.param("lng")));
                }
                stores.sort(Comparator.comparingDouble(s -> s.get("distance").getAsDouble()));
                o.add("storeArray", Backend.page(stores, r));
            } else {
                List<JsonObject> goods = new ArrayList<>();
                for (JsonObject g : b.table("goods")) if (g.get("name").getAsString().contains(word)) goods.add(g);
                o.add("goodsArray", Backend.page(goods, r));
            }
            return o;
        });
        b.on(C + "foundStores.do", r -> {
            List<JsonObject> stores = new ArrayList<>();
            for (JsonObject s : b.where("stores", "city", r.param("city"))) stores.add(store(s, r.param("latitude"), r.param("longitude")));
            stores.sort(Comparator.comparingDouble(s -> s.get("distance").getAsDouble()));
            JsonObject o = Backend.ok();
            if (r.intParam("status", 1) == 2) {
                List<JsonObject> goods = new ArrayList<>();
                for (JsonObject s : stores) {
                    for (JsonObject g : b.where("goods", "storeId", s.get("storeId").getAsInt())) {
                        JsonObject row = g.deepCopy();
                        for (String k : new String[]{"storename", "address", "juli"}) row.add(k, s.get(k));
                        goods.add(row);
                    }
                }
                o.add("goodsArray", Backend.page(goods, r));
            } else {
                o.add("storeArray", Backend.page(stores, r));
            }
            return o;
        });
        b.on(C + "subjectList.do", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : b.where("subjects", "type", r.intParam("type", 2))) {
                JsonObject row = s.deepCopy();
                row.remove("content");
                row.addProperty("commentsnum", b.where("subjectComments", "subjectId", s.get("subjectId").getAsInt()).size());
                list.add(row);
            }
            list.sort((x, y) -> y.get("createtime").getAsString().compareTo(x.get("createtime").getAsString()));
            JsonObject o = Backend.ok();
            o.add("subjectArray", Backend.page(list, r));
            return o;
        });
        b.on(C + "subjectDetails.do", r -> {
            JsonObject s = b.find("subjects", "subjectId", r.param("subjectId"));
            if (s == null) return Backend.error("专题不存在");
            s.addProperty("pvnum", s.get("pvnum").getAsInt() + 1);
            JsonObject o = Backend.ok();
            for (String k : s.keySet()) o.add(k, s.get(k).deepCopy());
            JsonArray comments = new JsonArray();
            for (JsonObject c : b.where("subjectComments", "subjectId", s.get("subjectId").getAsInt())) {
                JsonObject row = c.deepCopy();
                JsonObject u = b.find("users", "userId", c.get("userId").getAsInt());
                row.add("nickname", u.get("nickname"));
                row.add("headimg", u.get("headimg"));
                comments.add(row);
            }
            o.add("commentsArray", comments);
            return o;
        });
        b.on(C + "commentsSubject.do", r -> {
            JsonObject fail = check(b, r, "userId");
            if (fail != null) return fail;
            if (!r.has("content")) return Backend.fail("param_is_null");
            JsonObject c = new JsonObject();
            c.addProperty("commentId", b.nextId("subjectComments", "commentId"));
            c.addProperty("subjectId", r.intParam("subjectId", 0));
            c.addProperty("userId", r.intParam("userId", 0));
            c.addProperty("content", r.param("content"));
            c.addProperty("createtime", now());
            b.table("subjectComments").add(c);
            return Backend.ok();
        });
        b.on(C + "likeSubject.do", r -> {
            JsonObject fail = check(b, r, "userId");
            if (fail != null) return fail;
            for (JsonObject l : b.where("subjectLikes", "objId", r.param("subjectId"))) {
                if (l.get("userId").getAsString().equals(r.param("userId"))) return Backend.error("你已经点过赞了");
            }
            b.table("subjectLikes").add(record(b, "subjectLikes", "likeId", r, "subjectId"));
            return Backend.ok();
        });
        b.on(C + "subjectCollection.do", r -> {
            JsonObject fail = check(b, r, "userId");
            if (fail != null) return fail;
            for (JsonObject c : b.where("collections", "objId", r.param("subjectId"))) {
                if (c.get("userId").getAsString().equals(r.param("userId")) && c.get("type").getAsString().equals(r.param("type"))) {
                    return Backend.error("你已经收藏过这条资讯了");
                }
            }
            b.table("collections").add(record(b, "collections", "collectionId", r, "subjectId"));
            return Backend.ok();
        });
        b.on(C + "share.do", r -> {
            JsonObject fail = check(b, r, "userId");
            if (fail != null) return fail;
            b.table("shares").add(record(b, "shares", "shareId", r, "objId"));
            return Backend.ok();
        });
        b.on("appUserController/ptopPay.do", r -> {
            JsonObject fail = check(b, r, "userid");
            if (fail != null) return fail;
            JsonObject from = b.find("users", "userId", r.param("userid")), to = b.find("users", "userId", r.param("theuserid"));
            if (to == null) return Backend.fail("user_not_exist");
            if (from == to) return Backend.error("不能向自己转账");
            double money;
            try {
                money = Double.parseDouble(r.param("money"));
            } catch (Exception e) {
                return Backend.error("请输入正确的金额");
            }
            if (money <= 0) return Backend.error("请输入正确的金额");
            if (from.get("vipcardmoney").getAsDouble() < money) return Backend.error("余额不足");
            from.addProperty("vipcardmoney", from.get("vipcardmoney").getAsDouble() - money);
            to.addProperty("vipcardmoney", to.get("vipcardmoney").getAsDouble() + money);
            MoneyApi.log(b, "cardlogs", "cardId", MoneyApi.card(b, from).getAsInt(), "transfer", "转账给 " + OneCardApi.text(to, "nickname"), -money);
            MoneyApi.log(b, "cardlogs", "cardId", MoneyApi.card(b, to).getAsInt(), "transfer", "收到 " + OneCardApi.text(from, "nickname") + " 转账", money);
            JsonObject o = Backend.ok();
            o.addProperty("message", "转账成功");
            return o;
        });
    }

    /** null when the request names a known user, else the reply to send. */
    static JsonObject check(Backend b, Backend.Req r, String field) {
        if (!r.has(field)) return Backend.fail("param_is_null");
        return b.find("users", "userId", r.param(field)) == null ? Backend.error("请先登录") : null;
    }

    /** A row of a user's action on an object: id, userId, objId (from the request's objField), type, time. */
    static JsonObject record(Backend b, String table, String id, Backend.Req r, String objField) {
        JsonObject o = new JsonObject();
        o.addProperty(id, b.nextId(table, id));
        o.addProperty("userId", r.intParam("userId", 0));
        o.addProperty("objId", r.intParam(objField, 0));
        o.addProperty("type", r.intParam("type", 0));
        o.addProperty("createtime", now());
        return o;
    }

    static JsonArray images(Backend b, String place, boolean link) {
        JsonArray a = new JsonArray();
        for (JsonObject row : b.where("banners", "place", place)) {
            JsonObject o = new JsonObject();
            o.add("img", row.get("img"));
            if (link) {
                o.add("url", row.get("url"));
                o.add("urlorid", row.get("urlorid"));
            }
            a.add(o);
        }
        return a;
    }

    static String first(Backend b, String place) {
        JsonArray a = images(b, place, false);
        return a.size() > 0 ? a.get(0).getAsJsonObject().get("img").getAsString() : "";
    }

    /** A store as the lists show it, with its distance from the given point. */
    static JsonObject store(JsonObject s, String lat, String lng) {
        JsonObject o = s.deepCopy();
        double la = parse(lat), lo = parse(lng);
        double dy = Math.toRadians(s.get("latitude").getAsDouble() - la), dx = Math.toRadians(s.get("longitude").getAsDouble() - lo);
        double h = Math.pow(Math.sin(dy / 2), 2) + Math.cos(Math.toRadians(la)) * Math.cos(Math.toRadians(s.get("latitude").getAsDouble())) * Math.pow(Math.sin(dx / 2), 2);
        double m = 2 * 6371000 * Math.asin(Math.sqrt(h));
        o.addProperty("storeid", s.get("storeId").getAsInt());
        o.addProperty("distance", m);
        o.addProperty("juli", m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000));
        return o;
    }

    static double parse(String v) {
        try {
            return Double.parseDouble(v);
        } catch (Exception e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
