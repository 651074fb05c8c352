// Stand-in for the app's back-end: the personality test's questions, its scoring, saving and the user's saved result (https).
package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.server.Routes.fail;
import static standin.server.Routes.map;
import static standin.server.Routes.ok;
import static standin.server.Store.num;
import static standin.server.Store.str;

/**
 * The answer is "id:1,id:0,..." (1 yes, 0 no) for the stored questions (naturequestions), each of a
 * type 1-6 (A, I, R, C, E, S as HpTestResultActivity reads the digits). The result is the types with
 * the most yes answers; all yes or all no give no type: an empty id and "1" or "0".
 */
class Nature {
    static Object route(Store s, StandInServer.Call c) {
        if (!c.key.equals("xingge/mbti") && !c.key.equals("xingge/jisuan") && !c.key.equals("xingge/baocun")
                && !c.key.equals("v3wode/xgjg")) {
            return null;
        }
        if (c.uid == null) {
            return fail("9001", "登录已失效，请重新登录");
        }
        switch (c.key) {
            case "xingge/mbti": {
                // the questions without their types
                List<Object> questions = new ArrayList<>();
                for (Map<String, Object> q : s.rows("naturequestions")) {
                    questions.add(Routes.copy(q, "type"));
                }
                return ok(questions);
            }
            case "xingge/jisuan":
                return score(s, c);
            case "xingge/baocun": {
                Map<String, Object> result = s.first("natureresults", "uid", c.uid, "id", c.p("id"));
                if (result == null) return fail("201", "测评结果不存在");
                for (Map<String, Object> r : s.where("natureresults", "uid", c.uid)) {
                    r.put("saved", "0");
                }
                result.put("saved", "1");
                result.put("time", Routes.now());
                return ok(null);
            }
            default: {
                Map<String, Object> saved = s.first("natureresults", "uid", c.uid, "saved", "1");
                return ok(saved == null ? new ArrayList<>() : map("id", saved.get("id"), "result", saved.get("result"), "time", saved.get("time")));
            }
        }
    }

    private static Object score(Store s, StandInServer.Call c) {
        int[] yes = new int[7];
        int answered = 0;
        int yesCount = 0;
        for (String pair : c.p("answer").split(",")) {
            String[] idAndAnswer = pair.split(":");
            Map<String, Object> q = idAndAnswer.length == 2 ? s.first("naturequestions", "id", idAndAnswer[0].trim()) : null;
            int type = q == null ? 0 : num(q.get("type"));
            if (type < 1 || type > 6) continue;
            answered++;
            if ("1".equals(idAndAnswer[1].trim())) {
                yes[type]++;
                yesCount++;
            }
        }
        if (answered == 0 || answered < s.rows("naturequestions").size()) {
            return fail("201", "请完成全部题目");
        }
        if (yesCount == 0 || yesCount == answered) {
            return ok(map("id", "", "result", yesCount == 0 ? "0" : "1"));
        }
        int most = 0;
        for (int count : yes) {
            most = Math.max(most, count);
        }
        StringBuilder types = new StringBuilder();
        for (int type = 1; type <= 6; type++) {
            if (yes[type] == most) types.append(type);
        }
        Map<String, Object> result = s.insert("natureresults", map("uid", c.uid, "result", types.toString(),
                "time", Routes.now(), "saved", "0"));
        return ok(map("id", str(result.get("id")), "result", types.toString()));
    }
}
