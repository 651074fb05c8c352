// Stand-in for the app's back-end: universities, majors, admission scores and plans, matching and collections.
package standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.Routes.fail;
import static standin.server.Routes.map;
import static standin.server.Routes.ok;
import static standin.server.Routes.page;
import static standin.server.Store.num;
import static standin.server.Store.str;

/**
 * Serves university routes from Store rows and returns null for keys it does not know. route
 * answers public look-ups: search, years, batches, score and plan rows, and admission chances.
 * routeWithLogin answers the keys in LOGIN_KEYS with c.uid set: matching, and collections, where
 * each add deletes before it inserts so a repeat leaves one row. The region kq comes from the
 * request, then from Grades.kq for the user, and "15" when there is no user. match compares the
 * value with the Routes.YEAR score rows. For example, kf 600 against a lowest score of 590 gives a
 * gap of 10, so gl is 50 + 10 * 2 = 70 and the label is "稳".
 */
class Univs {
    private static final List<String> LOGIN_KEYS = Arrays.asList("v4kaofen/pipei", "v4paiming/matchpm",
            "v3wode/sc", "v4gzgz/sc", "v4xgk/sc", "v3wode/qxsc", "v4gzgz/qxsc", "v4xgk/qxsc",
            "v3wode/isgz", "v4gzgz/issc", "v4xgk/issc", "v3major/sczy", "v3major/qxsc", "v3major/issc",
            "v3wode/wdsc_new");

    static boolean handlesWithLogin(String key) {
        return LOGIN_KEYS.contains(key);
    }

