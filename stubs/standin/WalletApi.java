/*
 * Stand-in for the app's API server (it can't be had): the wallet. Balance ("money", 星币) and income
 * ("votes"). Pay items and top-up orders (created unpaid; the balance changes only when markPaid - a
 * test's call - marks one paid; the WeChat/Alipay pay parameters are computed from the order), money
 * records, course purchases from the balance with coupons, withdrawal accounts and withdrawals (from the
 * income, checked against the pay password), gifts (sent from the balance to the anchor's income, "-300"
 * when the balance is short) and red envelopes (created from the balance, opened in random shares,
 * "-1001" when none is left).
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static standin.ApiServer.fail;
import static standin.ApiServer.notFound;
import static standin.ApiServer.ok;

final class WalletApi {

    private final Store st;

    WalletApi(Store store) {
        this.st = store;
    }

    void register(ApiServer s) {
        s.route("payinfo", this::payinfo);
        s.route("topup", this::topup);
        s.route("wxpay", this::wxpay);
        s.route("alipaypay", this::alipay);
        s.route("comeindetail", r -> records(r, "votes"));
        s.route("topupdetail", r -> records(r, "money"));
        s.route("withdrawallist", this::accounts);
        s.route("updatawithdrawal", this::saveAccount);
        s.route("withdrawal", this::withdrawal);
        s.route("lottery", this::lottery);
        s.route("buy", this::buy);
        s.route("gift", r -> ok(gifts()));
        s.route("sedgift", this::sendGift);
        s.route("redCreate", this::redCreate);
        s.route("redOpen", this::redOpen);
        s.route("reddetail", this::redDetail);
    }

    private static JSONObject balances(JSONObject u) {
        return new JSONObject(true).fluentPut("money", Store.money(Store.amount(u, "money")))
                .fluentPut("votes", Store.money(Store.amount(u, "votes")));
    }

    /** Takes amount from the user's balance; "-300" when it is short. */
    private static void spend(JSONObject u, BigDecimal amount) {
        BigDecimal money = Store.amount(u, "money");
        if (money.compareTo(amount) < 0) throw fail("-300", "余额不足，请先充值");
        u.put("money", Store.money(money.subtract(amount)));
    }

    /** Income: votes and their running total. */
    private static void earn(JSONObject u, BigDecimal amount) {
        u.put("votes", Store.money(Store.amount(u, "votes").add(amount)));
        u.put("votes_total", Store.money(Store.amount(u, "votes_total").add(amount)));
    }

    private static BigDecimal positive(String text, String what) {
        BigDecimal d = Store.dec(text);
        if (d == null || d.signum() <= 0 || d.scale() > 2) throw fail("0", what + "不正确");
        return d;
    }

    // ---------------------------------------------------------------- top-up

    private JSONObject payinfo(ApiServer.Req r) {
        JSONObject u = r.user();
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject p : st.t("pay_items")) {
            items.add(new JSONObject(true).fluentPut("aid", p.getString("aid")).fluentPut("name", p.getString("name"))
                    .fluentPut("money", Store.money(Store.amount(p, "money"))));
        }
        JSONObject env = ok(items);
        env.put("user", balances(u));
        return env;
    }

    /** An unpaid order for a pay item. */
    private JSONObject topup(ApiServer.Req r) {
        JSONObject u = r.user();
        if (!"recharge".equals(r.get("order_type"))) throw fail("0", "订单类型不正确");
        JSONObject item = st.find("pay_items", "aid", r.need("product_id"));
        if (item == null) throw notFound("充值项");
        JSONObject order = new JSONObject(true);
        order.put("order_no", "XS" + System.currentTimeMillis() + String.format("%04d", st.random.nextInt(10000)));
        order.put("user_id", u.getString("user_id"));
        order.put("product_id", item.getString("aid"));
        order.put("name", item.getString("name"));
        order.put("money", Store.money(Store.amount(item, "money")));
        order.put("paid", "0");
        order.put("create_time", Store.now());
        st.insert("orders", order);
        return ok(new JSONObject(true).fluentPut("order_no", order.getString("order_no"))
                .fluentPut("money", order.getString("money")).fluentPut("name", order.getString("name")));
    }

    private JSONObject unpaidOrder(ApiServer.Req r) {
        JSONObject u = r.user();
        JSONObject order = st.find("orders", "order_no", r.need("order_no"));
        if (order == null || !u.getString("user_id").equals(order.getString("user_id"))) throw notFound("订单");
        if ("1".equals(order.getString("paid"))) throw fail("0", "订单已支付");
        return order;
    }

    private JSONObject wxpay(ApiServer.Req r) {
        JSONObject order = unpaidOrder(r);
        JSONObject o = new JSONObject(true);
        o.put("appid", Store.str(st.settings.get("wx_appid")));
        o.put("partnerid", Store.str(st.settings.get("wx_partnerid")));
        o.put("prepayid", "wx" + md5(order.getString("order_no")).substring(0, 24));
        o.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        o.put("timeStamp", String.valueOf(Store.epoch()));
        o.put("sign", md5("appid=" + o.getString("appid") + "&noncestr=" + o.getString("nonceStr") + "&package=Sign=WXPay&partnerid="
                + o.getString("partnerid") + "&prepayid=" + o.getString("prepayid") + "&timestamp=" + o.getString("timeStamp")).toUpperCase());
        return ok(o);
    }

    private JSONObject alipay(ApiServer.Req r) {
        JSONObject order = unpaidOrder(r);
        JSONObject o = new JSONObject(true);
        o.put("service", "mobile.securitypay.pay");
        o.put("partner", Store.str(st.settings.get("alipay_partner")));
        o.put("seller_id", Store.str(st.settings.get("alipay_seller")));
        o.put("out_trade_no", order.getString("order_no"));
        o.put("subject", order.getString("name"));
        o.put("body", "星币充值 " + order.getString("name"));
        o.put("total_fee", order.getString("money"));
        o.put("notify_url", Store.url("web/alipay_notify"));
        o.put("payment_type", "1");
        StringBuilder unsigned = new StringBuilder();
        for (String k : new String[]{"partner", "seller_id", "out_trade_no", "subject", "body", "total_fee", "notify_url", "service", "payment_type"}) {
            unsigned.append(unsigned.length() == 0 ? "" : "&").append(k).append("=\"").append(o.getString(k)).append('"');
        }
        unsigned.append("&_input_charset=\"utf-8\"");
        o.put("sign", md5(unsigned.toString()));
        o.put("sign_type", "MD5");
        o.put("_string", unsigned + "&sign=\"" + o.getString("sign") + "\"&sign_type=\"MD5\"");
        return ok(o);
    }

    /** A test marks an order paid: the balance goes up by the order's amount. */
    boolean markPaid(String orderNo) {
        JSONObject order = st.find("orders", "order_no", orderNo);
        if (order == null || "1".equals(order.getString("paid"))) return false;
        JSONObject u = st.user(order.getString("user_id"));
        if (u == null) return false;
        order.put("paid", "1");
        order.put("pay_time", Store.now());
        BigDecimal amount = Store.amount(order, "money");
        u.put("money", Store.money(Store.amount(u, "money").add(amount)));
        st.ledger(u.getString("user_id"), "money", "充值", "+" + Store.money(amount), order.getString("name") + " " + orderNo);
        ApiServer.log("order " + orderNo + " paid: +" + Store.money(amount) + " for user " + u.getString("user_id"));
        return true;
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- records

    /** kind "votes": income records; "money": top-ups and spending. Newest first. */
    private JSONObject records(ApiServer.Req r, String kind) {
        JSONObject u = r.user();
        String uid = u.getString("user_id");
        List<JSONObject> list = st.where("ledger", l -> uid.equals(l.getString("user_id")) && kind.equals(l.getString("kind")));
        list.sort((a, b) -> Long.compare(b.getLongValue("seq"), a.getLongValue("seq")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject l : Store.page(list, r.get("page"))) {
            JSONObject o = new JSONObject(true);
            o.put("change_type", l.getString("change_type"));
            if (l.containsKey("change_money")) o.put("change_money", l.getString("change_money"));
            if (l.containsKey("change_votes")) o.put("change_votes", l.getString("change_votes"));
            o.put("remark", Store.str(l.get("remark")));
            o.put("create_time", l.getString("create_time"));
            out.add(o);
        }
        BigDecimal spent = BigDecimal.ZERO;
        for (JSONObject l : st.where("ledger", "user_id", uid)) {
            String change = Store.str(l.get("change_money"));
            if (change.startsWith("-")) spent = spent.add(Store.dec(change.substring(1)));
        }
        JSONObject env = ok(out);
        env.put("user", new JSONObject(true).fluentPut("consumption", Store.money(spent))
                .fluentPut("votes_totals", Store.money(Store.amount(u, "votes_total"))));
        return env;
    }

    // ---------------------------------------------------------------- withdrawals

    private JSONObject accounts(ApiServer.Req r) {
        JSONObject u = r.user();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : st.where("withdraw_accounts", "user_id", u.getString("user_id"))) {
            out.add(new JSONObject(true).fluentPut("aid", a.getString("aid")).fluentPut("account_type", a.getString("account_type"))
                    .fluentPut("account_id", a.getString("account_id")).fluentPut("true_name", a.getString("true_name")));
        }
        return ok(out);
    }

    /** Adds or replaces the user's account of this type. */
    private JSONObject saveAccount(ApiServer.Req r) {
        JSONObject u = r.user();
        String type = r.need("account_type");
        JSONObject acc = null;
        for (JSONObject a : st.where("withdraw_accounts", "user_id", u.getString("user_id"))) {
            if (type.equals(a.getString("account_type"))) acc = a;
        }
        if (acc == null) {
            acc = st.insert("withdraw_accounts", new JSONObject(true).fluentPut("aid", st.nextId("withdraw_accounts", "aid"))
                    .fluentPut("user_id", u.getString("user_id")).fluentPut("account_type", type));
        }
        acc.put("true_name", r.need("true_name"));
        acc.put("account_id", r.need("account_id"));
        u.put("true_name", r.get("true_name"));
        return ok(new JSONObject().fluentPut("aid", acc.getString("aid")));
    }

    /** Takes cash_money from the income (votes), checked against the pay password. */
    private JSONObject withdrawal(ApiServer.Req r) {
        JSONObject u = r.user();
        JSONObject acc = st.find("withdraw_accounts", "aid", r.need("account_aid"));
        if (acc == null || !u.getString("user_id").equals(acc.getString("user_id"))) throw notFound("提现账户");
        if (Store.empty(u.getString("pay_pass"))) throw fail("0", "请先设置支付密码");
        if (!u.getString("pay_pass").equals(r.get("pay_pass"))) throw fail("0", "支付密码错误");
        BigDecimal cash = positive(r.need("cash_money"), "提现金额");
        BigDecimal votes = Store.amount(u, "votes");
        if (votes.compareTo(cash) < 0) throw fail("0", "可提现金额不足");
        u.put("votes", Store.money(votes.subtract(cash)));
        st.insert("withdrawals", new JSONObject(true).fluentPut("aid", st.nextId("withdrawals", "aid"))
                .fluentPut("user_id", u.getString("user_id")).fluentPut("account_aid", acc.getString("aid"))
                .fluentPut("cash_money", Store.money(cash)).fluentPut("status", "0").fluentPut("create_time", Store.now()));
        st.ledger(u.getString("user_id"), "votes", "提现", "-" + Store.money(cash), "提现到" + acc.getString("account_id"));
        return ok();
    }

    // ---------------------------------------------------------------- courses and coupons

    private static JSONObject lotteryInfo(JSONObject c) {
        return new JSONObject(true).fluentPut("aid", c.getString("aid")).fluentPut("name", c.getString("name"))
                .fluentPut("type", c.getString("type")).fluentPut("content", Store.str(c.get("content")))
                .fluentPut("indate", Store.str(c.get("indate")))
                .fluentPut("coupon_money", Store.money(Store.amount(c, "coupon_money")))
                .fluentPut("actually_money", Store.money(Store.amount(c, "actually_money")));
    }

    private static boolean usable(JSONObject c, BigDecimal total) {
        return !"1".equals(c.getString("used")) && Store.amount(c, "actually_money").compareTo(total) <= 0
                && Store.str(c.get("indate")).compareTo(Store.now().substring(0, 10)) >= 0;
    }

    /** A teacher's coupon (form_user_id) is for that teacher's courses only. */
    private static boolean forCourse(JSONObject coupon, JSONObject course) {
        String from = Store.str(coupon.get("form_user_id"));
        return from.isEmpty() || "0".equals(from) || course != null && from.equals(course.getString("teacher_id"));
    }

    /** The user's coupons usable on a purchase of total_price of the course the user has open. */
    private JSONObject lottery(ApiServer.Req r) {
        JSONObject u = r.user();
        BigDecimal total = Store.dec(r.need("total_price"));
        if (total == null) throw fail("0", "金额不正确");
        JSONObject course = st.find("courses", "aid", st.openCourse.get(u.getString("user_id")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : st.where("coupons", "user_id", u.getString("user_id"))) {
            if (!usable(c, total) || !forCourse(c, course)) continue;
            // as the app reads it: actually_money is what is left to pay on total_price with this coupon
            JSONObject o = lotteryInfo(c);
            o.put("actually_money", Store.money(total.subtract(Store.amount(c, "coupon_money")).max(BigDecimal.ZERO)));
            out.add(o);
        }
        // the best coupon first (BuyClassActivity applies the first one)
        out.sort((a, b) -> Store.amount(b, "coupon_money").compareTo(Store.amount(a, "coupon_money")));
        return ok(out);
    }

    /** Buys a course from the balance (less a coupon); the teacher earns what was paid. */
    private JSONObject buy(ApiServer.Req r) {
        JSONObject u = r.user();
        String uid = u.getString("user_id");
        JSONObject c = st.find("courses", "aid", r.need("course_id"));
        if (c == null) throw notFound("课程");
        if (CourseApi.bought(st, uid, c)) throw fail("0", "您已购买该课程");
        BigDecimal price = Store.amount(c, "price");
        JSONObject coupon = null;
        String couponId = r.get("user_coupon_id");
        if (!couponId.isEmpty() && !"0".equals(couponId)) {
            coupon = st.find("coupons", "aid", couponId);
            if (coupon == null || !uid.equals(coupon.getString("user_id"))) throw notFound("优惠券");
            if (!usable(coupon, price) || !forCourse(coupon, c)) {
                throw fail("0", "该优惠券不可用");
            }
        }
        BigDecimal pay = coupon == null ? price : price.subtract(Store.amount(coupon, "coupon_money")).max(BigDecimal.ZERO);
        spend(u, pay);
        if (coupon != null) coupon.put("used", "1");
        st.insert("purchases", new JSONObject(true).fluentPut("user_id", uid).fluentPut("course_id", c.getString("aid"))
                .fluentPut("price", Store.money(pay)).fluentPut("create_time", Store.now()));
        st.ledger(uid, "money", "购买课程", "-" + Store.money(pay), "《" + c.getString("title") + "》");
        JSONObject teacher = st.user(c.getString("teacher_id"));
        if (teacher != null && pay.signum() > 0) {
            earn(teacher, pay);
            st.ledger(teacher.getString("user_id"), "votes", "课程收入", "+" + Store.money(pay), "《" + c.getString("title") + "》");
        }
        MessageApi.notify(st, uid, "4", "购买成功", "您已成功购买课程《" + c.getString("title") + "》");
        return ok(new JSONObject().fluentPut("after_money", Store.money(Store.amount(u, "money"))));
    }

    // ---------------------------------------------------------------- gifts

    private List<JSONObject> gifts() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : st.t("gifts")) {
            out.add(new JSONObject(true).fluentPut("aid", g.getString("aid")).fluentPut("name", g.getString("name"))
                    .fluentPut("icon", Store.url(g.getString("icon"))).fluentPut("money", Store.money(Store.amount(g, "money")))
                    .fluentPut("zip_addr", Store.url(g.getString("zip_addr"))).fluentPut("zip_name", Store.str(g.get("zip_name"))));
        }
        // The red envelope (the gift of no price) comes first: GiftDialog takes tile 0 as it at once.
        out.sort((a, b) -> Store.amount(a, "money").signum() - Store.amount(b, "money").signum());
        return out;
    }

    private JSONObject sendGift(ApiServer.Req r) {
        JSONObject u = r.user();
        String uid = u.getString("user_id");
        JSONObject anchor = st.user(r.need("anchor_id"));
        if (anchor == null) throw notFound("主播");
        JSONObject live = LiveApi.liveByStream(st, r.need("stream"));
        if (!anchor.getString("user_id").equals(live.getString("anchor_id")) || !"1".equals(live.getString("live_status"))) {
            throw fail("0", "主播暂未开播");
        }
        if (uid.equals(anchor.getString("user_id"))) throw fail("0", "不能给自己送礼物");
        JSONObject gift = st.find("gifts", "aid", r.need("gift_id"));
        if (gift == null || Store.amount(gift, "money").signum() <= 0) throw notFound("礼物");
        int number;
        try {
            number = Integer.parseInt(r.get("number").isEmpty() ? "1" : r.get("number"));
        } catch (NumberFormatException e) {
            number = 0;
        }
        if (number < 1) throw fail("0", "数量不正确");
        BigDecimal cost = Store.amount(gift, "money").multiply(BigDecimal.valueOf(number));
        spend(u, cost);
        earn(anchor, cost);
        String token = UUID.randomUUID().toString().replace("-", "");
        st.insert("gifts_sent", new JSONObject(true).fluentPut("gift_token", token).fluentPut("user_id", uid)
                .fluentPut("anchor_id", anchor.getString("user_id")).fluentPut("stream", live.getString("stream"))
                .fluentPut("gift_id", gift.getString("aid")).fluentPut("number", number).fluentPut("money", Store.money(cost))
                .fluentPut("type", r.get("type")).fluentPut("room_id", r.get("room_id")).fluentPut("chapter_id", r.get("chapter_id"))
                .fluentPut("create_time", Store.now()));
        st.ledger(uid, "money", "送礼物", "-" + Store.money(cost), gift.getString("name") + " x" + number + " 给 " + anchor.getString("nickname"));
        st.ledger(anchor.getString("user_id"), "votes", "礼物收入", "+" + Store.money(cost), u.getString("nickname") + " 送 " + gift.getString("name") + " x" + number);
        return ok(new JSONObject(true).fluentPut("money", Store.money(Store.amount(u, "money"))).fluentPut("gift_token", token));
    }

    // ---------------------------------------------------------------- red envelopes

    private JSONObject redCreate(ApiServer.Req r) {
        JSONObject u = r.user();
        BigDecimal money = positive(r.need("money"), "红包金额");
        int number;
        try {
            number = Integer.parseInt(r.need("number"));
        } catch (NumberFormatException e) {
            number = 0;
        }
        if (number < 1 || number > 100) throw fail("0", "红包个数为1到100个");
        if (money.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(number))) < 0) throw fail("0", "每个红包至少0.01星币");
        spend(u, money);
        String token = UUID.randomUUID().toString().replace("-", "");
        JSONObject red = new JSONObject(true);
        red.put("red_envelopes_token", token);
        red.put("user_id", u.getString("user_id"));
        red.put("money", Store.money(money));
        red.put("number", number);
        red.put("remain_money", Store.money(money));
        red.put("remain_number", number);
        red.put("create_time", Store.now());
        st.insert("reds", red);
        st.ledger(u.getString("user_id"), "money", "发红包", "-" + Store.money(money), number + "个红包");
        return ok(new JSONObject(true).fluentPut("red_envelopes_token", token).fluentPut("money", Store.money(money))
                .fluentPut("after_money", Store.money(Store.amount(u, "money"))).fluentPut("is_max", String.valueOf(number))
                .fluentPut("nickname", u.getString("nickname")).fluentPut("avatar", Store.url(u.getString("avatar")))
                .fluentPut("create_time", red.getString("create_time")));
    }

    private JSONObject red(ApiServer.Req r) {
        JSONObject red = st.find("reds", "red_envelopes_token", r.need("red_envelopes_id"));
        if (red == null) throw notFound("红包");
        return red;
    }

    /** A random share of what is left (the last one takes the rest); "-1001" when all are taken. */
    private JSONObject redOpen(ApiServer.Req r) {
        JSONObject u = r.user();
        JSONObject red = red(r);
        String token = red.getString("red_envelopes_token");
        if (st.exists("red_logs", "red_envelopes_token", token, "user_id", u.getString("user_id"))) throw fail("0", "您已领取过该红包");
        int left = red.getIntValue("remain_number");
        if (left <= 0) throw fail("-1001", "红包已被抢完");
        long cents = Store.amount(red, "remain_money").movePointRight(2).longValueExact();
        long share;
        if (left == 1) {
            share = cents;
        } else {
            long max = Math.max(1, Math.min(cents - (left - 1), 2 * cents / left));
            share = 1 + (long) (st.random.nextDouble() * max);
            share = Math.min(share, cents - (left - 1));
        }
        BigDecimal got = BigDecimal.valueOf(share, 2);
        red.put("remain_money", Store.money(Store.amount(red, "remain_money").subtract(got)));
        red.put("remain_number", left - 1);
        u.put("money", Store.money(Store.amount(u, "money").add(got)));
        st.insert("red_logs", new JSONObject(true).fluentPut("red_envelopes_token", token).fluentPut("user_id", u.getString("user_id"))
                .fluentPut("money", Store.money(got)).fluentPut("create_time", Store.now()));
        st.ledger(u.getString("user_id"), "money", "抢红包", "+" + Store.money(got), "红包");
        JSONObject sender = st.user(red.getString("user_id"));
        JSONObject env = ok(new JSONObject(true).fluentPut("red_envelopes_token", token).fluentPut("money", Store.money(got))
                .fluentPut("after_money", Store.money(Store.amount(u, "money")))
                .fluentPut("nickname", sender == null ? "" : sender.getString("nickname"))
                .fluentPut("avatar", sender == null ? "" : Store.url(sender.getString("avatar")))
                .fluentPut("create_time", Store.now()));
        // "user" is who sent it: RedPacketDialog shows "<user> 派发的星币红包" with the share taken.
        env.put("user", new JSONObject(true).fluentPut("nickname", sender == null ? "" : sender.getString("nickname"))
                .fluentPut("avatar", sender == null ? "" : Store.url(sender.getString("avatar"))));
        return env;
    }

    /** Who took how much; the largest share is marked is_max "1" once all are taken. */
    private JSONObject redDetail(ApiServer.Req r) {
        r.user();
        JSONObject red = red(r);
        List<JSONObject> logs = st.where("red_logs", "red_envelopes_token", red.getString("red_envelopes_token"));
        JSONObject best = null;
        if (red.getIntValue("remain_number") == 0) {
            for (JSONObject l : logs) if (best == null || Store.amount(l, "money").compareTo(Store.amount(best, "money")) > 0) best = l;
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject l : logs) {
            JSONObject taker = st.user(l.getString("user_id"));
            out.add(new JSONObject(true).fluentPut("nickname", taker == null ? "" : taker.getString("nickname"))
                    .fluentPut("avatar", taker == null ? "" : Store.url(taker.getString("avatar")))
                    .fluentPut("money", l.getString("money")).fluentPut("create_time", l.getString("create_time"))
                    .fluentPut("is_max", l == best ? "1" : "0"));
        }
        return ok(new JSONObject(true).fluentPut("number", String.valueOf(red.getIntValue("number")))
                .fluentPut("current_number", String.valueOf(logs.size())).fluentPut("loglist", out));
    }
}
