/*
 * Stand-in backend: the paths of the app's Wallet area (balance, top-ups, the deposit and its
 * refund, paying orders from the wallet or through Alipay, the wallet's transactions).
 *
 * State: each user's "balance" (number), "deposit" (number) and "depositStatus" ("0" none, "1" paid,
 * "2" refund asked for, "5" refunded); the list "walletTrans" (top-ups and deposits, pending until
 * paid, and the wallet's payments); the list "refunds".
 * Orders are the other areas' (rent "rentOrders", charging "chargeOrders", and the list "orders"
 * {orderId, custName, orderType, actualFee, subject, paid} that parking fills): each has orderId,
 * custName, the amount due ("amount", else "actualFee") and whether it is paid ("paid", else its
 * "state" or "status" "paid"). Paying one here marks it so and the coupons chosen for it used.
 * Alipay is a service that can't be had: the app reports a payment it made through it
 * (topupWalletSuccess, thirdPaySuccess, orderPaySuccess) and that report settles it here.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class WalletRoutes {
    /** The deposit asked before a car can be used, in yuan. */
    static final double DEPOSIT = 500;

    private WalletRoutes() {
    }

    static String depositStatus(JsonObject u) {
        String s = Db.s(u, "depositStatus");
        return s.isEmpty() ? (Db.d(u, "deposit") > 0 ? "1" : "0") : s;
    }

    /** The order lists: name, order type, subject (for "orders" the entry's own). */
    private static final String[][] ORDERS = {{"rentOrders", "10005", "租车费用"}, {"chargeOrders", "10006", "充电费用"},
            {"orders", "", ""}};

    /** The user's order with its type and subject, {order, type, subject}, or null when none is theirs. */
    static Object[] order(Db db, String custName, String orderId) {
        for (String[] l : ORDERS) {
            JsonObject o = db.find(l[0], "orderId", orderId);
            if (o != null && custName.equals(Db.s(o, "custName")))
                return new Object[]{o, l[1].isEmpty() ? Db.s(o, "orderType") : l[1], l[2].isEmpty() ? Db.s(o, "subject") : l[2]};
        }
        return null;
    }

    static double due(JsonObject o) {
        return Db.d(o, o.has("amount") ? "amount" : "actualFee");
    }

    static boolean isPaid(JsonObject o) {
        return o.has("paid") ? o.get("paid").getAsBoolean() : "paid".equals(Db.s(o, o.has("state") ? "state" : "status"));
    }

    /** The user's latest deposit not paid yet, or null. */
    private static JsonObject pendingDeposit(Db db, String custName) {
        JsonObject last = null;
        for (JsonElement e : db.list("walletTrans")) {
            JsonObject t = e.getAsJsonObject();
            if (custName.equals(Db.s(t, "custName")) && "20".equals(Db.s(t, "chargeType")) && !t.get("done").getAsBoolean())
                last = t;
        }
        return last;
    }

    private static void record(Db db, String custName, String status, String transAmt, String remark) {
        JsonObject t = new JsonObject();
        t.addProperty("transNo", db.nextId("W"));
        t.addProperty("custName", custName);
        t.addProperty("done", true);
        t.addProperty("status", status);
        t.addProperty("transAmt", transAmt);
        t.addProperty("transTime", String.valueOf(System.currentTimeMillis()));
        t.addProperty("remark", remark);
        db.list("walletTrans").add(t);
    }

    /** Marks the order paid (if not yet) with its coupons used, and answers its type and amount. */
    private static JsonObject paid(Db db, Object[] order, String how) {
        JsonObject o = (JsonObject) order[0];
        if (!isPaid(o)) {
            if (o.has("paid")) o.addProperty("paid", true);
            else o.addProperty(o.has("state") ? "state" : "status", "paid");
            o.addProperty("payType", how);
            for (String list : new String[]{"rentOrders", "chargeOrders", "parkings", "orders"}) {
                CouponPlateRoutes.use(db, Db.s(db.find(list, "orderId", Db.s(o, "orderId")), "coupons"));
            }
        }
        JsonObject r = BackendServer.ok("支付成功");
        r.addProperty("orderType", (String) order[1]);
        r.addProperty("payAmt", Db.money(due(o)));
        return r;
    }

    static void register(BackendServer s) {
        Db db = s.db;

        s.route("app/walletInfo", r -> {
            JsonObject u = db.user(r.p("custName"));
            if (u == null) return BackendServer.fail("用户不存在");
            String st = depositStatus(u);
            String label = "1".equals(st) ? "退押金" : "2".equals(st) ? "退款审核中" : "缴纳押金";
            JsonObject o = BackendServer.ok(label);
            o.addProperty("balance", Db.money(Db.d(u, "balance")));
            o.addProperty("depositStatus", st);
            o.addProperty("depositDesc", "1".equals(st) ? "已缴纳押金" + Db.money(Db.d(u, "deposit")) + "元"
                    : "2".equals(st) ? "押金退款审核中，将退至" + Db.s(u, "refundBank") : "5".equals(st) ? "押金已退回" : "未缴纳押金");
            return o;
        });

        s.route("app/topupWallet", r -> {
            JsonObject u = db.user(r.p("custName"));
            if (u == null) return BackendServer.fail("用户不存在");
            String type = r.p("chargeType");
            double amount;
            try {
                amount = Double.parseDouble(r.p("chargeAmt"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0 || !("10".equals(type) || "20".equals(type))) return BackendServer.fail("充值金额不正确");
            if ("20".equals(type) && !("0".equals(depositStatus(u)) || "5".equals(depositStatus(u))))
                return BackendServer.fail("您已缴纳押金");
            if ("20".equals(type) && amount != DEPOSIT) return BackendServer.fail("押金金额不正确");
            JsonObject t = new JsonObject();
            String transNo = db.nextId("T");
            t.addProperty("transNo", transNo);
            t.addProperty("custName", r.p("custName"));
            t.addProperty("chargeType", type);
            t.addProperty("amount", amount);
            t.addProperty("payType", r.p("payType"));
            t.addProperty("done", false);
            db.list("walletTrans").add(t);
            JsonObject o = BackendServer.ok("下单成功");
            o.addProperty("transNo", transNo);
            o.addProperty("chargeType", type);
            o.addProperty("busiData", "out_trade_no=" + transNo + "&total_amount=" + Db.money(amount)
                    + "&subject=" + ("10".equals(type) ? "钱包充值" : "押金"));
            return o;
        });

        // The app reports a paid top-up by its transNo, or a paid deposit (chargeType 20) without one.
        s.route("app/topupWalletSuccess", r -> {
            JsonObject u = db.user(r.p("custName"));
            JsonObject t = r.p("transNo").isEmpty() && "20".equals(r.p("chargeType"))
                    ? pendingDeposit(db, r.p("custName")) : db.find("walletTrans", "transNo", r.p("transNo"));
            if (u == null || t == null || !r.p("custName").equals(Db.s(t, "custName")) || !t.has("amount"))
                return BackendServer.fail("交易不存在");
            double amount = Db.d(t, "amount");
            if (!t.get("done").getAsBoolean()) {
                t.addProperty("done", true);
                t.addProperty("transTime", String.valueOf(System.currentTimeMillis()));
                t.addProperty("transAmt", "+" + Db.money(amount));
                if ("20".equals(Db.s(t, "chargeType"))) {
                    u.addProperty("deposit", amount);
                    u.addProperty("depositStatus", "1");
                    t.addProperty("status", "押金");
                    t.addProperty("remark", "缴纳押金");
                } else {
                    u.addProperty("balance", Db.d(u, "balance") + amount);
                    t.addProperty("status", "充值");
                    t.addProperty("remark", "1000".equals(Db.s(t, "payType")) ? "支付宝充值" : "微信充值");
                }
            }
            JsonObject o = BackendServer.ok("充值成功");
            o.addProperty("totalAmt", Db.money(amount));
            return o;
        });

        s.route("app/orderPay", r -> {
            JsonObject u = db.user(r.p("custName"));
            Object[] order = order(db, r.p("custName"), r.p("orderId"));
            if (u == null || order == null) return BackendServer.fail("订单不存在");
            JsonObject o = (JsonObject) order[0];
            String subject = (String) order[2];
            if (isPaid(o)) return BackendServer.fail("订单已支付");
            JsonObject a = BackendServer.ok("下单成功");
            a.addProperty("orderId", r.p("orderId"));
            if ("1000".equals(r.p("payType"))) {
                a.addProperty("busiData", "out_trade_no=" + r.p("orderId") + "&total_amount=" + Db.money(due(o))
                        + "&subject=" + subject);
            } else if ("2000".equals(r.p("payType"))) {
                JsonObject w = new JsonObject();
                w.addProperty("balance", Db.money(Db.d(u, "balance")));
                w.addProperty("transAmt", Db.money(due(o)));
                w.addProperty("subject", subject);
                a.add("walletData", w);
            } else {
                return BackendServer.fail("不支持的支付方式");
            }
            return a;
        });

        s.route("app/walletPayConfirm", r -> {
            JsonObject u = db.user(r.p("custName"));
            Object[] order = order(db, r.p("custName"), r.p("orderId"));
            if (u == null || order == null) return BackendServer.fail("订单不存在");
            JsonObject o = (JsonObject) order[0];
            if (isPaid(o)) return BackendServer.fail("订单已支付");
            double fee = due(o);
            if (Db.d(u, "balance") < fee) return BackendServer.fail("余额不足，请先充值");
            u.addProperty("balance", Db.d(u, "balance") - fee);
            record(db, r.p("custName"), "消费", "-" + Db.money(fee), (String) order[2]);
            return paid(db, order, "wallet");
        });

        s.route("app/thirdPaySuccess", r -> {
            Object[] order = order(db, r.p("custName"), r.p("orderId"));
            return order == null ? BackendServer.fail("订单不存在") : paid(db, order, "alipay");
        });

        s.route("app/orderPaySuccess", r -> {
            Object[] order = order(db, r.p("custName"), r.p("orderId"));
            return order == null ? BackendServer.fail("订单不存在") : paid(db, order, "alipay");
        });

        s.route("app/walletTransInfo", r -> {
            int page, size;
            try {
                page = Integer.parseInt(r.p("currentPage"));
                size = Integer.parseInt(r.p("pageSize"));
            } catch (NumberFormatException e) {
                return BackendServer.fail("参数错误");
            }
            JsonArray mine = new JsonArray();
            JsonArray all = db.list("walletTrans");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject t = all.get(i).getAsJsonObject();
                if (r.p("custName").equals(Db.s(t, "custName")) && t.get("done").getAsBoolean()) mine.add(t);
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < Math.min(mine.size(), page * size); i++) {
                JsonObject t = mine.get(i).getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String f : new String[]{"status", "transAmt", "transTime", "remark"}) row.addProperty(f, Db.s(t, f));
                list.add(row);
            }
            JsonObject o = BackendServer.ok("查询成功");
            o.add("list", list);
            return o;
        });

        s.route("app/appDepositDetail", r -> {
            JsonObject o = BackendServer.ok("查询成功");
            o.addProperty("title", "押金说明");
            o.addProperty("backgroundImg", "");
            o.addProperty("explanation1", "押金用于担保车辆的正常使用，用车前须缴纳。");
            o.addProperty("explanation2", "无未结订单时可申请退回押金。");
            o.addProperty("deposit", Db.money(DEPOSIT));
            return o;
        });

        s.route("app/refund", r -> {
            JsonObject u = db.user(r.p("custName"));
            if (u == null) return BackendServer.fail("用户不存在");
            if (!"1".equals(depositStatus(u))) return BackendServer.fail("没有可退还的押金");
            if (r.p("cardNumber").isEmpty() || r.p("cardAddress").isEmpty()) return BackendServer.fail("请填写银行卡信息");
            for (String[] l : ORDERS) {
                for (JsonElement e : db.list(l[0])) {
                    JsonObject o = e.getAsJsonObject();
                    if (r.p("custName").equals(Db.s(o, "custName")) && !isPaid(o) && !"cancelled".equals(Db.s(o, "status")))
                        return BackendServer.fail("您有未结束的订单，请先完成");
                }
            }
            String card = r.p("cardNumber");
            u.addProperty("depositStatus", "2");
            u.addProperty("refundBank", r.p("cardAddress") + "（尾号" + card.substring(Math.max(0, card.length() - 4)) + "）");
            JsonObject f = new JsonObject();
            f.addProperty("custName", r.p("custName"));
            f.addProperty("refundType", r.p("refundType"));
            f.addProperty("cardAddress", r.p("cardAddress"));
            f.addProperty("cardNumber", card);
            f.addProperty("amount", Db.d(u, "deposit"));
            db.list("refunds").add(f);
            return BackendServer.ok("退款申请已提交");
        });
    }
}
