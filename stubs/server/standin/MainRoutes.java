/*
 * Stand-in backend: the paths of the app's Main area (the map screen): the free cars, charging
 * stations and parks around a point, a station's details, what the user is doing now (the status
 * pill), and the checks before charging or parking (an unpaid order, a renting user). A car's and a
 * park's details (app/appCarInfo, app/appParkDetail) are the Car and Park areas'.
 * It reads the state the other areas keep: a rental in "rentOrders" (status reserved, inuse, unpaid),
 * a charging session in "chargeOrders" (state charging; finished = stopped and not yet paid), a
 * parking session in "parkings" (state parking; ended, unpaid while its entry of "orders" is not
 * "paid"), a user's plates in "plates", and a gun's "state" (free, charging).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

final class MainRoutes {
    private MainRoutes() {
    }

    static void register(BackendServer s) {
        Db db = s.db;
        s.route("app/appIndexInfo", r -> {
            String cust = r.p("custName");
            JsonObject o = unpaid(db, cust, BackendServer.ok("查询成功"));
            JsonObject rent = rental(db, cust, "inuse");
            o.addProperty("isRenting", rent != null);
            if (rent != null) {
                o.addProperty("carNo", Db.s(rent, "carNo"));
                o.addProperty("orderId", Db.s(rent, "orderId"));
            }
            JsonArray list = new JsonArray();
            for (JsonObject car : near(db, "cars", r.p("latitude"), r.p("longitude"), r.p("radius"))) {
                if (!"free".equals(Db.s(car, "state"))) continue;
                JsonObject c = new JsonObject();
                c.addProperty("carNo", Db.s(car, "carNo"));
                c.addProperty("latitude", Db.d(car, "lat"));
                c.addProperty("longitude", Db.d(car, "lng"));
                list.add(c);
            }
            o.add("list", list);
            return o;
        });
        s.route("app/appElectricStation", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject st : near(db, "stations", r.p("lat"), r.p("lng"), r.p("radius"))) {
                list.add(point(st, "esCode"));
            }
            JsonObject o = BackendServer.ok("查询成功");
            o.add("electricStationList", list);
            return o;
        });
        s.route("app/electricStationDetail", r -> {
            JsonObject st = db.find("stations", "esCode", r.p("esCode"));
            if (st == null) return BackendServer.fail("充电站不存在");
            int ac = 0, dc = 0;
            JsonArray piles = new JsonArray();
            for (JsonElement p : st.getAsJsonArray("piles")) {
                JsonObject pile = p.getAsJsonObject();
                boolean quick = "quick".equals(Db.s(pile, "chargeType"));
                for (JsonElement g : pile.getAsJsonArray("guns")) {
                    JsonObject gun = g.getAsJsonObject(), e = new JsonObject();
                    if (quick) dc++; else ac++;
                    e.addProperty("esId", Db.s(st, "esCode"));
                    e.addProperty("epCode", Db.s(pile, "epCode"));
                    e.addProperty("egCode", Db.s(gun, "egCode"));
                    e.addProperty("gunName", Db.s(gun, "gunName"));
                    e.addProperty("chargeType", quick ? "快充" : "慢充");
                    e.addProperty("type", quick ? "dc" : "ac");
                    e.addProperty("egStatus", "charging".equals(Db.s(gun, "state")) ? "1" : "1".equals(Db.s(gun, "plugged")) ? "2" : "0");
                    e.addProperty("orgName", Db.s(st, "esName"));
                    e.addProperty("address", Db.s(st, "address"));
                    piles.add(e);
                }
            }
            JsonObject e = new JsonObject();
            for (String f : new String[]{"esCode", "address", "chargePrice", "servicePrice"}) e.addProperty(f, Db.s(st, f));
            e.addProperty("acablenum", String.valueOf(ac));
            e.addProperty("dcablenum", String.valueOf(dc));
            e.addProperty("orgImg", s.base() + "photo?esCode=" + Db.s(st, "esCode"));
            JsonObject o = BackendServer.ok("查询成功");
            o.add("electricStation", e);
            o.add("electricPileList", piles);
            return o;
        });
        // A station's photo: a plain picture (the stand-in has no photos).
        s.route("photo", r -> {
            BufferedImage img = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 96; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, 0x43A047);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        });
        s.route("app/appParkInfo", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : near(db, "parks", r.p("lat"), r.p("lng"), r.p("radius"))) {
                if (r.p("esType").isEmpty() || r.p("esType").equals(Db.s(p, "esType"))) list.add(point(p, "parkNo"));
            }
            JsonObject o = BackendServer.ok("查询成功");
            o.add("parkInfoList", list);
            return o;
        });
        // The pill's tap: whatever the user is doing now.
        s.route("app/appDetectCustStatus", r -> {
            if (db.user(r.p("custName")) == null) return BackendServer.fail("该用户不存在");
            return current(db, r.p("custName"));
        });
        // The pill of one mode: returnState car, charge or park.
        s.route("app/newAppDetectCustStatus", r -> {
            if (db.user(r.p("custName")) == null) return BackendServer.fail("该用户不存在");
            return status(db, r.p("custName"), r.p("returnState"));
        });
        s.route("app/chargeNeed", r -> {
            if (db.user(r.p("custName")) == null) return BackendServer.fail("该用户不存在");
            return unpaid(db, r.p("custName"), BackendServer.ok("可以充电"));
        });
        s.route("app/judgeCustType", r -> {
            String cust = r.p("custName");
            if (db.user(cust) == null) return BackendServer.fail("该用户不存在");
            JsonObject o = unpaid(db, cust, BackendServer.ok("查询成功"));
            o.addProperty("custType", CarRoutes.active(db, cust) != null ? "rent" : "normal");
            return o;
        });
    }

    /** The entries of a list within radius metres of the point (all of them when the point is unreadable). */
    static java.util.List<JsonObject> near(Db db, String list, String lat, String lng, String radius) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : db.list(list)) {
            JsonObject o = e.getAsJsonObject();
            try {
                double d = Db.distance(Double.parseDouble(lat), Double.parseDouble(lng), Db.d(o, "lat"), Db.d(o, "lng"));
                if (d > Double.parseDouble(radius)) continue;
            } catch (NumberFormatException ignored) {
                // no point given: every entry
            }
            out.add(o);
        }
        return out;
    }

    static JsonObject point(JsonObject o, String idField) {
        JsonObject p = new JsonObject();
        p.addProperty(idField, Db.s(o, idField));
        p.addProperty("lat", Db.s(o, "lat"));
        p.addProperty("lng", Db.s(o, "lng"));
        return p;
    }

    /** The user's rental in that status, or null. */
    static JsonObject rental(Db db, String cust, String status) {
        return first(db, "rentOrders", cust, "status", status);
    }

    static JsonObject first(Db db, String list, String cust, String field, String value) {
        for (JsonElement e : db.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (cust.equals(Db.s(o, "custName")) && value.equals(Db.s(o, field))) return o;
        }
        return null;
    }

    /** The answer with retCode "10003", the order and the pay prompt when the user has an unpaid order. */
    static JsonObject unpaid(Db db, String cust, JsonObject o) {
        JsonObject order = rental(db, cust, "unpaid");
        String type = "1", what = "租车";
        for (JsonElement e : db.list("parkings")) {
            JsonObject p = e.getAsJsonObject(), pay = db.find("orders", "orderId", Db.s(p, "orderId"));
            if (order == null && cust.equals(Db.s(p, "custName")) && "ended".equals(Db.s(p, "state"))
                    && pay != null && !pay.get("paid").getAsBoolean()) {
                order = p;
                type = "2";
                what = "停车";
            }
        }
        if (order == null && (order = first(db, "chargeOrders", cust, "state", "finished")) != null) {
            type = "3";
            what = "充电";
        }
        if (order == null) return o;
        o.addProperty("retCode", "10003");
        o.addProperty("orderId", Db.s(order, "orderId"));
        JsonObject m = new JsonObject();
        m.addProperty("header", "您有一笔" + what + "订单未支付");
        m.addProperty("body", "订单号: " + Db.s(order, "orderId"));
        m.addProperty("footer", "请先完成支付");
        m.addProperty("orderType", type);
        m.addProperty("egCode", Db.s(order, "egCode"));
        m.addProperty("parkNo", Db.s(order, "parkNo"));
        o.add("retMsg", m);
        return o;
    }

    /**
     * What the user is doing in one mode: retCode 100000 a reserved car, 100001 a car in use, 100002
     * charging, 100003 parking, 100005 nothing; plateNo is "" when there is none.
     */
    static JsonObject current(Db db, String cust) {
        JsonObject o = status(db, cust, "car");
        if ("100005".equals(Db.s(o, "retCode"))) o = status(db, cust, "charge");
        if ("100005".equals(Db.s(o, "retCode"))) o = status(db, cust, "park");
        return o;
    }

    static JsonObject status(Db db, String cust, String mode) {
        JsonObject o = BackendServer.ok("查询成功"), order = null;
        String code = "100005", plate = "";
        if ("car".equals(mode)) {
            order = rental(db, cust, "reserved");
            code = order != null ? "100000" : "100005";
            if (order == null && (order = rental(db, cust, "inuse")) != null) code = "100001";
            if (order != null) plate = Db.s(db.find("cars", "carNo", Db.s(order, "carNo")), "plateNo");
        } else if ("charge".equals(mode)) {
            order = first(db, "chargeOrders", cust, "state", "charging");
            if (order != null) {
                code = "100002";
                plate = Db.s(order, "plateNo");
            }
        } else if ("park".equals(mode)) {
            order = first(db, "parkings", cust, "state", "parking");
            if (order != null) {
                code = "100003";
                JsonObject p = db.find("plates", "plateId", Db.s(order, "plateId"));
                plate = Db.s(p, "province") + Db.s(p, "city") + Db.s(p, "plateNo");
            }
        }
        o.addProperty("retCode", code);
        o.addProperty("plateNo", plate);
        for (String f : new String[]{"carNo", "orderId", "egCode", "parkNo"}) o.addProperty(f, Db.s(order, f));
        return o;
    }
}
