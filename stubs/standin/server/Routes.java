// Stand-in for the app's back-end: the endpoints whose URLs the app spells out, working on the stored data.
package standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.Store.num;
import static standin.server.Store.str;

/** Answers {code, message, extraData} as the app reads them: "200" on success, "9001" when the session is gone. */
class Routes {
    static final int PAGE = 10;
    static final String YEAR = "2023";

    static Map<String, Object> ok(Object extraData) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "200");
        m.put("message", "成功");
        m.put("extraData", extraData);
        return m;
    }

    /** A list; an empty one with the tip that the screens show for it ("暂无…"). */
    static Map<String, Object> list(List<?> rows, String emptyTip) {
        Map<String, Object> m = ok(rows);
        if (rows.isEmpty()) {
            m.put("message", emptyTip);
        }
        return m;
    }

    static Map<String, Object> fail(String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("extraData", null);
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A page of rows: {len, count, year, info}; len is the page size the app compares with. */
    static Map<String, Object> page(StandInServer.Call c, List<?> all) {
        int page = Math.max(1, num(c.p("page", "1")));
        int from = Math.min(all.size(), (page - 1) * PAGE);
        return map("len", String.valueOf(PAGE), "count", String.valueOf(all.size()), "year", YEAR,
                "info", new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE))));
    }

    static Object route(Store s, StandInServer.Call c) {
        if (Video.handles(c.key)) return Video.route(c);
        switch (c.key) {
            case "denglu/do_app_new":
                return Account.login(s, c);
            case "logout/ajax":
                c.logout();
                return ok(null);
            case "process/formupload":
                return Im.upload(s, c);
        }
        Object open = Univs.route(s, c);
        if (open == null) open = Vip.routeOpen(s, c);
        if (open == null) open = Passport.route(s, c);
        if (open == null) open = Nature.route(s, c);
        if (open == null) open = Library.route(s, c);
        if (open == null) open = Community.routeOpen(s, c);
        if (open != null) {
            return open;
        }
        if (!Grades.handles(c.key) && !Univs.handlesWithLogin(c.key)
                && !Forms.handles(c.key) && !Social.handles(c.key) && !Im.handles(c.key)
                && !Vip.handles(c.key) && !Members.handles(c.key) && !Community.handles(c.key)) {
            return null;
        }
        if (c.uid == null) {
            return fail("9001", "登录已失效，请重新登录");
        }
        Object answer = Grades.route(s, c);
        if (answer == null) answer = Univs.routeWithLogin(s, c);
        if (answer == null) answer = Forms.route(s, c);
        if (answer == null) answer = Social.route(s, c);
        if (answer == null) answer = Im.route(s, c);
        if (answer == null && Members.handles(c.key)) answer = Members.route(s, c);
        if (answer == null) answer = Community.route(s, c);
        if (answer == null) answer = Vip.route(s, c);
        return answer;
    }

    static Map<String, Object> copy(Map<String, Object> row, String... drop) {
        Map<String, Object> m = new LinkedHashMap<>(row);
        for (String d : drop) {
            m.remove(d);
        }
        return m;
    }

    static void sortBy(List<Map<String, Object>> rows, final String field, final boolean descending) {
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                int d = Integer.compare(num(a.get(field)), num(b.get(field)));
                return descending ? -d : d;
            }
        });
    }

    static boolean anyContains(String commaList, String value) {
        if (commaList.isEmpty()) {
            return true;
        }
        for (String item : commaList.split(",")) {
            if (!item.isEmpty() && (value.contains(item) || item.contains(value) && !value.isEmpty())) {
                return true;
            }
        }
        return false;
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static String user(Store s, String uid, String field) {
        Map<String, Object> u = s.first("users", "uid", uid);
        return u == null ? "" : str(u.get(field));
    }
}
