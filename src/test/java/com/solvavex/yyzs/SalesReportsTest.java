/*
 * Makes quick-cash sales through the keypad and cash pay screens, waits for each bill to reach the
 * back end, then opens the report screens from home and checks that the figures grew by the new
 * sales or, filtered by bill number, show only the new bill. open clicks, builds and sets up the
 * next screen and waits until the latest dialog is no longer showing. filter opens the report's
 * HZSX filter screen, lets the test fill it in, searches and delivers the intent HZSX starts back
 * to the report through newIntent. Row figures are read from list cells, taking the text after the
 * first colon.
 */
package com.solvavex.yyzs;

import static com.solvavex.yyzs.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.ui.main.MainActivity;
import com.solvavex.yyzs.ui.main.cash.history.HistoryActivity;
import com.solvavex.yyzs.ui.main.cash.history.OrderDetailActivity;
import com.solvavex.yyzs.ui.main.cash.kssy.KSSYActivity;
import com.solvavex.yyzs.ui.main.cash.shouyin.AddPayWayActivity;
import com.solvavex.yyzs.ui.main.cash.shouyin.PayActivity;
import com.solvavex.yyzs.ui.main.statistics.HZSXActivity;
import com.solvavex.yyzs.ui.main.statistics.SKFSHZ.SKFSHZActivity;
import com.solvavex.yyzs.ui.main.statistics.XSMX.XSMXActivity;
import com.solvavex.yyzs.ui.main.statistics.XSXP.XSXPActivity;
import com.solvavex.yyzs.ui.main.statistics.XSXP.XSXPDetailActivity;
import com.solvavex.yyzs.ui.main.statistics.xsrbb.XSRBBActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.function.Consumer;

import stubs.backend.ShopBackend;

/** The sales reports from Home, each read after quick-cash sales the app paid and uploaded. The back-end is shared by
 *  every test of the run, so figures are checked as what the new sales add, or for the new bill alone. */
@RunWith(RobolectricTestRunner.class)
public class SalesReportsTest {
    /**
     * Indexed by digit, so KEYS['7' - '0'] is R.id.k7.
     */
    private static final int[] KEYS = {R.id.k0, R.id.k1, R.id.k2, R.id.k3, R.id.k4, R.id.k5, R.id.k6, R.id.k7, R.id.k8, R.id.k9};
    /**
     * ISO yyyy-MM-dd, as the report date columns and date fields show it.
     */
    private static final String TODAY = LocalDate.now().toString();

    @Test
    public void dailyReportAddsTheDaysSalesAndItsTabsPickTheDays() {
        MainActivity main = home();
        // Snapshot before the sales, since earlier tests of the run may already have sold today.
        XSRBBActivity before = open(main, R.id.xsrbb, XSRBBActivity.class).get();
        sellCash(main, "12.5");
        sellCash(main, "7");

        XSRBBActivity report = open(main, R.id.xsrbb, XSRBBActivity.class).get();
        // Two sales of 12.5 and 7 add 19.5 to the total amount and 2 to the count.
        assertEquals(num(before, R.id.total_je) + 19.5, num(report, R.id.total_je), 0.001);
        assertEquals(num(before, R.id.total_sl) + 2, num(report, R.id.total_sl), 0.001);
        // A row index of -1 means no row for today yet; rowNum then reads it as 0.
        int was = row(before, R.id.tv_rq, TODAY), now = row(report, R.id.tv_rq, TODAY);
        assertEquals(rowNum(before, was, R.id.tv_xsje) + 19.5, rowNum(report, now, R.id.tv_xsje), 0.001);
        // The tv_jjje figure stays the same while tv_mle grows by the full 19.5.
        assertEquals(rowNum(before, was, R.id.tv_jjje), rowNum(report, now, R.id.tv_jjje), 0.001);
        assertEquals(rowNum(before, was, R.id.tv_mle) + 19.5, rowNum(report, now, R.id.tv_mle), 0.001);
        assertEquals(num(before, R.id.total_hj) + 19.5, num(report, R.id.total_hj), 0.001);

        tab(report, 1);
        // Tab 1 lists nothing and its total reads "0.0"; tab 3 again includes today's row.
        assertEquals(0, ((ListView) report.findViewById(R.id.list_bill)).getAdapter().getCount());
        assertEquals("0.0", text(report, R.id.total_je));
        tab(report, 3);
        assertEquals(rowNum(before, was, R.id.tv_xsje) + 19.5, rowNum(report, row(report, R.id.tv_rq, TODAY), R.id.tv_xsje), 0.001);
    }

