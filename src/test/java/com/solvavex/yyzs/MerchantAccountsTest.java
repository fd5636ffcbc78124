/*
 * Drives the merchant account screens from MainActivity and checks their effect in the ShopBackend
 * records. The screens covered are day close, reconciliation, withdrawal requests, fee bills and
 * the list filter. Tests run in name order, and a and b both work on today's day close record for
 * market 101. b creates that record itself if it is missing, and a counts records before and
 * after, so neither assumes a clean back-end. Private helpers open screens from clicks, make cash
 * sales through the quick-cash flow, and feed activity results back by hand, because Robolectric
 * does not deliver them between built activities.
 */
package com.solvavex.yyzs;

import static com.solvavex.yyzs.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.ui.main.MainActivity;
import com.solvavex.yyzs.ui.main.cash.kssy.KSSYActivity;
import com.solvavex.yyzs.ui.main.cash.shouyin.AddPayWayActivity;
import com.solvavex.yyzs.ui.main.cash.shouyin.PayActivity;
import com.solvavex.yyzs.ui.main.sh.MerSXActivity;
import com.solvavex.yyzs.ui.main.sh.FYD.FYDActivity;
import com.solvavex.yyzs.ui.main.sh.RJ.RJActivity;
import com.solvavex.yyzs.ui.main.sh.TXSQ.TXSQActivity;
import com.solvavex.yyzs.ui.main.sh.TXSQ.TXSQInfoActivity;
import com.solvavex.yyzs.ui.main.sh.YYKDZ.YYKDZActivity;
import com.solvavex.yyzs.ui.main.sh.YYKDZ.YYKDZInfoActivity;
import com.solvavex.yyzs.util.GetData;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubs.backend.ShopBackend;

