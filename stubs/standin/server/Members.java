// Stand-in for the app's back-end: the VIP members' functions (score-raising videos, the user's wrong questions).
package standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static standin.server.Routes.fail;
import static standin.server.Routes.map;
import static standin.server.Routes.ok;
import static standin.server.Store.str;

/** A video's address is served to a user whom the stored data makes VIP. */
class Members {
    private static final List<String> KEYS = Arrays.asList("stapi/getvideolist", "stapi/getvideo_url",
            "pcapi/getmywronglist", "pcapi/lxwrong_cancel");

    static boolean handles(String key) {
        return KEYS.contains(key);
    }

    static Object route(Store s, StandInServer.Call c) {
        switch (c.key) {
            case "stapi/getvideolist": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> video : s.rows("raisevideos")) {
                    list.add(Routes.copy(video, "vid"));
                }
                return ok(list);
            }
            case "stapi/getvideo_url": {
                Map<String, Object> video = s.first("raisevideos", "vkname", c.p("vkname"));
                if (video == null) {
                    return fail("201", "视频不存在");
                }
                return isVip(s, c.uid) ? ok(map("vid", video.get("vid"))) : fail("201", "开通VIP后可观看");
            }
            case "pcapi/getmywronglist":
                return ok(Routes.page(c, s.where("wrongs", "uid", c.uid)));
            default: // pcapi/lxwrong_cancel
                return s.delete("wrongs", "uid", c.uid, "pid", c.p("pid")) > 0 ? ok("") : fail("201", "错题不存在");
        }
    }

    /** VIP as the app reads it (vip 1 or 2, or the phone-bill wjvip 1) and not yet ended. */
    private static boolean isVip(Store s, String uid) {
        Map<String, Object> u = s.first("users", "uid", uid);
        long now = System.currentTimeMillis() / 1000;
        return ("1".equals(str(u.get("vip"))) || "2".equals(str(u.get("vip")))) && Long.parseLong("0" + str(u.get("endtime"))) > now
                || "1".equals(str(u.get("wjvip"))) && Long.parseLong("0" + str(u.get("wjetime"))) > now;
    }
}
