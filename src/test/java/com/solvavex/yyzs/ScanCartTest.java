/*
 * Robolectric tests that drive the scan-and-pay cart from a fresh log-in and check its lines,
 * totals and stored rows. Each test begins with openCart, which stores the Home activity and the
 * cart's controller in the two fields; lines() and total() read those fields, so they hold only
 * after openCart, and a later openCart repoints them. Goods reach the cart in several ways: text
 * typed into the sale field and confirmed with done, hardware key events, camera frames passed to
 * the capture screen, the category picker, or a held order delivered back through a new intent.
 * Prices are changed through the line-edit dialog, the member dialog, and the extra promotions
 * that promote copies from the downloaded ones. Assertions read the list adapter's LSDetails
 * items, the total text, the latest toast and the local DAO row counts.
 */
package com.solvavex.yyzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.greendao.DaoSession;
import com.solvavex.yyzs.greendao.PromotionDao;
import com.solvavex.yyzs.greendao.PromotionGoodsDao;
import com.solvavex.yyzs.model.LSDetails;
import com.solvavex.yyzs.model.Promotion;
import com.solvavex.yyzs.model.PromotionGoods;
import com.solvavex.yyzs.ui.main.MainActivity;
import com.solvavex.yyzs.ui.main.cash.shouyin.PayActivity;
import com.solvavex.yyzs.ui.main.cash.shouyin.PointSelectActivity;
import com.solvavex.yyzs.ui.main.cash.shouyin.RestOrderActivity;
import com.solvavex.yyzs.ui.main.cash.shouyin.ScanReceiptActivity;
import com.solvavex.yyzs.util.App;
import com.solvavex.yyzs.util.DZCUtil;
import com.solvavex.yyzs.util.scan.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The scan-and-pay cart opened from Home, with the data the download put into the local database. */
@RunWith(RobolectricTestRunner.class)
public class ScanCartTest {
    /**
     * Home screen from the last openCart; a test that closes the cart reopens it from here.
     */
    private MainActivity main;
    /**
     * Controller of the open cart, kept so tests can deliver new intents to the running activity
     * and tear it down.
     */
    private ActivityController<ScanReceiptActivity> cart;

    @Test
    public void barcodesTypedScannedAndFromCameraFillTheCart() throws WriterException {
        ScanReceiptActivity activity = openCart();
        // A second and third scan of the same code raise the first line's quantity rather than
        // adding lines, so the cart stays at one line with quantity 3.
        scanKeys(activity, "6900000010013");
        assertEquals(1, lines().length);
        scanKeys(activity, "6900000010013");
        scanKeys(activity, "6900000010013");
        assertEquals(3.0, lines()[0].getNumber(), 0);

        // the camera: an empty frame, then the code across the preview and along it (phone held upright)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The upright frame runs first, then the transposed one; each recognised frame adds one
        // unit, so 3 becomes 5.
        for (boolean turned : new boolean[] {false, true}) {
            Shop.click(activity.findViewById(R.id.iv_scan));
            ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
            CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
            // A frame of the right NV21 size that holds no code must leave the capture screen
            // open.
            capture.onPreviewFrame(new byte[640 * 480 * 3 / 2], null);
            assertFalse(capture.isFinishing());
            capture.onPreviewFrame(frame("6900000010013", 640, 480, turned), null);
            // The capture screen finishes with result code 2, and the same code is handed back to
            // the cart with the result intent.
            assertEquals(2, shadowOf(capture).getResultCode());
            assertTrue(capture.isFinishing());
            shadowOf(activity).receiveResult(scan.intent, 2, shadowOf(capture).getResultIntent());
        }
        assertEquals(5.0, lines()[0].getNumber(), 0);

        ((EditText) activity.findViewById(R.id.sale_et)).setText("6900000099999");
        Shop.click(activity.findViewById(R.id.iv_search_god));
        assertEquals("条码:6900000099999", ShadowToast.getTextOfLatestToast());
        // This code has the 20 prefix of a scale label, but goods 99999 are not found; the toast
        // names both the code and the extracted goods code.
        type(activity, "2099999006409");
        assertEquals("条码:2099999006409\ncode:99999", ShadowToast.getTextOfLatestToast());
        assertEquals(1, lines().length);

        // scale label: flag 20, goods 10012, amount 006.40 at 12.8 a kilo
        type(activity, "2010012006409");
        // Price 6.40 at 12.8 a kilo gives 6.4 / 12.8 = 0.5 kg. The total is 5 × 3.0 + 6.4 = 21.4.
        LSDetails scale = lines()[1];
        assertEquals("1012", scale.getId());
        assertEquals(0.5, scale.getNumber(), 0);
        assertEquals(6.4, scale.getAmount(), 0);
        assertEquals("21.4", total());
        // Each cart line is also a row in the local database, so two lines give a count of 2.
        assertEquals(2, App.getInstance().getDaoSession().getLSDetailsDao().count());

        // a scale set to three decimals: amount 02.675 rounds half up to the cent
        SPHelper.getInstance().putInt("POS_DZC_NUM", 3);
        // The scale utility is reset after the digit-count preference changes, and again once the
        // label is read, so the following tests see it reset.
        DZCUtil.getInstance().reset();
        type(activity, "2010012026759");
        DZCUtil.getInstance().reset();
        assertEquals(2.68, lines()[2].getAmount(), 0);

        // whole-yuan rounding: the scale line's rounding-off stays recorded as more goods come
        SPHelper.getInstance().putString("WSCL", "0");
        // A whole-yuan cut takes 6.40 down to 6, leaving 0.4. Adding more goods afterwards shows
        // that the scale line still keeps that value.
        type(activity, "6900000010013");
        type(activity, "6900000010013");
        assertEquals("0.4", lines()[1].getObj1());
    }

