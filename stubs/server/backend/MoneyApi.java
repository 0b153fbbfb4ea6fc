// Part of the backend stand-in: one-card balance and histories, points, distribution, withdrawals, sub-cards.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class MoneyApi {
    static final String C = "appUserController/";
    static final String[] BADGES = {"工兵", "班长", "排长", "连长", "营长", "团长", "旅长", "师长", "军长", "司令"};
    static final int[] BADGE_TEAM = {0, 1, 3, 6, 10, 20, 50, 100, 200, 500};

    static void register(final Backend b) {
        b.on(C + "topUpPage.do", r -> {
            JsonObject u = b.find("users", "userId", r.param("userId"));
            if (u == null) return Backend.fail("user_not_exist");
            card(b, u);
            return with(with(Backend.ok(), "cardnum", u.get("cardnum")), "cardId", u.get("cardId"));
        });
        b.on("AliPayController/getBalance.do", r -> {
            JsonObject u = b.find("users", "userId", r.param("userId"));
            if (u == null) return Backend.fail("user_not_exist");
            double total = amount(r.param("totalprice"));
            int type = r.intParam("type", -1), give = r.intParam("giveType", 0);
            if (!r.param("cardId").equals(card(b, u).getAsString())) return Backend.error("一卡通卡号不存在");
            if (total < 200 || total % 100 != 0 || total > 100000) return Backend.error("充值金额须为200元至10万元的整百数");
            if (give != 1 && give != 2 || give == 2 && !r.has("ylhzh")) return Backend.fail("param_is_null");
            if (type < 0 || type > 2) return Backend.error("不支持的支付方式");
            JsonObject row = new JsonObject();
            int id = b.nextId("recharges", "rechargeId");
            String no = "CZ" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id;
            row.addProperty("rechargeId", id);
            row.addProperty("outTradeNo", no);
            row.addProperty("userId", u.get("userId").getAsInt());
            row.addProperty("cardId", r.intParam("cardId", 0));
            row.addProperty("totalprice", total);
            row.addProperty("giveType", give);
            row.addProperty("ylhzh", r.param("ylhzh"));
            row.addProperty("paytype", type);
            row.addProperty("paid", false);
            b.table("recharges").add(row);
            JsonObject o = Backend.ok();
            if (type == 0) {
                // The order string carries only the trade number, subject and fee and no
                // signature, unlike the string Alipay's app payment takes, which must be signed
                // before the app passes it on.
                o.addProperty("str", "out_trade_no=\"" + no + "\"&subject=\"一卡通充值\"&total_fee=\"" + total + "\"");
            } else if (type == 1) {
                JsonObject map = new JsonObject();
                map.addProperty("appid", "wx5e1f0c2a9d3b7a01");
                map.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                map.addProperty("package", "Sign=WXPay");
                map.addProperty("partnerid", "1480000001");
                map.addProperty("prepayid", "wx" + no);
                // The sign is only the upper-case hex of the order number's hashCode, not a WeChat
                // Pay signature, which is computed over the sorted fields with the merchant's API
                // key.
                map.addProperty("sign", Integer.toHexString(no.hashCode()).toUpperCase());
                map.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                o.add("map", map);
            } else {
                // The tn is the order number without its CZ prefix, whereas UnionPay's app payment
                // takes a tn issued by UnionPay's own server for the order.
                o.addProperty("tn", no.substring(2));
            }
            return o;
        });
        // The payment provider's notice to the server (only test code plays the provider here).
        b.on("AliPayController/notify.do", r -> {
            JsonObject row = b.find("recharges", "outTradeNo", r.param("out_trade_no"));
            if (row == null) return Backend.error("订单不存在");
            // The notice is accepted without any signature check, whereas Alipay signs its
            // asynchronous notices for the receiver to verify.
            if (!"TRADE_SUCCESS".equals(r.param("trade_status")) || row.get("paid").getAsBoolean()) return Backend.ok();
            row.addProperty("paid", true);
            JsonObject u = b.find("users", "userId", row.get("userId").getAsInt());
            double total = row.get("totalprice").getAsDouble();
            add(u, "vipcardmoney", total);
            log(b, "cardlogs", "cardId", row.get("cardId").getAsInt(), "charge", "一卡通充值", total);
            if (row.get("giveType").getAsInt() == 1) {
                double bonus = round(total * 0.05);
                add(u, "vipcardmoney", bonus);
                log(b, "cardlogs", "cardId", row.get("cardId").getAsInt(), "pay", "充值赠送余额", bonus);
            }
            return Backend.ok();
        });
        b.on(C + "oneCardBalance.do", r -> {
            JsonObject u = b.find("users", "userId", r.param("userId"));
            if (u == null) return Backend.fail("user_not_exist");
            double reward = 0;
            for (JsonObject l : b.where("cardlogs", "cardId", card(b, u).getAsInt())) {
                if (!isBalanceLog(l)) reward += l.get("money").getAsDouble();
            }
            JsonObject o = with(with(Backend.ok(), "cardnum", u.get("cardnum")), "cardId", u.get("cardId"));
            o.addProperty("vipcardmoney", num(u, "vipcardmoney"));
            o.addProperty("rewardmoney", round(reward));
            return o;
        });
        b.on(C + "paycardMoney.do", r -> listReply(b, "rewardArray", cardLogs(b, r, "pay"), "createtime", r));
        b.on(C + "xfcardMoney.do", r -> listReply(b, "rewardArray", cardLogs(b, r, "xf"), "createtime", r));
        b.on(C + "cardMoney.do", r -> listReply(b, "detailArray", cardLogs(b, r, null), "createtime", r));
        b.on(C + "voucher.do", r -> {
            JsonObject u = b.find("users", "userId", r.param("userId"));
            if (u == null) return Backend.fail("user_not_exist");
            JsonObject o = Backend.ok();
            o.addProperty("integral", (int) num(u, "integral"));
            return o;
        });
        b.on(C + "voucherDetailed.do", r -> listReply(b, "integralArray", b.where("integrallogs", "userId", r.param("userId")), "createtime", r));
        b.on(C + "voucherRecord.do", r -> listReply(b, "recordArray", b.where("exchanges", "userId", r.param("userId")), "createtime", r));
        b.on(C + "rewardMoneyDetailed.do", r -> listReply(b, "rewardArray", b.where("rewards", "userId", r.param("userId")), "createtime", r));
        b.on(C + "myDistribution.do", r -> {
            JsonObject u = b.find("users", "userId", r.param("userId"));
            if (u == null) return Backend.fail("user_not_exist");
            double history = 0, month = 0;
            for (JsonObject c : b.where("commissions", "userId", r.param("userId"))) {
                history += c.get("obtainmoney").getAsDouble();
                if (inPeriod(c.get("createtime").getAsString(), 3)) month += c.get("obtainmoney").getAsDouble();
            }
            int team = b.where("users", "inviterId", r.param("userId")).size(), level = 0;
            while (level + 1 < BADGES.length && team >= BADGE_TEAM[level + 1]) level++;
            JsonObject o = Backend.ok();
            o.addProperty("historyMoney", round(history));
            o.addProperty("thisMonth", round(month));
            o.addProperty("commissionmoney", num(u, "commissionmoney"));
            o.addProperty("badge", BADGES[level]);
            return o;
        });
        b.on(C + "moneySource.do", r -> {
            JsonObject o = listReply(b, "comArray", b.where("commissions", "userId", r.param("userId")), "createtime", r);
            for (JsonElement e : o.getAsJsonArray("comArray")) {
                JsonObject from = b.find("users", "userId", e.getAsJsonObject().get("fromUserId").getAsInt());
                e.getAsJsonObject().add("nickname", from.get("nickname"));
                e.getAsJsonObject().add("headimg", from.get("headimg"));
            }
            return o;
        });
        b.on(C + "myTeam.do", r -> {
            JsonObject o = listReply(b, "comArray", b.where("users", "inviterId", r.param("userId")), "createtime", r);
            JsonArray team = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("comArray")) {
                JsonObject m = new JsonObject();
                for (String k : new String[]{"userId", "nickname", "headimg"}) m.add(k, e.getAsJsonObject().get(k));
                team.add(m);
            }
            o.add("comArray", team);
            return o;
        });
        b.on(C + "commissionDetailed.do", r -> listReply(b, "withdrawalArray", withdrawals(b, r, 2), "applytime", r));
        b.on(C + "rewardWithdrawalDetailed.do", r -> listReply(b, "withdrawalArray", withdrawals(b, r, 1), "applytime", r));
        b.on(C + "getBackCard.do", r -> {
            JsonObject o = Backend.ok();
            JsonArray banks = new JsonArray();
            for (JsonObject bank : b.table("banks")) banks.add(bank.deepCopy());
            o.add("backArray", banks);
            return o;
        });
        b.on(C + "editAccountPage.do", r -> {
            JsonObject card = b.find("bankcards", "userId", r.param("userId"));
            JsonObject o = Backend.ok();
            if (card == null) {
                o.addProperty("cardnumber", "");
                return o;
            }
            for (String k : card.keySet()) if (!k.equals("userId")) o.addProperty(k, card.get(k).getAsString());
            o.add("backname", b.find("banks", "backId", card.get("backId").getAsInt()).get("backname"));
            return o;
        });
        b.on(C + "editAccount.do", r -> {
            JsonObject card = r.has("cardId") ? b.find("bankcards", "cardId", r.param("cardId")) : b.find("bankcards", "userId", r.param("userId"));
            if (r.has("cardId") && card == null) return Backend.error("银行卡不存在");
            if (!r.has("cardId") && (b.find("users", "userId", r.param("userId")) == null)) return Backend.fail("user_not_exist");
            if (!r.has("username") || !r.has("whereitis")) return Backend.fail("param_is_null");
            if (r.param("cardnumber") == null || !r.param("cardnumber").matches("\\d{12,19}")) return Backend.error("银行卡号格式不正确");
            if (r.intParam("bankId", 1) == 1 || b.find("banks", "backId", r.param("bankId")) == null) return Backend.error("请选择开户银行");
            String[] imgs = {"frontimg", "reverseimg", "cardimg"};
            for (String k : imgs) if (!r.has("cardId") && !r.files.containsKey(k)) return Backend.error("请上传身份证照片");
            boolean isNew = card == null;
            if (isNew) {
                card = new JsonObject();
                card.addProperty("cardId", b.nextId("bankcards", "cardId"));
                card.addProperty("userId", r.intParam("userId", 0));
                b.table("bankcards").add(card);
            }
            card.addProperty("username", r.param("username"));
            card.addProperty("cardnumber", r.param("cardnumber"));
            card.addProperty("backId", r.intParam("bankId", 0));
            card.addProperty("whereitis", r.param("whereitis"));
            for (String k : imgs) {
                if (r.files.containsKey(k)) card.addProperty(k, "http://203.0.113.10/upload/bank/" + card.get("cardId") + "_" + k + ".jpg");
            }
            JsonObject o = Backend.ok();
            o.addProperty("message", isNew ? "绑定成功" : "修改成功");
            o.addProperty("cardId", card.get("cardId").getAsString());
            return o;
        });
        b.on(C + "theMoney.do", r -> {
            JsonObject u = b.find("users", "userId", r.param("userId"));
            if (u == null) return Backend.fail("user_not_exist");
            JsonObject card = b.find("bankcards", "cardId", r.param("backId"));
            if (card == null || card.get("userId").getAsInt() != u.get("userId").getAsInt()) return Backend.error("请先绑定提现银行卡");
            int type = r.intParam("type", 0);
            if (type != 1 && type != 2) return Backend.fail("param_is_null");
            double money = amount(r.param("money"));
            if (!(money > 0)) return Backend.error("请输入正确的提现金额");
            String field = type == 1 ? "rewardmoney" : "commissionmoney";
            if (money > num(u, field)) return Backend.error("可提现余额不足");
            add(u, field, -money);
            JsonObject w = new JsonObject();
            w.addProperty("withdrawalId", b.nextId("withdrawals", "withdrawalId"));
            w.addProperty("userId", u.get("userId").getAsInt());
            w.addProperty("type", type);
            w.addProperty("cardId", card.get("cardId").getAsInt());
            w.addProperty("applytime", now());
            w.addProperty("money", money);
            w.addProperty("remark", "提现审核中");
            b.table("withdrawals").add(w);
            JsonObject o = Backend.ok();
            o.addProperty("message", "成功");
            return o;
        });
        b.on(C + "rewardMoney.do", r -> balance(b, r, "rewardmoney"));
        b.on(C + "commissionMoney.do", r -> balance(b, r, "commissionmoney"));
        b.on(C + "myScorecards.do", r -> {
            JsonArray cards = new JsonArray();
            for (JsonObject c : b.where("scorecards", "userId", r.param("userId"))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"name", "cardnum", "money"}) o.add(k, c.get(k));
                cards.add(o);
            }
            JsonObject o = Backend.ok();
            o.add("cardArray", cards);
            return o;
        });
        b.on(C + "neworupdate.do", r -> r.has("id") ? editScorecard(b, r) : newScorecard(b, r));
        b.on(C + "topUpScorecards.do", r -> {
            JsonObject u = b.find("users", "userId", r.param("userId"));
            JsonObject c = b.find("scorecards", "cardnum", r.param("cardId"));
            if (u == null || c == null || c.get("userId").getAsInt() != u.get("userId").getAsInt()) return Backend.error("分卡不存在");
            double money = amount(r.param("money"));
            if (!(money > 0)) return Backend.error("请输入正确的金额");
            if (money > num(u, "vipcardmoney")) return Backend.error("一卡通余额不足");
            transfer(b, u, c, money);
            JsonObject o = with(Backend.ok(), "cardnum", c.get("cardnum"));
            o.addProperty("maincard", num(u, "vipcardmoney"));
            o.addProperty("timecard", num(c, "money"));
            return o;
        });
    }

    static JsonObject newScorecard(Backend b, Backend.Req r) {
        JsonObject u = b.find("users", "userId", r.param("userid"));
        if (u == null) return Backend.fail("user_not_exist");
        boolean pwd = !"0".equals(r.param("ishavepwd"));
        if (!r.has("name") || pwd && !r.has("password")) return Backend.fail("param_is_null");
        double money = r.has("money") ? amount(r.param("money")) : 0;
        if (!(money >= 0)) return Backend.error("请输入正确的金额");
        if (money > num(u, "vipcardmoney")) return Backend.error("一卡通余额不足");
        JsonObject c = new JsonObject();
        c.addProperty("cardnum", String.valueOf(Math.max(600001, b.nextId("scorecards", "cardnum"))));
        c.addProperty("userId", u.get("userId").getAsInt());
        c.addProperty("name", r.param("name"));
        c.addProperty("password", pwd ? r.param("password") : "");
        c.addProperty("ishavepwd", pwd ? 1 : 0);
        c.addProperty("money", 0.0);
        b.table("scorecards").add(c);
        if (money > 0) transfer(b, u, c, money);
        return Backend.ok();
    }

    static JsonObject editScorecard(Backend b, Backend.Req r) {
        JsonObject c = b.find("scorecards", "cardnum", r.param("id"));
        if (c == null) return Backend.error("分卡不存在");
        if (!r.has("name")) return Backend.fail("param_is_null");
        if (c.get("ishavepwd").getAsInt() == 1 && !c.get("password").getAsString().equals(r.param("password"))) return Backend.error("原密码错误");
        boolean pwd = !"0".equals(r.param("ishavepwd"));
        if (pwd && (!r.has("newPaddword") || !r.param("newPaddword").equals(r.param("confirmPassword")))) return Backend.error("两次输入的密码不一致");
        c.addProperty("name", r.param("name"));
        c.addProperty("password", pwd ? r.param("newPaddword") : "");
        c.addProperty("ishavepwd", pwd ? 1 : 0);
        return Backend.ok();
    }

    /** Moves money from the user's one-card onto a sub-card, logged on the one-card. */
    static void transfer(Backend b, JsonObject u, JsonObject c, double money) {
        add(u, "vipcardmoney", -money);
        add(c, "money", money);
        log(b, "cardlogs", "cardId", card(b, u).getAsInt(), "transfer", "转入分卡 " + c.get("name").getAsString(), -money);
    }

    /** The user's one-card id, issuing a card number on first use. */
    static JsonElement card(Backend b, JsonObject u) {
        if (!u.has("cardId")) {
            int id = b.nextId("users", "cardId");
            u.addProperty("cardId", id);
            u.addProperty("cardnum", String.format("66880001%04d", id));
        }
        return u.get("cardId");
    }

    static boolean isBalanceLog(JsonObject l) {
        String kind = l.get("kind").getAsString();
        return !kind.equals("pay") && !kind.equals("xf");
    }

    /** The card's reward rows of one kind, or (kind null) its balance movements. */
    static List<JsonObject> cardLogs(Backend b, Backend.Req r, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : b.where("cardlogs", "cardId", r.param("cardId"))) {
            if (kind == null ? isBalanceLog(l) : kind.equals(l.get("kind").getAsString())) out.add(l);
        }
        return out;
    }

    static List<JsonObject> withdrawals(Backend b, Backend.Req r, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : b.where("withdrawals", "userId", r.param("userId"))) if (w.get("type").getAsInt() == type) out.add(w);
        return out;
    }

    static JsonObject balance(Backend b, Backend.Req r, String field) {
        JsonObject u = b.find("users", "userId", r.param("userId"));
        if (u == null) return Backend.fail("user_not_exist");
        JsonObject o = Backend.ok();
        o.addProperty(field, num(u, field));
        return o;
    }

    /** Rows in the period the request's type names (0 all, 1 last three months, 2 last month, 3 this month), newest first, paged. */
    static JsonObject listReply(Backend b, String name, List<JsonObject> rows, String time, Backend.Req r) {
        int type = r.intParam("type", 0);
        List<JsonObject> in = new ArrayList<>();
        for (JsonObject o : rows) if (type == 0 || o.has(time) && inPeriod(o.get(time).getAsString(), type)) in.add(o);
        in.sort((x, y) -> str(y, time).compareTo(str(x, time)));
        JsonObject o = Backend.ok();
        o.add(name, Backend.page(in, r));
        return o;
    }

    static boolean inPeriod(String time, int type) {
        LocalDate d = LocalDate.parse(time.substring(0, 10)), today = LocalDate.now(), first = today.withDayOfMonth(1);
        if (type == 1) return d.isAfter(today.minusMonths(3));
        if (type == 2) return !d.isBefore(first.minusMonths(1)) && d.isBefore(first);
        return type != 3 || !d.isBefore(first);
    }

    static void log(Backend b, String table, String key, int id, String kind, String message, double money) {
        JsonObject l = new JsonObject();
        l.addProperty("logId", b.nextId(table, "logId"));
        l.addProperty(key, id);
        l.addProperty("kind", kind);
        l.addProperty("createtime", now());
        l.addProperty("message", message);
        l.addProperty("money", money);
        b.table(table).add(l);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String str(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    static double num(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsDouble() : 0;
    }

    static void add(JsonObject o, String k, double v) {
        o.addProperty(k, round(num(o, k) + v));
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A money amount from a parameter, NaN when it isn't a number. */
    static double amount(String s) {
        try {
            return round(Double.parseDouble(s.trim()));
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    static JsonObject with(JsonObject o, String k, JsonElement v) {
        o.add(k, v);
        return o;
    }
}
