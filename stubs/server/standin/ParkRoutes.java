/*
 * Stand-in backend: the paths of the app's Park area (parking on a space, its lock, the fee; sharing
 * one's own space). It commands no real lock: a lock's position changes in the state only.
 *
 * State: each park of "parks" has "spaces"; a space's number (the app's parkNo) is the park's parkNo,
 * "-" and its place in the list ("P01-1"). A space has "stallNumber" (its name), "lockNo", "lock"
 * up/down and "state" free/used. A shared space also has "owner" (the user it belongs to), "floor",
 * "openDays" ("1".."7" comma-joined), "startTime", "endTime", "listed" ("1" listed, "2" unlisted) and
 * "img". Each parking session is an entry of "parkings": orderId, custName, parkNo, plateId,
 * startMillis, endMillis, state (parking, ended), coupons; leaving makes its payable entry of
 * "orders" (see WalletRoutes), whose "paid" tells the session paid. Each user's shared-space
 * application is an entry of "shareApps": custName, submitStatus ("1" in review), stationName, floor,
 * parkName, tel and the eight document references (parkImg1..3, idcardImg1..2, belongImg1..3, kept
 * by VerifyRoutes.store).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ParkRoutes {
    static final String[] DOCS = {"parkImg1", "parkImg2", "parkImg3", "idcardImg1", "idcardImg2",
            "belongImg1", "belongImg2", "belongImg3"};

    private ParkRoutes() {
    }

    static void register(BackendServer s) {
        Db db = s.db;

        // A park and, with showSpace "1", the spaces one can park on (unlisted shared spaces left out).
        s.route("app/appParkDetail", r -> {
            JsonObject park = db.find("parks", "parkNo", r.p("parkNo"));
            if (park == null) return BackendServer.fail("停车场不存在");
            JsonArray spaces = park.getAsJsonArray("spaces"), list = new JsonArray();
            int free = 0;
            for (int i = 0; i < spaces.size(); i++) {
                JsonObject sp = spaces.get(i).getAsJsonObject();
                if ("2".equals(Db.s(sp, "listed"))) continue;
                boolean used = "used".equals(Db.s(sp, "state"));
                if (!used) free++;
                JsonObject b = new JsonObject();
                b.addProperty("address", Db.s(park, "address"));
                b.addProperty("parkNo", Db.s(park, "parkNo") + "-" + (i + 1));
                b.addProperty("parkName", Db.s(sp, "stallNumber"));
                b.addProperty("status", used ? "1" : "2");
                list.add(b);
            }
            JsonObject info = new JsonObject();
            info.addProperty("address", Db.s(park, "address"));
            info.addProperty("totalPosition", String.valueOf(spaces.size()));
            info.addProperty("availablePosition", String.valueOf(free));
            info.addProperty("parkingPriceHour", Db.s(park, "price"));
            info.addProperty("normalFee", Db.s(park, "price"));
            for (String f : new String[]{"freeTime", "other", "otherDate", "otherFee"}) info.addProperty(f, Db.s(park, f));
            JsonObject o = BackendServer.ok("查询成功");
            o.add("parkInfo", info);
            if ("1".equals(r.p("showSpace"))) o.add("busiParkSpaceDOList", list);
            return o;
        });

        s.route("app/appEnterPark", r -> {
            String cust = r.p("custName");
            if (db.user(cust) == null) return BackendServer.fail("用户不存在");
            JsonObject plate = db.find("plates", "plateId", r.p("plateId"));
            if (plate == null || !cust.equals(Db.s(plate, "custName"))) return BackendServer.fail("请选择您的车牌");
            JsonObject[] sp = space(db, r.p("parkNo"));
            if (sp == null) return BackendServer.fail("车位不存在");
            if (session(db, cust) != null) return BackendServer.fail("您有正在进行的停车");
            if ("used".equals(Db.s(sp[1], "state")) || "2".equals(Db.s(sp[1], "listed")))
                return BackendServer.fail("该车位已被占用，请选择其他车位");
            JsonObject p = new JsonObject();
            p.addProperty("orderId", db.nextId("PK"));
            p.addProperty("custName", cust);
            p.addProperty("parkNo", r.p("parkNo"));
            p.addProperty("plateId", r.p("plateId"));
            p.addProperty("startMillis", System.currentTimeMillis());
            p.addProperty("state", "parking");
            db.list("parkings").add(p);
            sp[1].addProperty("state", "used");
            sp[1].addProperty("lock", "down");
            return BackendServer.ok("入场成功，地锁已降下");
        });

        s.route("app/appParkingStatus", r -> {
            JsonObject p = session(db, r.p("custName"));
            if (p == null) return BackendServer.fail("没有正在进行的停车");
            JsonObject[] sp = space(db, Db.s(p, "parkNo"));
            long now = System.currentTimeMillis();
            JsonObject i = new JsonObject();
            i.addProperty("lockNo", Db.s(sp[1], "lockNo"));
            i.addProperty("startTime", Db.s(p, "startMillis"));
            i.addProperty("parkingPriceHour", Db.s(sp[0], "price"));
            i.addProperty("parkName", name(sp));
            i.addProperty("parkTime", duration((long) Db.d(p, "startMillis"), now));
            i.addProperty("parkFee", Db.money(fee(sp[0], (long) Db.d(p, "startMillis"), now)));
            i.addProperty("otherFee", Db.s(sp[0], "otherFee"));
            i.addProperty("otherDate", Db.s(sp[0], "otherDate"));
            JsonObject o = BackendServer.ok("停车中");
            o.add("parkInfo", i);
            return o;
        });

        // operate "01" raise, "02" lower, "03" ring, "04" where is it. "code" 1 done, 2 refused with
        // the reason in msg, 0 a quiet answer; "status" is the lock's position afterwards.
        s.route("app/appParkLockControl", r -> {
            JsonObject[] sp = space(db, r.p("parkNo"));
            JsonObject o = new JsonObject();
            if (sp == null || !r.p("lockNo").equals(Db.s(sp[1], "lockNo"))) {
                o.addProperty("code", "3");
                o.addProperty("msg", "地锁不存在");
                return o;
            }
            String op = r.p("operate"), lock = Db.s(sp[1], "lock");
            String code = "1", msg;
            if ("01".equals(op) || "02".equals(op)) {
                String want = "01".equals(op) ? "up" : "down";
                String what = "01".equals(op) ? "升起" : "降下";
                if (want.equals(lock)) {
                    code = "2";
                    msg = "地锁已经是" + what + "状态";
                } else {
                    sp[1].addProperty("lock", want);
                    msg = "地锁已" + what;
                }
            } else if ("03".equals(op)) {
                msg = "地锁正在鸣笛";
            } else if ("04".equals(op)) {
                code = "0";
                msg = "查询成功";
            } else {
                code = "3";
                msg = "不支持的操作";
            }
            o.addProperty("code", code);
            o.addProperty("msg", msg);
            o.addProperty("status", "up".equals(Db.s(sp[1], "lock")) ? "locked" : "unlock");
            return o;
        });

        s.route("app/appOutPark", r -> {
            JsonObject p = session(db, r.p("custName"));
            if (p == null || !r.p("parkNo").equals(Db.s(p, "parkNo"))) return BackendServer.fail("没有正在进行的停车");
            JsonObject[] sp = space(db, Db.s(p, "parkNo"));
            if (!"up".equals(Db.s(sp[1], "lock"))) return BackendServer.fail("请先离开车位并升起地锁");
            p.addProperty("endMillis", System.currentTimeMillis());
            p.addProperty("state", "ended");
            sp[1].addProperty("state", "free");
            JsonObject order = new JsonObject();
            order.addProperty("orderId", Db.s(p, "orderId"));
            order.addProperty("custName", Db.s(p, "custName"));
            order.addProperty("orderType", "10007");
            order.addProperty("actualFee", fee(sp[0], (long) Db.d(p, "startMillis"), (long) Db.d(p, "endMillis")));
            order.addProperty("subject", "停车费");
            order.addProperty("paid", false);
            db.list("orders").add(order);
            JsonObject o = BackendServer.ok("停车已结束");
            o.addProperty("orderId", Db.s(p, "orderId"));
            o.addProperty("parkNo", Db.s(p, "parkNo"));
            return o;
        });

        s.route("app/parkOrderInfo", r -> {
            JsonObject p = ended(db, r.p("custName"), r.p("orderId"));
            if (p == null) return BackendServer.fail("订单不存在");
            Object fee = orderInfo(db, p, r.p("coupons"));
            return fee instanceof String ? BackendServer.fail((String) fee) : fee;
        });

        // Confirms the coupons; nothing left to pay settles the order (retCode 100000), otherwise it
        // waits for payment (retCode 100001) with the amount on its entry of "orders".
        s.route("app/appParkOrderConfirm", r -> {
            JsonObject p = ended(db, r.p("custName"), r.p("orderId"));
            if (p == null) return BackendServer.fail("订单不存在");
            JsonObject order = db.find("orders", "orderId", Db.s(p, "orderId"));
            if (order == null) return BackendServer.fail("订单不存在");
            if (order.get("paid").getAsBoolean()) return BackendServer.fail("订单已支付");
            Object info = orderInfo(db, p, r.p("coupons"));
            if (info instanceof String) return BackendServer.fail((String) info);
            double due = Double.parseDouble(Db.s((JsonObject) info, "actualFee"));
            p.addProperty("coupons", r.p("coupons"));
            order.addProperty("actualFee", due);
            JsonObject o = BackendServer.ok("订单确认成功");
            o.addProperty("orderId", Db.s(p, "orderId"));
            if (due > 0) {
                o.addProperty("retCode", "100001");
            } else {
                order.addProperty("paid", true);
                CouponPlateRoutes.use(db, r.p("coupons"));
            }
            return o;
        });

        // ---- sharing one's own space ----

        s.route("app/appShareStationStatusDetected", r -> {
            String cust = r.p("custName");
            if (db.user(cust) == null) return BackendServer.fail("用户不存在");
            JsonObject[] sp = owned(db, cust);
            JsonObject o = sp == null ? BackendServer.ok("查询成功") : shared(sp);
            String st = Db.s(db.find("shareApps", "custName", cust), "submitStatus");
            o.addProperty("submitStatus", sp != null ? "3" : st.isEmpty() ? "0" : st);
            return o;
        });

        s.route("app/appShareStationEdit", r -> {
            JsonObject[] sp = space(db, r.p("parkNo"));
            return sp == null || !sp[1].has("owner") ? BackendServer.fail("车位不存在") : shared(sp);
        });

        s.route("app/appShareStationSave", r -> {
            JsonObject[] sp = space(db, r.p("parkNo"));
            if (sp == null || !sp[1].has("owner")) return BackendServer.fail("车位不存在");
            if (!"2".equals(Db.s(sp[1], "listed")) || "used".equals(Db.s(sp[1], "state")))
                return BackendServer.fail("请先下架车位再编辑");
            if (r.p("address").isEmpty() || r.p("parkName").isEmpty()) return BackendServer.fail("地址和车位号不能为空");
            if (!r.p("openDays").matches("[1-7](,[1-7])*")) return BackendServer.fail("请选择开放日期");
            String hm = "([01][0-9]|2[0-3]):[0-5][0-9]";
            if (!r.p("startTime").matches(hm) || !r.p("endTime").matches(hm) || r.p("startTime").compareTo(r.p("endTime")) >= 0)
                return BackendServer.fail("开放时间不正确");
            sp[1].addProperty("floor", r.p("address"));
            sp[1].addProperty("stallNumber", r.p("parkName"));
            for (String f : new String[]{"openDays", "startTime", "endTime"}) sp[1].addProperty(f, r.p(f));
            return BackendServer.ok("保存成功");
        });

        // operate "1" lists the space for others to park on, "2" takes it off.
        s.route("app/appShareStationState", r -> {
            JsonObject[] sp = space(db, r.p("parkNo"));
            if (sp == null || !sp[1].has("owner")) return BackendServer.fail("车位不存在");
            if ("used".equals(Db.s(sp[1], "state"))) return BackendServer.fail("车位使用中，不能操作");
            String op = r.p("operate");
            if (!"1".equals(op) && !"2".equals(op)) return BackendServer.fail("不支持的操作");
            if (op.equals(Db.s(sp[1], "listed"))) return BackendServer.fail("1".equals(op) ? "车位已上架" : "车位已下架");
            sp[1].addProperty("listed", op);
            return BackendServer.ok("1".equals(op) ? "上架成功" : "下架成功");
        });

        // The earnings of a shared space: group "1" its sessions now, group "2" the ended ones
        // (status "5" unpaid, "10" paid, the fee paid being the owner's profit).
        s.route("app/appShareStationProfit", r -> {
            JsonObject[] sp = space(db, r.p("parkNo"));
            if (sp == null || !sp[1].has("owner")) return BackendServer.fail("车位不存在");
            JsonArray now = new JsonArray(), ended = new JsonArray();
            double total = 0;
            for (JsonElement e : db.list("parkings")) {
                JsonObject p = e.getAsJsonObject();
                if (!r.p("parkNo").equals(Db.s(p, "parkNo"))) continue;
                JsonObject b = new JsonObject();
                b.addProperty("esName", Db.s(sp[0], "parkName"));
                b.addProperty("parkNo", Db.s(sp[1], "stallNumber"));
                b.addProperty("startTime", Db.s(p, "startMillis"));
                b.addProperty("endTime", Db.s(p, "endMillis"));
                if ("parking".equals(Db.s(p, "state"))) {
                    b.addProperty("status", "1");
                    now.add(b);
                    continue;
                }
                JsonObject order = db.find("orders", "orderId", Db.s(p, "orderId"));
                boolean paid = order != null && order.get("paid").getAsBoolean();
                b.addProperty("status", paid ? "10" : "5");
                b.addProperty("profit", paid ? Db.money(Db.d(order, "actualFee")) : "");
                if (paid) total += Db.d(order, "actualFee");
                ended.add(b);
            }
            JsonArray list = new JsonArray();
            list.add(group("1", now));
            list.add(group("2", ended));
            JsonObject o = BackendServer.ok("查询成功");
            o.addProperty("total", Db.money(total));
            o.add("list", list);
            return o;
        });

        s.route("app/appShareStationTips", r -> {
            JsonObject o = BackendServer.ok("查询成功");
            o.addProperty("msg1", "1. 共享车位须为本人产权或长期租用的车位。");
            o.addProperty("msg2", "2. 请上传车位照片、身份证照片和产权证明。");
            o.addProperty("msg3", "3. 资料提交后平台将在3个工作日内审核。");
            o.addProperty("msg4", "4. 审核通过后可设置开放时间并上架车位。");
            return o;
        });

        // operate "1" answers the documents uploaded so far; "2" uploads one (its part named as the
        // slot) and answers them all.
        s.route("app/appShareStationImg", r -> {
            String cust = r.p("custName");
            if (db.user(cust) == null) return BackendServer.fail("用户不存在");
            JsonObject app = db.findOrAdd("shareApps", "custName", cust);
            String msg = "查询成功";
            if ("2".equals(r.p("operate"))) {
                String slot = null;
                for (String d : DOCS) if (r.files.containsKey(d)) slot = d;
                if (slot == null) return BackendServer.fail("没有图片");
                if (!VerifyRoutes.isImage(r.files.get(slot))) return BackendServer.fail("不是图片，请重新上传");
                app.addProperty(slot, VerifyRoutes.store(s, cust, slot, r.files.get(slot)));
                msg = "上传成功";
            }
            JsonObject data = new JsonObject();
            for (String d : DOCS) data.addProperty(d, Db.s(app, d));
            JsonObject o = BackendServer.ok(msg);
            o.add("data", data);
            return o;
        });

        s.route("app/appShareStationSubmit", r -> {
            String cust = r.p("custName");
            if (db.user(cust) == null) return BackendServer.fail("用户不存在");
            String[] fields = {"stationName", "floor", "parkName", "tel"};
            for (String f : fields) if (r.p(f).isEmpty()) return BackendServer.fail("资料填写不完整");
            if (!r.p("tel").matches("1[0-9]{10}")) return BackendServer.fail("联系电话格式不正确");
            JsonObject app = db.findOrAdd("shareApps", "custName", cust);
            for (String f : fields) app.addProperty(f, r.p(f));
            app.addProperty("submitStatus", "1");
            return BackendServer.ok("提交成功，等待审核");
        });
    }

    /** The space with that number, as {park, space}, or null. */
    static JsonObject[] space(Db db, String parkNo) {
        int dash = parkNo.lastIndexOf('-');
        JsonObject park = dash < 0 ? null : db.find("parks", "parkNo", parkNo.substring(0, dash));
        if (park == null || !parkNo.substring(dash + 1).matches("[1-9][0-9]*")) return null;
        JsonArray spaces = park.getAsJsonArray("spaces");
        int i = Integer.parseInt(parkNo.substring(dash + 1)) - 1;
        return i < spaces.size() ? new JsonObject[]{park, spaces.get(i).getAsJsonObject()} : null;
    }

    /** The user's session still parking, or null. */
    static JsonObject session(Db db, String cust) {
        return MainRoutes.first(db, "parkings", cust, "state", "parking");
    }

    /** The user's session once it has ended, or null. */
    static JsonObject ended(Db db, String cust, String orderId) {
        JsonObject p = db.find("parkings", "orderId", orderId);
        return p != null && cust.equals(Db.s(p, "custName")) && "ended".equals(Db.s(p, "state")) ? p : null;
    }

    /** The first space the user shares, as {park, space}, or null. */
    static JsonObject[] owned(Db db, String cust) {
        for (JsonElement e : db.list("parks")) {
            JsonArray spaces = e.getAsJsonObject().getAsJsonArray("spaces");
            for (int i = 0; i < spaces.size(); i++) {
                if (cust.equals(Db.s(spaces.get(i).getAsJsonObject(), "owner")))
                    return space(db, Db.s(e.getAsJsonObject(), "parkNo") + "-" + (i + 1));
            }
        }
        return null;
    }

    /** A shared space as the app reads it: parkInfo and openTime. */
    static JsonObject shared(JsonObject[] sp) {
        JsonObject i = new JsonObject();
        i.addProperty("state", "2".equals(Db.s(sp[1], "listed")) ? "2" : "1");
        i.addProperty("status", "used".equals(Db.s(sp[1], "state")) ? "1" : "2");
        i.addProperty("esName", Db.s(sp[0], "parkName"));
        i.addProperty("address", Db.s(sp[1], "floor"));
        i.addProperty("parkName", Db.s(sp[1], "stallNumber"));
        i.addProperty("img", Db.s(sp[1], "img"));
        JsonArray spaces = sp[0].getAsJsonArray("spaces");
        for (int k = 0; k < spaces.size(); k++)
            if (spaces.get(k) == sp[1]) i.addProperty("parkNo", Db.s(sp[0], "parkNo") + "-" + (k + 1));
        i.addProperty("lockNo", Db.s(sp[1], "lockNo"));
        JsonObject t = new JsonObject();
        for (String f : new String[]{"openDays", "startTime", "endTime"}) t.addProperty(f, Db.s(sp[1], f));
        JsonObject o = BackendServer.ok("查询成功");
        o.add("parkInfo", i);
        o.add("openTime", t);
        return o;
    }

    static JsonObject group(String type, JsonArray list) {
        JsonObject g = new JsonObject();
        g.addProperty("type", type);
        g.add("list", list);
        return g;
    }

    static String name(JsonObject[] sp) {
        return Db.s(sp[0], "parkName") + " " + Db.s(sp[1], "stallNumber");
    }

    /** Each hour begun costs the park's hourly price, one hour at least. */
    static double fee(JsonObject park, long start, long end) {
        long minutes = Math.max(0, end - start) / 60000;
        return Math.max(1, (minutes + 59) / 60) * Db.d(park, "price");
    }

    static String duration(long start, long end) {
        long minutes = Math.max(0, end - start) / 60000;
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    /**
     * The parkOrderInfo answer for the coupons given (comma-joined ids, of type "park"), or the refusal text.
     */
    static Object orderInfo(Db db, JsonObject p, String coupons) {
        JsonObject[] sp = space(db, Db.s(p, "parkNo"));
        String cust = Db.s(p, "custName");
        long start = (long) Db.d(p, "startMillis"), end = (long) Db.d(p, "endMillis");
        double parkFee = fee(sp[0], start, end);
        JsonObject k = new JsonObject();
        double discount = CouponPlateRoutes.discount(db, cust, "park", coupons, k, "couponId");
        if (discount < 0) return "优惠券不可用";
        JsonObject info = new JsonObject();
        info.addProperty("parkName", name(sp));
        info.addProperty("orgName", Db.s(sp[0], "parkName"));
        info.addProperty("parkingPriceHour", Db.s(sp[0], "price"));
        info.addProperty("parkingPriceDay", Db.money(24 * Db.d(sp[0], "price")));
        info.addProperty("address", Db.s(sp[0], "address"));
        JsonObject o = BackendServer.ok("查询成功");
        o.add("parkInfo", info);
        o.addProperty("parkTime", duration(start, end));
        o.addProperty("parkFee", Db.money(parkFee));
        o.addProperty("spFee", Db.money(0));
        o.addProperty("actualFee", Db.money(parkFee - discount));
        o.addProperty("orderChildId", Db.s(p, "orderId"));
        if (CouponPlateRoutes.available(db, cust, "park") > 0) o.add("couponInfo", k);
        return o;
    }
}