    @Test
    public void editLineWithinMaxDiscountAndSwipeToDelete() {
        ScanReceiptActivity activity = openCart();
        type(activity, "6900000010013");
        type(activity, "6900000010020");
        assertEquals("4.5", total());

        // A unit price of 2.0 against 3.0 is about 66.7%, below the 80 in the toast, so the dialog
        // refuses the change and the quantity stays 1.
        edit(0, "4", "2.0", "");
        assertEquals("您没有折扣权限:80", ShadowToast.getTextOfLatestToast());
        assertEquals(1.0, lines()[0].getNumber(), 0);
        // 2.5 / 3.0 is about 83.3%, which is allowed: 4 × 2.5 = 10.0, and with the other line's
        // 1.5 the total is 11.5.
        edit(0, "4", "2.5", "");
        assertEquals(4.0, lines()[0].getNumber(), 0);
        assertEquals(10.0, lines()[0].getAmount(), 0);
        assertEquals("11.5", total());

        ListView list = activity.findViewById(R.id.lv_goods);
        // The second row is the 1.5 line, as nothing has scrolled; its vertical centre is where
        // the swipe runs.
        View row = list.getChildAt(1);
        int y = row.getTop() + row.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        // A leftward drag from 80% to 20% of the list's width reveals the row's delete button. The
        // shared timestamps make it one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() * 0.8f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, list.getWidth() * 0.2f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, list.getWidth() * 0.2f, y, 0));
        ArrayList<View> delete = new ArrayList<>();
        row.findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        Shop.click(delete.get(0));
        // Only the 10.0 line remains, in both the list and the database.
        assertEquals(1, lines().length);
        assertEquals("10.0", total());
        assertEquals(1, App.getInstance().getDaoSession().getLSDetailsDao().count());
    }

    @Test
    public void editKeepsPromotionsPerUnitAndRefusesBadInput() {
        ScanReceiptActivity activity = openCart();
        type(activity, "6900000010013");
        type(activity, "6900000010020");
        type(activity, "6900000010075");
        // A quantity of 0 is refused with a toast and leaves the line unchanged.
        edit(0, "0", "3", "");
        assertEquals("数量不能为0", ShadowToast.getTextOfLatestToast());
        // A price of 0 at quantity 1 is refused too; the amount stays at 1 × 3.0.
        edit(0, "1", "0", "");
        assertEquals("优惠金额不能大于商品单价", ShadowToast.getTextOfLatestToast());
        assertEquals(3.0, lines()[0].getAmount(), 0);

        // An empty percent means no discount. Here 2 × 3.0 at 90% = 5.4.
        edit(0, "2", "3.0", "90");
        edit(1, "3", "1.5", "");
        // This line keeps its second-item price per unit after the edit: 4.5 + 2.5 = 7.0 rather
        // than 9.0. The total is 5.4 + 4.5 + 7.0 = 16.9.
        edit(2, "2", "4.5", "");
        assertEquals(5.4, lines()[0].getAmount(), 1e-9);
        assertEquals(4.5, lines()[1].getAmount(), 1e-9);
        assertEquals(7.0, lines()[2].getAmount(), 1e-9);
        assertEquals("16.9", total());
    }