    @Test
    public void payMethodSummaryCountsSalesAndRefundsPerCashierAndPayType() {
        MainActivity main = home();
        SKFSHZActivity before = open(main, R.id.sydz, SKFSHZActivity.class).get();
        sellCash(main, "7");
        refundOnlyOrder(main);
        sellCash(main, "12.5");

        SKFSHZActivity report = open(main, R.id.sydz, SKFSHZActivity.class).get();
        // Both sales, 7 and 12.5, count in total_je, the refunded 7 in total_tje, and total_hj is
        // the net 19.5 - 7 = 12.5.
        assertEquals(num(before, R.id.total_je) + 19.5, num(report, R.id.total_je), 0.001);
        assertEquals(num(before, R.id.total_tje) + 7, num(report, R.id.total_tje), 0.001);
        assertEquals(num(before, R.id.total_hj) + 12.5, num(report, R.id.total_hj), 0.001);
        // "张店长" is the cashier of the default login.
        int was = row(before, R.id.tv_syy, "张店长"), now = row(report, R.id.tv_syy, "张店长");
        // Two sales for this cashier, the refund in tv_thje, the net 12.5 as cash, and nothing on
        // tv_yhk.
        assertEquals(rowNum(before, was, R.id.tv_xsbs) + 2, rowNum(report, now, R.id.tv_xsbs), 0.001);
        assertEquals(rowNum(before, was, R.id.tv_thje) + 7, rowNum(report, now, R.id.tv_thje), 0.001);
        assertEquals(rowNum(before, was, R.id.tv_hjje) + 12.5, rowNum(report, now, R.id.tv_hjje), 0.001);
        assertEquals(rowNum(before, was, R.id.tv_xj) + 12.5, rowNum(report, now, R.id.tv_xj), 0.001);
        assertEquals(rowNum(before, was, R.id.tv_yhk), rowNum(report, now, R.id.tv_yhk), 0.001);

        tab(report, 1);
        // Tab 1 has no row for this cashier at all.
        assertEquals(-1, row(report, R.id.tv_syy, "张店长"));
        assertEquals("0.0", text(report, R.id.total_hj));
    }