/** Merchant accounts from Home: day close, reconciliation, withdrawals, fee bills and the date filter of their lists. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MerchantAccountsTest {
    /**
     * Indexed by digit: KEYS[c - '0'] maps '1' to R.id.k1, so the amount "12" presses k1 and then
     * k2.
     */
    private static final int[] KEYS = {R.id.k0, R.id.k1, R.id.k2, R.id.k3, R.id.k4, R.id.k5, R.id.k6, R.id.k7, R.id.k8, R.id.k9};

    /**
     * Reads today's sale count and total, then makes a 12 yuan cash sale and expects count + 1 and
     * total + 12. It then closes the day and checks that a second close is refused and stores
     * nothing.
     */
    @Test
    public void a_dayCloseShowsTodaysPaidSalesAndClosesOnce() {
        MainActivity main = main();
        RJActivity before = open(main, R.id.rj, RJActivity.class);
        // The day close figures load asynchronously, and the count field stays empty until they
        // arrive.
        Shop.waitFor(() -> !text(before, R.id.xsbs).isEmpty());
        int count = Integer.parseInt(text(before, R.id.xsbs));
        double total = Double.parseDouble(text(before, R.id.xsje));

        cashSale(main, "12");
        // A fresh RJActivity is opened so that it reloads the figures after the sale.
        RJActivity rj = open(main, R.id.rj, RJActivity.class);
        assertEquals(GetData.getYYMMDDTime(), text(rj, R.id.time));
        Shop.waitFor(() -> text(rj, R.id.xsbs).equals(String.valueOf(count + 1)));
        // A delta of 0.001 absorbs rounding in the parsed decimal totals, for example 88.5 + 12
        // compared with 100.5.
        assertEquals(total + 12, Double.parseDouble(text(rj, R.id.xsje)), 0.001);
        assertTrue(text(rj, R.id.pay).contains("现金:"));

        Shop.click(rj.findViewById(R.id.btn_sure));
        Shop.waitFor(rj::isFinishing);
        assertEquals("日结成功", ShadowToast.getTextOfLatestToast());
        assertEquals(total + 12, todaysClose().get("xsje").getAsDouble(), 0.001);

        RJActivity again = open(main, R.id.rj, RJActivity.class);
        // The record count is taken before the second attempt, so the equality check below proves
        // the refusal added nothing.
        int closes = ShopBackend.stored("closes").size();
        Shop.click(again.findViewById(R.id.btn_sure));
        Shop.waitFor(() -> "今日已日结".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertEquals(closes, ShopBackend.stored("closes").size());
    }

    /**
     * Ensures today's close exists, since test a may not have run in this JVM. It then checks the
     * reconciliation list row, the detail lines and the confirm step, and that a confirmed close
     * hides its confirm button.
     */
    @Test
    public void b_reconciliationListDetailAndAudit() {
        MainActivity main = main();
        // todaysClose() returns null when no close for today and market 101 is stored.
        if (todaysClose() == null) {
            cashSale(main, "12");
            RJActivity rj = open(main, R.id.rj, RJActivity.class);
            Shop.click(rj.findViewById(R.id.btn_sure));
            Shop.waitFor(rj::isFinishing);
        }
        JsonObject close = todaysClose();
        String billno = close.get("billno").getAsString();
        YYKDZActivity list = open(main, R.id.yykdz, YYKDZActivity.class);
        ListView rows = list.findViewById(R.id.list_bill);
        Shop.waitFor(() -> rows.getCount() == 1);
        // getView(0, null, rows) builds the row directly from the adapter, so its text can be read
        // without any layout pass.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(billno + "--未确认", text(row, R.id.tv_t1));
        assertEquals(close.get("xsje").getAsDouble(), Double.parseDouble(text(row, R.id.tv_t5)), 0.001);
        // Tab 1 holds none of today's unconfirmed close, and returning to tab 0 must reload it.
        tab(list, 1);
        Shop.waitFor(() -> rows.getCount() == 0);
        tab(list, 0);
        Shop.waitFor(() -> rows.getCount() == 1);

        rows.performItemClick(row, 0, 0);
        // The item click starts the detail screen for a result, and the intent is taken from that
        // queue rather than the plain one.
        Intent detailIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        YYKDZInfoActivity detail = Robolectric.buildActivity(YYKDZInfoActivity.class, detailIntent).setup().get();
        assertEquals(billno, text(detail, R.id.et_no));
        ListView lines = detail.findViewById(R.id.list_bill);
        Shop.waitFor(() -> lines.getCount() > 0);
        assertEquals("收款方式:现金", text(lines.getAdapter().getView(0, null, lines), R.id.tv_t01));

        Shop.click(detail.findViewById(R.id.btn_sure));
        Shop.waitFor(detail::isFinishing);
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已确认", todaysClose().get("statusname").getAsString());
        // Hands the detail screen's result back to the list, as the framework would on return;
        // this is what triggers the reload polled for next.
        shadowOf(list).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        Shop.waitFor(() -> text(rows.getAdapter().getView(0, null, rows), R.id.tv_t1).endsWith("--已确认"));

        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        YYKDZInfoActivity confirmed = Robolectric.buildActivity(YYKDZInfoActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        // A close that is already confirmed shows its detail screen without the confirm button.
        assertEquals(View.GONE, confirmed.findViewById(R.id.btn_sure).getVisibility());
    }

    /**
     * With the agreement flag cleared, the first click only shows a dialog. Accepting it lets the
     * next click open the withdrawal list. A new request then shows the seeded bank details and is
     * saved with its bill number, amount and available balance, then listed as unreviewed.
     */
    @Test
    public void c_withdrawalBehindAgreementSavesNewRequest() {
        MainActivity main = main();
        // Forces the agreement dialog to appear, whatever earlier tests left in preferences.
        SPHelper.getInstance().putBoolean("TYMZXY", false);
        Shop.click(main.findViewById(R.id.txsqd));
        // Nothing is started while the agreement dialog is pending.
        assertNull(shadowOf(main).getNextStartedActivity());
        Shop.click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_query));

        TXSQActivity list = open(main, R.id.txsqd, TXSQActivity.class);
        TXSQInfoActivity info = newWithdrawal(list);
        assertEquals("示例银行城东支行", text(info, R.id.et_khhname));
        assertEquals("6222000011112222333", text(info, R.id.tv_yhzh));
        assertEquals("企业", text(info, R.id.tv_zhlx));
        assertEquals("未审核", text(info, R.id.et_status));
        String billno = text(info, R.id.et_no);
        // The available balance is read from the form, and the saved record must carry the same
        // value as ktxje.
        double available = Double.parseDouble(text(info, R.id.tv_txje));

        ((EditText) info.findViewById(R.id.tv_bctxje)).setText("100");
        Shop.click(info.findViewById(R.id.btn_sure));
        Shop.waitFor(info::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonArray stored = ShopBackend.stored("withdrawals");
        // The newest stored withdrawal is taken to be the one just saved.
        JsonObject saved = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals(billno, saved.get("billno").getAsString());
        assertEquals(100, saved.get("bctxje").getAsDouble(), 0.001);
        assertEquals(available, saved.get("ktxje").getAsDouble(), 0.001);

        shadowOf(list).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        ListView rows = list.findViewById(R.id.list_bill);
        // Both conditions are needed because the list can hold rows before the reload reaches the
        // new bill.
        Shop.waitFor(() -> rows.getCount() > 0 && text(rows.getAdapter().getView(0, null, rows), R.id.tv_t1).equals(billno + "--未审核"));
        tab(list, 1);
        Shop.waitFor(() -> rows.getCount() == 0);
    }

    /**
     * With the amount empty, the form is refused at once with a local toast. An amount of one yuan
     * over the available balance is refused after a wait. Neither case finishes the screen or adds
     * a record.
     */
    @Test
    public void d_withdrawalRefusesMissingFieldsAndAmountOverBalance() {
        MainActivity main = main();
        TXSQInfoActivity info = newWithdrawal(open(main, R.id.txsqd, TXSQActivity.class));
        int before = ShopBackend.stored("withdrawals").size();
        EditText amount = info.findViewById(R.id.tv_bctxje);
        Shop.click(info.findViewById(R.id.btn_sure));
        assertEquals("请补全其他信息", ShadowToast.getTextOfLatestToast());

        double available = Double.parseDouble(text(info, R.id.tv_txje));
        // For an available balance of 500.0 the field gets "501.0".
        amount.setText(String.valueOf(available + 1));
        Shop.click(info.findViewById(R.id.btn_sure));
        Shop.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("本次提现金额超过可提现金额"));
        assertFalse(info.isFinishing());
        assertEquals(before, ShopBackend.stored("withdrawals").size());
    }

    /**
     * Checks fee bills on three tabs: one paid bill of 30 dated today on tab 0, two bills on tab 2
     * and none on tab 1.
     */
    @Test
    public void e_feeBillsByTab() {
        FYDActivity list = open(main(), R.id.fyd, FYDActivity.class);
        ListView rows = list.findViewById(R.id.list_bill);
        Shop.waitFor(() -> rows.getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("FY202401001--已付款", text(row, R.id.tv_t1));
        assertEquals(30, Double.parseDouble(text(row, R.id.tv_t4)), 0.001);
        // GetData.getAnyTime(0) gives the same date format as the row, for today.
        assertEquals(GetData.getAnyTime(0), text(row, R.id.tv_t7));
        tab(list, 2);
        Shop.waitFor(() -> rows.getCount() == 2);
        tab(list, 1);
        Shop.waitFor(() -> rows.getCount() == 0);
    }

    /**
     * First checks that the three list screens are singleTask in the manifest, since the filter
     * sends the user back to the existing list. It then filters the fee list by a start date three
     * days back and bill number "002" and expects that single unpaid bill.
     */
    @Test
    public void f_dateFilterReopensTheListWithDatesAndBillNo() throws Exception {
        for (Class<?> c : new Class<?>[]{FYDActivity.class, TXSQActivity.class, YYKDZActivity.class}) {
            ActivityInfo activity = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), c), 0);
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, activity.launchMode);
        }
        MainActivity main = main();
        Shop.click(main.findViewById(R.id.fyd));
        // The controller is kept so that the filter's intent can later be delivered to this same
        // instance.
        ActivityController<FYDActivity> controller = Robolectric.buildActivity(FYDActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        FYDActivity list = controller.get();
        ListView rows = list.findViewById(R.id.list_bill);
        Shop.waitFor(() -> rows.getCount() == 1);

        MerSXActivity filter = open(list, R.id.ll_search, MerSXActivity.class);
        assertEquals(GetData.getYYMMDDTime(), text(filter, R.id.time_start_select));
        Shop.click(filter.findViewById(R.id.time_start_select));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -3);
        // Calendar.MONTH and DatePickerDialog.updateDate both count months from 0, so the month is
        // passed through unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Shop.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The test expects getAnyTime(3) to match the date three days back that was picked above.
        assertEquals(GetData.getAnyTime(3), text(filter, R.id.time_start_select));
        ((EditText) filter.findViewById(R.id.djbh)).setText("002");

        Shop.click(filter.findViewById(R.id.bt_search));
        // The search starts FYDActivity with the filter values and finishes the filter screen.
        Intent back = shadowOf(filter).getNextStartedActivity();
        assertEquals(FYDActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(filter.isFinishing());
        // newIntent delivers the intent to the existing instance, as singleTask would, so the same
        // ListView is polled for the filtered result.
        controller.newIntent(back);
        Shop.waitFor(() -> rows.getCount() == 1
                && text(rows.getAdapter().getView(0, null, rows), R.id.tv_t1).equals("FY202401002--未付款"));
    }

    /** Logs in and lets the home screen's data download finish (quick cash needs its goods). */
    private static MainActivity main() {
        return Shop.home();
    }

    /**
     * Clicks the view, asserts that the next started activity is of the given type, and builds it
     * through setup(). getNextStartedActivity consumes the queued intent, so each call sees only
     * what the click started.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        Shop.click(from.findViewById(id));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Selecting a tab fires the list's tab listener, which the tests rely on to reload the rows.
     */
    private static void tab(Activity list, int position) {
        ((TabLayout) list.findViewById(R.id.tablayout)).getTabAt(position).select();
    }

    /**
     * The menu starts TXSQInfoActivity for a result. The wait lasts until the screen has a bill
     * number starting with TX and a loaded available balance, so callers can read both.
     */
    private static TXSQInfoActivity newWithdrawal(TXSQActivity list) {
        list.onMenuClick(list.findViewById(R.id.menu));
        Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
        TXSQInfoActivity info = Robolectric.buildActivity(TXSQInfoActivity.class, next).setup().get();
        Shop.waitFor(() -> text(info, R.id.et_no).startsWith("TX") && !text(info, R.id.tv_txje).isEmpty());
        return info;
    }

    /** Takes a quick cash payment of whole yuan from Home and waits until the back-end holds the uploaded sale. */
    private static void cashSale(MainActivity main, String yuan) {
        KSSYActivity kssy = open(main, R.id.ks_pay, KSSYActivity.class);
        for (char c : yuan.toCharArray()) {
            // Each character must be a digit 0 to 9, or the KEYS lookup goes out of range.
            Shop.click(kssy.findViewById(KEYS[c - '0']));
        }
        PayActivity pay = open(kssy, R.id.kqd, PayActivity.class);
        RecyclerView list = pay.findViewById(R.id.paylist);
        // Adapter position 1 is taken as the cash row; the day close's 现金 line in test a relies on
        // this.
        Shop.click(list.findViewHolderForAdapterPosition(1).itemView);
        AddPayWayActivity cash = Robolectric.buildActivity(AddPayWayActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        Shop.click(cash.findViewById(R.id.kqd));
        // The bill count is read before the result is delivered, so the wait below detects the new
        // upload.
        int before = ShopBackend.stored("bills").size();
        // The cash screen's result is handed to PayActivity by hand with code 66; receiving it
        // completes the sale and uploads it.
        shadowOf(pay).receiveResult(cash.getIntent(), 66, shadowOf(cash).getResultIntent());
        Shop.waitFor(() -> ShopBackend.stored("bills").size() > before);
    }

    /**
     * Returns the first stored close whose billrq is today's date and whose market is 101, or null
     * if none matches.
     */
    private static JsonObject todaysClose() {
        for (JsonElement e : ShopBackend.stored("closes")) {
            JsonObject close = e.getAsJsonObject();
            if (close.get("billrq").getAsString().equals(GetData.getYYMMDDTime()) && close.get("market").getAsString().equals("101")) {
                return close;
            }
        }
        return null;
    }
}
