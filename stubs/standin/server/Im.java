// Stand-in for the app's IM server: its HTTP side (code, file upload, message list, revoke, read, friends).
package standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static standin.server.Routes.fail;
import static standin.server.Routes.map;
import static standin.server.Routes.ok;
import static standin.server.Store.num;
import static standin.server.Store.str;

class Im {
    static final String HOST = "im.example";
    static final String PORT = "80";
    private static final List<String> KEYS = Arrays.asList("im/getcode", "im/sendmsg", "im/geturl",
            "im/addfriend", "im/messagelist", "im/revokemsg", "im/is_read", "im/friendlist");

    static boolean handles(String key) {
        return KEYS.contains(key);
    }

    static Object route(Store s, StandInServer.Call c) {
        switch (c.key) {
            case "im/getcode": {
                String token = UUID.randomUUID().toString().replace("-", "");
                s.insert("imtokens", map("token", token, "uid", c.uid));
                // Read by the app as the whole answer, not under extraData. "data" is the user's IM
                // id, which the app hands to the socket as its token.
                Map<String, Object> code = ok(null);
                code.remove("extraData");
                code.putAll(map("ip", HOST, "socket_dk", PORT, "data", c.uid, "token", token, "upload_token", token));
                return code;
            }
            case "im/sendmsg":
                return ok(storeFile(s, c.uid, c.p("fileext", "jpg"), c.p("filestr").length()));
            case "im/geturl": {
                Map<String, Object> f = s.first("imfiles", "id", c.p("fid"));
                return f == null ? fail("202", "文件不存在") : ok(Arrays.asList(file(f)));
            }
            case "im/addfriend":
                if (s.first("users", "uid", c.p("to")) == null) return fail("202", "用户不存在");
                s.delete("imfriends", "uid", c.uid, "to", c.p("to"));
                s.delete("imfriends", "uid", c.p("to"), "to", c.uid);
                s.insert("imfriends", map("uid", c.uid, "to", c.p("to")));
                s.insert("imfriends", map("uid", c.p("to"), "to", c.uid));
                return ok(null);
            case "im/messagelist": {
                // Newest first, 20 a page; key is the page to give (the app starts at "1"), the
                // answer's key the next one.
                int page = Math.max(1, num(c.p("key", "1")));
                List<Map<String, Object>> talk = new ArrayList<>();
                for (Map<String, Object> m : s.rows("immsgs")) {
                    boolean between = c.uid.equals(str(m.get("fromId"))) && c.p("toId").equals(str(m.get("to")))
                            || c.uid.equals(str(m.get("to"))) && c.p("toId").equals(str(m.get("fromId")));
                    if (between) talk.add(m);
                }
                Routes.sortBy(talk, "id", true);
                int from = Math.min(talk.size(), (page - 1) * 20);
                List<Map<String, Object>> list = new ArrayList<>(talk.subList(from, Math.min(from + 20, talk.size())));
                return ok(map("list", list, "key", String.valueOf(page + 1)));
            }
            case "im/revokemsg":
                if (s.delete("immsgs", "fromId", c.uid, "id", c.p("id")) == 0) return fail("202", "消息不存在");
                return ok(null);
            case "im/is_read": {
                Map<String, Object> m = s.first("immsgs", "to", c.uid, "id", c.p("id"));
                if (m == null) return fail("202", "消息不存在");
                m.put("readed", "3");
                return ok(null);
            }
            case "im/friendlist": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> f : s.where("imfriends", "uid", c.uid)) {
                    String to = str(f.get("to"));
                    Map<String, Object> last = null;
                    for (Map<String, Object> m : s.rows("immsgs")) {
                        if (c.uid.equals(str(m.get("fromId"))) && to.equals(str(m.get("to")))
                                || to.equals(str(m.get("fromId"))) && c.uid.equals(str(m.get("to")))) last = m;
                    }
                    // The conversation's last message as it went (the app finds the other side from
                    // fromId and to), named after the friend.
                    Map<String, Object> item = last == null ? map("fromId", c.uid, "to", to) : new LinkedHashMap<>(last);
                    item.put("toName", Routes.user(s, to, "nickname"));
                    list.add(item);
                }
                return ok(map("list", list, "key", ""));
            }
        }
        return null;
    }

    /** The file upload (multipart "file" with an upload_token from getCode). */
    static Object upload(Store s, StandInServer.Call c) {
        Map<String, Object> t = s.first("imtokens", "token", c.p("upload_token"));
        if (t == null || !c.files.containsKey("file")) {
            return fail("202", "上传失败");
        }
        String name = c.files.get("file");
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        return ok(Arrays.asList(storeFile(s, str(t.get("uid")), ext, num(c.p("file.size")))));
    }

    private static Map<String, Object> storeFile(Store s, String uid, String ext, int size) {
        return file(s.insert("imfiles", map("uid", uid, "ext", ext, "size", String.valueOf(size))));
    }

    private static Map<String, Object> file(Map<String, Object> f) {
        String uri = "http://files.example/File/" + f.get("id") + "." + f.get("ext");
        return map("fid", f.get("id"), "uri", uri, "url", uri, "full_url", uri);
    }
}