    @Test
    public void salesReceiptsFromTheHeaderListTheBillAndOpenItsDetail() {
        MainActivity main = home();
        String billno = sellCash(main, "12.5");
        // Sales receipts are opened from the header view headll here, and from xsxp in
        // dateFilterSendsThePickedDaysAndTypeToTheReport.
        ActivityController<XSXPActivity> receipts = open(main, R.id.headll, XSXPActivity.class);
        filter(receipts, hzsx -> ((TextView) hzsx.findViewById(R.id.djbh)).setText(billno));

        XSXPActivity report = receipts.get();
        ListView list = report.findViewById(R.id.list_bill);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(billno, cell(list, 0, R.id.tv_no));
        assertEquals("销售", cell(list, 0, R.id.tv_lx));
        assertEquals("张店长", cell(list, 0, R.id.tv_syy));
        assertEquals("12.5", cell(list, 0, R.id.tv_cjje));
        assertEquals("现金", cell(list, 0, R.id.tv_fkfs));
        assertEquals("12.5", text(report, R.id.total_yjje));
        assertEquals("12.5", text(report, R.id.total_cjje));
        // A full-price cash sale, so tv_cjje and total_cjje are 12.5 and the discount total is
        // 0.0.
        assertEquals("0.0", text(report, R.id.total_zk));
        tab(report, 1);
        // Tab 1 drops the bill and tab 2 shows it again.
        assertEquals(0, list.getAdapter().getCount());
        tab(report, 2);
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        XSXPDetailActivity detail = Robolectric.buildActivity(XSXPDetailActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        ListView goods = detail.findViewById(R.id.goods_detail);
        // The detail fills in after opening, so it waits for the goods adapter, the pay line and
        // the bill number.
        Shop.waitFor(() -> goods.getAdapter() != null && text(detail, R.id.tv_pay1).length() > 0
                && text(detail, R.id.maxno).length() > 0);
        assertEquals(billno, text(detail, R.id.maxno));
        assertEquals("销售", text(detail, R.id.sale_type));
        assertEquals("12.5", text(detail, R.id.tv_ss));
        // The pay line text starts with two spaces, which the expected value keeps.
        assertEquals("  现金[12.5]", text(detail, R.id.tv_pay1));
        assertEquals(1, goods.getAdapter().getCount());
        assertEquals("自定义商品", cell(goods, 0, R.id.tv_name));
        assertEquals("12.5", cell(goods, 0, R.id.tv_amount));
    }

    @Test
    public void salesDetailListsTheGoodsLinesOfTheBill() {
        MainActivity main = home();
        String billno = sellCash(main, "12.5");
        ActivityController<XSMXActivity> lines = open(main, R.id.xsmx, XSMXActivity.class);
        filter(lines, hzsx -> ((TextView) hzsx.findViewById(R.id.djbh)).setText(billno));

        XSMXActivity report = lines.get();
        ListView list = report.findViewById(R.id.list_bill);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(billno, cell(list, 0, R.id.tv_no));
        // The quick-cash line shows tv_bmtm "000001/" and the name "自定义商品".
        assertEquals("000001/", cell(list, 0, R.id.tv_bmtm));
        assertEquals("自定义商品", cell(list, 0, R.id.tv_name));
        assertEquals("12.5", cell(list, 0, R.id.tv_cjj));
        assertEquals("1", cell(list, 0, R.id.tv_sl));
        assertEquals("12.5", text(report, R.id.total_cjje));
        tab(report, 1);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("0.0", text(report, R.id.total_yjje));
        // Tab 1 empties the list and its totals; tab 3 shows the line again.
        tab(report, 3);
        assertEquals("12.5", cell(list, 0, R.id.tv_cjj));
    }

    @Test
    public void dateFilterSendsThePickedDaysAndTypeToTheReport() throws Exception {
        MainActivity main = home();
        String billno = sellCash(main, "12.5");
        ActivityController<XSXPActivity> receipts = open(main, R.id.xsxp, XSXPActivity.class);
        PackageManager pm = main.getPackageManager();
        // The report is singleTask, which is why filter hands it the search result with newIntent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                pm.getActivityInfo(new ComponentName(main, XSXPActivity.class), 0).launchMode);

        filter(receipts, hzsx -> {
            assertEquals(TODAY, text(hzsx, R.id.time_start_select));
            // Start and end set to yesterday leave out today's sale, so the list is empty.
            pickDate(hzsx, R.id.time_start_select, 1);
            pickDate(hzsx, R.id.time_end_select, 1);
        });
        ListView list = receipts.get().findViewById(R.id.list_bill);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("0.0", text(receipts.get(), R.id.total_cjje));

        // With the bill number typed but type 1 chosen, nothing is listed.
        filter(receipts, hzsx -> choose(hzsx, billno, 1));
        assertEquals(0, list.getAdapter().getCount());
        filter(receipts, hzsx -> {
            pickDate(hzsx, R.id.time_start_select, 1);
            // With start set to yesterday and type 0 chosen, the new bill is the one row.
            choose(hzsx, billno, 0);
        });
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(billno, cell(list, 0, R.id.tv_no));

        ActivityController<XSRBBActivity> daily = open(main, R.id.xsrbb, XSRBBActivity.class);
        filter(daily, hzsx -> {
            // The daily report's filter hides l0; after moving the start to yesterday, today is
            // still the first row.
            assertEquals(View.GONE, hzsx.findViewById(R.id.l0).getVisibility());
            pickDate(hzsx, R.id.time_start_select, 1);
        });
        assertEquals(TODAY, cell(daily.get().findViewById(R.id.list_bill), 0, R.id.tv_rq));
    }

    @Test
    public void reportShowsTheBackEndsRefusalOfAnEndedSession() {
        MainActivity main = home();
        // The back end refuses this logid, so the report shows the login-expired toast and
        // total_je "0".
        SPHelper.getInstance().putString("logid", "ended");
        XSRBBActivity report = open(main, R.id.xsrbb, XSRBBActivity.class).get();
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(report, R.id.total_je));
    }

    private static MainActivity home() {
        // Default login, whose cashier is "张店长".
        return Shop.home();
    }

    private static <T extends Activity> ActivityController<T> open(Activity from, int id, Class<T> type) {
        Shop.click(from.findViewById(id));
        // Returns the controller rather than the activity so filter can send it a new intent
        // later.
        ActivityController<T> screen = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
        loaded();
        return screen;
    }

