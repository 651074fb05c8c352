// Stand-in for the app's back-end: publishing posts, comments on posts and subjects, the home's subjects, points and prizes, and questions and answers.
package standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static standin.server.Routes.fail;
import static standin.server.Routes.map;
import static standin.server.Routes.ok;
import static standin.server.Routes.page;
import static standin.server.Store.num;
import static standin.server.Store.str;

/**
 * Comments are one table for both kinds ("dt" a post's, "zt" a subject's): a first-level comment
 * names its target, a reply its parent comment. Points are the sum of a user's point records; a
 * task counts as done when the user has its record today. Questions list newest first.
 */
class Community {
    private static final List<String> OPEN = Arrays.asList("v3shouye/show", "v4wenda/lylist", "v4wenda/lydetail",
            "v4zhuanti/ztpl_first", "v4zhuanti/ztpl_second");
    private static final List<String> KEYS = Arrays.asList("v4dongtai/fb", "v4dongtai/dtpl", "v4dongtai/dtpl_reply",
            "v4dongtai/dtpl_first", "v4dongtai/dtpl_second",
            "v4jifen/show", "v4jifen/daily", "v4jifen/exchange", "v4jifen/exchangecoupon", "v4wenda/submitly");
    private static final String TASK_PUBLISH = "发布动态";
    private static final String TASK_COMMENT = "评论动态";

    static boolean handles(String key) {
        return KEYS.contains(key);
    }

