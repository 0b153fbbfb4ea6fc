// Part of the backend stand-in: Legou city and mall, categories, goods details, favourites, the exchange zone.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class LegouApi {
    static final String C = "appIndexController/";
    /** The exchange zone's class; the app itself names it (ExchangeActivity). */
    static final int EXCHANGE = 13;

    static void register(final Backend b) {
        b.on(C + "tescoCity.do", r -> {
            double lat = num(r, "lat"), lng = num(r, "lng");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : goodsUnder(b, r.intParam("classId", 1))) {
                JsonObject o = card(g), s = b.find("stores", "storeId", g.get("storeId").getAsInt());
                double km = Double.MAX_VALUE;
                if (s != null) {
                    km = km(lat, lng, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble());
                    o.addProperty("storename", s.get("storename").getAsString());
                    o.addProperty("address", s.get("address").getAsString());
                    o.addProperty("juli", String.format("%.1fkm", km));
                } else {
                    o.addProperty("storename", "乐购自营");
                    o.addProperty("address", "全国配送");
                    o.addProperty("juli", "");
                }
                o.addProperty("km", km);
                rows.add(o);
            }
            rows.sort(Comparator.comparingDouble(o -> o.get("km").getAsDouble()));
            for (JsonObject o : rows) o.remove("km");
            return zone(b, r, rows);
        });
        b.on(C + "tescoMall.do", r -> zone(b, r, cards(goodsUnder(b, r.intParam("classId", 0)))));
        b.on(C + "cityMall.do", r -> zone(b, r, cards(goodsUnder(b, r.intParam("classId", 0)))));
        b.on(C + "cityClass.do", r -> {
            int id = r.intParam("classId", 0);
            List<JsonObject> kids = b.where("classes", "parentId", id);
            if (kids.isEmpty() && b.find("classes", "classId", id) != null) kids.add(b.find("classes", "classId", id));
            JsonObject o = Backend.ok();
            o.add("classArray", classes(kids));
            return o;
        });
        b.on(C + "classGoods.do", r -> {
            JsonObject o = Backend.ok();
            o.add("goodsArray", Backend.page(cards(goodsUnder(b, r.intParam("classId", 0))), r));
            return o;
        });
        b.on(C + "goodsDetails.do", r -> {
            JsonObject g = b.find("goods", "goodsId", r.param("goodsId"));
            if (g == null) return Backend.error("商品不存在");
            JsonObject o = Backend.ok(), s = b.find("stores", "storeId", g.get("storeId").getAsInt());
            for (String k : new String[]{"goodsId", "storeId", "name", "salesprice", "costprice", "sales", "score"}) o.add(k, g.get(k));
            o.addProperty("userId", s == null || !s.has("userId") ? 0 : s.get("userId").getAsInt());
            o.addProperty("isfahuo", g.has("isfahuo") ? g.get("isfahuo").getAsInt() : 1);
            JsonArray imgs = new JsonArray();
            imgs.add(g.get("mainimg"));
            o.add("imgArray", list(g, "imgArray", "imgs", imgs));
            o.add("detailsArray", list(g, "detailsArray", "details", new JsonArray()));
            o.add("paraimgArray", list(g, "paraimgArray", "paraimgs", new JsonArray()));
            o.addProperty("iscollection", collection(b, r.intParam("userId", 0), g.get("goodsId").getAsInt(), 1) == null ? 0 : 1);
            List<JsonObject> evs = new ArrayList<>();
            for (JsonObject e : b.where("evaluations", "goodsId", g.get("goodsId").getAsInt())) {
                JsonObject ev = e.deepCopy(), u = b.find("users", "userId", e.get("userId").getAsInt());
                ev.addProperty("nickname", u == null ? "匿名用户" : u.get("nickname").getAsString());
                if (!ev.has("imgArray1") && ev.has("img")) ev.add("imgArray1", ev.get("img"));
                evs.add(ev);
            }
            o.add("evaluateArray", Backend.page(evs, r));
            return o;
        });
        b.on(C + "goodsCollection.do", r -> {
            int userId = r.intParam("userId", 0), objId = r.intParam("goodsId", 0), type = r.intParam("type", 1);
            if (b.find("users", "userId", userId) == null) return Backend.error("请先登录");
            if (b.find(type == 2 ? "stores" : "goods", type == 2 ? "storeId" : "goodsId", objId) == null) return Backend.error(type == 2 ? "店铺不存在" : "商品不存在");
            JsonObject c = collection(b, userId, objId, type), o = Backend.ok();
            if (c != null) {
                b.table("collections").remove(c);
                o.addProperty("message", "已取消收藏");
            } else {
                c = new JsonObject();
                c.addProperty("collectionId", b.nextId("collections", "collectionId"));
                c.addProperty("userId", userId);
                c.addProperty("objId", objId);
                c.addProperty("type", type);
                c.addProperty("createtime", now());
                b.table("collections").add(c);
                o.addProperty("message", "收藏成功");
            }
            return o;
        });
        b.on(C + "voucher.do", r -> {
            int id = r.intParam("classId", 0);
            List<JsonObject> rows = cards(goodsUnder(b, id == 0 ? EXCHANGE : id));
            if (r.intParam("type", 1) == 2) rows.sort(by("sales"));
            JsonObject o = Backend.ok(), u = b.find("users", "userId", r.intParam("userId", 0));
            o.add("imgArray", ads(b, EXCHANGE));
            o.add("goodsArray", Backend.page(rows, r));
            o.addProperty("integral", u != null && u.has("integral") ? u.get("integral").getAsInt() : 0);
            return o;
        });
        b.on(C + "rankingList.do", r -> {
            JsonObject o = Backend.ok();
            o.add("integralArray", Backend.page(ranked(goodsUnder(b, EXCHANGE), r), r));
            return o;
        });
        b.on(C + "rankingAll.do", r -> {
            int id = r.intParam("classId", 0);
            JsonObject o = Backend.ok();
            o.add("classArray", classes(b.where("classes", "parentId", id == 0 ? EXCHANGE : id)));
            return o;
        });
        b.on(C + "rankingClass.do", r -> {
            JsonObject o = Backend.ok();
            o.add("goodsArray", Backend.page(ranked(goodsUnder(b, r.intParam("classId", 0)), r), r));
            return o;
        });
        b.on("ExchangeController/paydh.do", r -> {
            JsonObject u = b.find("users", "userId", r.param("userId")), g = b.find("goods", "goodsId", r.param("goodsId"));
            int count = r.intParam("count", 0), type = r.intParam("type", -1);
            if (u == null) return Backend.fail("user_not_exist");
            if (g == null || count <= 0 || type < 0 || type > 3) return Backend.fail("param_is_null");
            int points = (int) Math.round(g.get("salesprice").getAsDouble() * count);
            double cash = points / 100.0;
            int have = u.has("integral") ? u.get("integral").getAsInt() : 0;
            if (have < points) return Backend.error("兑换券不足，当前兑换券" + have);
            JsonObject o = Backend.ok();
            String no = "DH" + System.currentTimeMillis();
            if (type == 0) {
                o.addProperty("str", "out_trade_no=" + no + "&subject=" + g.get("name").getAsString() + "&total_amount=" + cash);
            } else if (type == 1) {
                JsonObject m = new JsonObject();
                for (String k : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "sign", "timestamp"}) m.addProperty(k, k + "-" + no);
                m.addProperty("package", "Sign=WXPay");
                o.add("map", m);
            } else if (type == 2) {
                o.addProperty("tn", no.substring(2));
            } else {
                double money = u.has("vipcardmoney") ? u.get("vipcardmoney").getAsDouble() : 0;
                if (money < cash) return Backend.error("一卡通余额不足");
                u.addProperty("vipcardmoney", Math.round((money - cash) * 100) / 100.0);
                u.addProperty("integral", have - points);
                MoneyApi.log(b, "cardlogs", "cardId", MoneyApi.card(b, u).getAsInt(), "spend", "兑换 " + g.get("name").getAsString(), -cash);
                JsonObject l = new JsonObject();
                l.addProperty("logId", b.nextId("integrallogs", "logId"));
                l.add("userId", u.get("userId"));
                l.addProperty("createtime", now());
                l.addProperty("message", "兑换商品扣除");
                l.addProperty("score", "-" + points);
                b.table("integrallogs").add(l);
                g.addProperty("sales", g.get("sales").getAsInt() + count);
                JsonObject e = new JsonObject();
                e.addProperty("exchangeId", b.nextId("exchanges", "exchangeId"));
                e.addProperty("userId", u.get("userId").getAsInt());
                e.addProperty("goodsId", g.get("goodsId").getAsInt());
                e.addProperty("name", g.get("name").getAsString());
                e.addProperty("count", count);
                e.addProperty("integral", points);
                e.addProperty("cash", cash);
                for (String k : new String[]{"style", "username", "userphone", "address"}) e.addProperty(k, r.param(k));
                e.addProperty("createtime", now());
                e.addProperty("message", "兑换 " + g.get("name").getAsString());
                e.addProperty("score", "-" + points);
                b.table("exchanges").add(e);
                o.addProperty("message", "兑换成功");
            }
            return o;
        });
    }

    /** A listing reply: the class's banners and middle ad, its sub-classes and one page of goods. */
    static JsonObject zone(Backend b, Backend.Req r, List<JsonObject> goods) {
        int id = r.intParam("classId", 0);
        JsonObject o = Backend.ok(), c = b.find("classes", "classId", id);
        while (c != null && !c.has("adimg")) c = b.find("classes", "classId", c.get("parentId").getAsInt());
        o.add("imgArray", ads(b, id));
        o.addProperty("adimg", c == null ? "" : c.get("adimg").getAsString());
        o.add("classArray", classes(b.where("classes", "parentId", id)));
        o.add("goodsArray", Backend.page(goods, r));
        return o;
    }

    /** Banners of the class, or of its nearest ancestor that has some. */
    static JsonArray ads(Backend b, int classId) {
        JsonObject c = b.find("classes", "classId", classId);
        while (c != null && !c.has("imgArray")) c = b.find("classes", "classId", c.get("parentId").getAsInt());
        return c == null ? new JsonArray() : c.get("imgArray").getAsJsonArray().deepCopy();
    }

    static JsonArray classes(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject c : rows) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"classId", "classname", "classimg"}) if (c.has(k)) o.add(k, c.get(k));
            out.add(o);
        }
        return out;
    }

    /** Goods of the class and of all classes below it, in id order. */
    static List<JsonObject> goodsUnder(Backend b, int classId) {
        Set<Integer> ids = new HashSet<>();
        List<Integer> todo = new ArrayList<>();
        todo.add(classId);
        while (!todo.isEmpty()) {
            int id = todo.remove(0);
            if (!ids.add(id)) continue;
            for (JsonObject c : b.where("classes", "parentId", id)) todo.add(c.get("classId").getAsInt());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : b.table("goods")) if (g.has("classId") && ids.contains(g.get("classId").getAsInt())) out.add(g);
        out.sort(Comparator.comparingInt(g -> g.get("goodsId").getAsInt()));
        return out;
    }

    static JsonObject card(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"goodsId", "name", "mainimg", "salesprice", "costprice", "sales"}) o.add(k, g.get(k));
        return o;
    }

    static List<JsonObject> cards(List<JsonObject> goods) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) out.add(card(g));
        return out;
    }

    /** Ranked by exchanges made (type 1) or by score. */
    static List<JsonObject> ranked(List<JsonObject> goods, Backend.Req r) {
        List<JsonObject> out = new ArrayList<>(goods);
        out.sort(by(r.intParam("type", 1) == 1 ? "sales" : "score"));
        return cards(out);
    }

    static Comparator<JsonObject> by(String field) {
        return (x, y) -> Double.compare(y.get(field).getAsDouble(), x.get(field).getAsDouble());
    }

    static JsonObject collection(Backend b, int userId, int objId, int type) {
        for (JsonObject c : b.where("collections", "userId", userId)) {
            if (c.get("objId").getAsInt() == objId && c.get("type").getAsInt() == type) return c;
        }
        return null;
    }

    static double num(Backend.Req r, String name) {
        try {
            return Double.parseDouble(r.param(name));
        } catch (Exception e) {
            return 0;
        }
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A goods row's picture list, under either of the names the seed rows use. */
    static JsonArray list(JsonObject g, String name, String other, JsonArray def) {
        if (g.has(name)) return g.get(name).getAsJsonArray().deepCopy();
        return g.has(other) ? g.get(other).getAsJsonArray().deepCopy() : def;
    }
}
