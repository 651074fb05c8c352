// Stand-in for the app's back-end: the user's application forms (tianbao), their universities and majors.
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

class Forms {
    private static final List<String> KEYS = Arrays.asList("v3tianbaonew/add", "v3tianbaonew/replacetb",
            "v3tianbaonew/deltb", "v3tianbaonew/remove", "v3tianbaonew/addmaj", "v3tianbaonew/xgmaj",
            "v3tianbaonew/tj", "v3tianbaonew/showinfo", "v3tianbaonew/getmajor", "v3tianbaonew/jstjpici",
            "v3wode/zylist", "v4xgk/zylist", "v4xgkshanghai/zylist", "v4wode/zydetail",
            "v4xgkshanghai/getstruct", "v4xgkshanghai/showinfo", "v4xgk/getallmajor");

    static boolean handles(String key) {
        return KEYS.contains(key);
    }

    static Object route(Store s, StandInServer.Call c) {
        String kq = c.p("kq", Grades.kq(s, c.uid));
        switch (c.key) {
            case "v3tianbaonew/add": {
                Map<String, Object> form = openForm(s, c, kq);
                Map<String, Object> e = s.insert("entries", entry(c, form));
                return ok(map("tbid", e.get("id")));
            }
            case "v3tianbaonew/replacetb": {
                Map<String, Object> old = s.first("entries", "uid", c.uid, "id", c.p("tbid"));
                if (old == null) return fail("202", "志愿不存在");
                Map<String, Object> form = s.first("forms", "id", str(old.get("formid")));
                old.putAll(entry(c, form));
                s.delete("entrymajors", "tbid", str(old.get("id")));
                return ok(map("tbid", old.get("id")));
            }
            case "v3tianbaonew/deltb":
                s.delete("entrymajors", "uid", c.uid, "tbid", c.p("id"));
                return s.delete("entries", "uid", c.uid, "id", c.p("id")) > 0 ? ok(null) : fail("202", "志愿不存在");
            case "v3tianbaonew/remove": {
                int n = 0;
                for (String id : c.p("ids").split(",")) {
                    n += s.delete("entrymajors", "uid", c.uid, "id", id);
                }
                return n > 0 ? ok(null) : fail("202", "专业不存在");
            }
            case "v3tianbaonew/addmaj": {
                if (s.first("entries", "uid", c.uid, "id", c.p("id")) == null) return fail("202", "志愿不存在");
                Map<String, Object> m = s.insert("entrymajors", map("uid", c.uid, "tbid", c.p("id"), "major", c.p("major"),
                        "major_code", c.p("major_code"), "num", c.p("num"), "sort", c.p("sort")));
                return ok(map("id", m.get("id")));
            }
            case "v3tianbaonew/xgmaj": {
                Map<String, Object> m = s.first("entrymajors", "uid", c.uid, "id", c.p("id"));
                if (m == null) return fail("202", "专业不存在");
                m.putAll(map("major", c.p("major"), "major_code", c.p("major_code"), "num", c.p("num"), "sort", c.p("sort")));
                return ok(map("id", m.get("id")));
            }
            case "v3tianbaonew/tj": {
                // whether the university's entry obeys adjustment: 1 yes, 2 no
                Map<String, Object> e = s.first("entries", "uid", c.uid, "id", c.p("id"));
                if (e == null) return fail("202", "志愿不存在");
                e.put("istj", "1".equals(c.p("istj")) ? "1" : "0");
                return ok(null);
            }
            case "v3wode/zylist":
            case "v4xgk/zylist":
            case "v4xgkshanghai/zylist": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> f : s.where("forms", "uid", c.uid)) {
                    list.add(report(s, f));
                }
                return ok(list);
            }
            case "v4xgkshanghai/getstruct": {
                // the region's batches with their slots, and how many universities the form holds in each
                List<Object> struct = new ArrayList<>();
                List<Object> counts = new ArrayList<>();
                for (Map<String, Object> b : s.where("formstructs", "kq", kq)) {
                    struct.add(Routes.copy(b, "kq"));
                    counts.add(map("pici", b.get("batch"), "total", String.valueOf(
                            s.where("entries", "uid", c.uid, "formid", c.p("zyid"), "pici", str(b.get("batch"))).size()), "type", "1"));
                }
                return ok(map("struct", struct, "tbNumber", counts));
            }
            case "v4xgkshanghai/showinfo": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> e : s.where("entries", "uid", c.uid, "formid", c.p("zyid"), "pici", c.p("pici"))) {
                    Map<String, Object> u = Univs.univ(s.first("universities", "cid", str(e.get("cid"))));
                    u.putAll(Routes.copy(e, "uid", "formid"));
                    list.add(u);
                }
                return ok(map("info", list));
            }
            case "v4wode/zydetail":
            case "v3tianbaonew/showinfo": {
                Map<String, Object> form = c.params.containsKey("id") ? s.first("forms", "uid", c.uid, "id", c.p("id"))
                        : c.p("zyid").isEmpty() ? s.first("forms", "uid", c.uid, "kq", kq, "pici", c.p("pici"), "state", "0")
                        : s.first("forms", "uid", c.uid, "id", c.p("zyid"));
                if (form == null) {
                    return ok(map("id", "", "pici", c.p("pici"), "kq", kq, "info", new ArrayList<>()));
                }
                Map<String, Object> info = report(s, form);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> e : s.where("entries", "formid", str(form.get("id")))) {
                    Map<String, Object> u = Univs.univ(s.first("universities", "cid", str(e.get("cid"))));
                    u.putAll(Routes.copy(e, "uid", "formid"));
                    u.put("tbid", e.get("id"));
                    // the university's lowest admitted score in the entry's batch, which the detail's row shows
                    Map<String, Object> score = s.first("scores", "cid", str(e.get("cid")), "kq", str(form.get("kq")),
                            "pici", str(e.get("pici")), "wl", str(form.get("wl")).isEmpty() ? "2" : str(form.get("wl")), "year", Routes.YEAR);
                    u.put("difen", score == null ? "" : score.get("min"));
                    List<Object> majors = new ArrayList<>();
                    for (Map<String, Object> m : s.where("entrymajors", "tbid", str(e.get("id")))) {
                        majors.add(Routes.copy(m, "uid"));
                    }
                    u.put("major", majors);
                    list.add(u);
                }
                info.put("info", list);
                info.put("year", Routes.YEAR); // the year of the scores that the rows' lowest scores come from
                return ok(info);
            }
            case "v4xgk/getallmajor": {
                // a Zhejiang form's majors (each with its university), in the order of the form's entries
                Map<String, Object> form = s.first("forms", "uid", c.uid, "id", c.p("zyid"));
                if (form == null) return fail("202", "志愿表不存在");
                List<Map<String, Object>> entries = s.where("entries", "formid", c.p("zyid"));
                Routes.sortBy(entries, "sort", false);
                List<Object> majors = new ArrayList<>();
                for (Map<String, Object> e : entries) {
                    String cid = str(e.get("cid"));
                    Map<String, Object> u = s.first("universities", "cid", cid);
                    for (Map<String, Object> m : s.where("entrymajors", "tbid", str(e.get("id")))) {
                        Map<String, Object> plan = s.first("plans", "cid", cid, "kq", str(form.get("kq")), "major_code", str(m.get("major_code")));
                        Map<String, Object> score = s.first("majorscores", "cid", cid, "kq", str(form.get("kq")), "major_code", str(m.get("major_code")));
                        Map<String, Object> major = Routes.copy(m, "uid", "tbid");
                        major.putAll(map("cid", cid, "college_code", u == null ? "" : u.get("college_code"), "zyid", form.get("id"),
                                "year", plan == null ? "" : plan.get("year"), "major_mark", plan == null ? "" : plan.get("subject"),
                                "score", score == null ? "" : score.get("min")));
                        majors.add(major);
                    }
                }
                return ok(map("info", majors, "tb_num", majors.size(), "tb_num_show", "已填报：" + majors.size() + "/80个志愿"));
            }
            case "v3tianbaonew/getmajor": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> p : s.where("plans", "cid", c.p("cid"), "kq", kq)) {
                    if (c.p("pici").isEmpty() || c.p("pici").equals(str(p.get("pici")))) list.add(new LinkedHashMap<>(p));
                }
                return ok(list);
            }
            case "v3tianbaonew/jstjpici": {
                // the highest batch whose line the score reaches
                List<String> reached = Grades.batchesFor(s, kq, c.p("wl", "2"), num(c.p("kf")), false);
                return reached.isEmpty() ? fail("202", "分数未达到批次线") : ok(map("pici", reached.get(0)));
            }
        }
        return null;
    }

    /** The user's form being filled (state 0) for the region and batch; made when there is none. */
    private static Map<String, Object> openForm(Store s, StandInServer.Call c, String kq) {
        Map<String, Object> form = s.first("forms", "uid", c.uid, "kq", kq, "pici", c.p("pici"), "state", "0");
        if (form == null) {
            form = map("uid", c.uid, "kq", kq, "pici", c.p("pici"), "state", "0", "time", Routes.now(),
                    "name", "志愿表" + (s.where("forms", "uid", c.uid).size() + 1), "grade", c.p("kf"), "wl", c.p("wl"),
                    "select_grade1", c.p("select_grade1"), "select_grade2", c.p("select_grade2"));
            for (String subject : Grades.SUBJECTS) {
                form.put(subject, c.p(subject, "0"));
            }
            s.insert("forms", form);
        }
        return form;
    }

    private static Map<String, Object> entry(StandInServer.Call c, Map<String, Object> form) {
        return map("uid", c.uid, "formid", form.get("id"), "cid", c.p("cid"), "pici", c.p("pici"), "sort", c.p("sort"),
                "score", c.p("score"), "gl", c.p("gl"), "type", c.p("type"), "select_grade", c.p("select_grade"));
    }

    private static Map<String, Object> report(Store s, Map<String, Object> f) {
        Map<String, Object> r = Routes.copy(f, "uid");
        String id = str(f.get("id"));
        int majors = 0;
        for (Map<String, Object> e : s.where("entries", "formid", id)) {
            majors += s.where("entrymajors", "tbid", str(e.get("id"))).size();
        }
        r.put("majorCount", String.valueOf(majors));
        r.put("tbNumber", Arrays.asList(map("pici", f.get("pici"), "total",
                String.valueOf(s.where("entries", "formid", id).size()), "type", "1")));
        return r;
    }
}
