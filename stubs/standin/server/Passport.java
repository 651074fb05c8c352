// Stand-in for the app's back-end: registration, password recovery and phone binding (https, under /passport/), and the picture code.
package standin.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static standin.server.Routes.fail;
import static standin.server.Routes.map;
import static standin.server.Routes.ok;
import static standin.server.Store.num;
import static standin.server.Store.str;

/**
 * A phone number is checked against the stored users. The actions need the SMS code that was sent
 * to the phone (smscodes); the app's request for one has no URL, so none is ever stored and each
 * action is refused there.
 */
class Passport {
    /** The digits 0-9 on a 3x5 grid, row by row. */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
    private static final int DOT = 4;
    private static final SecureRandom RANDOM = new SecureRandom();

    static Object route(Store s, StandInServer.Call c) {
        String phone = c.p("phone");
        Map<String, Object> user = s.first("users", "tel", phone);
        switch (c.key) {
            case "zhuce/notuser":
                return user == null ? ok(null) : fail("201", "该手机号已注册");
            case "wangjipwd/isuser":
                return user != null ? ok(null) : fail("201", "该手机号未注册");
            case "zhuce/do":
                if (!smsCodeSent(s, phone, c.p("smscode"))) return fail("201", "短信验证码错误");
                if (user != null) return fail("201", "该手机号已注册");
                s.insert("users", map("uid", String.valueOf(nextUid(s)), "tel", phone, "pwd", c.p("pwd"),
                        "nickname", "考生" + phone.substring(phone.length() - 4), "kq", "15", "head", "", "sign", "", "role", "1"));
                return ok(null);
            case "wangjipwd/do":
                if (!smsCodeSent(s, phone, c.p("smscode"))) return fail("201", "短信验证码错误");
                if (user == null) return fail("201", "该手机号未注册");
                user.put("pwd", c.p("pwd"));
                return ok(null);
            case "bindphone/do":
                if (!smsCodeSent(s, phone, c.p("verifycode"))) return fail("201", "短信验证码错误");
                if (c.uid == null) return fail("9001", "登录已失效，请重新登录");
                if (user != null) return fail("201", "该手机号已注册");
                s.first("users", "uid", c.uid).put("tel", phone);
                return ok(null);
            case "tupian/createcode":
                return pictureCode(s, c);
        }
        return null;
    }

    private static boolean smsCodeSent(Store s, String phone, String code) {
        return !code.isEmpty() && s.first("smscodes", "phone", phone, "code", code) != null;
    }

    private static int nextUid(Store s) {
        int max = 0;
        for (Map<String, Object> u : s.rows("users")) {
            max = Math.max(max, num(u.get("uid")));
        }
        return max + 1;
    }

    /** A new four-digit code for the session, kept in the store, drawn as a PNG. */
    private static MockResponse pictureCode(Store s, StandInServer.Call c) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(RANDOM.nextInt(10));
        }
        s.delete("picturecodes", "session", str(c.cookieSession));
        s.insert("picturecodes", map("session", str(c.cookieSession), "code", code.toString()));
        BufferedImage image = new BufferedImage((code.length() * 4 + 1) * DOT, 7 * DOT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < code.length(); i++) {
            String dots = DIGITS[code.charAt(i) - '0'];
            for (int d = 0; d < dots.length(); d++) {
                if (dots.charAt(d) == '1') {
                    g.fillRect((i * 4 + 1 + d % 3) * DOT, (1 + d / 3) * DOT, DOT, DOT);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
    }
}
