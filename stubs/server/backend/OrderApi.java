// Part of the backend stand-in: goods options, orders, payment parameters, returns, logistics.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class OrderApi {
    static final String C = "appOrderController/";
    /** orderstatus 1..7 as the order detail names them; myOrderList and auditPage use the numbers. */
    static final String[] STATUS = {"", "待付款", "待发货", "待收货", "待评价", "已关闭", "退货中", "退货完成"};

    static void register(final Backend b) {
        b.on("appIndexController/goodsStandard.do", r -> {
            JsonObject g = b.find("goods", "goodsId", r.param("goodsId"));
            if (g == null) return Backend.error("商品不存在");
            JsonObject o = Backend.ok();
            o.add("goodsArray", g.has("standard") ? g.get("standard").deepCopy() : new JsonArray());
            return o;
        });
        b.on(C + "submitOrders.do", r -> {
            JsonObject g = b.find("goods", "goodsId", r.param("goodsId"));
            if (b.find("users", "userId", r.param("userId")) == null) return Backend.fail("user_not_exist");
            if (g == null) return Backend.error("商品不存在");
            JsonObject addr = new JsonObject();
            for (JsonObject a : b.where("addresses", "userId", r.param("userId"))) {
                if (a.has("isdefault") && a.get("isdefault").getAsInt() == 1) {
                    addr.add("addressId", a.get("addressId"));
                    addr.add("addressname", a.get("name"));
                    for (String k : new String[]{"phone", "area", "address"}) addr.add(k, a.get(k));
                }
            }
            String ids = r.param("styleId");
            JsonObject o = Backend.ok();
            o.add("addressObject", addr);
            o.add("goodsObject", line(b, g, style(g, ids, false), Math.max(1, r.intParam("count", 1)),
                    g.get("salesprice").getAsDouble() + Double.parseDouble(style(g, ids, true))));
            return o;
        });
        b.on("AliPayController/getParameter1.do", r -> r.params.containsKey("type") ? pay(b, r) : create(b, r));
        b.on(C + "orderDetails.do", r -> {
            JsonObject o = b.find("orders", "orderId", r.param("orderId"));
            if (o == null) return Backend.error("订单不存在");
            JsonObject d = o.deepCopy();
            d.addProperty("code", "success");
            d.addProperty("orderstatus", STATUS[status(o)]);
            return d;
        });
        b.on(C + "myOrderList.do", r -> {
            int tab = r.intParam("orderStatus", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : b.where("orders", "userId", r.param("userId"))) {
                if (tab == 0 || status(o) == (tab <= 4 ? tab : tab + 1)) rows.add(o);
            }
            rows.sort((x, y) -> y.get("orderId").getAsInt() - x.get("orderId").getAsInt());
            JsonObject out = Backend.ok();
            out.add("orderArray", Backend.page(rows, r));
            return out;
        });
        b.on(C + "cancelOrder.do", r -> {
            JsonObject o = b.find("orders", "orderId", r.param("orderId"));
            if (o != null && status(o) == 5) b.table("orders").remove(o);
            else if (o != null && status(o) == 1) o.addProperty("orderstatus", 5);
            else return Backend.error("该订单不能取消");
            return Backend.ok();
        });
        b.on(C + "isAlert.do", r -> {
            JsonObject o = b.find("orders", "orderId", r.param("orderId"));
            if (o == null || status(o) != 2) return Backend.error("该订单不是待发货状态");
            o.addProperty("isalert", o.has("isalert") ? o.get("isalert").getAsInt() + 1 : 1);
            return Backend.ok();
        });
        b.on(C + "confirmOrder.do", r -> {
            JsonObject o = b.find("orders", "orderId", r.param("orderId"));
            if (o == null || status(o) != 3) return Backend.error("该订单不是待收货状态");
            o.addProperty("orderstatus", 4);
            o.addProperty("receivetime", now());
            return Backend.ok();
        });
        b.on(C + "againOrder.do", r -> {
            JsonObject o = b.find("orders", "orderId", r.param("orderId"));
            if (o == null) return Backend.error("订单不存在");
            JsonObject out = Backend.ok();
            for (String k : new String[]{"username", "userphone", "address"}) out.add(k, o.get(k));
            out.add("orderArray", o.get("goodsArray").deepCopy());
            return out;
        });
        b.on(C + "courierinfo.do", r -> {
            JsonObject o = b.find("returns", "orderId", r.param("orderId"));
            if (o == null || !o.has("couriernumber")) o = b.find("orders", "orderId", r.param("orderId"));
            if (o == null || !o.has("couriernumber")) return Backend.error("暂无物流信息");
            JsonObject out = Backend.ok();
            out.add("couriername", o.get("couriername"));
            out.add("couriernumber", o.get("couriernumber"));
            return out;
        });
        b.on(C + "saveEvaluation.do", r -> {
            JsonObject o = b.find("orders", "orderId", r.param("orderId"));
            if (!r.has("flevel") || !r.has("slevel") || !r.has("klevel") || !r.has("content")) return Backend.fail("param_is_null");
            if (o == null || status(o) != 4) return Backend.error("该订单不能评价");
            JsonObject e = new JsonObject();
            e.addProperty("evaluationId", b.nextId("evaluations", "evaluationId"));
            for (String k : new String[]{"orderId", "goodsId", "userId", "flevel", "slevel", "klevel", "style"}) e.addProperty(k, r.param(k));
            e.addProperty("content", decode(r.param("content")));
            e.add("img", files(r));
            e.addProperty("createtime", now());
            b.table("evaluations").add(e);
            o.addProperty("orderstatus", 5);
            return Backend.ok();
        });
        b.on(C + "auditPage.do", r -> {
            JsonObject o = b.find("orders", "orderId", r.param("orderId"));
            if (o == null) return Backend.error("订单不存在");
            JsonObject ret = b.find("returns", "orderId", r.param("orderId"));
            JsonObject out = ret == null ? new JsonObject() : ret.deepCopy();
            out.addProperty("code", "success");
            if (ret == null) out.addProperty("status", 0);
            out.addProperty("orderstatus", status(o));
            out.add("returnprice", o.get("totalprice"));
            out.add("goodsArray", o.get("goodsArray").deepCopy());
            out.addProperty("pname", "乐购同城售后部");
            out.addProperty("pphone", "021-63501234");
            out.addProperty("ppostcode", "200001");
            out.addProperty("paddress", "上海市黄浦区南京东路300号售后服务中心");
            out.addProperty("premark", "请在包裹内附上订单号，不接受到付");
            return out;
        });
        b.on(C + "submitReturn.do", r -> {
            JsonObject o = b.find("orders", "orderId", r.param("orderId"));
            if (!r.has("details") || !r.has("reason")) return Backend.fail("param_is_null");
            JsonObject ret = b.find("returns", "orderId", r.param("orderId"));
            if (o == null || (ret == null && (status(o) < 2 || status(o) > 4)) || (ret != null && ret.get("status").getAsInt() != 2)) {
                return Backend.error("该订单不能申请退货");
            }
            if (ret == null) {
                ret = new JsonObject();
                ret.addProperty("returnId", b.nextId("returns", "returnId"));
                ret.add("orderId", o.get("orderId"));
                b.table("returns").add(ret);
            }
            ret.addProperty("userId", r.param("userId"));
            ret.addProperty("status", 1);
            ret.addProperty("reason", r.intParam("reason", 1));
            ret.addProperty("details", r.param("details"));
            ret.add("img", files(r));
            ret.addProperty("createtime", now());
            ret.remove("message");
            o.addProperty("orderstatus", 6);
            return Backend.ok();
        });
        b.on(C + "courierList.do", r -> {
            JsonObject out = Backend.ok();
            JsonArray list = new JsonArray();
            for (JsonObject c : b.table("couriers")) list.add(c.deepCopy());
            out.add("courierArray", list);
            return out;
        });
        b.on(C + "logistics.do", r -> {
            JsonObject ret = b.find("returns", "returnId", r.param("returnId"));
            JsonObject c = b.find("couriers", "courierId", r.param("courierid"));
            for (String k : new String[]{"yname", "yphone", "yarea", "yaddress", "couriernumber"}) if (!r.has(k)) return Backend.fail("param_is_null");
            if (ret == null || ret.get("status").getAsInt() != 3) return Backend.error("退货申请未通过审核");
            if (c == null) return Backend.error("请选择快递公司");
            for (String k : new String[]{"yname", "yphone", "yarea", "yaddress", "couriernumber"}) ret.addProperty(k, r.param(k));
            ret.add("courierId", c.get("courierId"));
            ret.add("couriername", c.get("couriername"));
            ret.addProperty("status", 4);
            return Backend.ok();
        });
    }

    /** Create (no type): a new unpaid order of the goods for the user, answered with its orderId. */
    static JsonObject create(Backend b, Backend.Req r) {
        JsonObject u = b.find("users", "userId", r.param("userId"));
        JsonObject g = b.find("goods", "goodsId", r.param("goodsId"));
        if (!r.has("userId") || !r.has("goodsId") || !r.has("totalprice")) return Backend.fail("param_is_null");
        if (u == null) return Backend.fail("user_not_exist");
        if (g == null) return Backend.error("商品不存在");
        int count = Math.max(1, r.intParam("count", 1));
        double total = Double.parseDouble(r.param("totalprice"));
        int id = b.nextId("orders", "orderId");
        JsonObject line = line(b, g, style(g, r.param("style"), false), count, Math.round(total / count * 100) / 100.0);
        JsonObject o = new JsonObject();
        o.addProperty("orderId", id);
        o.add("userId", u.get("userId"));
        o.addProperty("ordernumber", new SimpleDateFormat("yyyyMMddHHmm").format(new Date()) + String.format("%04d", id));
        o.addProperty("orderstatus", 1);
        o.add("storename", line.get("storename"));
        o.addProperty("totalprice", total);
        for (String k : new String[]{"username", "userphone", "address"}) o.addProperty(k, r.param(k));
        o.addProperty("createtime", now());
        JsonArray goods = new JsonArray();
        goods.add(line);
        o.add("goodsArray", goods);
        b.table("orders").add(o);
        JsonObject out = Backend.ok();
        out.addProperty("orderId", String.valueOf(id));
        return out;
    }

    /** Pay (type 0 Alipay, 1 WeChat, 2 UnionPay: their parameters; 3: the one-card balance pays at once). */
    static JsonObject pay(Backend b, Backend.Req r) {
        JsonObject o = b.find("orders", "orderId", r.param("orderId"));
        if (o == null) return Backend.error("订单不存在");
        if (status(o) != 1) return Backend.error("该订单已支付");
        double total = o.get("totalprice").getAsDouble();
        String no = o.get("ordernumber").getAsString();
        // The sign is the hex of Java's String.hashCode over the order number joined with the
        // total. Alipay's app payment expects an RSA or RSA2 signature instead, and WeChat Pay
        // expects an MD5 or HMAC-SHA256 sign, so neither service would verify this value.
        String sign = Integer.toHexString((no + total).hashCode());
        JsonObject out = Backend.ok();
        switch (r.intParam("type", -1)) {
            case 0:
                // Alipay's app payment requires the order string to carry sign_type, timestamp and
                // version, and to have its values URL-encoded. This string has none of those
                // fields and leaves the JSON biz_content raw.
                out.addProperty("str", "app_id=2021000000000001&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                        + "{\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + total + "\",\"subject\":\"乐购同城订单\"}&sign=" + sign);
                return out;
            case 1:
                JsonObject map = new JsonObject();
                map.addProperty("appid", "wx0000000000000001");
                map.addProperty("noncestr", sign + no);
                map.addProperty("package", "Sign=WXPay");
                map.addProperty("partnerid", "1900000001");
                map.addProperty("prepayid", "wx" + no);
                map.addProperty("sign", sign.toUpperCase());
                map.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                out.add("map", map);
                return out;
            case 2:
                // The tn is built here from the order number. The UnionPay mobile SDK instead
                // needs a tn issued by UnionPay's gateway for the order.
                out.addProperty("tn", "8" + no);
                return out;
            case 3:
                JsonObject u = b.find("users", "userId", o.get("userId").getAsString());
                double balance = u.has("vipcardmoney") ? u.get("vipcardmoney").getAsDouble() : 0;
                if (balance < total) return Backend.error("一卡通余额不足");
                u.addProperty("vipcardmoney", Math.round((balance - total) * 100) / 100.0);
                MoneyApi.log(b, "cardlogs", "cardId", MoneyApi.card(b, u).getAsInt(), "spend", "消费 " + OneCardApi.text(o, "storename"), -total);
                o.addProperty("orderstatus", 2);
                o.addProperty("paytype", 3);
                o.addProperty("paytime", now());
                out.addProperty("message", "支付成功");
                return out;
            default:
                return Backend.fail("param_is_null");
        }
    }

    /** One goods line of an order as the order screens read it. */
    static JsonObject line(Backend b, JsonObject g, String style, int count, double price) {
        JsonObject store = g.has("storeId") ? b.find("stores", "storeId", g.get("storeId").getAsString()) : null;
        JsonObject l = new JsonObject();
        for (String k : new String[]{"goodsId", "name", "mainimg"}) l.add(k, g.get(k));
        l.addProperty("style", style);
        l.addProperty("storename", store != null && store.has("storename") ? store.get("storename").getAsString() : "乐购同城自营");
        l.addProperty("count", count);
        l.addProperty("salesprice", price);
        return l;
    }

    /** The chosen options' names ("红色 XL") or their added price, from their ids "id1,id2," or names (other text is kept). */
    static String style(JsonObject g, String ids, boolean price) {
        StringBuilder names = new StringBuilder();
        double add = 0;
        for (String name : ids == null ? new String[0] : ids.trim().split("[,\\s]+")) {
            if (g.has("standard")) {
                for (JsonElement group : g.getAsJsonArray("standard")) {
                    for (JsonElement s : group.getAsJsonObject().getAsJsonArray("styleArray")) {
                        if (s.getAsJsonObject().get("id").getAsString().equals(name) || s.getAsJsonObject().get("value").getAsString().equals(name)) {
                            add += s.getAsJsonObject().get("price").getAsDouble();
                            name = s.getAsJsonObject().get("value").getAsString();
                        }
                    }
                }
            }
            if (!name.isEmpty()) names.append(names.length() > 0 ? " " : "").append(name);
        }
        if (price) return String.valueOf(add);
        return names.length() == 0 ? "默认" : names.toString();
    }

    static int status(JsonObject o) {
        return o.get("orderstatus").getAsInt();
    }

    static JsonArray files(Backend.Req r) {
        JsonArray a = new JsonArray();
        if (r.files.containsKey("img")) for (String f : r.files.get("img")) a.add(f);
        return a;
    }

    static String decode(String s) {
        try {
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
