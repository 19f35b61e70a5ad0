/*
 * Stand-in backend: car rental (take the key, use the car, return it, settle the fee). It commands no
 * car: a door, the engine or a reservation changes in the state only.
 * State: each car of "cars" has "state" free/reserved/inuse, "door" locked/open, "engine" off/on,
 * while rented "custName", and its prices and free hours in "fee" (freeHour is shown, not billed).
 * Each rental is an entry of "rentOrders": orderId, custName, carNo, status (reserved, inuse, unpaid
 * once returned, paid, cancelled), appointTime, startMillis and endMillis, distance (metres driven),
 * track (the car's positions in use, app/appCarInfo's trackList), esCode (its return station), faceImg
 * (the user's face photo when the door opened), photos (side to photo reference, kept by
 * VerifyRoutes.store), coupons, actualFee.
 * A user's chosen return station is "returnEsCode"; the return stations are the "stations".
 * Taking a key needs no unpaid order, a verified user ("verified" "2"; "1" is in review, a
 * verify.rejectReason a refusal), a deposit whose refund was not asked for (depositStatus "2" is
 * refused with depositCode 2004) and a return station; each answer carries the user's reserved or
 * in-use car, blank when none. A key operation on a reserved car needs the phone within 500 m of it;
 * a car in use is where the phone that uses its key is. Locking switches the engine off (the app has
 * no engine-off operation). The engine starts once a new face photo (app/appCarUploadFaceImg,
 * VerifyRoutes) was taken since the door opened.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class CarRoutes {
    static final double KEY_RANGE = 500, RETURN_RANGE = 300;
    static final String[][] SIDES = {{"endOutLeftFrontImg", "front"}, {"endOutRightFrontImg", "back"},
            {"endOutLeftBackImg", "left"}, {"endOutRightBackImg", "right"}};

    private CarRoutes() {
    }

    static void register(BackendServer s) {
        Db db = s.db;
        s.route("app/appReturnStation", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : db.list("stations")) list.add(copy(e.getAsJsonObject(), "esCode", "esName", "address"));
            JsonObject o = BackendServer.ok("查询成功");
            o.add("returnStationList", list);
            return o;
        });
        s.route("app/appReturnStationConfirm", r -> {
            JsonObject u = db.user(r.p("custName")), st = db.find("stations", "esCode", r.p("esCode"));
            if (u == null) return BackendServer.fail("用户不存在");
            if (st == null) return BackendServer.fail("还车点不存在");
            u.addProperty("returnEsCode", r.p("esCode"));
            JsonObject order = active(db, r.p("custName"));
            if (order != null) order.addProperty("esCode", r.p("esCode"));
            return BackendServer.ok("还车点设置成功");
        });
        s.route("app/appReturnStationDetail", r -> {
            JsonObject st = db.find("stations", "esCode", r.p("esCode"));
            if (st == null) return BackendServer.fail("还车点不存在");
            JsonObject o = copy(st, "esName", "address", "phone");
            o.addProperty("esImg", "");
            return merge(BackendServer.ok("查询成功"), o);
        });
        s.route("app/appCarKeyGet", r -> {
            // Every answer names the user's reserved or in-use car: the screens read it before the
            // status, and MainActivity_2 shows it as the reservation on a refusal.
            JsonObject o = takeKey(db, r), order = active(db, r.p("custName")), car = db.find("cars", "carNo", Db.s(order, "carNo"));
            JsonObject c = copy(car, "carNo", "plateNo");
            c.addProperty("carStatus", Db.s(car, "state"));
            c.addProperty("oddAppointTime", Db.s(order, "appointTime"));
            o.add("carInfo", c);
            return o;
        });
        s.route("app/appCarInfo", r -> carInfo(db, r));
        s.route("app/carAppointCancel", r -> {
            JsonObject order = active(db, r.p("custName"));
            if (order == null || !"reserved".equals(Db.s(order, "status")) || !r.p("carNo").equals(Db.s(order, "carNo"))) {
                return BackendServer.fail("没有可取消的预约");
            }
            order.addProperty("status", "cancelled");
            release(db.find("cars", "carNo", r.p("carNo")));
            return BackendServer.ok("预约已取消");
        });
        s.route("app/appCarKeyOperate", r -> keyOperate(db, r));
        s.route("app/appCarReturnStatus", r -> {
            JsonObject order = active(db, r.p("custName")), car = db.find("cars", "carNo", r.p("carNo"));
            if (order == null || !"inuse".equals(Db.s(order, "status")) || car == null) {
                return BackendServer.fail("没有使用中的车辆", "10002");
            }
            JsonObject st = db.find("stations", "esCode", Db.s(order, "esCode"));
            if (st == null || Db.distance(Db.d(car, "lat"), Db.d(car, "lng"), Db.d(st, "lat"), Db.d(st, "lng")) > RETURN_RANGE) {
                JsonObject f = BackendServer.fail("车辆不在还车点", "10001");
                f.addProperty("phone", Db.s(st, "phone"));
                return f;
            }
            JsonObject m = new JsonObject();
            m.addProperty("doorMsg", "open".equals(Db.s(car, "door")) ? "车门未锁" : "");
            m.addProperty("engineMsg", "on".equals(Db.s(car, "engine")) ? "车辆未熄火" : "");
            m.addProperty("parkingMsg", "");
            boolean ready = Db.s(m, "doorMsg").isEmpty() && Db.s(m, "engineMsg").isEmpty();
            JsonObject o = ready ? BackendServer.ok("可以还车") : BackendServer.fail("车辆状态不能还车", "10003");
            o.add("carMsg", m);
            return o;
        });
        s.route("app/appCarReturnImg", r -> returnImg(s, r));
        s.route("app/appCarReturn", r -> {
            JsonObject order = r.p("orderId").isEmpty() ? latest(db, r.p("custName"), r.p("carNo"))
                    : db.find("rentOrders", "orderId", r.p("orderId"));
            if (order == null || !r.p("custName").equals(Db.s(order, "custName"))) return BackendServer.fail("订单不存在");
            String coupons = r.params.containsKey("coupons") ? r.p("coupons") : r.p("driveCoupons");
            if ("1".equals(r.p("operate"))) coupons = Db.s(order, "coupons");
            Object fee = fee(db, order, coupons);
            if (fee instanceof String) return BackendServer.fail((String) fee);
            order.addProperty("coupons", coupons);
            return fee;
        });
        s.route("app/orderConfirm", r -> {
            JsonObject order = db.find("rentOrders", "orderId", r.p("orderId"));
            if (order == null || !r.p("custName").equals(Db.s(order, "custName"))) return BackendServer.fail("订单不存在");
            if (!"unpaid".equals(Db.s(order, "status"))) return BackendServer.fail("订单不是待支付状态");
            Object fee = fee(db, order, r.p("coupons"));
            if (fee instanceof String) return BackendServer.fail((String) fee);
            double left = Double.parseDouble(Db.s((JsonObject) fee, "actualFee"));
            order.addProperty("coupons", r.p("coupons"));
            order.addProperty("actualFee", left);
            JsonObject o = BackendServer.ok("订单已确认");
            if (left <= 0) {
                order.addProperty("status", "paid");
                CouponPlateRoutes.use(db, r.p("coupons"));
            } else {
                o.addProperty("retCode", "100001");
            }
            o.addProperty("orderId", Db.s(order, "orderId"));
            return o;
        });
    }

    /** app/appCarKeyGet: reserves the car (retCodes as the main screen reads them). */
    static JsonObject takeKey(Db db, Req r) {
        String cust = r.p("custName");
        JsonObject u = db.user(cust);
        if (u == null) return BackendServer.fail("用户不存在", "000000");
        JsonObject unpaid = MainRoutes.rental(db, cust, "unpaid");
        if (unpaid != null) {
            JsonObject f = BackendServer.fail("您有未支付的租车订单", "000001");
            f.addProperty("orderId", Db.s(unpaid, "orderId"));
            return f;
        }
        if (!"2".equals(Db.s(u, "verified"))) {
            if (!Db.s(u.getAsJsonObject("verify"), "rejectReason").isEmpty()) return BackendServer.fail("实名认证未通过", "100000");
            if ("1".equals(Db.s(u, "verified"))) return BackendServer.fail("实名认证审核中", "010000");
            return BackendServer.fail("请先进行实名认证", "110000");
        }
        if ("2".equals(WalletRoutes.depositStatus(u))) {
            JsonObject f = BackendServer.fail("押金退款审核中，暂不能用车", "000000");
            f.addProperty("depositCode", "2004");
            f.addProperty("depositMsg", Db.s(f, "msg"));
            return f;
        }
        if (Db.d(u, "deposit") <= 0) return BackendServer.fail("请先缴纳押金", "000100");
        JsonObject st = db.find("stations", "esCode", Db.s(u, "returnEsCode"));
        if (st == null) {
            JsonObject f = BackendServer.fail("请先选择还车点", "000000");
            f.addProperty("errCode", "1000");
            return f;
        }
        if (active(db, cust) != null) return BackendServer.fail("您已有进行中的租车订单", "000000");
        JsonObject car = db.find("cars", "carNo", r.p("carNo"));
        if (car == null) return BackendServer.fail("车辆不存在", "000000");
        if (!"free".equals(Db.s(car, "state"))) return BackendServer.fail("该车辆已被预约", "000000");
        car.addProperty("state", "reserved");
        car.addProperty("custName", cust);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", db.nextId("R"));
        order.addProperty("custName", cust);
        order.addProperty("carNo", Db.s(car, "carNo"));
        order.addProperty("status", "reserved");
        order.addProperty("esCode", Db.s(st, "esCode"));
        order.addProperty("initEnergy", Db.d(car, "energy"));
        order.addProperty("appointTime", r.p("appointTime"));
        db.list("rentOrders").add(order);
        JsonObject o = BackendServer.ok("预约成功");
        o.addProperty("orderId", Db.s(order, "orderId"));
        return o;
    }

    /** app/appCarInfo: the car, its prices, and the asking user's reservation or trip on it. */
    static Object carInfo(Db db, Req r) {
        JsonObject car = db.find("cars", "carNo", r.p("carNo"));
        if (car == null) return BackendServer.fail("车辆不存在");
        JsonObject order = active(db, r.p("custName"));
        if (order != null && !r.p("carNo").equals(Db.s(order, "carNo"))) order = null;
        JsonObject o = BackendServer.ok("查询成功");
        o.addProperty("carStatus", Db.s(car, "state"));
        o.addProperty("inPOI", order != null && "inuse".equals(Db.s(order, "status")));
        JsonObject c = copy(car, "carNo", "plateNo", "boxType", "seatNum", "transmissionType");
        c.addProperty("name", Db.s(car, "model"));
        c.addProperty("residualEnergy", Db.s(car, "energy") + "%");
        c.addProperty("drivingMileage", Db.s(car, "mileage") + "公里");
        c.addProperty("latitude", Db.s(car, "lat"));
        c.addProperty("longitude", Db.s(car, "lng"));
        c.addProperty("carImg", "");
        JsonObject user = db.user(r.p("custName"));
        String esCode = order != null ? Db.s(order, "esCode") : Db.s(user, "returnEsCode");
        c.addProperty("esCode", esCode);
        o.add("carInfo", c);
        JsonObject fee = car.getAsJsonObject("fee"), m = new JsonObject();
        m.addProperty("dayFee", Db.money(Db.d(fee, "dayFee")) + "元/天");
        m.addProperty("hourFee", Db.money(Db.d(fee, "hourFee")) + "元/小时");
        m.addProperty("freeHour", Db.s(fee, "freeHour") + "小时");
        o.add("chargeMode", m);
        JsonObject st = db.find("stations", "esCode", esCode);
        o.add("returnInfo", copy(st == null ? new JsonObject() : st, "esCode", "esName"));
        if (order != null && "reserved".equals(Db.s(order, "status"))) {
            JsonObject a = new JsonObject();
            a.addProperty("remindMsg1", "已为您预约 " + Db.s(car, "plateNo"));
            a.addProperty("remindMsg2", "开门后开始计费");
            a.addProperty("remindMsg3", "启动前需进行人脸识别");
            a.addProperty("remindMsg4", "还车点: " + Db.s(st, "esName"));
            o.add("appointInfo", a);
        }
        if (order != null && "inuse".equals(Db.s(order, "status"))) {
            o.add("travelInfo", travel(order, System.currentTimeMillis()));
            o.add("trackList", Db.list(order, "track"));
        }
        return o;
    }

    /** app/appCarKeyOperate: operate 1 open, 2 lock, 3 trunk, 4 whistle, 7 start the engine. */
    static Object keyOperate(Db db, Req r) {
        JsonObject order = active(db, r.p("custName")), car = db.find("cars", "carNo", r.p("carNo"));
        if (order == null || car == null || !r.p("carNo").equals(Db.s(order, "carNo"))) {
            return BackendServer.fail("您没有预约或使用该车辆");
        }
        double lat, lng;
        try {
            lat = Double.parseDouble(r.p("latPhone"));
            lng = Double.parseDouble(r.p("lngPhone"));
        } catch (NumberFormatException e) {
            return BackendServer.fail("没有获取到您的位置");
        }
        if (!"inuse".equals(Db.s(order, "status")) && Db.distance(lat, lng, Db.d(car, "lat"), Db.d(car, "lng")) > KEY_RANGE) {
            return BackendServer.fail("距离车辆太远，无法操作");
        }
        JsonObject user = db.user(r.p("custName"));
        String op = r.p("operate");
        JsonObject o;
        if ("1".equals(op)) {
            if ("reserved".equals(Db.s(order, "status"))) {
                order.addProperty("status", "inuse");
                order.addProperty("startMillis", System.currentTimeMillis());
                order.addProperty("faceImg", Db.s(user, "faceImg"));
                car.addProperty("state", "inuse");
            }
            car.addProperty("door", "open");
            o = BackendServer.ok("车门已打开");
        } else if (!"inuse".equals(Db.s(order, "status"))) {
            return BackendServer.fail("请先开门取车");
        } else if ("2".equals(op)) {
            car.addProperty("door", "locked");
            car.addProperty("engine", "off");
            o = BackendServer.ok("车门已锁");
        } else if ("3".equals(op)) {
            o = BackendServer.ok("后备箱已打开");
        } else if ("4".equals(op)) {
            o = BackendServer.ok("鸣笛成功");
        } else if ("7".equals(op)) {
            if (Db.s(user, "faceImg").isEmpty() || Db.s(user, "faceImg").equals(Db.s(order, "faceImg"))) {
                return BackendServer.fail("启动前请进行人脸识别", "000008");
            }
            car.addProperty("engine", "on");
            o = BackendServer.ok("车辆已启动");
            o.addProperty("retCode", "000010");
        } else {
            return BackendServer.fail("不支持的操作");
        }
        if ("inuse".equals(Db.s(order, "status"))) {
            // The car reports where it is: beside the phone that used its key; the trip's track adds it.
            order.addProperty("distance", Db.d(order, "distance") + Db.distance(Db.d(car, "lat"), Db.d(car, "lng"), lat, lng));
            car.addProperty("lat", lat);
            car.addProperty("lng", lng);
            Db.list(order, "track").add(copy(car, "lat", "lng"));
        }
        o.addProperty("orderId", Db.s(order, "orderId"));
        return o;
    }

    /** app/appCarReturnImg: operate 1 lists the photos, 2 adds one side, 3 ends the rental. */
    static Object returnImg(BackendServer s, Req r) {
        Db db = s.db;
        JsonObject order = db.find("rentOrders", "orderId", r.p("orderId"));
        if (order == null) return BackendServer.fail("订单不存在");
        if (!order.has("photos")) order.add("photos", new JsonObject());
        JsonObject photos = order.getAsJsonObject("photos");
        String op = r.p("operate");
        JsonObject o = BackendServer.ok("查询成功");
        if ("2".equals(op)) {
            if (!"inuse".equals(Db.s(order, "status"))) return BackendServer.fail("订单不在使用中");
            String[] side = null;
            for (String[] f : SIDES) if (r.files.containsKey(f[0]) && r.files.get(f[0]).length > 0) side = f;
            if (side == null) return BackendServer.fail("没有收到照片");
            photos.addProperty(side[1], VerifyRoutes.store(s, Db.s(order, "custName"), side[0], r.files.get(side[0])));
            o = BackendServer.ok("上传成功");
        } else if ("3".equals(op)) {
            if (!"inuse".equals(Db.s(order, "status"))) return BackendServer.fail("订单不在使用中");
            for (String[] f : SIDES) if (!photos.has(f[1])) return BackendServer.fail("还车照片没有上传完整");
            JsonObject car = db.find("cars", "carNo", Db.s(order, "carNo"));
            if ("open".equals(Db.s(car, "door")) || "on".equals(Db.s(car, "engine"))) return BackendServer.fail("请熄火并锁好车门");
            order.addProperty("status", "unpaid");
            order.addProperty("endMillis", System.currentTimeMillis());
            order.addProperty("actualFee", Double.parseDouble(Db.s((JsonObject) fee(db, order, ""), "actualFee")));
            release(car);
            o = BackendServer.ok("还车成功");
        }
        JsonObject data = new JsonObject();
        for (String[] f : SIDES) {
            data.addProperty(f[1], Db.s(photos, f[1]));
        }
        o.add("data", data);
        return o;
    }

    /**
     * The fee answer (CarRetalementInfo) of an order with the coupons given (comma-joined ids, of type
     * "rent"), or the refusal text. Time is billed per started hour.
     */
    static Object fee(Db db, JsonObject order, String coupons) {
        JsonObject car = db.find("cars", "carNo", Db.s(order, "carNo")), fee = car.getAsJsonObject("fee");
        long end = order.has("endMillis") ? (long) Db.d(order, "endMillis") : System.currentTimeMillis();
        long start = order.has("startMillis") ? (long) Db.d(order, "startMillis") : end;
        long hours = Math.max(1, (end - start + 3599999) / 3600000);
        double km = Db.d(order, "distance") / 1000, used = Math.max(0, Db.d(order, "initEnergy") - Db.d(car, "energy"));
        double driveFee = hours * Db.d(fee, "hourFee"), distanceFee = km * Db.d(fee, "perKmFee");
        double energyFee = used * Db.d(fee, "energyFee");
        JsonObject k = new JsonObject();
        double discount = CouponPlateRoutes.discount(db, Db.s(order, "custName"), "rent", coupons, k, "driveCouponId");
        if (discount < 0) return "优惠券不可用";
        JsonObject o = BackendServer.ok("查询成功");
        o.addProperty("actualFee", Db.money(driveFee + distanceFee + energyFee - discount));
        JsonObject c = copy(car, "carNo", "plateNo", "boxType", "seatNum", "transmissionType");
        c.addProperty("name", Db.s(car, "model"));
        c.addProperty("initEnergy", (int) Db.d(order, "initEnergy") + "%");
        o.add("carInfo", c);
        JsonObject t = travel(order, end);
        t.addProperty("hourFee", Db.money(Db.d(fee, "hourFee")) + "元/小时");
        t.addProperty("driveFee", Db.money(driveFee));
        t.addProperty("perKmFee", Db.money(Db.d(fee, "perKmFee")) + "元/公里");
        t.addProperty("distanceFee", Db.money(distanceFee));
        t.addProperty("carbonEmission", "0");
        o.add("travelInfo", t);
        JsonObject en = new JsonObject();
        en.addProperty("usedEnergy", (int) used + "%");
        en.addProperty("energyFee", Db.money(Db.d(fee, "energyFee")));
        en.addProperty("usedEnergyFee", Db.money(energyFee));
        o.add("energyInfo", en);
        k.addProperty("discountTime", "");
        o.add("coupon", k);
        return o;
    }

    static JsonObject travel(JsonObject order, long now) {
        long start = order.has("startMillis") ? (long) Db.d(order, "startMillis") : now;
        JsonObject t = new JsonObject();
        t.addProperty("driveTime", (now - start) / 60000 + "分钟");
        t.addProperty("driveDistance", String.format(Locale.US, "%.1f公里", Db.d(order, "distance") / 1000));
        return t;
    }

    /** The user's reserved or in-use rental, or null. */
    static JsonObject active(Db db, String cust) {
        JsonObject o = MainRoutes.rental(db, cust, "reserved");
        return o != null ? o : MainRoutes.rental(db, cust, "inuse");
    }

    /** The user's last rental of the car, or null. */
    static JsonObject latest(Db db, String cust, String carNo) {
        JsonObject last = null;
        for (JsonElement e : db.list("rentOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (cust.equals(Db.s(o, "custName")) && carNo.equals(Db.s(o, "carNo"))) last = o;
        }
        return last;
    }

    static void release(JsonObject car) {
        car.addProperty("state", "free");
        car.addProperty("door", "locked");
        car.addProperty("engine", "off");
        car.remove("custName");
    }

    static JsonObject copy(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) o.addProperty(f, Db.s(from, f));
        return o;
    }

    static JsonObject merge(JsonObject into, JsonObject from) {
        for (String k : from.keySet()) into.add(k, from.get(k));
        return into;
    }
}
