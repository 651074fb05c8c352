// Stand-in for the app's back-end: the app's version and its update package, a major's description and schools, a university's photos, the new gaokao's matching by score or rank, form search and plans, the batches a score reaches, and the forecasts used.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;
import okio.Okio;

import static standin.server.Routes.fail;
import static standin.server.Routes.map;
import static standin.server.Routes.ok;
import static standin.server.Store.num;
import static standin.server.Store.str;

class Library {
    /** The new gaokao's subject flags as the app sends them, and the subject that a plan names. */
    private static final String[][] SUBJECTS = {{"wu", "wuli", "物理"}, {"sheng", "sw", "生物"}, {"hua", "hx", "化学"},
            {"ji", "js", "技术"}, {"li", "ls", "历史"}, {"di", "dl", "地理"}, {"zheng", "zz", "政治"}};

    static Object route(Store s, StandInServer.Call c) {
        String kq = c.p("kq", c.uid == null ? "15" : Grades.kq(s, c.uid));
        switch (c.key) {
            case "app/appversion":
            case "bkdxmj/update":
            case "bkdxzj/update":
            case "bkdxlt/update":
            case "download/androidupdate": {
                // the latest version stored for the channel's URL (and the app and type where the row names them)
                Map<String, Object> latest = null;
                for (Map<String, Object> v : s.where("appversions", "path", c.key)) {
                    if ((str(v.get("app")).isEmpty() || c.p("app").equals(str(v.get("app"))))
                            && (str(v.get("type")).isEmpty() || c.p("type").equals(str(v.get("type"))))
                            && (latest == null || num(v.get("code")) > num(latest.get("code")))) latest = v;
                }
                return latest == null ? fail("201", "暂无版本信息") : ok(Routes.copy(latest, "path", "app", "type"));
            }
            case "v3major/zyjs": {
                Map<String, Object> info = s.first("majorinfos", "code", c.p("code"));
                return info == null ? fail("201", "专业不存在") : ok(Routes.copy(info, "code"));
            }
            case "v3major/ksyx": {
                // the universities that offer the major, in the provinces (dq) and of the types (fw) asked
                List<Object> found = new ArrayList<>();
                for (Map<String, Object> m : s.where("majors", "code", c.p("code"))) {
                    Map<String, Object> u = s.first("universities", "cid", str(m.get("cid")));
                    if (u != null && Routes.anyContains(c.p("dq"), str(u.get("province")))
                            && Routes.anyContains(c.p("fw"), str(u.get("type")))) found.add(Univs.univ(u));
                }
                return ok(found);
            }
            case "v3college/xyfg": {
                List<Object> urls = new ArrayList<>();
                for (Map<String, Object> p : s.where("univphotos", "cid", c.p("cid"))) {
                    urls.add(p.get("img"));
                }
                Map<String, Object> page = Routes.page(c, urls);
                return ok(map("count", String.valueOf(urls.size()), "info", page.get("info")));
            }
            case "v4xgk/matchbyscorezj":
            case "v4xgk/matchbypmzj": {
                List<Map<String, Object>> found = Univs.match(s, kq, "2", c.p("pici"), num(c.p("value")), c.key.endsWith("pmzj"));
                for (Map<String, Object> u : found) {
                    // the row's count: the university's plans in the batch that the user's subjects fit
                    u.put("match_num", fittingPlans(s, c, 0, str(u.get("cid")), kq, str(u.get("pici"))));
                }
                found.removeIf(u -> !Routes.anyContains(values(c.p("dq")), str(u.get("province")))
                        || !Routes.anyContains(values(c.p("zd")), str(u.get("level")))
                        || (int) u.get("match_num") == 0);
                return ok(univList(c, found));
            }
            case "v4xgk/tianbaosearch": {
                // the universities (by name, or by a major of their plans in the batch) whose plans the user's subjects fit
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> u : s.rows("universities")) {
                    String cid = str(u.get("cid"));
                    boolean named = str(u.get("name")).contains(c.p("kw"));
                    for (Map<String, Object> p : s.where("plans", "cid", cid, "kq", kq, "pici", c.p("pici"))) {
                        named |= str(p.get("major")).contains(c.p("kw"));
                    }
                    if (named && Routes.anyContains(values(c.p("dq")), str(u.get("province")))
                            && Routes.anyContains(values(c.p("fw")), str(u.get("type"))) && fittingPlans(s, c, 1, cid, kq, c.p("pici")) > 0) {
                        Map<String, Object> row = Univs.univ(u);
                        Map<String, Object> score = s.first("scores", "cid", cid, "kq", kq, "pici", c.p("pici"), "year", Routes.YEAR);
                        row.put("pici", c.p("pici"));
                        row.put("score", score == null ? "" : score.get("min"));
                        // the university's major group: its plans in the batch, under which the app adds the school's row
                        List<Object> group = new ArrayList<>();
                        for (Map<String, Object> p : s.where("plans", "cid", cid, "kq", kq, "pici", c.p("pici"), "year", Routes.YEAR)) {
                            group.add(map("cid", cid, "major", p.get("major"), "major_code", p.get("major_code"), "num", p.get("num"),
                                    "year", p.get("year"), "college_code", u.get("college_code")));
                        }
                        row.put("major_group", group);
                        found.add(row);
                    }
                }
                return ok(univList(c, found));
            }
            case "v4xgk/majorplan": {
                List<Object> plans = new ArrayList<>();
                Map<String, Object> u = s.first("universities", "cid", c.p("cid"));
                for (Map<String, Object> p : s.where("plans", "cid", c.p("cid"), "kq", kq, "year", c.p("year", Routes.YEAR))) {
                    if (c.p("pici").isEmpty() || c.p("pici").equals(str(p.get("pici")))) {
                        plans.add(map("major", p.get("major"), "num", p.get("num"), "college_code", u == null ? "" : u.get("college_code")));
                    }
                }
                return Routes.list(plans, "暂无招生计划");
            }
            case "v4xgk/majorscorezj": {
                // the majors' admission scores of the year whose plans ask for the subject (不限: none)
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> m : s.where("majorscores", "cid", c.p("cid"), "kq", kq, "year", c.p("year", Routes.YEAR))) {
                    Map<String, Object> p = s.first("plans", "cid", c.p("cid"), "kq", kq, "year", str(m.get("year")), "major_code", str(m.get("major_code")));
                    String subject = p == null || str(p.get("subject")).isEmpty() ? "不限" : str(p.get("subject"));
                    if (c.p("subject").isEmpty() || c.p("subject").equals(subject)) {
                        Map<String, Object> row = Routes.copy(m);
                        row.put("subject", subject);
                        rows.add(row);
                    }
                }
                return Routes.list(rows, "暂无录取分数");
            }
            case "v3kaofen/tjbatch":
                // open: a logged-out user's tap on a university in the library asks it too
                return ok(Grades.batchesFor(s, kq, c.p("wl", "2"), num(c.p("kf")), false));
            case "v3user/gettimes":
            case "v4college/jscs": {
                if (c.uid == null) return fail("9001", "登录已失效，请重新登录");
                if (c.key.equals("v3user/gettimes")) return ok(String.valueOf(s.where("forecasts", "uid", c.uid).size()));
                if (s.first("forecasts", "uid", c.uid, "cid", c.p("cid")) != null) return fail("201", "该院校已测算");
                s.insert("forecasts", map("uid", c.uid, "cid", c.p("cid"), "time", Routes.now()));
                return ok(null);
            }
        }
        if (c.key.startsWith("photo/")) {
            return photo(c.key.substring("photo/".length()));
        }
        if (c.key.startsWith("download/")) {
            return apk(s, c.key);
        }
        return null;
    }

    /** The package that a stored version's addr names: a few bytes made of that version's row, not a real package. */
    private static MockResponse apk(Store s, String key) {
        for (Map<String, Object> v : s.rows("appversions")) {
            if (str(v.get("addr")).toLowerCase(Locale.ROOT).endsWith("/" + key)) {
                return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                        .setBody(new Buffer().writeUtf8("version " + v.get("ver") + " (" + v.get("code") + ")\n" + v.get("content")));
            }
        }
        return null;
    }

    /** {all_match_num, college_num, year, info}: a page of the rows, as UnivListBean reads it. */
    private static Map<String, Object> univList(StandInServer.Call c, List<Map<String, Object>> rows) {
        Map<String, Object> page = Routes.page(c, rows);
        return map("all_match_num", rows.size(), "college_num", rows.size(), "year", Routes.YEAR, "info", page.get("info"));
    }

    /** How many of the university's plans in the batch ask for no subject or for one the user chose. */
    private static int fittingPlans(Store s, StandInServer.Call c, int flag, String cid, String kq, String pici) {
        int fitting = 0;
        for (Map<String, Object> p : s.where("plans", "cid", cid, "kq", kq)) {
            if (!pici.isEmpty() && !pici.equals(str(p.get("pici")))) continue;
            String subject = str(p.get("subject"));
            boolean fits = subject.isEmpty() || subject.equals("不限");
            for (String[] sub : SUBJECTS) {
                fits |= subject.equals(sub[2]) && "1".equals(c.p(sub[flag]));
            }
            if (fits) fitting++;
        }
        return fitting;
    }

    /** A filter that the app sends as a JSON object ({"1":"江苏",...}) as a comma list. */
    private static String values(String filter) {
        if (!filter.startsWith("{")) {
            return filter;
        }
        StringBuilder list = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(filter).getAsJsonObject().entrySet()) {
            list.append(list.length() == 0 ? "" : ",").append(e.getValue().getAsString());
        }
        return list.toString();
    }

    private static MockResponse photo(String file) {
        try (InputStream in = Library.class.getResourceAsStream("photo/" + file)) {
            if (in == null || file.contains("/")) {
                return new MockResponse().setResponseCode(404).setBody("no such photo");
            }
            Buffer image = new Buffer();
            image.writeAll(Okio.source(in));
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(image);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
