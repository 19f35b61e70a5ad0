/*
 * Stand-in backend: the paths of the app's Charge area. It commands no real charger: each gun's state
 * (stations[].piles[].guns[]: "state" free/charging; "plugged" "1" while a car's plug is in it and
 * "startEnergy", that car's battery level, both as the charger would report them) and each charging
 * session (list "chargeOrders") live in memory. A session's energy and cost grow with the time since
 * its "startMillis".
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ChargeRoutes {
    /** Battery level gained per minute, in percent, by pile type. */
    static final double QUICK_RATE = 2.0, NORMAL_RATE = 0.5;
    /** Energy of one percent of the battery, in kWh (a 50 kWh pack). */
    static final double KWH_PER_PERCENT = 0.5;

    private ChargeRoutes() {
    }

    static void register(BackendServer s) {
        Db db = s.db;

        // Already plugged in: by gun (egCode) or every free plugged gun of a station (esCode).
        s.route("app/appDetectElectricGun", r -> {
            if (db.user(r.p("custName")) == null) return BackendServer.fail("该用户不存在");
            JsonArray list = new JsonArray();
            if (!r.p("egCode").isEmpty()) {
                JsonObject[] g = gun(db, r.p("egCode"));
                if (g == null) return BackendServer.fail("充电枪不存在");
                list.add(gunInfo(g));
                JsonObject o = "1".equals(Db.s(g[0], "plugged")) && "free".equals(Db.s(g[0], "state"))
                        ? BackendServer.ok("已插枪") : BackendServer.fail("未检测到插枪，请插好充电枪后重试");
                o.add("egInfoList", list);
                return o;
            }
            JsonObject st = db.find("stations", "esCode", r.p("esCode"));
            if (st == null) return BackendServer.fail("充电站不存在");
            for (JsonElement p : st.getAsJsonArray("piles"))
                for (JsonElement e : p.getAsJsonObject().getAsJsonArray("guns")) {
                    JsonObject g = e.getAsJsonObject();
                    if ("1".equals(Db.s(g, "plugged")) && "free".equals(Db.s(g, "state")))
                        list.add(gunInfo(new JsonObject[]{g, p.getAsJsonObject(), st}));
                }
            if (list.size() == 0) return BackendServer.fail("未检测到已插枪的充电枪，请插枪后重试");
            JsonObject o = BackendServer.ok("已插枪");
            o.add("egInfoList", list);
            return o;
        });

        s.route("app/appStickGunInfo", r -> {
            if (db.user(r.p("custName")) == null) return BackendServer.fail("该用户不存在");
            JsonObject[] g = gun(db, r.p("egCode"));
            if (g == null) return BackendServer.fail("充电枪不存在");
            if (!"1".equals(Db.s(g[0], "plugged"))) return BackendServer.fail("未检测到插枪，请插好充电枪后重试");
            JsonObject o = BackendServer.ok("查询成功");
            o.add("egInfo", gunInfo(g));
            return o;
        });

        s.route("app/appChargeStart", r -> {
            String cust = r.p("custName");
            if (db.user(cust) == null) return BackendServer.fail("该用户不存在");
            JsonObject[] g = gun(db, r.p("egCode"));
            if (g == null) return BackendServer.fail("充电枪不存在");
            if (!"1".equals(Db.s(g[0], "plugged"))) return BackendServer.fail("未检测到插枪，请插好充电枪后重试");
            if (!"free".equals(Db.s(g[0], "state"))) return BackendServer.fail("充电枪正在使用中");
            for (JsonElement e : db.list("chargeOrders")) {
                JsonObject c = e.getAsJsonObject();
                if (cust.equals(Db.s(c, "custName")) && !"paid".equals(Db.s(c, "state")))
                    return BackendServer.fail("您有未完成的充电订单");
            }
            JsonObject c = new JsonObject();
            c.addProperty("orderId", db.nextId("CD"));
            c.addProperty("custName", cust);
            c.addProperty("egCode", Db.s(g[0], "egCode"));
            c.addProperty("esCode", Db.s(g[2], "esCode"));
            c.addProperty("state", "charging");
            c.addProperty("startMillis", System.currentTimeMillis());
            c.addProperty("initEnergy", (int) Db.d(g[0], "startEnergy"));
            db.list("chargeOrders").add(c);
            g[0].addProperty("state", "charging");
            JsonObject o = BackendServer.ok("开始充电");
            o.addProperty("orderId", Db.s(c, "orderId"));
            return o;
        });

        s.route("app/appChargeConnectStatus", r -> {
            JsonObject c = session(db, r.p("custName"), r.p("egCode"));
            if (c == null) return BackendServer.fail("没有正在进行的充电");
            JsonObject[] g = gun(db, Db.s(c, "egCode"));
            JsonObject i = new JsonObject();
            i.addProperty("startTime", Db.s(c, "startMillis"));
            i.addProperty("chargeStatus", energy(c, g, System.currentTimeMillis()) >= 100 ? "2" : "1");
            i.addProperty("currentEnergy", String.valueOf(energy(c, g, System.currentTimeMillis())));
            i.addProperty("initEnergy", Db.s(c, "initEnergy"));
            i.addProperty("chargePrice", Db.s(g[2], "chargePrice"));
            i.addProperty("servicePrice", Db.s(g[2], "servicePrice"));
            i.addProperty("chargeFee", Db.money(kwh(c, g, System.currentTimeMillis()) * Db.d(g[2], "chargePrice")));
            JsonObject o = BackendServer.ok("充电中");
            o.add("chargeStatusInfo", i);
            return o;
        });

        s.route("app/appChargeOver", r -> {
            JsonObject c = session(db, r.p("custName"), r.p("egCode"));
            if (c == null) return BackendServer.fail("没有正在进行的充电");
            JsonObject[] g = gun(db, Db.s(c, "egCode"));
            long now = System.currentTimeMillis();
            c.addProperty("endMillis", now);
            c.addProperty("endEnergy", energy(c, g, now));
            c.addProperty("state", "finished");
            g[0].addProperty("state", "free");
            g[0].addProperty("startEnergy", energy(c, g, now));
            JsonObject o = BackendServer.ok("充电已结束");
            o.addProperty("orderId", Db.s(c, "orderId"));
            o.addProperty("egCode", Db.s(c, "egCode"));
            return o;
        });

        // The fee of a finished session, with the coupons given (comma-joined ids) taken off.
        s.route("app/chargeOrderInfo", r -> {
            JsonObject c = order(db, r.p("custName"), r.p("orderId"));
            if (c == null) return BackendServer.fail("订单不存在");
            Object fee = fee(db, c, r.p("coupons"));
            if (fee instanceof String) return BackendServer.fail((String) fee);
            return fee;
        });

        // Confirms the coupons; nothing left to pay settles the order (retCode 100000), otherwise
        // the amount waits for payment (retCode 100001, "amount" kept on the order).
        s.route("app/chargeOrderConfirm", r -> {
            JsonObject c = order(db, r.p("custName"), r.p("orderId"));
            if (c == null) return BackendServer.fail("订单不存在");
            if ("paid".equals(Db.s(c, "state"))) return BackendServer.fail("订单已支付");
            Object fee = fee(db, c, r.p("coupons"));
            if (fee instanceof String) return BackendServer.fail((String) fee);
            double due = Double.parseDouble(Db.s((JsonObject) fee, "actualFee"));
            c.addProperty("coupons", r.p("coupons"));
            c.addProperty("amount", Db.money(due));
            JsonObject o = BackendServer.ok("订单确认成功");
            o.addProperty("orderId", Db.s(c, "orderId"));
            if (due > 0) {
                o.addProperty("retCode", "100001");
            } else {
                c.addProperty("state", "paid");
                CouponPlateRoutes.use(db, r.p("coupons"));
            }
            return o;
        });
    }

    /** The gun with its pile and station: {gun, pile, station}, or null. */
    static JsonObject[] gun(Db db, String egCode) {
        for (JsonElement st : db.list("stations"))
            for (JsonElement p : st.getAsJsonObject().getAsJsonArray("piles"))
                for (JsonElement g : p.getAsJsonObject().getAsJsonArray("guns"))
                    if (egCode.equals(Db.s(g.getAsJsonObject(), "egCode")))
                        return new JsonObject[]{g.getAsJsonObject(), p.getAsJsonObject(), st.getAsJsonObject()};
        return null;
    }

    /** The user's session still charging on that gun, or null. */
    static JsonObject session(Db db, String cust, String egCode) {
        for (JsonElement e : db.list("chargeOrders")) {
            JsonObject c = e.getAsJsonObject();
            if (cust.equals(Db.s(c, "custName")) && egCode.equals(Db.s(c, "egCode")) && "charging".equals(Db.s(c, "state")))
                return c;
        }
        return null;
    }

    /** The user's charging order once it has stopped, or null. */
    static JsonObject order(Db db, String cust, String orderId) {
        JsonObject c = db.find("chargeOrders", "orderId", orderId);
        return c != null && cust.equals(Db.s(c, "custName")) && !"charging".equals(Db.s(c, "state")) ? c : null;
    }

    static JsonObject gunInfo(JsonObject[] g) {
        JsonObject i = new JsonObject();
        i.addProperty("egCode", Db.s(g[0], "egCode"));
        i.addProperty("epCode", Db.s(g[1], "epCode"));
        i.addProperty("gunName", Db.s(g[0], "gunName"));
        i.addProperty("chargeType", Db.s(g[1], "chargeType"));
        i.addProperty("startEnergy", Db.s(g[0], "startEnergy"));
        i.addProperty("address", Db.s(g[2], "address"));
        i.addProperty("orgName", Db.s(g[2], "esName"));
        i.addProperty("chargePrice", Db.s(g[2], "chargePrice"));
        i.addProperty("servicePrice", Db.s(g[2], "servicePrice"));
        return i;
    }

    /** Battery level at the time (or at the end), whole percent, at most 100. */
    static int energy(JsonObject c, JsonObject[] g, long now) {
        if (c.has("endEnergy")) return (int) Db.d(c, "endEnergy");
        double rate = "quick".equals(Db.s(g[1], "chargeType")) ? QUICK_RATE : NORMAL_RATE;
        double min = (now - (long) Db.d(c, "startMillis")) / 60000.0;
        return (int) Math.min(100, Db.d(c, "initEnergy") + Math.floor(min * rate));
    }

    static double kwh(JsonObject c, JsonObject[] g, long now) {
        return (energy(c, g, now) - Db.d(c, "initEnergy")) * KWH_PER_PERCENT;
    }

    /**
     * The chargeOrderInfo answer for the coupons given (of type "electric"), or the refusal text.
     */
    static Object fee(Db db, JsonObject c, String coupons) {
        JsonObject[] g = gun(db, Db.s(c, "egCode"));
        double kwh = kwh(c, g, 0), chargeFee = kwh * Db.d(g[2], "chargePrice"), serviceFee = kwh * Db.d(g[2], "servicePrice");
        String cust = Db.s(c, "custName");
        JsonObject k = new JsonObject();
        double discount = CouponPlateRoutes.discount(db, cust, "electric", coupons, k, "chargeCouponId");
        if (discount < 0) return "优惠券不可用";
        JsonObject o = BackendServer.ok("查询成功");
        o.addProperty("orderChildId", Db.s(c, "orderId"));
        o.addProperty("actualFee", Db.money(chargeFee + serviceFee - discount));
        JsonObject e = gunInfo(g);
        e.remove("egCode");
        e.remove("startEnergy");
        o.add("electricInfo", e);
        JsonObject i = new JsonObject();
        long minutes = ((long) Db.d(c, "endMillis") - (long) Db.d(c, "startMillis")) / 60000;
        i.addProperty("chargeTime", minutes / 60 + "小时" + minutes % 60 + "分钟");
        i.addProperty("cumulativeEnergy", Db.money(kwh));
        i.addProperty("chargeFee", Db.money(chargeFee));
        i.addProperty("serviceFee", Db.money(serviceFee));
        o.add("orderInfo", i);
        if (CouponPlateRoutes.available(db, cust, "electric") > 0) o.add("couponInfo", k);
        return o;
    }
}
