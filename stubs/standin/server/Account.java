// Stand-in for the app's back-end: login and logout against the stored users.
package standin.server;

import java.util.Map;

import static standin.server.Routes.fail;
import static standin.server.Routes.map;
import static standin.server.Routes.ok;
import static standin.server.Store.str;

class Account {
    /** Checks the stored phone and password; on success opens a session (PHPSESSID cookie). */
    static Object login(Store s, StandInServer.Call c) {
        String phone = c.p("phone", c.p("tel", c.p("username", c.p("mobile"))));
        String pwd = c.p("pwd", c.p("password"));
        Map<String, Object> u = s.first("users", "tel", phone);
        if (u == null || pwd.isEmpty() || !pwd.equals(str(u.get("pwd")))) {
            return fail("201", "手机号或密码错误");
        }
        c.login(str(u.get("uid")));
        return ok(map("uid", u.get("uid"), "nickname", u.get("nickname"), "tel", u.get("tel"),
                "tx", u.get("head"), "kq", u.get("kq"), "role", u.get("role"), "vip", u.get("vip") == null ? "0" : str(u.get("vip"))));
    }
}