    static Object routeOpen(Store s, StandInServer.Call c) {
        if (!OPEN.contains(c.key)) {
            return null;
        }
        switch (c.key) {
            case "v3shouye/show": {
                List<Object> zt = new ArrayList<>();
                for (Map<String, Object> row : s.rows("subjects")) {
                    zt.add(map("id", row.get("id"), "title", row.get("title")));
                }
                return ok(map("zt", zt));
            }
            case "v4wenda/lylist": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> q : Social.newestFirst(s.rows("questions"))) {
                    list.add(question(s, q, false));
                }
                return ok(page(c, list));
            }
            case "v4zhuanti/ztpl_first":
            case "v4zhuanti/ztpl_second":
                // a subject's comments, read as the subjects list is, without a session
                return route(s, c);
            default: {
                Map<String, Object> q = s.first("questions", "id", c.p("id"));
                return q == null ? fail("202", "问题不存在") : ok(question(s, q, true));
            }
        }
    }

    static Object route(Store s, StandInServer.Call c) {
        switch (c.key) {
            case "v4dongtai/fb": {
                String title = c.p("title").trim();
                List<Object> img = new ArrayList<>();
                for (String name : c.files.keySet()) {
                    for (String file : c.files.get(name).split("\n")) {
                        img.add("dt/" + c.uid + "/" + file);
                    }
                }
                if (title.isEmpty() && img.isEmpty()) return fail("202", "内容不能为空");
                Map<String, Object> post = s.insert("posts", map("uid", c.uid, "title", title, "time", Routes.now(),
                        "role", Routes.user(s, c.uid, "role"), "city", "", "img", img));
                award(s, c.uid, TASK_PUBLISH);
                return ok(post.get("id"));
            }
            case "v4dongtai/dtpl":
            case "v4dongtai/dtpl_reply": {
                String content = c.p("content").trim();
                if (content.isEmpty()) return fail("202", "评论内容不能为空");
                boolean reply = c.key.endsWith("_reply");
                Map<String, Object> parent = reply ? s.first("comments", "id", c.p("id")) : null;
                Map<String, Object> post = s.first("posts", "id", reply && parent != null ? str(parent.get("target")) : c.p("id"));
                if (post == null || reply && parent == null) return fail("202", "动态不存在");
                // A reply to a reply is listed under the same first-level comment.
                String top = !reply ? "" : str(parent.get("parent")).isEmpty() ? str(parent.get("id")) : str(parent.get("parent"));
                s.insert("comments", map("type", "dt", "target", post.get("id"), "parent", top,
                        "uid", c.uid, "touid", reply ? parent.get("uid") : "", "content", content, "time", Routes.now()));
                Social.notify(s, str(reply ? parent.get("uid") : post.get("uid")), c.uid, "1", str(post.get("title")), content);
                award(s, c.uid, TASK_COMMENT);
                return ok(null);
            }
            case "v4dongtai/dtpl_first":
            case "v4zhuanti/ztpl_first":
            case "v4dongtai/dtpl_second":
            case "v4zhuanti/ztpl_second": {
                String type = c.key.startsWith("v4dongtai") ? "dt" : "zt";
                boolean replies = c.key.endsWith("_second");
                List<Object> list = new ArrayList<>();
                List<Map<String, Object>> rows = replies ? s.where("comments", "type", type, "parent", c.p("id"))
                        : s.where("comments", "type", type, "target", c.p("id"), "parent", "");
                for (Map<String, Object> row : rows) {
                    Map<String, Object> m = Routes.copy(row, "type", "target", "parent", "touid");
                    m.put("nickname", Routes.user(s, str(row.get("uid")), "nickname"));
                    m.put("head", Routes.user(s, str(row.get("uid")), "head"));
                    m.put("tonickname", Routes.user(s, str(row.get("touid")), "nickname"));
                    m.put("hf", String.valueOf(s.where("comments", "parent", str(row.get("id"))).size()));
                    list.add(m);
                }
                Map<String, Object> answer = page(c, list);
                if (!replies && type.equals("dt")) {
                    Map<String, Object> post = s.first("posts", "id", c.p("id"));
                    if (post == null) return fail("202", "动态不存在");
                    answer.put("dt", Social.post(s, c.uid, post));
                } else if (!replies) {
                    Map<String, Object> subject = s.first("subjects", "id", c.p("id"));
                    if (subject == null) return fail("202", "专题不存在");
                    answer.put("zt", subject);
                }
                return ok(answer);
            }
            case "v4jifen/show":
                return ok(map("jifen", String.valueOf(points(s, c.uid))));
            case "v4jifen/daily": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> task : s.rows("pointtasks")) {
                    boolean done = doneToday(s, c.uid, str(task.get("title")));
                    list.add(map("title", task.get("title"), "jifen", task.get("jifen"), "status", done ? "1" : "0"));
                }
                return ok(list);
            }
            case "v4jifen/exchange":
                return ok(s.rows("prizes"));
            case "v4jifen/exchangecoupon": {
                Map<String, Object> prize = s.first("prizes", "id", c.p("id"));
                if (prize == null) return fail("202", "奖品不存在");
                int cost = num(prize.get("jifen"));
                if (points(s, c.uid) < cost) return fail("202", "积分不足");
                s.insert("points", map("uid", c.uid, "title", "兑换" + prize.get("name"), "jifen", String.valueOf(-cost),
                        "time", Routes.now()));
                s.insert("coupons", map("uid", c.uid, "name", prize.get("name"), "money", prize.get("money")));
                return ok(String.valueOf(points(s, c.uid)));
            }
            case "v4wenda/submitly": {
                String title = c.p("title").trim();
                if (title.isEmpty()) return fail("202", "问题不能为空");
                return ok(s.insert("questions", map("uid", c.uid, "title", title, "time", Routes.now())).get("id"));
            }
        }
        return null;
    }

    private static Map<String, Object> question(Store s, Map<String, Object> q, boolean withAnswers) {
        Map<String, Object> m = Routes.copy(q);
        m.put("nickname", Routes.user(s, str(q.get("uid")), "nickname"));
        if (withAnswers) {
            List<Object> answers = new ArrayList<>();
            for (Map<String, Object> a : s.where("answers", "qid", str(q.get("id")))) {
                answers.add(map("nickname", Routes.user(s, str(a.get("uid")), "nickname"), "content", a.get("content"),
                        "time", a.get("time")));
            }
            m.put("hd", answers);
        }
        return m;
    }

    private static int points(Store s, String uid) {
        int sum = 0;
        for (Map<String, Object> r : s.where("points", "uid", str(uid))) {
            sum += num(r.get("jifen"));
        }
        return sum;
    }

    /** A task's points, once a day. */
    private static void award(Store s, String uid, String title) {
        Map<String, Object> task = s.first("pointtasks", "title", title);
        if (task != null && !doneToday(s, uid, title)) {
            s.insert("points", map("uid", uid, "title", title, "jifen", task.get("jifen"), "time", Routes.now()));
        }
    }

    private static boolean doneToday(Store s, String uid, String title) {
        long today = System.currentTimeMillis() / 1000 / 86400 * 86400;
        for (Map<String, Object> r : s.where("points", "uid", uid, "title", title)) {
            if (num(r.get("time")) >= today) {
                return true;
            }
        }
        return false;
    }
}
