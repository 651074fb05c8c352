// Stand-in for the app's back-end: the user's grades and exam ranks, and the batches they lead to.
package standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.Routes.fail;
import static standin.server.Routes.map;
import static standin.server.Routes.ok;
import static standin.server.Store.num;
import static standin.server.Store.str;

class Grades {
    static final String[] SUBJECTS = {"wuli", "hx", "sw", "ls", "dl", "zz", "js"};
    private static final List<String> KEYS = Arrays.asList("v3wode/getgrade", "v4paiming/getranking",
            "v4wode/newgradev2", "v4wode/newgrade", "v4paiming/newrankingv2", "v4paiming/newrankingv1",
            "v3wode/setcj", "v4paiming/setpm", "v3wode/cjsc", "v4paiming/advicebatch",
            "v3kaofen/tishi");

    static boolean handles(String key) {
        return KEYS.contains(key);
    }

    static Object route(Store s, StandInServer.Call c) {
        switch (c.key) {
            case "v3wode/getgrade":
                return list(s, c.uid, "grade");
            case "v4paiming/getranking":
                return list(s, c.uid, "rank");
            case "v4wode/newgradev2":
            case "v4wode/newgrade":
                return add(s, c, "grade", c.p("grade"));
            case "v4paiming/newrankingv2":
            case "v4paiming/newrankingv1":
                return add(s, c, "rank", c.p("ranking"));
            case "v3wode/setcj":
                return select(s, c.uid, "grade", c.p("id"));
            case "v4paiming/setpm":
                return select(s, c.uid, "rank", c.p("id"));
            case "v3wode/cjsc":
                return s.delete("grades", "uid", c.uid, "id", c.p("id")) > 0 ? ok(null) : fail("202", "成绩不存在");
            case "v4paiming/advicebatch":
                return ok(batchesFor(s, c.p("kq", kq(s, c.uid)), c.p("wl", "2"), num(c.p("pm")), true));
            case "v3kaofen/tishi":
                return ok(tip(s, c.p("kq", kq(s, c.uid))));
        }
        return null;
    }

    static String kq(Store s, String uid) {
        return Routes.user(s, uid, "kq");
    }

    /** The user's current (status 1) grade or rank, or null. */
    static Map<String, Object> current(Store s, String uid, String type) {
        return s.first("grades", "uid", uid, "type", type, "status", "1");
    }

    private static Object list(Store s, String uid, String type) {
        List<Map<String, Object>> info = new ArrayList<>();
        for (Map<String, Object> g : s.where("grades", "uid", uid, "type", type)) {
            info.add(Routes.copy(g, "uid", "type"));
        }
        // num is how many more the user may add.
        return ok(map("kq", kq(s, uid), "num", String.valueOf(Math.max(0, quota(s, uid) - info.size())), "info", info));
    }

    /** Records of one type a user may keep: 3 (5 in region 11), 10 (15) for a VIP. */
    static int quota(Store s, String uid) {
        boolean special = "11".equals(kq(s, uid));
        if ("1".equals(Routes.user(s, uid, "vip"))) {
            return special ? 15 : 10;
        }
        return special ? 5 : 3;
    }

    /** The region's batch lines, as the match screens show them above their button. */
    private static String tip(Store s, String kq) {
        StringBuilder tip = new StringBuilder();
        for (Map<String, Object> b : s.where("batches", "kq", kq)) {
            tip.append(tip.length() == 0 ? "" : "，").append("1".equals(str(b.get("wl"))) ? "文科" : "理科")
                    .append(b.get("pici")).append(b.get("line")).append("分");
        }
        return tip.toString();
    }

    private static Object add(Store s, StandInServer.Call c, String type, String value) {
        if (num(value) <= 0) {
            return fail("202", "请输入正确的" + ("grade".equals(type) ? "分数" : "排名"));
        }
        if (s.where("grades", "uid", c.uid, "type", type).size() >= quota(s, c.uid)) {
            return fail("202", "已达添加上限");
        }
        for (Map<String, Object> g : s.where("grades", "uid", c.uid, "type", type)) {
            g.put("status", "0");
        }
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("uid", c.uid);
        g.put("type", type);
        g.put("kq", c.p("kq", kq(s, c.uid)));
        g.put("grade", value);
        g.put("wl", c.p("wl", "2"));
        // no batch given (the arts/science add screens send none): the first one the value reaches
        List<String> reached = batchesFor(s, str(g.get("kq")), str(g.get("wl")), num(value), "rank".equals(type));
        g.put("pici", c.p("pici", reached.isEmpty() ? "" : reached.get(0)));
        g.put("status", "1");
        for (String subject : SUBJECTS) {
            g.put(subject, c.p(subject, "0"));
        }
        g.put("select_grade1", c.p("select_grade1"));
        g.put("select_grade2", c.p("select_grade2"));
        s.insert("grades", g);
        return ok(null);
    }

    private static Object select(Store s, String uid, String type, String id) {
        if (s.first("grades", "uid", uid, "type", type, "id", id) == null) {
            return fail("202", "成绩不存在");
        }
        for (Map<String, Object> g : s.where("grades", "uid", uid, "type", type)) {
            g.put("status", id.equals(str(g.get("id"))) ? "1" : "0");
        }
        return ok(null);
    }

    /** Batches of the region whose line the score reaches, or (by rank) where some admission rank reaches. */
    static List<String> batchesFor(Store s, String kq, String wl, int value, boolean byRank) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> b : s.where("batches", "kq", kq, "wl", wl)) {
            String pici = str(b.get("pici"));
            boolean reach = false;
            if (!byRank) {
                reach = value >= num(b.get("line"));
            } else {
                for (Map<String, Object> sc : s.where("scores", "kq", kq, "wl", wl, "pici", pici, "year", Routes.YEAR)) {
                    reach |= value > 0 && value <= num(sc.get("rank"));
                }
            }
            if (reach && !names.contains(pici)) {
                names.add(pici);
            }
        }
        return names;
    }
}