    /** Public look-ups: search, detail, scores, plans, batches. */
    static Object route(Store s, StandInServer.Call c) {
        String kq = c.p("kq", c.uid == null ? "15" : Grades.kq(s, c.uid));
        String wl = c.p("wl", "2");
        switch (c.key) {
            case "v3college/searchnew":
                return ok(page(c, search(s, c, "0")));
            case "v4gzgz/search":
                return ok(page(c, search(s, c, "1")));
            case "v4xgk/search": {
                // by subject: the universities with a plan in the region that asks for that subject
                List<Map<String, Object>> found = search(s, c, "");
                found.removeIf(u -> !c.p("subject").isEmpty() && !subjectsOf(s.where("plans", "cid", str(u.get("cid")), "kq", kq))
                        .contains(c.p("subject")));
                return ok(page(c, found));
            }
            case "v4xgk/getsubject":
                return ok(subjectsOf(s.where("plans", "kq", kq)));
            case "v3college/gjz":
            case "v4gzgz/keyword":
                return ok(search(s, c, c.key.startsWith("v4gzgz") ? "1" : "0"));
            case "v4tianbao/search": {
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> u : match(s, kq, wl, c.p("pici"), num(c.p("kf")), false)) {
                    if (str(u.get("name")).contains(c.p("kw"))) {
                        found.add(u);
                    }
                }
                return ok(page(c, found));
            }
            case "v3kaofen/piciv1": {
                List<String> names = new ArrayList<>();
                for (Map<String, Object> b : s.where("batches", "kq", kq)) {
                    if (!names.contains(str(b.get("pici")))) names.add(str(b.get("pici")));
                }
                return ok(names);
            }
            case "v4college/getyear": {
                List<String> years = new ArrayList<>();
                for (Map<String, Object> r : s.where("scores", "kq", kq)) {
                    if (!years.contains(str(r.get("year")))) years.add(str(r.get("year")));
                }
                String latest = years.isEmpty() ? Routes.YEAR : years.get(0);
                // The year configuration the app keeps: default years per list, and the years on offer.
                return ok(map("yxmoren", latest, "zymoren", latest, "gzgzmoren", latest, "gzgz_plan_year", latest,
                        "xgk_moren_year", latest, "year", years, "xgk_year", years, "gzgzyear", years,
                        "planyear", years, "scoreyear", years));
            }
            case "v4xgk/getyear":
            case "v4college/gettype": {
                // The batches of each year ("batch" + the year's last two digits, which the app reads back
                // as "20" + digits) and the score and plan types of one university.
                Map<String, Object> info = new LinkedHashMap<>();
                List<Object> types = new ArrayList<>();
                for (Map<String, Object> r : s.where("scores", "cid", c.p("cid"), "kq", kq)) {
                    String key = "batch" + str(r.get("year")).substring(2);
                    if (!info.containsKey(key)) info.put(key, new ArrayList<String>());
                    @SuppressWarnings("unchecked") List<String> batches = (List<String>) info.get(key);
                    if (!batches.contains(str(r.get("pici")))) batches.add(str(r.get("pici")));
                    Map<String, Object> t = map("name", "1".equals(str(r.get("wl"))) ? "文科" : "理科", "type", r.get("wl"), "special", "");
                    if (!types.contains(t)) types.add(t);
                }
                info.put("scoreInfo", types);
                info.put("planInfo", types);
                return ok(info);
            }
            case "v4gzgz/getinfo": {
                Map<String, Object> u = s.first("universities", "cid", c.p("cid"));
                return u == null ? fail("202", "院校不存在") : ok(u.get("name") + "位于" + u.get("province") + u.get("city")
                        + "，" + u.get("type") + "类院校" + (str(u.get("level")).isEmpty() ? "" : "，" + u.get("level")) + "。");
            }
            case "v4xgk/getmajor": {
                List<String> names = new ArrayList<>();
                for (Map<String, Object> m : s.where("majors", "cid", c.p("cid"))) {
                    names.add(str(m.get("name")));
                }
                return ok(names);
            }
            case "v4gzgz/gettype": {
                List<String> types = new ArrayList<>();
                for (Map<String, Object> r : s.where("scores", "cid", c.p("cid"), "kq", kq)) {
                    String t = "1".equals(str(r.get("wl"))) ? "文科" : "理科";
                    if (!types.contains(t)) types.add(t);
                }
                return ok(types);
            }
            case "v4college/yxfnew":
            case "v4gzgz/yxscore":
            case "v4college/yxflist":
            case "v4college/yxflistv1":
                // the screens read the score rows (of the year asked, if one is) as the whole extraData
                List<Map<String, Object>> scores = s.where("scores", "cid", c.p("cid"), "kq", kq, "wl", wl);
                scores.removeIf(r -> !c.p("year").isEmpty() && !c.p("year").equals(str(r.get("year"))));
                return Routes.list(rowsOf(scores), "暂无录取分数");
            case "v4xgk/majorscoregroup":
                return ok(rowsOf(inBatch(s.where("scores", "cid", c.p("cid"), "kq", kq), c.p("pici"))));
            case "v4xgk/majorscore":
                return ok(rowsOf(inBatch(s.where("majorscores", "cid", c.p("cid"), "kq", kq), c.p("pici"))));
            case "v4college/zyf":
                // the majors' rows of the year asked (the latest when none is) and, when given, of the batch
                return Routes.list(rowsOf(inBatch(s.where("majorscores", "cid", c.p("cid"), "kq", kq, "wl", wl,
                        "year", c.p("year", Routes.YEAR)), c.p("pici"))), "暂无录取分数");
            case "v4college/plan":
            case "v4gzgz/plan_new": {
                // {collegeCode, info: {batch: [plan rows]}} of the asked year (the latest when none is asked)
                Map<String, Object> u = s.first("universities", "cid", c.p("cid"));
                Map<String, Object> byBatch = new LinkedHashMap<>();
                for (Map<String, Object> r : s.where("plans", "cid", c.p("cid"), "kq", kq, "wl", wl, "year", c.p("year", Routes.YEAR))) {
                    String pici = str(r.get("pici"));
                    if (!byBatch.containsKey(pici)) byBatch.put(pici, new ArrayList<Object>());
                    @SuppressWarnings("unchecked") List<Object> rows = (List<Object>) byBatch.get(pici);
                    rows.add(new LinkedHashMap<>(r));
                }
                Map<String, Object> answer = ok(map("collegeCode", u == null ? "" : u.get("college_code"), "info", byBatch));
                if (byBatch.isEmpty()) answer.put("message", "暂无招生计划");
                return answer;
            }
            case "v4college/lqgl":
            case "v4paiming/pm_lqgl": {
                boolean byRank = c.key.startsWith("v4paiming");
                Map<String, Object> best = null;
                for (Map<String, Object> u : match(s, kq, wl, c.p("pici"), num(c.p(byRank ? "pm" : "kf")), byRank)) {
                    if (c.p("cid").equals(str(u.get("cid")))) best = u;
                }
                if (best == null) {
                    return ok(map("result", "0", "explain", "录取可能性很低"));
                }
                return ok(map("result", best.get("gl"), "explain", best.get("explain")));
            }
            case "v4college/tjcoll":
            case "v4paiming/pm_tjcoll": {
                boolean byRank = c.key.startsWith("v4paiming");
                List<Map<String, Object>> found = match(s, kq, wl, c.p("pici"), num(c.p(byRank ? "pm" : "kf")), byRank);
                found.removeIf(u -> c.p("cid").equals(str(u.get("cid"))));
                return ok(found); // the forecast reads the similar colleges as a list
            }
        }
        return null;
    }

    static Object routeWithLogin(Store s, StandInServer.Call c) {
        String kq = c.p("kq", Grades.kq(s, c.uid));
        switch (c.key) {
            case "v4kaofen/pipei":
            case "v4paiming/matchpm": {
                boolean byRank = c.key.startsWith("v4paiming");
                Map<String, Object> g = Grades.current(s, c.uid, byRank ? "rank" : "grade");
                String given = c.p(byRank ? "pm" : "kf", c.p("ranking"));
                int value = num(given.isEmpty() && g != null ? g.get("grade") : given);
                if (value <= 0) {
                    return fail("202", byRank ? "请先添加排名" : "请先添加成绩");
                }
                String wl = c.p("wl", g == null ? "2" : str(g.get("wl")));
                List<Map<String, Object>> found = match(s, kq, wl, c.p("pici"), value, byRank);
                found.removeIf(u -> !fits(c, u));
                return ok(page(c, found));
            }
            case "v3wode/sc":
                return collect(s, c.uid, "1", c.p("cid"), true);
            case "v4gzgz/sc":
                return collect(s, c.uid, "6", c.p("cid"), true);
            case "v4xgk/sc":
                return collect(s, c.uid, "1", c.p("cid"), true);
            case "v3wode/qxsc":
            case "v4xgk/qxsc":
                return collect(s, c.uid, "1", c.p("cid"), false);
            case "v4gzgz/qxsc":
                return collect(s, c.uid, "6", c.p("cid"), false);
            case "v3major/sczy":
                return collect(s, c.uid, "2", c.p("code"), true);
            case "v3major/qxsc":
                return collect(s, c.uid, "2", c.p("code"), false);
            case "v3wode/isgz":
            case "v4xgk/issc":
                return ok(s.first("collections", "uid", c.uid, "type", "1", "target", c.p("cid")) == null ? "0" : "1");
            case "v4gzgz/issc":
                return ok(s.first("collections", "uid", c.uid, "type", "6", "target", c.p("cid")) == null ? "0" : "1");
            case "v3major/issc":
                return ok(s.first("collections", "uid", c.uid, "type", "2", "target", c.p("code")) == null ? "0" : "1");
            case "v3wode/wdsc_new": {
                List<Object> info = new ArrayList<>();
                for (Map<String, Object> col : s.where("collections", "uid", c.uid, "type", c.p("type", "1"))) {
                    String target = str(col.get("target"));
                    switch (str(col.get("type"))) {
                        case "1":
                        case "6":
                            info.add(univ(s.first("universities", "cid", target)));
                            break;
                        case "2": {
                            Map<String, Object> m = s.first("majors", "code", target);
                            info.add(map("code", target, "major_code", target, "name", m == null ? "" : m.get("name")));
                            break;
                        }
                        case "3":
                            info.add(Social.post(s, c.uid, s.first("posts", "id", target)));
                            break;
                        default:
                            info.add(map("id", target));
                    }
                }
                return ok(page(c, info));
            }
        }
        return null;
    }

    static Object collect(Store s, String uid, String type, String target, boolean add) {
        if (target.isEmpty()) {
            return fail("202", "参数错误");
        }
        s.delete("collections", "uid", uid, "type", type, "target", target);
        if (add) {
            s.insert("collections", map("uid", uid, "type", type, "target", target, "time", Routes.now()));
        }
        return ok(null);
    }

    /** Universities by name (kw/name/school), the list's filters (fits) and bz (batch). */
    static List<Map<String, Object>> search(Store s, StandInServer.Call c, String gzgz) {
        String kw = c.p("kw", c.p("name", c.p("school")));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> u : s.rows("universities")) {
            if (!gzgz.isEmpty() && !gzgz.equals(str(u.get("gzgz")))) continue;
            if (!str(u.get("name")).contains(kw)) continue;
            if (!fits(c, u)) continue;
            if (!c.p("bz").isEmpty()) {
                boolean inBatch = false;
                for (Map<String, Object> sc : s.where("scores", "cid", str(u.get("cid")))) {
                    inBatch |= Routes.anyContains(c.p("bz"), str(sc.get("pici")));
                }
                if (!inBatch) continue;
            }
            found.add(univ(u));
        }
        return found;
    }

    /** Whether the university passes a list's filters dq (province), fw (type) and zd (level). */
    private static boolean fits(StandInServer.Call c, Map<String, Object> u) {
        return Routes.anyContains(c.p("dq"), str(u.get("province"))) && Routes.anyContains(c.p("fw"), str(u.get("type")))
                && Routes.anyContains(c.p("zd"), str(u.get("level")));
    }

    static Map<String, Object> univ(Map<String, Object> u) {
        Map<String, Object> m = Routes.copy(u);
        m.put("id", u.get("cid"));
        m.put("location", u.get("province") + " " + u.get("city"));
        m.put("isTj", "0");
        return m;
    }

    /**
     * Compares a score (or rank) with the stored admission scores of the latest year: a gap of up to 20
     * points below the lowest admitted score is a reach ("冲"), up to 15 above is steady ("稳"), more is
     * safe ("保"). By rank the same with 15% of the admitted rank. Sorted from the hardest.
     */
    static List<Map<String, Object>> match(Store s, String kq, String wl, String pici, int value, boolean byRank) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> sc : s.where("scores", "kq", kq, "wl", wl, "year", Routes.YEAR)) {
            if (!pici.isEmpty() && !pici.equals(str(sc.get("pici")))) continue;
            int line = num(sc.get(byRank ? "rank" : "min"));
            // Positive gap = better than the last admitted student.
            int gap = byRank ? (line - value) * 100 / Math.max(1, line) : value - line;
            int low = byRank ? -15 : -20;
            int high = 15;
            if (value <= 0 || gap < low) continue;
            int gl = Math.max(5, Math.min(99, 50 + gap * (byRank ? 3 : 2)));
            Map<String, Object> u = univ(s.first("universities", "cid", str(sc.get("cid"))));
            u.put("year", sc.get("year"));
            u.put("pici", sc.get("pici"));
            u.put("difen", sc.get("min"));
            u.put("score", sc.get(byRank ? "rank" : "min"));
            u.put("rank", sc.get("rank"));
            u.put("gl", String.valueOf(gl));
            u.put("sort", gap < 0 ? "1" : gap <= high ? "2" : "3");
            u.put("explain", gap < 0 ? "冲" : gap <= high ? "稳" : "保");
            found.add(u);
        }
        Routes.sortBy(found, "difen", true);
        return found;
    }

    /** The subjects that plans ask for ("不限" where a plan names none). */
    private static List<String> subjectsOf(List<Map<String, Object>> plans) {
        List<String> subjects = new ArrayList<>();
        for (Map<String, Object> p : plans) {
            String subject = str(p.get("subject")).isEmpty() ? "不限" : str(p.get("subject"));
            if (!subjects.contains(subject)) subjects.add(subject);
        }
        return subjects;
    }

    /** The rows of one batch; all rows when no batch is given. */
    private static List<Map<String, Object>> inBatch(List<Map<String, Object>> rows, String pici) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            if (pici.isEmpty() || pici.equals(str(r.get("pici")))) out.add(r);
        }
        return out;
    }

    private static List<Map<String, Object>> rowsOf(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            out.add(new LinkedHashMap<>(r));
        }
        return out;
    }
}
