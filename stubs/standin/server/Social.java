// Stand-in for the app's back-end: the posts feed (likes, follows, collections, topics) and the user's messages.
package standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static standin.server.Routes.fail;
import static standin.server.Routes.map;
import static standin.server.Routes.ok;
import static standin.server.Routes.page;
import static standin.server.Store.str;

class Social {
    private static final List<String> KEYS = Arrays.asList("v3wode/sydt_new", "v3wode/tjdt_newvip",
            "v4dongtai/dtz", "v4dongtai/qxdtz", "v3find/gz", "v3find/qxgz", "v3find/sc", "v3find/qxsc",
            "v3find/ssdt_new", "v3find/ssyh_new", "v3find/ssht_new", "v3wode/scdt",
            "v3message/sl", "v3message/qx", "v3message/wdpl_new", "v3message/at_new", "v3message/fans_new",
            "v3message/zan_new", "v4share/fx", "v4share/fxtz", "v3wode/wdgz_new", "v3user/grzy", "v3wode/setsign");
    /** Message types as the app numbers them: 1 comments, 2 mentions, 3 fans, 4 likes. */
    private static final List<String> MSG_PATHS = Arrays.asList("wdpl_new", "at_new", "fans_new", "zan_new");

    static boolean handles(String key) {
        return KEYS.contains(key);
    }

