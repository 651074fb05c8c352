// Stand-in for the app's back-end: the VIP pages (service notes, FAQ, success stories), VIP orders and the phone-bill subscription.
package standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static standin.server.Routes.fail;
import static standin.server.Routes.map;
import static standin.server.Routes.ok;
import static standin.server.Store.num;
import static standin.server.Store.str;

/**
 * No payment service exists here: an order is stored unpaid and stays so, whatever the app's pay
 * library answers. A user is VIP only as the stored data says (users' vip/endtime, wjvip/wjetime).
 */
class Vip {
    private static final List<String> OPEN = Arrays.asList("v4wode/servicenote", "v4wode/vipquestion",
            "v4case/list", "v4case/detail", "v4pay/pricelist");
    private static final List<String> KEYS = Arrays.asList("v4wode/wdzl", "v4jifen/mycoupon", "v4pay/setorder",
            "v4pay/orderquery", "v4pay/getsuccessinfo", "v4pay/cancelinfo", "v4pay/cancelwj", "v4pay/continuewj");

    static boolean handles(String key) {
        return KEYS.contains(payKey(key));
    }

    /** The pay controller is named by the app's channel (ApiUrlConstants.PAY_PATH); its actions are the same. */
    private static String payKey(String key) {
        return key.replaceFirst("^v4paymj(gkj|zxbk)?/", "v4pay/");
    }