    @Test
    public void memberLookedUpGetsMemberPrices() {
        ScanReceiptActivity activity = openCart();
        type(activity, "6900000010013");
        type(activity, "6900000010020");
        // An unknown member number only shows a toast, and prices keep the 3.0 + 1.5 = 4.5 total.
        member(activity, "8899999");
        assertEquals("会员不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("4.5", total());

        member(activity, "8800001");
        assertEquals("8800001", ((TextView) activity.findViewById(R.id.tv_order_id_show)).getText().toString());
        assertEquals("姓名:  刘会员", ((TextView) activity.findViewById(R.id.tv_hy_name)).getText().toString());
        // member price 2.8 at 95%; the special price of the water is not cut further
        assertEquals(2.66, lines()[0].getAmount(), 1e-9);
        assertEquals(1.5, lines()[1].getAmount(), 1e-9);
        type(activity, "2010012006409");
        // The member rate takes 5% off the scale line's 0.5 kg × 12.8 = 6.4, giving 6.08. The
        // total is 2.66 + 1.5 + 6.08 = 10.24.
        assertEquals(6.4 - 0.5 * 12.8 * 0.05, lines()[2].getAmount(), 1e-9);
        assertEquals("10.24", total());

        // Cancelling the member restores normal prices and shows the member entry again.
        Shop.click(activity.findViewById(R.id.tv_canecl));
        assertEquals(3.0, lines()[0].getAmount(), 1e-9);
        assertTrue(activity.findViewById(R.id.ll_hy).isShown());
    }

    @Test
    public void downloadedPromotionsApplyInCartAndAtPay() {
        ScanReceiptActivity activity = openCart();
        // special price, percent off, brand and category discount, 2nd item 2.5, 3 for 5 each, 4 at 90%,
        // then spend 20 save 5 and spend 30 at 90% (applied when paying)
        String[] codes = {"6900000010020", "6900000010037", "6900000010044", "6900000010051", "6900000010075",
                "6900000010082", "6900000010099", "6900000010105", "6900000010112"};
        // Scan counts per code, in the same order as amounts. Repeated codes add quantity to one
        // line, so line i matches codes[i].
        int[] counts = {1, 1, 1, 1, 2, 3, 4, 2, 2};
        double[] amounts = {1.5, 6.8, 3.6, 8.5, 7.0, 15.0, 18.0, 24.0, 30.0};
        for (int i = 0; i < codes.length; i++) {
            for (int n = 0; n < counts[i]; n++) {
                type(activity, codes[i]);
            }
        }
        for (int i = 0; i < codes.length; i++) {
            // The code is the assertion message, so a failure names the barcode.
            assertEquals(codes[i], amounts[i], lines()[i].getAmount(), 1e-9);
        }
        // 1.5 + 6.8 + 3.6 + 8.5 + 7.0 + 15.0 + 18.0 + 24.0 + 30.0 = 114.4.
        assertEquals("114.4", total());

        Shop.click(activity.findViewById(R.id.settle));
        Activity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        View head = ((RecyclerView) pay.findViewById(R.id.paylist)).getChildAt(0);
        // The pay screen's first row shows 106.4, which is 114.4 less 8. That matches 5 off the
        // 24.0 line plus 10% of the 30.0 line.
        assertEquals("106.4", ((TextView) head.findViewById(R.id.tv_ysAmount)).getText().toString());
    }

    @Test
    public void promotionsKeepToTheirStoresAndMemberTypes() {
        ScanReceiptActivity activity = openCart();
        // Three extra special prices for the cola, with different store and member-type lists;
        // only the results below are asserted.
        promote("901", "102", "0", "2.0");
        promote("902", "0", "1", "2.5");
        promote("903", "101,102", "99", "2.8");
        type(activity, "6900000010013");
        // Without a member, the cart line takes 2.8 from promotion 903.
        assertEquals(2.8, lines()[0].getAmount(), 1e-9);
        member(activity, "8800001");
        // Member 8800001 gets 2.5 from promotion 902.
        assertEquals(2.5, lines()[0].getAmount(), 1e-9);
        Shop.click(activity.findViewById(R.id.tv_canecl));
        member(activity, "8800002");
        // Member 8800002 matches none of the three, so the normal price 3.0 applies.
        assertEquals(3.0, lines()[0].getAmount(), 1e-9);
    }

    @Test
    public void heldOrderIsRestoredWithItsMemberWhenAllowed() throws PackageManager.NameNotFoundException {
        ScanReceiptActivity activity = openCart();
        type(activity, "6900000010013");
        type(activity, "6900000010020");
        member(activity, "8800001");
        TextView hold = activity.findViewById(R.id.tv_qd);
        Shop.click(hold);
        // Confirming the hold dialog empties the cart and counts one held order on the button.
        Shop.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_query));
        assertEquals(0, lines().length);
        assertEquals("取单(1)", hold.getText().toString());
        assertTrue(activity.findViewById(R.id.ll_hy).isShown());
        // The held order's two goods are stored as two detail rows.
        assertEquals(2, App.getInstance().getDaoSession().getDetailsDao().count());

