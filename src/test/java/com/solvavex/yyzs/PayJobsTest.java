/*
 * Drives the payment screens end to end under Robolectric, from the logged-in home screen, and
 * checks what lands in the local database and in the back-end store that Shop.stored and
 * ShopBackend.stored read. Navigation goes through open, which clicks a view, takes the intent
 * that click started, asserts its target class and sets that activity up. Payments tap a row of
 * the pay list, run the keypad screen that the tap started and hand its result back to PayActivity
 * through receiveResult, or type into the latest AlertDialog. Waits go through Shop.waitFor, and
 * until adds the latest toast to a timeout message.
 */
package com.solvavex.yyzs;

import static com.solvavex.yyzs.Shop.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.greendao.DaoSession;
import com.solvavex.yyzs.greendao.OrdersDao;
import com.solvavex.yyzs.model.Orders;
import com.solvavex.yyzs.ui.main.MainActivity;
import com.solvavex.yyzs.ui.main.cash.dhqhx.DHQHXActivity;
import com.solvavex.yyzs.ui.main.cash.history.HistoryActivity;
import com.solvavex.yyzs.ui.main.cash.history.OrderDetailActivity;
import com.solvavex.yyzs.ui.main.cash.kssy.KSSYActivity;
import com.solvavex.yyzs.ui.main.cash.shouyin.AddPayWayActivity;
import com.solvavex.yyzs.ui.main.cash.shouyin.PayActivity;
import com.solvavex.yyzs.ui.main.cash.shouyin.PaySuccessActivity;
import com.solvavex.yyzs.ui.main.cash.shouyin.ScanReceiptActivity;
import com.solvavex.yyzs.util.App;
import com.solvavex.yyzs.util.DBHandleTool;
import com.solvavex.yyzs.util.scan.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stubs.backend.ShopBackend;