    static Object routeOpen(Store s, StandInServer.Call c) {
        String key = payKey(c.key);
        if (!OPEN.contains(key)) {
            return null;
        }
        switch (key) {
            case "v4wode/servicenote": {
                Map<String, Object> note = s.first("vipnotes", "type", c.p("type", "1"));
                return note == null ? fail("201", "暂无服务说明") : ok(note.get("text"));
            }
            case "v4wode/vipquestion": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> q : s.where("vipquestions", "type", c.p("type", "1"))) {
                    list.add(map("question", q.get("question"), "answer", q.get("answer")));
                }
                return ok(list);
            }
            case "v4case/list": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> row : s.rows("vipcases")) {
                    list.add(Routes.copy(row, "middleschool", "feeling", "img1", "img2"));
                }
                return ok(map("info", list));
            }
            case "v4case/detail": {
                Map<String, Object> row = s.first("vipcases", "id", c.p("id"));
                return row == null ? fail("201", "案例不存在") : ok(map("info", row));
            }
            default:
                return ok(s.rows("vippackages"));
        }
    }

    static Object route(Store s, StandInServer.Call c) {
        Map<String, Object> user = s.first("users", "uid", c.uid);
        switch (payKey(c.key)) {
            case "v4wode/wdzl":
                return ok(map("nickname", user.get("nickname"), "head", user.get("head"), "role", user.get("role"),
                        "signature", user.get("sign"), "vip", str(user.get("vip")), "endtime", str(user.get("endtime")),
                        "wjvip", str(user.get("wjvip")), "wjetime", str(user.get("wjetime")),
                        "dt", String.valueOf(s.where("posts", "uid", c.uid).size()),
                        "gz", String.valueOf(s.where("follows", "uid", c.uid).size()),
                        "fs", String.valueOf(s.where("follows", "touid", c.uid).size()),
                        "jf", String.valueOf(points(s, c.uid)), "isqd", checkedInToday(s, c.uid) ? "1" : "0"));
            case "v4jifen/mycoupon":
                return ok(s.where("coupons", "uid", c.uid));
            case "v4pay/setorder":
                return setOrder(s, c);
            case "v4pay/orderquery": {
                Map<String, Object> order = latestOrder(s, c.uid, c.p("type"), c.p("vipType"));
                return order == null ? fail("201", "订单不存在") : ok(map("num", order.get("state")));
            }
            case "v4pay/getsuccessinfo": {
                Map<String, Object> order = null;
                for (Map<String, Object> o : s.where("orders", "uid", c.uid, "state", "1")) {
                    order = o;
                }
                return order == null ? fail("201", "暂无已支付的订单")
                        : ok(map("btime", order.get("time"), "explain", "VIP已开通"));
            }
            case "v4pay/cancelinfo": {
                if (!"1".equals(str(user.get("wjvip")))) {
                    return fail("201", "您未订购话费VIP");
                }
                return ok(map("phone", user.get("tel"), "num", str(user.get("wjnum")), "state", str(user.get("wjstate")),
                        "tdtime", str(user.get("wjtdtime")), "time", str(user.get("wjtime")), "wjetime", str(user.get("wjetime"))));
            }
            case "v4pay/cancelwj": {
                if (!"1".equals(str(user.get("wjvip"))) || !c.p("phone").equals(str(user.get("tel")))) {
                    return fail("201", "退订信息不符");
                }
                long now = System.currentTimeMillis() / 1000;
                user.put("wjstate", "1");
                user.put("wjtdtime", String.valueOf(now));
                return ok(now);
            }
            default:
                // Renewing by phone bill is charged by the operator, whose billing is not here.
                return "1".equals(str(user.get("wjvip"))) ? fail("201", "话费支付未完成") : fail("201", "您未订购话费VIP");
        }
    }

    /** The user's points: the sum of the stored points rows (earned and spent). */
    private static int points(Store s, String uid) {
        int sum = 0;
        for (Map<String, Object> r : s.where("points", "uid", uid)) {
            sum += num(r.get("jifen"));
        }
        return sum;
    }

    /** Whether the user has a check-in (points row "每日签到") of today. */
    private static boolean checkedInToday(Store s, String uid) {
        long today = System.currentTimeMillis() / 1000 / 86400 * 86400;
        for (Map<String, Object> r : s.where("points", "uid", uid, "title", "每日签到")) {
            if (num(r.get("time")) >= today) return true;
        }
        return false;
    }

    /** Stores an unpaid order for a stored package, less the user's own coupon. */
    private static Object setOrder(Store s, StandInServer.Call c) {
        Map<String, Object> pack = s.first("vippackages", "id", c.p("type"));
        if (pack == null) {
            return fail("201", "套餐不存在");
        }
        int amount = num(pack.get("price"));
        String couponId = c.p("yhid");
        if (!couponId.isEmpty()) {
            Map<String, Object> coupon = s.first("coupons", "id", couponId, "uid", c.uid);
            if (coupon == null) {
                return fail("201", "优惠券不可用");
            }
            amount = Math.max(0, amount - num(coupon.get("money")));
        }
        Map<String, Object> order = s.insert("orders", map("uid", c.uid, "type", pack.get("id"),
                "vipType", str(pack.get("vipType")), "yhid", couponId, "addr", c.p("addr"),
                "amount", String.valueOf(amount), "state", "0", "time", Routes.now()));
        String id = str(order.get("id"));
        if ("2".equals(c.p("addr"))) {
            // The prepay fields are built here from the stored order rather than issued by a
            // payment service: the order id stands in as prepayid and nonce_str, and sign is
            // empty, so a pay library that checks the signature will not complete the payment, and
            // the order keeps state "0".
            return ok(map("partnerid", "standin", "prepayid", id, "nonce_str", id, "packageX", "Sign=WXPay",
                    "timestamp", order.get("time"), "sign", ""));
        }
        // The order string carries only out_trade_no and total_amount, with no signature or
        // merchant fields, so it cannot start a real payment; orderquery will go on reporting the
        // stored state "0".
        return ok("out_trade_no=" + id + "&total_amount=" + amount);
    }

    private static Map<String, Object> latestOrder(Store s, String uid, String type, String vipType) {
        Map<String, Object> found = null;
        for (Map<String, Object> o : s.where("orders", "uid", uid, "type", type)) {
            if (vipType.isEmpty() || vipType.equals(str(o.get("vipType")))) {
                found = o;
            }
        }
        return found;
    }
}