        Shop.click(hold);
        RestOrderActivity rest = Robolectric.buildActivity(RestOrderActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView orders = rest.findViewById(R.id.lv_order);
        assertEquals(1, orders.getAdapter().getCount());
        // 4.16 is the member-priced 2.66 plus 1.5.
        assertEquals("4.16", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        // Picking the order takes it out of the held list and starts the cart with it.
        shadowOf(orders).performItemClick(0);
        Intent back = shadowOf(rest).getNextStartedActivity();
        assertTrue(rest.isFinishing());
        assertEquals(0, App.getInstance().getDaoSession().getOrdersDao().count());
        // the cart is a single task: the running one receives the intent
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, activity.getPackageManager()
                .getActivityInfo(back.getComponent(), 0).launchMode);
        // Because the cart is single-task, the intent goes to the existing activity through
        // newIntent rather than building a new one.
        cart.newIntent(back);
        assertEquals(2, lines().length);
        assertEquals("8800001", ((TextView) activity.findViewById(R.id.tv_order_id_show)).getText().toString());
        assertEquals("4.16", total());
        // With no held orders left, the button drops its count.
        assertEquals("挂单", hold.getText().toString());

        // A second user replaces both fields. That user may not restore orders, so the press shows
        // a toast and stores no order.
        ScanReceiptActivity other = openCart("002", "654321");
        type(other, "6900000010013");
        Shop.click(other.findViewById(R.id.tv_qd));
        assertEquals("您没有取单权限", ShadowToast.getTextOfLatestToast());
        assertEquals(0, App.getInstance().getDaoSession().getOrdersDao().count());
    }

    @Test
    public void cartIsKeptUntilClearedAndEmptyOrZeroCartIsNotSettled() {
        ScanReceiptActivity activity = openCart();
        type(activity, "6900000010013");
        member(activity, "8800001");
        // Destroying the cart must not lose it: the line and the member come back when Home opens
        // the cart again.
        cart.pause().stop().destroy();
        Shop.click(main.findViewById(R.id.scan_pay));
        cart = Robolectric.buildActivity(ScanReceiptActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        assertEquals(1, lines().length);
        assertEquals("8800001", ((TextView) cart.get().findViewById(R.id.tv_order_id_show)).getText().toString());
        assertEquals("2.66", total());

        Shop.click(cart.get().findViewById(R.id.menu));
        // Confirming the menu dialog clears both the lines and the stored member.
        Shop.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_query));
        assertEquals(0, lines().length);
        assertEquals(0, App.getInstance().getDaoSession().getLSMemberDao().count());
        Shop.click(cart.get().findViewById(R.id.settle));
        assertEquals("没有商品", ShadowToast.getTextOfLatestToast());
        // This code yields a line whose amount is zero, so settling is refused for a zero amount
        // instead of an empty cart.
        type(cart.get(), "000001");
        Shop.click(cart.get().findViewById(R.id.settle));
        assertEquals("金额不能为0", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts the pay screen.
        assertNull(shadowOf(cart.get()).getNextStartedActivity());
    }