    static Object route(Store s, StandInServer.Call c) {
        switch (c.key) {
            case "v3wode/sydt_new":
            case "v3wode/tjdt_newvip":
            case "v3find/ssdt_new": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> p : newestFirst(s.rows("posts"))) {
                    boolean mine = c.key.equals("v3wode/sydt_new");
                    if (mine && !c.p("uid", c.uid).equals(str(p.get("uid")))) continue;
                    if (!str(p.get("title")).contains(c.p("keyword"))) continue;
                    list.add(post(s, c.uid, p));
                }
                return ok(page(c, list));
            }
            case "v3find/ssyh_new": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> u : s.rows("users")) {
                    if (str(u.get("nickname")).contains(c.p("keyword"))) {
                        list.add(map("uid", u.get("uid"), "nickname", u.get("nickname"), "head", u.get("head"),
                                "sign", u.get("sign"), "role", u.get("role"), "isgz", followed(s, c.uid, str(u.get("uid")))));
                    }
                }
                return ok(page(c, list));
            }
            case "v3find/ssht_new": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> t : s.rows("topics")) {
                    if (str(t.get("title")).contains(c.p("keyword"))) list.add(Routes.copy(t));
                }
                return ok(page(c, list));
            }
            case "v4dongtai/dtz":
            case "v4dongtai/qxdtz": {
                Map<String, Object> p = s.first("posts", "id", c.p("id"));
                if (p == null) return fail("202", "动态不存在");
                s.delete("likes", "uid", c.uid, "postid", c.p("id"));
                if (c.key.endsWith("/dtz")) {
                    s.insert("likes", map("uid", c.uid, "postid", c.p("id")));
                    notify(s, str(p.get("uid")), c.uid, "4", str(p.get("title")), "");
                }
                return ok(null);
            }
            case "v3find/gz":
            case "v3find/qxgz":
                for (String to : c.p("uids").split(",")) {
                    if (to.isEmpty() || s.first("users", "uid", to) == null) continue;
                    s.delete("follows", "uid", c.uid, "touid", to);
                    if (c.key.endsWith("/gz")) {
                        s.insert("follows", map("uid", c.uid, "touid", to));
                        notify(s, to, c.uid, "3", "", "");
                    }
                }
                return ok(null);
            case "v3find/sc":
                return Univs.collect(s, c.uid, "3", c.p("id"), true);
            case "v3find/qxsc":
                return Univs.collect(s, c.uid, "3", c.p("id"), false);
            case "v3wode/scdt":
                return s.delete("posts", "uid", c.uid, "id", c.p("id")) > 0 ? ok(null) : fail("202", "动态不存在");
            case "v4share/fx": {
                // What a share carries: the post's text for a post (type 5), the user's nickname for a
                // home page (type 4); other types by their id.
                String id = c.p("id");
                String title = id;
                if ("5".equals(c.p("type"))) {
                    Map<String, Object> p = s.first("posts", "id", id);
                    if (p == null) return fail("202", "动态不存在");
                    title = str(p.get("title"));
                } else if ("4".equals(c.p("type"))) {
                    title = Routes.user(s, id, "nickname");
                }
                return ok(map("url", "http://www.college-guide.example/share?type=" + c.p("type") + "&id=" + id,
                        "title", title, "text", title));
            }
            case "v4share/fxtz":
                s.insert("shares", map("uid", c.uid, "type", c.p("type"), "target", c.p("id"), "time", Routes.now()));
                return ok(null);
            case "v3wode/wdgz_new": {
                // type 1: whom the user follows; 2: who follows the user.
                String of = c.p("uid", c.uid);
                boolean fans = "2".equals(c.p("type"));
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> f : s.where("follows", fans ? "touid" : "uid", of)) {
                    String other = str(f.get(fans ? "uid" : "touid"));
                    list.add(map("uid", other, "nickname", Routes.user(s, other, "nickname"), "head", Routes.user(s, other, "head"),
                            "role", Routes.user(s, other, "role"), "isgz", followed(s, c.uid, other), "wdgz", followed(s, other, c.uid)));
                }
                return ok(page(c, list));
            }
            case "v3user/grzy": {
                Map<String, Object> u = s.first("users", "uid", c.p("uid"));
                if (u == null) return fail("202", "用户不存在");
                String uid = str(u.get("uid"));
                String posts = String.valueOf(s.where("posts", "uid", uid).size());
                return ok(map("uid", uid, "nickname", u.get("nickname"), "head", u.get("head"), "gender", u.get("gender"),
                        "signature", u.get("sign"), "role", u.get("role"), "kq", u.get("kq"), "dt", posts, "tjdt", posts,
                        "gz", String.valueOf(s.where("follows", "uid", uid).size()),
                        "fs", String.valueOf(s.where("follows", "touid", uid).size()), "isgz", followed(s, c.uid, uid)));
            }
            case "v3wode/setsign":
                s.first("users", "uid", c.uid).put("sign", c.p("name"));
                return ok(null);
            case "v3message/sl": {
                String[] keys = {"pl_count", "at_count", "fs_count", "zan_count"};
                Map<String, Object> counts = map("tz_count", "0", "wd_count", "0");
                for (int t = 0; t < keys.length; t++) {
                    counts.put(keys[t], String.valueOf(s.where("messages", "touid", c.uid, "type", String.valueOf(t + 1), "status", "0").size()));
                }
                return ok(counts);
            }
            case "v3message/qx":
                for (Map<String, Object> m : s.where("messages", "touid", c.uid, "type", c.p("type"))) {
                    m.put("status", "1");
                }
                return ok(null);
            case "v3message/wdpl_new":
            case "v3message/at_new":
            case "v3message/fans_new":
            case "v3message/zan_new": {
                String type = String.valueOf(MSG_PATHS.indexOf(c.key.substring(c.key.indexOf('/') + 1)) + 1);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> m : newestFirst(s.where("messages", "touid", c.uid, "type", type))) {
                    Map<String, Object> msg = Routes.copy(m, "touid");
                    msg.put("nickname", Routes.user(s, str(m.get("uid")), "nickname"));
                    msg.put("head", Routes.user(s, str(m.get("uid")), "head"));
                    msg.put("role", Routes.user(s, str(m.get("uid")), "role"));
                    msg.put("isgz", followed(s, c.uid, str(m.get("uid"))));
                    list.add(msg);
                }
                Map<String, Object> page = page(c, list);
                page.put("nickname", Routes.user(s, c.uid, "nickname"));
                return ok(page);
            }
        }
        return null;
    }

    static Map<String, Object> post(Store s, String uid, Map<String, Object> p) {
        if (p == null) {
            return map();
        }
        Map<String, Object> m = Routes.copy(p);
        String id = str(p.get("id"));
        m.put("nickname", Routes.user(s, str(p.get("uid")), "nickname"));
        m.put("head", Routes.user(s, str(p.get("uid")), "head"));
        m.put("img", p.containsKey("img") ? p.get("img") : new ArrayList<>());
        // the topics and the users that the text names as the app marks them: the name, then a space
        String text = str(p.get("title"));
        List<Object> topics = new ArrayList<>();
        for (Map<String, Object> t : s.rows("topics")) {
            if (text.contains(t.get("title") + " ")) topics.add(Routes.copy(t));
        }
        List<Object> named = new ArrayList<>();
        for (Map<String, Object> u : s.rows("users")) {
            if (text.contains("@" + u.get("nickname") + " ")) named.add(map("uid", u.get("uid"), "nickname", u.get("nickname")));
        }
        m.put("ht", topics);
        m.put("at", named);
        m.put("dtzan", String.valueOf(s.where("likes", "postid", id).size()));
        m.put("isdz", s.first("likes", "uid", str(uid), "postid", id) == null ? "0" : "1");
        m.put("issc", s.first("collections", "uid", str(uid), "type", "3", "target", id) == null ? "0" : "1");
        m.put("isgz", followed(s, uid, str(p.get("uid"))));
        m.put("pl", String.valueOf(s.where("comments", "type", "dt", "target", id).size()));
        m.put("fx", String.valueOf(s.where("shares", "type", "5", "target", id).size()));
        return m;
    }

    private static String followed(Store s, String uid, String to) {
        return s.first("follows", "uid", str(uid), "touid", to) == null ? "0" : "1";
    }

    static void notify(Store s, String to, String from, String type, String title, String content) {
        if (!to.equals(from)) {
            s.insert("messages", map("touid", to, "uid", from, "type", type, "title", title, "content", content,
                    "time", Routes.now(), "status", "0"));
        }
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> copy = new ArrayList<>(rows);
        Routes.sortBy(copy, "time", true);
        return copy;
    }
}
