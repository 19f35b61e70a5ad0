/*
 * Stand-in backend: real-name verification and photo uploads. Each uploaded photo is kept in the
 * state's "uploads" list (owner, field, bytes) and answered with a reference, a URL of this server
 * (app/appCustFile?id=...) that serves the bytes again. A user's verification data is kept on the
 * user as "verify" (the five photo references, name, numbers, rejectReason); the face photo taken
 * before starting a car as "faceImg".
 */
package standin;

import com.google.gson.JsonObject;

import java.util.Base64;

final class VerifyRoutes {
    private static final String[] PHOTOS = {"idFront", "idBack", "driversFront", "driversBack", "driversFace"};
    private static final String[] INFO = {"name", "idCard", "driversCard", "idFront", "idBack", "driversFront",
            "driversBack", "rejectReason"};

    private VerifyRoutes() {
    }

    static void register(BackendServer s) {
        s.route("app/appCustVerifyStatus", r -> {
            JsonObject u = s.db.user(r.p("custName"));
            if (u == null) return BackendServer.fail("用户不存在");
            JsonObject v = verify(u);
            JsonObject info = new JsonObject();
            for (String f : INFO) info.addProperty(f, Db.s(v, f));
            info.addProperty("phone", Db.s(u, "phone"));
            JsonObject o = BackendServer.ok("查询成功");
            o.addProperty("driversFace", Db.s(v, "driversFace"));
            o.add("appCustVerifyInfo", info);
            return o;
        });
        s.route("app/appCustVerify", r -> {
            JsonObject u = s.db.user(r.p("custName"));
            if (u == null) return BackendServer.fail("用户不存在");
            for (String f : PHOTOS) {
                if (!r.files.containsKey(f)) continue;
                if (!isImage(r.files.get(f))) return BackendServer.fail("不是图片，请重新上传");
                String ref = store(s, Db.s(u, "phone"), f, r.files.get(f));
                verify(u).addProperty(f, ref);
                JsonObject o = BackendServer.ok("上传成功");
                o.addProperty("data", ref);
                return o;
            }
            return BackendServer.fail("没有图片");
        });
        s.route("app/appCustFile", r -> {
            JsonObject f = s.db.find("uploads", "id", r.p("id"));
            return f == null ? null : Base64.getDecoder().decode(Db.s(f, "data"));
        });
        s.route("app/appCustVerifySubmit", r -> {
            JsonObject u = s.db.user(r.p("custName"));
            if (u == null) return BackendServer.fail("用户不存在");
            if (r.p("name").isEmpty() || r.p("idCard").isEmpty() || r.p("driversCard").isEmpty()) {
                return BackendServer.fail("资料不完整");
            }
            JsonObject v = verify(u);
            for (String f : PHOTOS) {
                if (Db.s(v, f).isEmpty() || !Db.s(v, f).equals(r.p(f))) return BackendServer.fail("照片没有上传完整");
            }
            v.addProperty("name", r.p("name"));
            v.addProperty("idCard", r.p("idCard"));
            v.addProperty("driversCard", r.p("driversCard"));
            v.addProperty("rejectReason", "");
            u.addProperty("verified", "1");
            return BackendServer.ok("提交成功，等待审核");
        });
        // Face photo before using a car: operate "1" asks for the stored one, "2" uploads a new one
        // (part remark1).
        s.route("app/appCarUploadFaceImg", r -> {
            JsonObject u = s.db.user(r.p("custName"));
            if (u == null) return BackendServer.fail("用户不存在");
            JsonObject o;
            if ("2".equals(r.p("operate"))) {
                byte[] photo = r.files.get("remark1");
                if (photo == null || !isImage(photo)) return BackendServer.fail("人脸照片上传失败，请重新拍摄");
                u.addProperty("faceImg", store(s, Db.s(u, "phone"), "faceImg", photo));
                o = BackendServer.ok("人脸照片上传成功");
                o.addProperty("code", "1");
            } else {
                o = BackendServer.ok("查询成功");
                o.addProperty("code", "0");
            }
            JsonObject data = new JsonObject();
            data.addProperty("faceImg", Db.s(u, "faceImg"));
            o.add("data", data);
            return o;
        });
    }

    private static JsonObject verify(JsonObject u) {
        if (!u.has("verify")) u.add("verify", new JsonObject());
        return u.getAsJsonObject("verify");
    }

    static String store(BackendServer s, String phone, String field, byte[] bytes) {
        JsonObject f = new JsonObject();
        String id = s.db.nextId("F");
        f.addProperty("id", id);
        f.addProperty("phone", phone);
        f.addProperty("field", field);
        f.addProperty("data", Base64.getEncoder().encodeToString(bytes));
        s.db.list("uploads").add(f);
        return s.base() + "app/appCustFile?id=" + id;
    }

    /** JPEG or PNG by their first bytes. */
    static boolean isImage(byte[] b) {
        return b.length > 4 && ((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8
                || (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G');
    }
}
