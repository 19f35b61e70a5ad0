/*
 * Exercises the wallet screens under Robolectric against the backend reset by StandIn before each
 * test. Tests check the views, the activities each screen starts, and the user record and lists in
 * the backend. Payments go through ChoosePayMethodActivity. Its Alipay path follows
 * PayTask.resultStatus, which setUp sets to unpaid and single tests switch to paid; its balance
 * path leads to BalancePaymentActivity. Helpers seed orders and wallet transactions as other parts
 * of the app would leave them. A test follows a screen chain by taking the Intent that
 * ScreenSteps.nextStarted returns and building the next activity from it.
 */
package com.elbenex.chargingtrolley.wallet;

import static com.elbenex.chargingtrolley.support.ScreenSteps.PHONE;
import static com.elbenex.chargingtrolley.support.ScreenSteps.dialogText;
import static com.elbenex.chargingtrolley.support.ScreenSteps.nextStarted;
import static com.elbenex.chargingtrolley.support.ScreenSteps.tapDialogButton;
import static com.elbenex.chargingtrolley.support.ScreenSteps.text;
import static com.elbenex.chargingtrolley.support.ScreenSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.alipay.sdk.app.PayTask;
import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.activity.BalancePaymentActivity;
import com.elbenex.chargingtrolley.activity.ChoosePayMethodActivity;
import com.elbenex.chargingtrolley.activity.ConsumptionDetailsActivity;
import com.elbenex.chargingtrolley.activity.DepositMessageActivity;
import com.elbenex.chargingtrolley.activity.DepositPaymentActivity;
import com.elbenex.chargingtrolley.activity.MainActivity;
import com.elbenex.chargingtrolley.activity.MyWalletDetailsActivity;
import com.elbenex.chargingtrolley.activity.PaySuccessActivity;
import com.elbenex.chargingtrolley.activity.RechargeSuccessActivity;
import com.elbenex.chargingtrolley.activity.ReturnDeposit;
import com.elbenex.chargingtrolley.activity.WalletRechargeActivity;
import com.elbenex.chargingtrolley.support.ScreenSteps;
import com.elbenex.chargingtrolley.support.StandIn;
import com.elbenex.chargingtrolley.utils.constant.URLs;
import com.elbenex.chargingtrolley.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** The wallet jobs: top up, pay an order, the deposit and its refund, wallet and transaction details. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Backend handle. Its db holds the user record read by user() and balance(), and the lists the
     * helpers seed.
     */
    private BackendServer s;

    @Before
    public void setUp() {
        s = StandIn.start();
        ScreenSteps.logIn();
        // Assigned in every setUp, so each test starts from the unpaid status whatever an earlier
        // test left in this static field.
        PayTask.resultStatus = "6001"; // Alipay's stand-in answers unpaid unless a test says paid
    }

    /**
     * Looks up the logged-in phone's user record in the backend. Tests both read it and set
     * properties on it, such as deposit, before opening a screen.
     */
    private JsonObject user() {
        return s.db.user(PHONE);
    }

    private double balance() {
        // The seeded balance is 200, the value asserted whenever nothing was paid from the wallet.
        return user().get("balance").getAsDouble();
    }

    /** An order of another area as it stands when it waits for payment: rent, charging or (in "orders") parking. */
    private JsonObject order(String list, String orderId, double due) {
        // Fields differ by list. chargeOrders get state "finished" and an amount. rentOrders get
        // status "unpaid" and actualFee. Any other list gets orderType 10007, a subject, actualFee
        // and paid=false. The record is returned so tests can check the fields the payment
        // changes.
        JsonObject o = new JsonObject();
        o.addProperty("orderId", orderId);
        o.addProperty("custName", PHONE);
        if ("chargeOrders".equals(list)) {
            o.addProperty("state", "finished");
            o.addProperty("amount", due);
        } else if ("rentOrders".equals(list)) {
            o.addProperty("status", "unpaid");
            o.addProperty("actualFee", due);
        } else {
            o.addProperty("orderType", "10007");
            o.addProperty("subject", "停车费");
            o.addProperty("actualFee", due);
            o.addProperty("paid", false);
        }
        s.db.list(list).add(o);
        return o;
    }

    /**
     * The money extra is display text and may be null; several callers pass null.
     */
    private ChoosePayMethodActivity choosePay(String orderId, String type, String money) {
        return Robolectric.buildActivity(ChoosePayMethodActivity.class, new Intent()
                .putExtra("orderId", orderId).putExtra("type", type).putExtra("money", money)).setup().get();
    }

    /** Pays with Alipay on the choose screen and waits for the screen that follows. */
    private Intent payByAlipay(ChoosePayMethodActivity a, Class<?> next) {
        // Taps the Alipay option. The result is the Intent that ScreenSteps.nextStarted returns
        // for the given activity class.
        a.findViewById(R.id.pay_zhifubao).performClick();
        return nextStarted(a, next);
    }

    /** Chooses the balance on the choose screen and opens the balance payment screen it leads to. */
    private BalancePaymentActivity balancePayment(String orderId, String type) {
        // Choosing the balance sends orderPay. Once that is answered, the Intent the choose screen
        // started is used to build BalancePaymentActivity and set it up for the caller.
        ChoosePayMethodActivity a = choosePay(orderId, type, null);
        a.findViewById(R.id.pay_yu_e).performClick();
        StandIn.waitForRequest("app/orderPay", 1);
        return Robolectric.buildActivity(BalancePaymentActivity.class, nextStarted(a, BalancePaymentActivity.class)).setup().get();
    }

    @Test
    public void unpaidRechargeLeavesTheBalanceAndSaysSo() {
        WalletRechargeActivity a = Robolectric.buildActivity(WalletRechargeActivity.class).setup().get();
        // 50 is chosen, but the unpaid status from setUp makes the screen show a failure toast,
        // start nothing and leave the balance at 200.
        a.findViewById(R.id.money_50).performClick();
        a.findViewById(R.id.pay).performClick();
        StandIn.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(200, balance(), 0);
        assertNull(shadowOf(a).getNextStartedActivity());
        // A top-up record for 50 still exists in walletTrans, with done false.
        JsonObject t = s.db.list("walletTrans").get(0).getAsJsonObject();
        assertEquals(50, t.get("amount").getAsDouble(), 0);
        assertFalse(t.get("done").getAsBoolean());
    }

    @Test
    public void paidRechargeShowsSuccessAndTheBalanceGrows() {
        // With no amount tapped, the top-up is 100, the 100.00 shown below. The balance stays 200
        // until the success screen's topupWalletSuccess call, after which it is 200 + 100 = 300.
        PayTask.resultStatus = "9000";
        WalletRechargeActivity a = Robolectric.buildActivity(WalletRechargeActivity.class).setup().get();
        a.findViewById(R.id.pay).performClick();
        Intent i = nextStarted(a, RechargeSuccessActivity.class);
        // types is "1" after a top-up; the later tests see "2" after a balance payment and "4"
        // after an Alipay order payment.
        assertEquals("1", i.getStringExtra("types"));
        assertEquals(200, balance(), 0);

        RechargeSuccessActivity r = Robolectric.buildActivity(RechargeSuccessActivity.class, i).setup().get();
        StandIn.waitForRequest("app/topupWalletSuccess", 1);
        assertEquals("100.00", text(r, R.id.money_num));
        assertEquals("您已成功充值", text(r, R.id.you_have_success));
        assertEquals(300, balance(), 0);
        r.findViewById(R.id.iv_back_operate).performClick();
        assertTrue(r.isFinishing());
    }

    @Test
    public void anOrderIsPaidFromTheBalance() {
        // A 30 charging order paid with type 10006 from the 200 balance: afterwards the balance is
        // 200 − 30 = 170, the order's state is "paid", and a -30.00 transaction is recorded.
        JsonObject o = order("chargeOrders", "CD9", 30);
        BalancePaymentActivity b = balancePayment("CD9", "10006");
        assertEquals("200.00", text(b, R.id.money_balance));
        assertEquals("30.00", text(b, R.id.pay_money));
        assertEquals("充电费用", text(b, R.id.pay_type));

        b.findViewById(R.id.pay).performClick();
        StandIn.waitForRequest("app/walletPayConfirm", 1);
        Intent i = nextStarted(b, RechargeSuccessActivity.class);
        assertEquals("2", i.getStringExtra("types"));
        assertEquals(170, balance(), 0);
        assertEquals("paid", o.get("state").getAsString());
        JsonObject t = s.db.list("walletTrans").get(0).getAsJsonObject();
        assertEquals("-30.00", t.get("transAmt").getAsString());
    }

    @Test
    public void aBalanceTooSmallIsRefused() {
        // 250 is more than the 200 balance, so walletPayConfirm is refused: a toast asks for a
        // top-up, nothing starts, and neither the balance nor the order's state changes.
        JsonObject o = order("chargeOrders", "CD9", 250);
        BalancePaymentActivity b = balancePayment("CD9", "10006");
        b.findViewById(R.id.pay).performClick();
        StandIn.waitForRequest("app/walletPayConfirm", 1);

        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(b).getNextStartedActivity());
        assertEquals(200, balance(), 0);
        assertEquals("finished", o.get("state").getAsString());
    }

    @Test
    public void anOrderPaidByAlipayShowsPaySuccess() {
        // An order of 12 in "orders", paid through Alipay; the money extra is the display text
        // "12.00元".
        JsonObject o = order("orders", "PK9", 12);
        PayTask.resultStatus = "9000";
        Intent i = payByAlipay(choosePay("PK9", "10007", "12.00元"), RechargeSuccessActivity.class);
        assertEquals("4", i.getStringExtra("types"));

        RechargeSuccessActivity r = Robolectric.buildActivity(RechargeSuccessActivity.class, i).setup().get();
        // thirdPaySuccess marks the order paid, while the balance stays 200 because the money came
        // from Alipay.
        StandIn.waitForRequest("app/thirdPaySuccess", 1);
        assertEquals("12.00", text(r, R.id.money_num));
        assertEquals("您已成功付款", text(r, R.id.you_have_success));
        assertTrue(o.get("paid").getAsBoolean());
        assertEquals(200, balance(), 0);
        r.findViewById(R.id.recharge_successful_back).performClick();
        nextStarted(r, MainActivity.class);
    }

    @Test
    public void aPaidRentOrderOpensPaySuccess() {
        JsonObject o = order("rentOrders", "R9", 88);
        PayTask.resultStatus = "9000";
        // A rent order of 88 paid with type 10005 leads to PaySuccessActivity with type "rent",
        // not to RechargeSuccessActivity. orderPaySuccess then sets the order's status to paid.
        Intent i = payByAlipay(choosePay("R9", "10005", null), PaySuccessActivity.class);
        assertEquals("rent", i.getStringExtra("type"));

        PaySuccessActivity p = Robolectric.buildActivity(PaySuccessActivity.class, i).setup().get();
        StandIn.waitForRequest("app/orderPaySuccess", 1);
        assertEquals("88.00", text(p, R.id.money_num));
        assertEquals("paid", o.get("status").getAsString());
        p.findViewById(R.id.back_home).performClick();
        nextStarted(p, MainActivity.class);
        assertTrue(p.isFinishing());
    }

    @Test
    public void theDepositIsPaidOnceItsAgreementIsTicked() {
        DepositPaymentActivity d = Robolectric.buildActivity(DepositPaymentActivity.class).setup().get();
        // The 500.00 deposit amount comes from appDepositDetail.
        StandIn.waitForRequest("app/appDepositDetail", 1);
        assertEquals("500.00", text(d, R.id.tv_money));
        assertEquals(View.VISIBLE, d.findViewById(R.id.show).getVisibility());

        // Paying without the agreement ticked shows a dialog and starts nothing. The agreement
        // link separately opens DepositMessageActivity.
        d.findViewById(R.id.pay).performClick();
        assertEquals("请勾选押金协议", dialogText());
        assertNull(shadowOf(d).getNextStartedActivity());
        d.findViewById(R.id.yajin_message).performClick();
        nextStarted(d, DepositMessageActivity.class);

        ((CheckBox) d.findViewById(R.id.yajin_cb)).setChecked(true);
        // Once the agreement is ticked, pay opens the choose screen with type 10002. That screen
        // hides the balance option, so the deposit can only be paid through Alipay.
        d.findViewById(R.id.pay).performClick();
        Intent i = nextStarted(d, ChoosePayMethodActivity.class);
        assertEquals("10002", i.getStringExtra("type"));

        PayTask.resultStatus = "9000";
        ChoosePayMethodActivity c = Robolectric.buildActivity(ChoosePayMethodActivity.class, i).setup().get();
        assertEquals(View.GONE, c.findViewById(R.id.pay_yu_e).getVisibility());
        // A paid Alipay deposit leads to MainActivity, and topupWalletSuccess stores a deposit of
        // 500 with depositStatus "1".
        payByAlipay(c, MainActivity.class);
        StandIn.waitForRequest("app/topupWalletSuccess", 1);
        assertEquals(500, user().get("deposit").getAsDouble(), 0);
        assertEquals("1", user().get("depositStatus").getAsString());
    }

    @Test
    public void theDepositIsRefundedToABankCard() {
        // The deposit is set on the user before the refund screen opens.
        user().addProperty("deposit", 500);
        ReturnDeposit a = Robolectric.buildActivity(ReturnDeposit.class).setup().get();
        EditText card = a.findViewById(R.id.et_bank_num);
        // The 6-digit prefix 622202 finds a bank name; removing one digit (62220) clears the name.
        card.setText("622202");
        assertEquals("中国工商银行", text(a, R.id.tv_choose_bank));
        card.setText("62220");
        assertEquals("", text(a, R.id.tv_choose_bank));
        card.setText("622202");
        // 6 + 13 = 19 digits is refused with the format dialog; the 6 + 9 = 15-digit number below
        // is accepted and sent.
        card.append("0200112345670");
        a.findViewById(R.id.bt_return_money).performClick();
        assertEquals("银行卡号格式不正确,信用卡是16位，其他的是13-19位", dialogText());

        card.setText("622202");
        card.append("020011235");
        a.findViewById(R.id.bt_return_money).performClick();
        StandIn.waitForRequest("app/refund", 1);
        // The refund finishes the screen, sets depositStatus to "2", and records the card number
        // with the bank name found for it.
        assertTrue(a.isFinishing());
        assertEquals("2", user().get("depositStatus").getAsString());
        JsonObject f = s.db.list("refunds").get(0).getAsJsonObject();
        assertEquals("622202020011235", f.get("cardNumber").getAsString());
        assertEquals("中国工商银行", f.get("cardAddress").getAsString());
    }

    @Test
    public void theBankIsFoundForAPastedOrChangedCardNumber() {
        user().addProperty("deposit", 500);
        ReturnDeposit a = Robolectric.buildActivity(ReturnDeposit.class).setup().get();
        EditText card = a.findViewById(R.id.et_bank_num);
        // Setting a full 19-digit number in one step still finds the bank.
        card.setText("6222020012345678903");
        assertEquals("中国工商银行", text(a, R.id.tv_choose_bank));

        // The count shows that the failed lookup for prefix 999999 toasts exactly once, even
        // though the append changes the text a second time.
        int toasts = ShadowToast.shownToastCount();
        card.setText("999999");
        card.append("1234");
        assertEquals("", text(a, R.id.tv_choose_bank));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("没有查到归属银行，请换张卡", ShadowToast.getTextOfLatestToast());

        // A different prefix replaces the bank name, and the refund sends that new name.
        card.setText("6228480012345678903");
        assertEquals("中国农业银行", text(a, R.id.tv_choose_bank));
        a.findViewById(R.id.bt_return_money).performClick();
        StandIn.waitForRequest("app/refund", 1);
        assertEquals("中国农业银行", s.db.list("refunds").get(0).getAsJsonObject().get("cardAddress").getAsString());
    }

    @Test
    public void theWalletShowsTheBalanceAndLeadsOnByTheDepositState() {
        // The controller is kept so the same activity can be taken through stop and restart below.
        ActivityController<MyWalletDetailsActivity> c = Robolectric.buildActivity(MyWalletDetailsActivity.class).setup();
        MyWalletDetailsActivity a = c.get();
        StandIn.waitForRequest("app/walletInfo", 1);
        assertEquals("200.00", text(a, R.id.tv_money_balance));
        // With no deposit, the button offers to pay one and the deposit text is hidden. Each tap
        // is checked by the activity it starts.
        assertEquals("缴纳押金", text(a, R.id.tv_back_balance));
        assertEquals(View.GONE, a.findViewById(R.id.tv_content).getVisibility());
        a.findViewById(R.id.tv_back_balance).performClick();
        nextStarted(a, DepositPaymentActivity.class);
        a.findViewById(R.id.bt_walletByBalance).performClick();
        nextStarted(a, WalletRechargeActivity.class);
        a.findViewById(R.id.tv_find_detail).performClick();
        nextStarted(a, ConsumptionDetailsActivity.class);

        // With the deposit set to 500, stop, restart and resume make the screen ask walletInfo
        // again (the 2nd call). It then shows the refund button and a text with the 500.00 amount.
        user().addProperty("deposit", 500);
        c.pause().stop().restart().start().resume();
        StandIn.waitForRequest("app/walletInfo", 2);
        assertEquals("退押金", text(a, R.id.tv_back_balance));
        assertEquals("已缴纳押金500.00元", text(a, R.id.tv_content));
        a.findViewById(R.id.tv_back_balance).performClick();
        // A refund first asks for confirmation in a dialog, then opens ReturnDeposit.
        assertEquals("您确定要退回押金吗?", dialogText());
        tapDialogButton(R.id.rv_ok);
        nextStarted(a, ReturnDeposit.class);
    }

    /** Payments from the wallet, R1 to Rcount, as the other screens leave them. */
    private void transactions(int count) {
        // Row n has amount -n.00 and remark Rn, all with the same time. For example, n = 12 gives
        // "-12.00" and "R12".
        for (int n = 1; n <= count; n++) {
            JsonObject t = new JsonObject();
            t.addProperty("custName", PHONE);
            t.addProperty("done", true);
            t.addProperty("status", "消费");
            t.addProperty("transAmt", "-" + n + ".00");
            t.addProperty("transTime", "1767225600000");
            t.addProperty("remark", "R" + n);
            s.db.list("walletTrans").add(t);
        }
    }

    @Test
    public void transactionsPageUpAndReloadDown() {
        transactions(12);
        ConsumptionDetailsActivity a = Robolectric.buildActivity(ConsumptionDetailsActivity.class).setup().get();
        PullToRefreshListView list = a.findViewById(R.id.listview);
        StandIn.waitForRequest("app/walletTransInfo", 1);
        ListAdapter adapter = list.getRefreshableView().getAdapter();
        // The first page holds 10 of the 12 rows, with R12, the last one added, on top.
        assertEquals(10, adapter.getCount());
        View row = adapter.getView(0, null, list.getRefreshableView());
        assertEquals("R12", text(row, R.id.text_wallet_remark));
        assertEquals("-12.00", text(row, R.id.text_wallet_amount));

        // Page up adds the last 2 rows (12 in all). A further page up finds none, shows the
        // last-page toast and keeps 12. Pull down reloads only the first page of 10.
        a.onPullUpToRefresh(list);
        StandIn.waitForRequest("app/walletTransInfo", 2);
        assertEquals(12, adapter.getCount());
        a.onPullUpToRefresh(list);
        StandIn.waitForRequest("app/walletTransInfo", 3);
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
        assertEquals(12, adapter.getCount());

        a.onPullDownToRefresh(list);
        StandIn.waitForRequest("app/walletTransInfo", 4);
        assertEquals(10, adapter.getCount());
        assertEquals(View.GONE, a.findViewById(R.id.layout_null).getVisibility());
    }

    @Test
    public void aFailedPageUpIsAskedAgain() {
        transactions(12);
        ConsumptionDetailsActivity a = Robolectric.buildActivity(ConsumptionDetailsActivity.class).setup().get();
        PullToRefreshListView list = a.findViewById(R.id.listview);
        StandIn.waitForRequest("app/walletTransInfo", 1);

        // Pointing at a closed port makes the page-up request fail with a toast. The backend's
        // count for the path stays at 1.
        StandIn.unreachable();
        a.onPullUpToRefresh(list);
        waitForToast("请求失败");
        URLs.BASE = s.base(); // the same stand-in again, its data kept
        // The retry is the backend's 2nd walletTransInfo answer and brings the list to 12, so the
        // failed attempt did not move the page on.
        a.onPullUpToRefresh(list);
        StandIn.waitForRequest("app/walletTransInfo", 2);
        assertEquals(12, list.getRefreshableView().getAdapter().getCount());
    }

    @Test
    public void theWeChatCallbackStartsAndShowsAMessage() {
        // WXEntryActivity finishes as soon as it is set up; a message passed to it afterwards
        // still shows its extInfo as a toast.
        WXEntryActivity a = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertTrue(a.isFinishing());
        WXAppExtendObject o = new WXAppExtendObject();
        o.extInfo = "来自微信";
        WXMediaMessage m = new WXMediaMessage();
        m.mediaObject = o;
        a.onShowMessageFromWXReq(m);
        assertEquals("来自微信", ShadowToast.getTextOfLatestToast());
    }
}
