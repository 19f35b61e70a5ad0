/*
 * Stand-in backend: the paths of the app's Account area. Users (phone, password, nickName, balance)
 * live in the state's "users" list; SMS codes per phone in "smsCodes" (the gateway's part: the code
 * is printed to the log as the SMS it would send); messages per user in "messages", served as the
 * HTML page URLs.MESSAGE.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Random;

final class AccountRoutes {
    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        s.route("basewap/smsSend", r -> {
            String phone = r.p("phone");
            if (!phone.matches("1\\d{10}")) return BackendServer.fail("手机号格式不正确");
            String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
            s.db.findOrAdd("smsCodes", "phone", phone).addProperty("code", code);
            System.out.println("[stand-in] SMS to " + phone + ": code " + code);
            return BackendServer.ok("验证码已发送");
        });
        s.route("app/appRegister", r -> {
            String phone = r.p("custName");
            if (!codeMatches(s, phone, r.p("smsCode"))) return BackendServer.fail("验证码错误");
            if (s.db.user(phone) != null) return BackendServer.fail("该手机号已注册");
            if (r.p("password").length() < 6) return BackendServer.fail("密码长度过短");
            JsonObject u = new JsonObject();
            u.addProperty("phone", phone);
            u.addProperty("password", r.p("password"));
            u.addProperty("nickName", "");
            u.addProperty("balance", 0);
            u.addProperty("deposit", 0);
            u.addProperty("verified", "0");
            s.db.list("users").add(u);
            s.db.list("smsCodes").remove(s.db.find("smsCodes", "phone", phone));
            return BackendServer.ok("注册成功");
        });
        s.route("app/appLogin", r -> {
            JsonObject u = s.db.user(r.p("custName"));
            if (u == null) return BackendServer.fail("该用户不存在");
            if (!Db.s(u, "password").equals(r.p("password"))) return BackendServer.fail("密码错误");
            return BackendServer.ok("登录成功");
        });
        s.route("app/appCheckVerificationCode", r -> {
            if (s.db.user(r.p("custName")) == null) return BackendServer.fail("该用户不存在");
            if (!codeMatches(s, r.p("custName"), r.p("code"))) return BackendServer.fail("验证码错误");
            return BackendServer.ok("验证通过");
        });
        s.route("app/appResetPassword", r -> {
            String phone = r.p("custName");
            JsonObject u = s.db.user(phone);
            if (u == null) return BackendServer.fail("该用户不存在");
            if (!codeMatches(s, phone, r.p("code"))) return BackendServer.fail("验证码错误");
            if (r.p("password").length() < 6) return BackendServer.fail("密码长度过短");
            u.addProperty("password", r.p("password"));
            s.db.list("smsCodes").remove(s.db.find("smsCodes", "phone", phone));
            return BackendServer.ok("密码重置成功");
        });
        s.route("app/appCustCenter", r -> {
            // Nobody logged in: an empty centre (the app shows its login text).
            JsonObject u = r.p("custName").isEmpty() ? new JsonObject() : s.db.user(r.p("custName"));
            if (u == null) return BackendServer.fail("用户不存在");
            JsonObject o = BackendServer.ok("查询成功");
            o.addProperty("custName", Db.s(u, "phone"));
            o.addProperty("nickName", Db.s(u, "nickName"));
            o.addProperty("balance", u.has("balance") ? String.format(Locale.ROOT, "%.2f", Db.d(u, "balance")) : "");
            o.addProperty("custImg", Db.s(u, "custImg"));
            o.addProperty("unread", unread(s, Db.s(u, "phone")) > 0 ? "1" : "0");
            // What the user is doing now, as the main screen's status pill tells it (retCode 100000
            // booked, 100001 in use, 100002 charging, 100003 parking, 100005 none).
            o.add("stateInfo", MainRoutes.current(s.db, Db.s(u, "phone")));
            return o;
        });
        s.route("app/appCustUpdate", r -> {
            JsonObject u = s.db.user(r.p("custName"));
            if (u == null) return BackendServer.fail("用户不存在");
            if (r.p("nickName").trim().isEmpty()) return BackendServer.fail("昵称不能为空");
            u.addProperty("nickName", r.p("nickName"));
            return BackendServer.ok("修改成功");
        });
        // URLs.MESSAGE: the user's messages as a page; showing them marks them read.
        s.route("html/app/message/list.html", r -> {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>我的消息</title></head><body>");
            int n = 0;
            for (JsonElement e : s.db.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (!Db.s(m, "phone").equals(r.p("custName"))) continue;
                html.append("<div class=\"message\"><h3>").append(esc(Db.s(m, "title"))).append("</h3><p>")
                        .append(esc(Db.s(m, "content"))).append("</p></div>");
                m.addProperty("read", "1");
                n++;
            }
            if (n == 0) html.append("<p>暂无消息</p>");
            return html.append("</body></html>").toString();
        });
    }

    private static boolean codeMatches(BackendServer s, String phone, String code) {
        JsonObject sms = s.db.find("smsCodes", "phone", phone);
        return sms != null && !code.isEmpty() && Db.s(sms, "code").equals(code);
    }

    private static int unread(BackendServer s, String phone) {
        int n = 0;
        for (JsonElement e : s.db.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (Db.s(m, "phone").equals(phone) && !"1".equals(Db.s(m, "read"))) n++;
        }
        return n;
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