    private static void loaded() {
        // Waits until the latest dialog, shown while a report loads, is no longer showing.
        Shop.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the report's filter, lets the user set it, searches, and hands the answer to the report (singleTask). */
    private static void filter(ActivityController<? extends Activity> report, Consumer<HZSXActivity> set) {
        HZSXActivity hzsx = open(report.get(), R.id.ll_search, HZSXActivity.class).get();
        set.accept(hzsx);
        Shop.click(hzsx.findViewById(R.id.bt_search));
        // Searching finishes the filter screen; the intent it started carries the filter to the
        // report.
        assertTrue(hzsx.isFinishing());
        report.newIntent(shadowOf(hzsx).getNextStartedActivity());
        loaded();
    }

    private static void pickDate(Activity screen, int id, int daysAgo) {
        Shop.click(screen.findViewById(id));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().minusDays(daysAgo);
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        Shop.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The field must show the picked day in ISO form.
        assertEquals(day.toString(), text(screen, id));
    }

    /** Types the bill number and picks the receipt type (0 sale, 1 return) from its list. */
    private static void choose(HZSXActivity hzsx, String billno, int type) {
        ((TextView) hzsx.findViewById(R.id.djbh)).setText(billno);
        Shop.click(hzsx.findViewById(R.id.xplx));
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listViews)).performItemClick(null, type, type);
        assertEquals(type == 0 ? "销售" : "退货", text(hzsx, R.id.xplx));
    }

    private static void tab(Activity report, int index) {
        ((TabLayout) report.findViewById(R.id.tablayout)).getTabAt(index).select();
        // Selecting a tab reloads the report, so it waits for the load to end.
        loaded();
    }

    /** Quick cash: types the amount on the keypad and pays it all in cash; returns the uploaded bill's number. */
    private static String sellCash(MainActivity main, String amount) {
        // The wait below reads this same array, held from before the sale, so it only ends if the
        // stored bills grow in it.
        JsonArray bills = ShopBackend.stored("bills");
        int before = bills.size();
        Shop.click(main.findViewById(R.id.ks_pay));
        KSSYActivity keypad = Robolectric.buildActivity(KSSYActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        for (char c : amount.toCharArray()) {
            // Handles only digits and '.'; any other character would index KEYS wrongly.
            Shop.click(keypad.findViewById(c == '.' ? R.id.kdian : KEYS[c - '0']));
        }
        Shop.click(keypad.findViewById(R.id.kqd));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(keypad).getNextStartedActivity()).setup().get();
        // Position 1 of the pay list is the cash row, as the reports' "现金" pay type shows.
        Shop.click(((RecyclerView) pay.findViewById(R.id.paylist)).findViewHolderForAdapterPosition(1).itemView);
        Intent cash = shadowOf(pay).getNextStartedActivityForResult().intent;
        AddPayWayActivity add = Robolectric.buildActivity(AddPayWayActivity.class, cash).setup().get();
        // Confirmed with no keys, so the whole amount is paid in cash.
        Shop.click(add.findViewById(R.id.kqd));
        shadowOf(pay).receiveResult(cash, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Shop.waitFor(() -> bills.size() > before);
        // The new bill is the first one after the count taken before the sale.
        return bills.get(before).getAsJsonObject().get("billno").getAsString();
    }

    /** Order history → the one order of this test → refund, confirmed; waits for the return to be uploaded. */
    private static void refundOnlyOrder(MainActivity main) {
        int before = ShopBackend.stored("bills").size();
        HistoryActivity history = open(main, R.id.history, HistoryActivity.class).get();
        ((ListView) history.findViewById(R.id.lv_order)).performItemClick(null, 0, 0);
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        Shop.click(order.findViewById(R.id.refund_detail_btn));
        Shop.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Done once the refund bill reaches the back end.
        Shop.waitFor(() -> ShopBackend.stored("bills").size() > before);
    }

    /** The report's list row whose column id shows value, or -1. */
    private static int row(Activity report, int id, String value) {
        ListView list = report.findViewById(R.id.list_bill);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Whole cell text compared, so the value must match exactly.
            if (cell(list, i, id).equals(value)) {
                return i;
            }
        }
        return -1;
    }

    private static double rowNum(Activity report, int row, int id) {
        // A missing row counts as 0, so a day or cashier with no row before the sales adds up
        // correctly.
        if (row < 0) {
            return 0;
        }
        String s = cell(report.findViewById(R.id.list_bill), row, id);
        // Parses what follows the first colon, "x:12.5" giving 12.5; with no colon indexOf gives
        // -1 and the whole text is parsed.
        return Double.parseDouble(s.substring(s.indexOf(':') + 1));
    }

    private static String cell(ListView list, int row, int id) {
        // A fresh view from the adapter for that position, read without laying out the list.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private static double num(Activity screen, int id) {
        // Throws NumberFormatException when the view's text is not a plain number.
        return Double.parseDouble(text(screen, id));
    }
}