    @Test
    public void goodsPickedByCategoryGoToTheCart() {
        ScanReceiptActivity activity = openCart();
        Shop.click(activity.findViewById(R.id.iv_choosegod));
        PointSelectActivity pick = Robolectric.buildActivity(PointSelectActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView menus = pick.findViewById(R.id.left_listview);
        ListView goods = pick.findViewById(R.id.pinnedListView);
        assertEquals(7, menus.getAdapter().getItemCount());
        assertEquals(4, goods.getAdapter().getCount());
        // The selected category row has the white background; picking another row turns the first
        // one gray.
        assertEquals(R.drawable.shape_menu_write, backgroundOf(menus.getChildAt(0)));
        Shop.click(menus.getChildAt(1));
        assertEquals(R.drawable.shape_menu_gray, backgroundOf(menus.getChildAt(0)));
        assertEquals(R.drawable.shape_menu_write, backgroundOf(menus.getChildAt(1)));
        // The goods list reloads after the category click, so the test waits until row 1 shows the
        // expected name.
        Shop.waitFor(() -> "方便面".equals(((TextView) goods.getChildAt(1).findViewById(R.id.tv_name)).getText()));
        Shop.click(goods.getChildAt(1).findViewById(R.id.tv_jia));
        Shop.click(goods.getChildAt(1).findViewById(R.id.tv_jia));
        // Two taps on plus give 2 units; the picker shows 9.0 for them.
        assertEquals("9.0", ((TextView) pick.findViewById(R.id.what_money)).getText().toString());

        Shop.click(pick.findViewById(R.id.retain));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        assertEquals(1, ((ListView) sheet.findViewById(R.id.lv_detail)).getAdapter().getCount());
        sheet.dismiss();

        Shop.click(pick.findViewById(R.id.settle));
        assertTrue(pick.isFinishing());
        cart.newIntent(shadowOf(pick).getNextStartedActivity());
        // The cart totals the same two units at 7.0, not the picker's 9.0, so it prices the line
        // itself.
        assertEquals("1007", lines()[0].getId());
        assertEquals(2.0, lines()[0].getNumber(), 0);
        assertEquals("7.0", total());

        // a store without categories still finds goods by code
        App.getInstance().getDaoSession().getMenusDao().deleteAll();
        Shop.click(cart.get().findViewById(R.id.iv_choosegod));
        pick = Robolectric.buildActivity(PointSelectActivity.class, shadowOf(cart.get()).getNextStartedActivity()).setup().get();
        ((EditText) pick.findViewById(R.id.et_code_counts)).setText("6900000010013");
        Shop.click(pick.findViewById(R.id.tv_search_xz));
        assertEquals(1, ((ListView) pick.findViewById(R.id.pinnedListView)).getAdapter().getCount());
    }

    private ScanReceiptActivity openCart() {
        // Default manager credentials used by every test except the permission check.
        return openCart("001", "123456");
    }

    /** Logs in, waits for the data download and opens the scan-and-pay cart from Home. */
    private ScanReceiptActivity openCart(String user, String pwd) {
        // Shop.home logs in and returns only after the data download dialog has closed, so the
        // database is filled before the cart opens.
        main = Shop.home(user, pwd);
        Shop.click(main.findViewById(R.id.scan_pay));
        cart = Robolectric.buildActivity(ScanReceiptActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        return cart.get();
    }

    /** The lines the cart's list shows. */
    private LSDetails[] lines() {
        // Reads the adapter's items rather than child views, so lines that are not laid out are
        // still counted.
        ListView list = cart.get().findViewById(R.id.lv_goods);
        LSDetails[] lines = new LSDetails[list.getAdapter().getCount()];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = (LSDetails) list.getAdapter().getItem(i);
        }
        return lines;
    }

    private String total() {
        // The cart's total as displayed text, compared as a string such as "4.5".
        return ((TextView) cart.get().findViewById(R.id.tv_money)).getText().toString();
    }

    /** Types a code into the cart's field and presses the keyboard's done key. */
    private static void type(Activity activity, String code) {
        EditText sale = activity.findViewById(R.id.sale_et);
        sale.setText(code);
        // The cart takes a typed code when the done action is sent, not on each text change.
        sale.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** A hardware scanner: the digits as key presses, then Enter. */
    private static void scanKeys(Activity activity, String code) {
        for (char c : (code + "\n").toCharArray()) {
            // Only digits and newline are handled: a digit maps by offset from KEYCODE_0, so '7'
            // becomes KEYCODE_7, and the newline becomes Enter.
            int key = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + c - '0';
            // Each key sends both a down and an up event, as a hardware scanner does.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
    }

    /** Taps a line and confirms the edit dialog with the quantity, unit price and discount percent. */
    private void edit(int position, String number, String price, String percent) {
        // Tapping a line opens its edit dialog, and the latest dialog is taken to be that one.
        shadowOf((ListView) cart.get().findViewById(R.id.lv_goods)).performItemClick(position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_goods_num)).setText(number);
        ((EditText) dialog.findViewById(R.id.et_goods_dj)).setText(price);
        ((EditText) dialog.findViewById(R.id.et_zk)).setText(percent);
        Shop.click(dialog.findViewById(R.id.tv_query));
    }

    /** Queries a member number through the member dialog. */
    private static void member(Activity activity, String num) {
        // Clearing toasts first keeps an earlier "member not found" toast from ending the wait
        // below too early.
        ShadowToast.reset();
        Shop.click(activity.findViewById(R.id.ll_hy));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_goods_num)).setText(num);
        Shop.click(dialog.findViewById(R.id.tv_query));
        // The lookup answers over HTTP, so the wait ends when either the member panel shows or the
        // not-found toast appears.
        Shop.waitFor(() -> activity.findViewById(R.id.ll_hy_show).isShown()
                || "会员不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A special price for the cola, stored like the downloaded one of the water, limited to stores and member types. */
    private static void promote(String id, String stores, String members, String price) {
        DaoSession db = App.getInstance().getDaoSession();
        Gson gson = new Gson();
        // A Gson round trip makes a detached copy of the stored promotion 101, so the changes
        // below do not touch the entity that greenDAO returned.
        Promotion p = gson.fromJson(gson.toJson(db.getPromotionDao().queryBuilder()
                .where(PromotionDao.Properties.Id.eq("101")).unique()), Promotion.class);
        // The key is cleared so the insert adds a new row beside 101.
        p.setSid(null);
        p.setId(id);
        p.setCounterlimit(stores);
        p.setCustomerlimit(members);
        // The audit value is built from the id, so each copy differs.
        p.setAuditdt("2024-02-" + id);
        db.getPromotionDao().insert(p);
        // The goods row of promotion 101 is pointed at the cola, goods 1001, under the new id,
        // with the given price.
        PromotionGoods g = db.getPromotionGoodsDao().queryBuilder().where(PromotionGoodsDao.Properties.Mid.eq("101")).unique();
        g.setId(id);
        g.setMid(id);
        g.setGoodsid("1001");
        g.setPoplsj(price);
        db.getPromotionGoodsDao().insert(g);
    }

    private static int backgroundOf(View menuRow) {
        // Returns the drawable resource the name view's background was created from.
        return shadowOf(menuRow.findViewById(R.id.tv_name).getBackground()).getCreatedFromResId();
    }

    /** An NV21 camera frame of the given size showing the EAN-13 barcode on white, turned a quarter if asked. */
    private static byte[] frame(String code, int width, int height, boolean turned) throws WriterException {
        // The barcode is drawn at half the width and a third of the height; at 640×480 that is
        // 320×160.
        BitMatrix bars = new MultiFormatWriter().encode(code, BarcodeFormat.EAN_13, width / 2, height / 3);
        // NV21 holds a full-size luma plane followed by half as many chroma bytes, so width ×
        // height × 3 / 2.
        byte[] frame = new byte[width * height * 3 / 2];
        // All bytes are set to 0xFF, which gives white luma under the bars.
        Arrays.fill(frame, (byte) 0xFF);
        // An offset of width / 8 (80 at 640) is applied to both row and column.
        int margin = width / 8;
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                if (bars.get(x, y)) {
                    // Dark modules get luma 0. Upright, row y and column x; turned, the two are
                    // swapped. Bars then reach row 400 and column 240, inside 480 × 640.
                    frame[turned ? (x + margin) * width + y + margin : (y + margin) * width + x + margin] = 0;
                }
            }
        }
        return frame;
    }
}
