// Part of the backend stand-in: one-card home, merchants, stores and their classes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class OneCardApi {
    static final String C = "appIndexController/";

    static void register(final Backend b) {
        b.on(C + "oneCardPage.do", r -> {
            JsonObject cls = b.find("classes", "classId", r.param("classId"));
            if (cls == null) return Backend.error("分类不存在");
            JsonObject o = Backend.ok();
            o.add("classArray", classes(b, cls));
            o.addProperty("adimg", text(cls, "adimg"));
            return o;
        });
        b.on(C + "storenice.do", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : b.table("stores")) if (!r.has("type") || s.get("type").getAsString().equals(r.param("type"))) rows.add(s);
            return stores(rows, r, 1, "lat", "lng");
        });
        b.on(C + "merchants.do", r -> {
            JsonObject cls = b.find("classes", "classId", r.param("classId"));
            if (cls == null) return Backend.error("分类不存在");
            JsonObject o = Backend.ok();
            o.add("classArray", classes(b, cls));
            o.add("areaList", areas(b, cls, r.param("city")));
            return o;
        });
        b.on(C + "gainStyle.do", r -> {
            JsonObject cls = b.find("classes", "classId", r.param("classId"));
            if (cls == null) return Backend.error("分类不存在");
            JsonArray all = new JsonArray();
            all.add(item(0, "全部"));
            for (JsonElement c : classes(b, cls)) all.add(item(c.getAsJsonObject().get("classId").getAsInt(), text(c.getAsJsonObject(), "classname")));
            JsonArray styleArray = new JsonArray(), styleArray1 = new JsonArray();
            JsonObject group = new JsonObject();
            group.add("childname", all);
            styleArray.add(group);
            for (JsonObject f : b.table("storeFilters")) {
                JsonObject g = null;
                for (JsonElement e : styleArray1) if (text(e.getAsJsonObject(), "name").equals(text(f, "name"))) g = e.getAsJsonObject();
                if (g == null) {
                    g = new JsonObject();
                    g.addProperty("name", text(f, "name"));
                    g.add("childname", new JsonArray());
                    styleArray1.add(g);
                }
                g.getAsJsonArray("childname").add(item(f.get("styleId").getAsInt(), text(f, "value")));
            }
            JsonObject o = Backend.ok();
            o.add("styleArray", styleArray);
            o.add("styleArray1", styleArray1);
            o.add("areaList", areas(b, cls, r.param("city")));
            return o;
        });
        b.on(C + "findfood.do", r -> {
            if (b.find("classes", "classId", r.param("classId")) == null) return Backend.error("分类不存在");
            Set<Integer> in = subtree(b, r.intParam("classId", 0));
            if (r.intParam("all", 0) > 0) in.retainAll(subtree(b, r.intParam("all", 0)));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : b.table("stores")) {
                if (!in.contains(s.get("classId").getAsInt())) continue;
                if (r.has("screen") && !s.getAsJsonArray("filters").contains(new JsonPrimitive(r.intParam("screen", 0)))) continue;
                if (r.has("area") && !r.param("area").equals(text(s, "area"))) continue;
                rows.add(s);
            }
            return stores(rows, r, r.intParam("type", 4), "lat", "lng");
        });
        b.on(C + "food.do", r -> {
            JsonObject cls = b.find("classes", "classId", r.param("classId"));
            if (cls == null) return Backend.error("分类不存在");
            Set<Integer> in = subtree(b, cls.get("classId").getAsInt());
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : b.table("goods")) if (g.has("classId") && in.contains(g.get("classId").getAsInt())) goods.add(goodsRow(b, g, r));
            JsonObject o = Backend.ok();
            o.add("classArray", classes(b, cls));
            o.addProperty("adimg", text(cls, "adimg"));
            o.add("imgArray", cls.has("ads") ? cls.get("ads").deepCopy() : new JsonArray());
            o.add("goodsArray", Backend.page(goods, r));
            return o;
        });
        b.on(C + "storeDetails.do", r -> {
            JsonObject s = b.find("stores", "storeId", r.param("storeId"));
            if (s == null) return Backend.error("店铺不存在");
            JsonObject o = Backend.ok();
            for (String k : new String[]{"storename", "score", "address", "phone", "latitude", "longitude"}) o.add(k, s.get(k));
            o.addProperty("juli", juli(s, r, "latitude", "longitude"));
            JsonArray imgs = new JsonArray();
            imgs.add(s.has("img") ? s.get("img") : s.get("storeimg"));
            o.add("storeImgArray", s.has("imgs") ? s.get("imgs").deepCopy() : imgs);
            List<JsonObject> goods = new ArrayList<>();
            JsonArray evaluations = new JsonArray();
            for (JsonObject g : b.where("goods", "storeId", s.get("storeId").getAsInt())) {
                goods.add(goodsRow(b, g, r));
                for (JsonObject e : b.where("evaluations", "goodsId", g.get("goodsId").getAsInt())) {
                    JsonObject u = b.find("users", "userId", e.get("userId").getAsInt());
                    JsonObject v = new JsonObject();
                    v.addProperty("nickname", u == null ? "匿名用户" : text(u, "nickname"));
                    v.add("content", e.get("content"));
                    v.add("name", g.get("name"));
                    v.add("img", (e.has("img") ? e.get("img") : e.get("imgArray1")).deepCopy());
                    evaluations.add(v);
                }
            }
            o.add("goodsArray", Backend.page(goods, r));
            o.add("evaluateArray", evaluations);
            o.addProperty("personcount", evaluations.size() + "人评价");
            int collected = 0;
            for (JsonObject c : b.where("collections", "objId", s.get("storeId").getAsInt())) {
                if (text(c, "userId").equals(r.param("userId")) && c.get("type").getAsInt() == 2) collected = 1;
            }
            o.addProperty("iscollection", collected);
            return o;
        });
    }

    static String text(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static JsonObject item(int id, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("styleId", id);
        o.addProperty("value", value);
        return o;
    }

    /** The direct sub-classes of a class, as the app's ClassBean reads them. */
    static JsonArray classes(Backend b, JsonObject parent) {
        JsonArray out = new JsonArray();
        for (JsonObject c : b.where("classes", "parentId", parent.get("classId").getAsInt())) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"classId", "classname", "classimg"}) o.add(k, c.get(k));
            out.add(o);
        }
        return out;
    }

    /** A class id with all its descendants. */
    static Set<Integer> subtree(Backend b, int id) {
        Set<Integer> out = new HashSet<>();
        out.add(id);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject c : b.table("classes")) if (out.contains(c.get("parentId").getAsInt())) grew |= out.add(c.get("classId").getAsInt());
        }
        return out;
    }

    /** The districts of a city that have stores of the class. */
    static JsonArray areas(Backend b, JsonObject cls, String city) {
        Set<Integer> in = subtree(b, cls.get("classId").getAsInt());
        Set<String> seen = new HashSet<>();
        JsonArray out = new JsonArray();
        for (JsonObject s : b.table("stores")) {
            if (!in.contains(s.get("classId").getAsInt()) || (city != null && !city.isEmpty() && !city.equals(text(s, "city")))) continue;
            if (seen.add(text(s, "area"))) {
                JsonObject a = new JsonObject();
                a.addProperty("area", text(s, "area"));
                out.add(a);
            }
        }
        return out;
    }

    /** Metres from the request's position (lat/lng parameters) to a store; -1 without a position. */
    static double metres(JsonObject s, Backend.Req r, String latKey, String lngKey) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(r.param(latKey))), lo1 = Math.toRadians(Double.parseDouble(r.param(lngKey)));
            double la2 = Math.toRadians(s.get("latitude").getAsDouble()), lo2 = Math.toRadians(s.get("longitude").getAsDouble());
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(h));
        } catch (Exception e) {
            return -1;
        }
    }

    static String juli(JsonObject s, Backend.Req r, String latKey, String lngKey) {
        double m = metres(s, r, latKey, lngKey);
        return m < 0 ? "" : m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000);
    }

    /** One page of stores sorted by type: 1 nearest, 2 best rated, 3 best selling, otherwise by id. */
    static JsonObject stores(List<JsonObject> rows, final Backend.Req r, int type, final String latKey, final String lngKey) {
        Comparator<JsonObject> order = type == 1 ? Comparator.comparingDouble(s -> metres(s, r, latKey, lngKey))
                : type == 2 ? Comparator.comparingDouble(s -> -s.get("score").getAsDouble())
                : type == 3 ? Comparator.comparingInt(s -> -s.get("sales").getAsInt())
                : Comparator.comparingInt(s -> s.get("storeId").getAsInt());
        rows.sort(order);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : rows) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"storeId", "storename", "img", "money", "money2", "address", "score"}) o.add(k, s.get(k));
            o.add("storeid", s.get("storeId"));
            o.addProperty("juli", juli(s, r, latKey, lngKey));
            out.add(o);
        }
        JsonObject o = Backend.ok();
        o.add("storeArray", Backend.page(out, r));
        return o;
    }

    /** A goods row of a list with its store's name, address and distance. */
    static JsonObject goodsRow(Backend b, JsonObject g, Backend.Req r) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"goodsId", "name", "mainimg", "salesprice", "costprice"}) o.add(k, g.get(k));
        JsonObject s = b.find("stores", "storeId", text(g, "storeId"));
        if (s != null) {
            o.add("storename", s.get("storename"));
            o.add("address", s.get("address"));
            o.addProperty("juli", juli(s, r, r.has("lat") ? "lat" : "latitude", r.has("lng") ? "lng" : "longitude"));
        }
        return o;
    }
}
