/*
 * Stand-in backend: the paths of the app's coupons and car plates.
 *
 * State: the list "coupons" {couponId, custName, type ("rent", "electric", "park"), name, amount,
 * unitType, typeDescribe, validTime, expireTime (ms), remainTime, status ("1" usable, "0" used,
 * "2" expired)} and the list "plates" {plateId, custName, province, city, plateNo, plateColour}.
 * The coupon list is asked for by state as MyCouponActivity's tabs send it: "1" unused, "2" used,
 * "0" expired. One coupon an order (couponCheck refuses a second).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CouponPlateRoutes {
    private static final String[] COUPON_FIELDS = {"couponId", "type", "name", "amount", "unitType", "typeDescribe",
            "validTime", "expireTime", "remainTime", "status"};

    private CouponPlateRoutes() {
    }

    static void register(BackendServer s) {
        Db db = s.db;

        s.route("app/couponInfo", r -> {
            if (db.user(r.p("custName")) == null) return BackendServer.fail("用户不存在");
            String status = "2".equals(r.p("state")) ? "0" : "0".equals(r.p("state")) ? "2" : "1";
            JsonArray list = new JsonArray();
            for (JsonElement e : db.list("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (!r.p("custName").equals(Db.s(c, "custName")) || !status.equals(Db.s(c, "status"))) continue;
                if (!r.p("type").isEmpty() && !r.p("type").equals(Db.s(c, "type"))) continue;
                JsonObject row = new JsonObject();
                for (String f : COUPON_FIELDS) row.addProperty(f, Db.s(c, f));
                list.add(row);
            }
            JsonObject o = BackendServer.ok("查询成功");
            o.add("couponList", list);
            return o;
        });

        s.route("app/couponCheck", r -> {
            if (db.user(r.p("custName")) == null) return BackendServer.fail("用户不存在");
            Object[] order = WalletRoutes.order(db, r.p("custName"), r.p("orderId"));
            if (order == null) return BackendServer.fail("订单不存在");
            if (WalletRoutes.isPaid((JsonObject) order[0])) return BackendServer.fail("订单已支付");
            int n = 0;
            for (String id : r.p("coupons").split(",")) {
                if (id.trim().isEmpty()) continue;
                JsonObject c = db.find("coupons", "couponId", id.trim());
                if (c == null || !r.p("custName").equals(Db.s(c, "custName")) || !"1".equals(Db.s(c, "status")))
                    return BackendServer.fail("优惠券不可用");
                if (c.has("expireTime") && Db.d(c, "expireTime") < System.currentTimeMillis())
                    return BackendServer.fail("优惠券已过期");
                if (!r.p("type").equals(Db.s(c, "type"))) return BackendServer.fail("该优惠券不适用于此订单");
                if (++n > 1) return BackendServer.fail("优惠券不可叠加使用");
            }
            return BackendServer.ok("可以使用");
        });

        s.route("app/appPlateInfo", r -> {
            if (db.user(r.p("custName")) == null) return BackendServer.fail("用户不存在");
            JsonArray list = new JsonArray();
            for (JsonElement e : db.list("plates")) {
                JsonObject p = e.getAsJsonObject();
                if (!r.p("custName").equals(Db.s(p, "custName"))) continue;
                JsonObject row = p.deepCopy();
                row.remove("custName");
                list.add(row);
            }
            JsonObject o = BackendServer.ok("查询成功");
            o.add("plateInfoList", list);
            return o;
        });

        s.route("app/addPlateInfo", r -> {
            if (db.user(r.p("custName")) == null) return BackendServer.fail("用户不存在");
            if (r.p("province").isEmpty() || r.p("city").isEmpty()) return BackendServer.fail("请选择车辆属地");
            if (!r.p("code").matches("[A-Z0-9]{5,6}")) return BackendServer.fail("车牌号格式不正确");
            if (r.p("colour").isEmpty()) return BackendServer.fail("请选择车牌颜色");
            for (JsonElement e : db.list("plates")) {
                JsonObject p = e.getAsJsonObject();
                if (r.p("custName").equals(Db.s(p, "custName")) && r.p("province").equals(Db.s(p, "province"))
                        && r.p("city").equals(Db.s(p, "city")) && r.p("code").equals(Db.s(p, "plateNo")))
                    return BackendServer.fail("该车牌已添加");
            }
            JsonObject p = new JsonObject();
            p.addProperty("plateId", db.nextId("PL"));
            p.addProperty("custName", r.p("custName"));
            p.addProperty("province", r.p("province"));
            p.addProperty("city", r.p("city"));
            p.addProperty("plateNo", r.p("code"));
            p.addProperty("plateColour", r.p("colour"));
            db.list("plates").add(p);
            return BackendServer.ok("添加成功");
        });

        s.route("app/deletePlateInfo", r -> {
            JsonArray plates = db.list("plates");
            for (int i = 0; i < plates.size(); i++) {
                JsonObject p = plates.get(i).getAsJsonObject();
                if (r.p("plateId").equals(Db.s(p, "plateId")) && r.p("custName").equals(Db.s(p, "custName"))) {
                    plates.remove(i);
                    return BackendServer.ok("删除成功");
                }
            }
            return BackendServer.fail("车牌不存在");
        });
    }

    /** A coupon the user holds unused and unexpired, of the order's type ("rent", "electric", "park"). */
    static boolean usable(JsonObject k, String cust, String type) {
        return k != null && cust.equals(Db.s(k, "custName")) && type.equals(Db.s(k, "type"))
                && "1".equals(Db.s(k, "status"))
                && (!k.has("expireTime") || Db.d(k, "expireTime") > System.currentTimeMillis());
    }

    static int available(Db db, String cust, String type) {
        int n = 0;
        for (JsonElement e : db.list("coupons")) if (usable(e.getAsJsonObject(), cust, type)) n++;
        return n;
    }

    /**
     * Puts the coupon part of a fee answer into k (availableCoupon, discountMoney, the chosen ids under
     * idsField) for the coupons chosen (comma-joined ids); answers their total, or -1 when one isn't usable.
     */
    static double discount(Db db, String cust, String type, String ids, JsonObject k, String idsField) {
        double discount = 0;
        JsonArray chosen = new JsonArray();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject c = db.find("coupons", "couponId", id.trim());
            if (!usable(c, cust, type)) return -1;
            discount += Db.d(c, "amount");
            chosen.add(id.trim());
        }
        k.addProperty("availableCoupon", available(db, cust, type) + "张可用");
        k.addProperty("discountMoney", discount > 0 ? "-" + Db.money(discount) + "元" : "");
        k.add(idsField, chosen);
        return discount;
    }

    /** Marks the coupons (comma-joined ids) used. */
    static void use(Db db, String ids) {
        for (String id : ids.split(",")) {
            JsonObject k = db.find("coupons", "couponId", id.trim());
            if (k != null) k.addProperty("status", "0");
        }
    }
}