/** Payment, quick cash, coupon redemption, order history and refund, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    @After
    public void customersStopPaying() {
        // Runs after every test: a system property outlives the test that set it, and
        // refusedPaymentsLeaveTheOrderUnpaid expects scan payments to stay unpaid.
        scanPaid(false);
    }

    /** Whether customers pay the scan-pay orders the app places from now on (the channel stand-in reads this). */
    private static void scanPaid(boolean paid) {
        // String.valueOf turns the flag into "true" or "false".
        System.setProperty("stubs.backend.scanpay.paid", String.valueOf(paid));
    }

    /**
     * Logs in through Shop.home, then grants CAMERA on the application shadow for the screens that
     * start the scanner.
     */
    private static MainActivity home(String user, String pwd) {
        MainActivity main = Shop.home(user, pwd);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return main;
    }

    private static MainActivity home() {
        // Account "001" is the default; historyListsTheDaysOrdersAndShowsOneWithoutRefundRight
        // logs in as "002" instead, whose order detail refuses refunds.
        return home("001", "123456");
    }

    /**
     * Fails on the class check if the click started a different screen, and with a
     * NullPointerException if it started none; setup() takes the new activity through create,
     * start and resume.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from, id);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Clicks the ids in the order given, so a run of keypad ids types a number; with no ids it
     * does nothing.
     */
    private static void click(Activity activity, int... ids) {
        for (int id : ids) {
            Shop.click(activity.findViewById(id));
        }
    }

    /**
     * Opens quick cash, types the amount with the given keys and confirms it with kqd, which
     * starts the pay screen.
     */
    private static PayActivity quickCash(MainActivity main, int... keys) {
        KSSYActivity kssy = open(main, R.id.ks_pay, KSSYActivity.class);
        click(kssy, keys);
        return open(kssy, R.id.kqd, PayActivity.class);
    }

    /**
     * Item views exist only after a layout pass, so the list is measured and laid out at a fixed
     * 1080 by 5000 before view holders are looked up.
     */
    private static List<View> payRows(PayActivity pay) {
        RecyclerView list = pay.findViewById(R.id.paylist);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<View> rows = new ArrayList<>();
        // Starts at position 1: cartIsPaidOverSeveralTypesSavedUploadedAndChangesDownloadedAfter
        // shows that the rows from there match the back end's payTypes names in order, so position
        // 0 is not a pay type.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    private static View payRow(PayActivity pay, String name) {
        // The first row whose tv_name equals name; get() throws NoSuchElementException when no row
        // has it.
        return payRows(pay).stream().filter(row -> name.equals(text(row, R.id.tv_name))).findFirst().get();
    }

    private static Intent tapPayType(PayActivity pay, String name) {
        // Empties the queue of started intents so the one returned afterwards is the one this tap
        // started, or null if the tap started nothing.
        while (shadowOf(pay).getNextStartedActivity() != null) {
            // drops what was started before
        }
        Shop.click(payRow(pay, name));
        return shadowOf(pay).getNextStartedActivity();
    }

    private static void addPayWay(PayActivity pay, String name, int... keys) {
        // Taps the named row, then runs the keypad screen that tap started.
        keypad(pay, tapPayType(pay, name), keys);
    }

    private static void keypad(PayActivity pay, Intent start, int... keys) {
        // The keys set the amount and kqd confirms it; with no keys the confirmed amount is what
        // is still due, as in historyListsTheDaysOrdersAndShowsOneWithoutRefundRight, where an 8.0
        // sale is paid exactly 8.0.
        AddPayWayActivity add = Robolectric.buildActivity(AddPayWayActivity.class, start).setup().get();
        click(add, keys);
        click(add, R.id.kqd);
        // Hands the keypad screen's result code and intent back to the pay screen, which only then
        // records the payment.
        shadowOf(pay).receiveResult(start, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    private static Intent member(PayActivity pay, String num) {
        // Tapping this row starts no screen (asserted null); it opens a dialog for the member
        // number.
        assertNull(tapPayType(pay, "会员卡"));
        typeInDialog(num);
        // Peeks rather than takes, so the intent stays queued for the get on the next line and the
        // loop only waits for it to appear.
        Shop.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        return shadowOf(pay).getNextStartedActivity();
    }

    private static void card(PayActivity pay, String num, String pwd, int... keys) {
        // The keys set the amount first, and the card number goes into the dialog the keypad step
        // leaves open.
        addPayWay(pay, "面值卡", keys);
        typeInDialog(num);
        // Waits for a dialog that has a cardYE view, which is the one asking for the password.
        Shop.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cardYE) != null);
        typeInDialog(pwd);
    }

    private static void typeInDialog(String text) {
        // The number and password dialogs both use et_goods_num for input and tv_query to submit,
        // so one helper serves both.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_goods_num)).setText(text);
        Shop.click(dialog.findViewById(R.id.tv_query));
    }

    private static void scan(Activity activity, String code) {
        // Takes the pending for-result start and checks that it targets CaptureActivity before
        // answering it.
        ShadowActivity.IntentForResult scanner = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // Answers the scanner with result code 2 and the scanned text in the "code" extra.
        shadowOf(activity).receiveResult(scanner.intent, 2, new Intent().putExtra("code", code));
    }

    private static void until(BooleanSupplier condition) {
        try {
            Shop.waitFor(condition);
        } catch (AssertionError e) {
            // Replaces a bare timeout with the latest toast, which usually names the reason a
            // payment was refused.
            throw new AssertionError("timed out; last toast: " + toast());
        }
    }

    private static void waitForPaid(PayActivity pay, String name, String amount) {
        // Compares the row's tv_je text exactly, so the amount must be written as the screen shows
        // it, for example "10.0".
        until(() -> amount.equals(text(payRow(pay, name), R.id.tv_je)));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void waitForToast(String text) {
        until(() -> text.equals(toast()));
    }

    private static PaySuccessActivity paid(PayActivity pay) {
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PaySuccessActivity.class, next).setup().get();
    }

    private static String text(Object root, int... ids) {
        // Any root that is neither an Activity nor a View makes the cast fail.
        View view = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(((TextView) view.findViewById(id)).getText().toString().trim());
        }
        // Trimmed texts joined by single spaces, so one assertEquals checks several fields, as in
        // "¥18.0 21.0 3.0"; with no ids the result is "".
        return String.join(" ", texts);
    }

    private static DaoSession db() {
        // The application's DaoSession, the local database the app saves orders, details and pay
        // records to.
        return App.getInstance().getDaoSession();
    }

    private static JsonObject bill(String billno) {
        // Waits until the back end holds a bill with this billno, then looks it up again to return
        // it.
        Shop.waitFor(() -> stored("bills", "billno", billno) != null);
        return stored("bills", "billno", billno);
    }

    private static String pays(JsonObject bill) {
        List<String> pays = new ArrayList<>();
        // Each pay entry becomes payname followed by payje, with no space between, for example
        // "现金12.50", kept in the order of the bill's pay array.
        bill.getAsJsonArray("pay").forEach(e -> pays.add(e.getAsJsonObject().get("payname").getAsString() + e.getAsJsonObject().get("payje")));
        return String.join(" ", pays);
    }

    private static double balance(String table, String num) {
        // mzye of the record in table "cards" or "members" whose num matches.
        return stored(table, "num", num).get("mzye").getAsDouble();
    }

    private static String status(String coupon) {
        // Tests expect "2" once a coupon is used and "1" once a reset or refund gives it back.
        return stored("coupons", "no", coupon).get("status").getAsString();
    }

    private static void uploaded() {
        // allMatch is true on an empty table, so with no local orders this returns at once.
        Shop.waitFor(() -> db().getOrdersDao().loadAll().stream().allMatch(o -> "1".equals(o.getUp())));
    }

    private static ListView orders(HistoryActivity history) {
        return history.findViewById(R.id.lv_order);
    }

    private static void pickDate(HistoryActivity history, LocalDate day) {
        click(history, R.id.tv_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, hence getMonthValue() - 1.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        Shop.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static OrderDetailActivity openOrder(HistoryActivity history, int position) {
        // The clicked row's view comes from row(), and the detail screen is built from whatever
        // intent that click started.
        orders(history).performItemClick(row(orders(history), position), position, position);
        return Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
    }

    private static View row(ListView list, int position) {
        // Asks the adapter for a fresh view with no convertView, so a row's texts can be read
        // without laying out the list.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void cartIsPaidOverSeveralTypesSavedUploadedAndChangesDownloadedAfter() {
        MainActivity main = home();
        // The goods record is changed in the store itself, so the back end serves the new price.
        JsonObject tissue = stored("goods", "id", "1013");
        double price = tissue.get("lsj").getAsDouble();
        try {
            // the back office changes a price; the download after the next sale brings it
            tissue.addProperty("lsj", price + 0.1);
            // The updated stamp is set to now, in the store's date-time pattern, alongside the
            // raised price.
            tissue.addProperty("updated", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            ScanReceiptActivity cart = open(main, R.id.scan_pay, ScanReceiptActivity.class);
            // The same barcode is added six times; the bill below holds one line with quantity 6
            // and total 18.00.
            for (int i = 0; i < 6; i++) {
                ((EditText) cart.findViewById(R.id.sale_et)).setText("6900000010013");
                click(cart, R.id.iv_search_god);
            }
            PayActivity pay = open(cart, R.id.settle, PayActivity.class);
            List<String> names = new ArrayList<>();
            ShopBackend.stored("payTypes").forEach(e -> names.add(e.getAsJsonObject().get("name").getAsString()));
            // The pay list shows the back end's pay types, same names, same order.
            assertEquals(names, payRows(pay).stream().map(row -> text(row, R.id.tv_name)).collect(Collectors.toList()));
            double card = balance("cards", "9000001");
            double vip = balance("members", "8800001");

            addPayWay(pay, "优惠券");
            typeInDialog("YHQ0001");
            waitForPaid(pay, "优惠券", "10.0");
            // The card is charged 2, with password "888888".
            card(pay, "9000001", "888888", R.id.k2);
            waitForPaid(pay, "面值卡", "2.0");
            keypad(pay, member(pay, "8800001"), R.id.k2);
            typeInDialog("111111");
            waitForPaid(pay, "会员卡", "2.0");
            // Turned on just before the scan so this scan payment goes through; @After turns it
            // off again.
            scanPaid(true);
            addPayWay(pay, "扫码支付", R.id.k1);
            scan(pay, "134567890123456789");
            // The scan payment shows on the "微信" row, not on the "扫码支付" row that was tapped.
            waitForPaid(pay, "微信", "1.0");
            addPayWay(pay, "银行卡", R.id.k1);
            // Of 18.0 due, coupon 10, card 2, member 2, scan 1 and bank card 1 cover 16, so 2 is
            // left; cash keyed as 5 gives 21.0 received and 3.0 change.
            addPayWay(pay, "现金", R.id.k5);

            PaySuccessActivity success = paid(pay);
            assertEquals("¥18.0 21.0 3.0", text(success, R.id.tv_money, R.id.tv_ss, R.id.tv_change));
            String no = text(success, R.id.tv_order_id);
            // One local order, one detail row for the six units and six pay records, one per pay
            // type used.
            assertEquals(no + " 1 6", db().getOrdersDao().loadAll().get(0).getNo() + " " + db().getDetailsDao().count() + " " + db().getPayOrdersDao().count());
            JsonObject bill = bill(no);
            // Cash is recorded at 2.00, what was due, not the 5 keyed in.
            assertEquals("现金2.00 银行卡1.00 微信1.00 优惠券10.00 会员卡2.00 面值卡2.00", pays(bill));
            JsonObject line = bill.getAsJsonArray("detail").get(0).getAsJsonObject();
            assertEquals("1001 6 18.00", line.get("goodsid").getAsString() + " " + line.get("sl") + " " + line.get("xsjje"));
            assertEquals("8800001", bill.get("vnum").getAsString());
            // Card and member balances each drop by their 2.0, and the coupon status becomes "2".
            assertEquals(card - 2, balance("cards", "9000001"), 0.001);
            assertEquals(vip - 2, balance("members", "8800001"), 0.001);
            assertEquals("2", status("YHQ0001"));
            uploaded();
            // Compares exactly with price + 0.1, the same double that was written into the store.
            Shop.waitFor(() -> DBHandleTool.getIdGoods("1013").getLsj() == price + 0.1);
        } finally {
            // Puts the old price back in the shared store even when an assertion above fails; the
            // updated stamp stays as set.
            tissue.addProperty("lsj", price);
        }
    }

    @Test
    public void quickCashIsPaidSavedAndUploaded() {
        MainActivity main = home();
        KSSYActivity kssy = open(main, R.id.ks_pay, KSSYActivity.class);
        click(kssy, R.id.kqd);
        // Confirming with no amount typed is refused with this toast.
        assertEquals("请输入正确的金额", toast());
        click(kssy, R.id.k0, R.id.k1, R.id.k2, R.id.kdian, R.id.kdian, R.id.k5, R.id.k0, R.id.k7);
        // Keys 0 1 2 . . 5 0 7 show "12.50": the leading 0, the second point and the third decimal
        // digit all leave the amount unchanged.
        assertEquals("12.50", text(kssy, R.id.amount));
        PayActivity pay = open(kssy, R.id.kqd, PayActivity.class);

        addPayWay(pay, "现金", R.id.k2, R.id.k0);
        PaySuccessActivity success = paid(pay);
        // Cash keyed as 20 on a 12.50 sale gives 7.5 change, and the pay type line shows the 12.5
        // paid.
        assertEquals("¥12.5 20.0 7.5 现金[12.5]", text(success, R.id.tv_money, R.id.tv_ss, R.id.tv_change, R.id.tv_pay_type));
        JsonObject bill = bill(text(success, R.id.tv_order_id));
        assertEquals("现金12.50", pays(bill));
        uploaded();

        click(success, R.id.btn_back);
        Intent again = shadowOf(success).getNextStartedActivity();
        assertEquals(KSSYActivity.class.getName(), again.getComponent().getClassName());
        // The back button opens quick cash again, with "ok" in the "pay" extra.
        assertEquals("ok", again.getStringExtra("pay"));
    }

    @Test
    public void refusedPaymentsLeaveTheOrderUnpaid() {
        // A 150 sale, so none of the refusals below are for lack of an amount to pay.
        PayActivity pay = quickCash(home(), R.id.k1, R.id.k5, R.id.k0);
        // Scan payment is off here, so the scan is answered unpaid.
        addPayWay(pay, "扫码支付");
        scan(pay, "284567890123456789");
        waitForToast("订单未支付");
        addPayWay(pay, "优惠券");
        typeInDialog("YHQ0004");
        waitForToast("券已核销或停用2");
        addPayWay(pay, "面值卡");
        typeInDialog("9000002");
        // Only the start of the text is fixed; String.valueOf keeps a null toast from failing the
        // check.
        until(() -> String.valueOf(toast()).startsWith("卡余额不足"));
        card(pay, "9000001", "000000");
        waitForToast("密码错误");
        // Member "8800002" is confirmed with no keys and refused; this toast is checked at once,
        // without waiting.
        keypad(pay, member(pay, "8800002"));
        assertEquals("余额不足了", toast());

        // After all refusals no row shows an amount, no success screen started and no order was
        // saved.
        assertTrue(payRows(pay).stream().allMatch(row -> text(row, R.id.tv_je).isEmpty()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(0, db().getOrdersDao().count());
    }

    @Test
    public void resetGivesBackWhatWasPaidBeforeLeaving() {
        // A 19 sale, left 6.1 short so it stays open: member 5, card 5, coupon 0.9 and bank card 2
        // make 12.9.
        PayActivity pay = quickCash(home(), R.id.k1, R.id.k9);
        double card = balance("cards", "9000002");
        double vip = balance("members", "8800002");
        keypad(pay, member(pay, "8800002"), R.id.k5);
        waitForPaid(pay, "会员卡", "5.0");
        // Card "9000002" is paid with an empty password.
        card(pay, "9000002", "", R.id.k5);
        waitForPaid(pay, "面值卡", "5.0");
        addPayWay(pay, "优惠券");
        typeInDialog("YHQ0002");
        waitForPaid(pay, "优惠券", "0.9");
        addPayWay(pay, "银行卡", R.id.k2);
        waitForPaid(pay, "银行卡", "2.0");
        // Member and card balances and the coupon status change as soon as each payment is taken,
        // before the sale is finished.
        assertEquals(vip - 5, balance("members", "8800002"), 0.001);
        assertEquals(card - 5, balance("cards", "9000002"), 0.001);
        assertEquals("2", status("YHQ0002"));

        click(pay, R.id.back);
        // Leaving is refused while payments are held; the screen stays open.
        assertEquals("请先重置支付方式", toast());
        assertTrue(!pay.isFinishing());
        // Reset clears every row and gives the balances and the coupon back, after which back
        // closes the screen.
        click(pay, R.id.btn_cz);
        until(() -> payRows(pay).stream().allMatch(row -> text(row, R.id.tv_je).isEmpty()));
        assertEquals(vip, balance("members", "8800002"), 0.001);
        assertEquals(card, balance("cards", "9000002"), 0.001);
        assertEquals("1", status("YHQ0002"));
        click(pay, R.id.back);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void exchangeCouponIsRedeemedOnceTypedOrScanned() {
        DHQHXActivity dhq = open(home(), R.id.dhqhx, DHQHXActivity.class);
        EditText code = dhq.findViewById(R.id.sale_et);
        click(dhq, R.id.hx);
        // Redeeming with an empty field is refused with this toast.
        assertEquals("请输入券号", toast());
        code.setText("DHQ0001");
        click(dhq, R.id.hx);
        waitForToast("兑换券核销成功");
        // A successful redemption clears the field for the next code.
        assertEquals("", code.getText().toString());
        assertEquals("2", status("DHQ0001"));

        code.setText("DHQ0001");
        // The same code a second time is refused, and an unknown code gets its own toast.
        click(dhq, R.id.hx);
        waitForToast("券已核销或停用");
        code.setText("DHQ9999");
        click(dhq, R.id.hx);
        waitForToast("券不存在");

        click(dhq, R.id.iv_scan);
        // A scanned code only fills the field; it is redeemed when hx is clicked.
        scan(dhq, "DHQ0002");
        assertEquals("DHQ0002", code.getText().toString());
        click(dhq, R.id.hx);
        waitForToast("兑换券核销成功");
        assertEquals("2", status("DHQ0002"));
    }

    @Test
    public void historyListsTheDaysOrdersAndShowsOneWithoutRefundRight() {
        MainActivity main = home("002", "654321");
        // An 8 sale paid exactly in cash by the "002" account.
        PayActivity pay = quickCash(main, R.id.k8);
        addPayWay(pay, "现金");
        String no = text(paid(pay), R.id.tv_order_id);
        uploaded();

        HistoryActivity history = open(main, R.id.history, HistoryActivity.class);
        // The date field starts at today, in LocalDate's ISO form.
        assertEquals(LocalDate.now().toString(), text(history, R.id.tv_date));
        assertEquals(no + " 8.0 销售 已上传", text(row(orders(history), 0),
                R.id.refund_xuliehao, R.id.refund_money_ys, R.id.refund_type, R.id.refund_order_status));
        pickDate(history, LocalDate.now().minusDays(1));
        assertEquals(LocalDate.now().minusDays(1).toString(), text(history, R.id.tv_date));
        // With yesterday picked the day's list is empty, yet searching by order number finds the
        // order.
        assertEquals(0, orders(history).getAdapter().getCount());
        ((EditText) history.findViewById(R.id.et_order)).setText(no);
        click(history, R.id.iv_search);
        assertEquals(1, orders(history).getAdapter().getCount());
        pickDate(history, LocalDate.now());
        assertEquals(1, orders(history).getAdapter().getCount());

        OrderDetailActivity detail = openOrder(history, 0);
        // The detail shows this account's cashier name, "李收银", and the single cash payment of 8.0.
        assertEquals(no + " 李收银 销售 已上传 8.0 8.0 0.0 现金[8.0]", text(detail, R.id.maxno, R.id.cashier_name,
                R.id.sale_type, R.id.sale_state, R.id.tv_ys, R.id.tv_ss, R.id.tv_zl, R.id.tv_pay1));
        assertEquals("自定义商品 1.0 8.0 8.0", text(row(detail.findViewById(R.id.goods_detail), 0),
                R.id.tv_name, R.id.tv_num, R.id.tv_price, R.id.tv_amount));
        click(detail, R.id.refund_detail_btn);
        // This account gets a toast instead of the refund dialog.
        assertEquals("您没有退货权限", toast());
    }

    @Test
    public void orderIsRefundedPaymentByPaymentOnlyOnce() throws PackageManager.NameNotFoundException {
        MainActivity main = home();
        double vip = balance("members", "8800001");
        // A 19 sale: member 8, coupon 5, scan 5, and cash keyed as 2 against the 1 still due.
        PayActivity pay = quickCash(main, R.id.k1, R.id.k9);
        keypad(pay, member(pay, "8800001"), R.id.k8);
        typeInDialog("111111");
        waitForPaid(pay, "会员卡", "8.0");
        addPayWay(pay, "优惠券");
        typeInDialog("YHQ0003");
        waitForPaid(pay, "优惠券", "5.0");
        scanPaid(true);
        // The keys point then 5 end up as "5.0" on the "微信" row.
        addPayWay(pay, "扫码支付", R.id.kdian, R.id.k5);
        scan(pay, "134567890123456789");
        waitForPaid(pay, "微信", "5.0");
        addPayWay(pay, "现金", R.id.k2);
        String no = text(paid(pay), R.id.tv_order_id);
        bill(no);
        assertEquals(vip - 8, balance("members", "8800001"), 0.001);
        assertEquals("2", status("YHQ0003"));

        click(main, R.id.history);
        // The controller is kept so the history screen already open can take a new intent after
        // the refund.
        ActivityController<HistoryActivity> list = Robolectric.buildActivity(HistoryActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        OrderDetailActivity detail = openOrder(list.get(), 0);
        // the session runs out after the scan-pay refund; the retry goes on from the coupon
        String logid = SPHelper.getInstance().getString("logid");
        SPHelper.getInstance().putString("logid", "expired");
        click(detail, R.id.refund_detail_btn);
        // Confirms the refund dialog.
        Shop.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("登录已失效,请重新登录");
        SPHelper.getInstance().putString("logid", logid);
        click(detail, R.id.refund_detail_btn);
        Shop.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("退款完成");
        // The refund is saved as a local order with Stutas "-1" whose oldno is the sale; unique()
        // fails if more than one matches.
        Orders refund = db().getOrdersDao().queryBuilder().where(OrdersDao.Properties.Stutas.eq("-1")).unique();
        assertEquals(no, refund.getOldno());
        JsonObject refundBill = bill(refund.getNo());
        // The refund bill carries djlb "506" and -19.00, the sale's total negated.
        assertEquals("506 -19.00", refundBill.get("djlb").getAsString() + " " + refundBill.get("xsjje"));
        // Each payment comes back negated, cash at -1.00 as recorded, not the 2 keyed in; member
        // balance and coupon status return to their values before the sale.
        assertEquals("现金-1.00 微信-5.00 优惠券-5.00 会员卡-8.00", pays(refundBill));
        assertEquals(vip, balance("members", "8800001"), 0.001);
        assertEquals("1", status("YHQ0003"));

        // The detail screen finishes only after a delay, so the main looper is run two seconds
        // ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(detail.isFinishing());
        // the history screen that was open takes the detail's return and shows the refund
        Intent back = shadowOf(detail).getNextStartedActivity();
        // The history screen is singleTask, so delivering the intent with newIntent to the open
        // one is what the platform would do.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, detail.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        list.newIntent(back);
        HistoryActivity history = list.get();
        assertEquals("退货", text(row(orders(history), 0), R.id.refund_type));
        // The refund now sits at position 0 and the sale at 1; the sale is refused as already
        // refunded, the refund as a return.
        click(openOrder(history, 1), R.id.refund_detail_btn);
        assertEquals("订单已退款", toast());
        click(openOrder(history, 0), R.id.refund_detail_btn);
        assertEquals("退货订单不能退货", toast());
    }
}
