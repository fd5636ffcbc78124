/*
 * Robolectric tests of the main screen after login. They cover its tabs, store name, QR image and
 * day totals, the update offer, and the download of base data at start and on sync. They also
 * cover what happens when auto-login is refused or the back end is down. Most tests log in through
 * Shop, build MainActivity and wait with awaitDownload for the download dialog to close. They then
 * check the greenDAO tables, SPHelper values or views. The back end is stopped after every test so
 * the next one starts from its seed data.
 */
package com.solvavex.yyzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.dialog.DownloadDialog;
import com.solvavex.yyzs.greendao.DaoSession;
import com.solvavex.yyzs.greendao.GoodsDao;
import com.solvavex.yyzs.model.Barcode;
import com.solvavex.yyzs.model.Goods;
import com.solvavex.yyzs.model.Promotion;
import com.solvavex.yyzs.ui.login.UserLoginActivity;
import com.solvavex.yyzs.ui.main.HomeFragment;
import com.solvavex.yyzs.ui.main.MainActivity;
import com.solvavex.yyzs.ui.main.cash.SKMActivity;
import com.solvavex.yyzs.util.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import stubs.backend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** Some tests change the back-end's data; the next test starts it again from the seed. */
    @After
    public void restartBackEnd() {
        ShopBackend.stop();
    }

    @Test
    public void mainScreenShowsTabsStoreQrAndTodaysTotals() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Shop.login()).setup().get();
        awaitDownload(null);
        FragmentTabHost host = main.findViewById(R.id.tabHost);
        for (String tab : new String[]{"首页", "我的"}) {
            // The tab indicator view comes from the shadow of the tab spec registered under the
            // tag, and its label must match that tag.
            View indicator = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(shadowOf(host).getSpecByTag(tab))).getIndicatorAsView();
            assertEquals(tab, ((TextView) indicator.findViewById(R.id.item_text)).getText().toString());
        }
        assertEquals("示例便利店", text(main, R.id.title_name));
        ImageView code = main.findViewById(R.id.codeImage);
        // The QR image and totals load after setup, so both are waited for before the values are
        // checked.
        Shop.waitFor(() -> showsCode(code));
        Shop.waitFor(() -> !text(main, R.id.ye).isEmpty());
        assertEquals("0", text(main, R.id.bs));
        assertEquals("0.0", text(main, R.id.je));
        assertEquals("500.0", text(main, R.id.ye));
        assertNull("versions match, so no update is offered", updateDialog());

        host.setCurrentTabByTag("我的");
        // The second tab's views exist only once its fragment is shown, so the test waits for one
        // of them.
        Shop.waitFor(() -> main.findViewById(R.id.tv_qyh) != null);
        assertEquals("1000", text(main, R.id.tv_qyh));
        assertEquals("示例便利店", text(main, R.id.tv_gzdp));
    }

    @Test
    public void olderAppVersionIsOfferedTheUpdate() {
        Intent next = Shop.login();
        // Lowering the installed versionName to 0.9 makes the main screen offer the update. Its
        // positive button opens the update page with ACTION_VIEW.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9";
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        awaitDownload(null);
        Shop.waitFor(() -> updateDialog() != null);
        Shop.click(updateDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.vendor.example/files/app/update.html", view.getDataString());
    }

    @Test
    public void fullDownloadFirstThenPartialSameDaySyncAndFullNextDay() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Shop.login()).setup().get();
        DownloadDialog dialog = awaitDownload(null);
        // A full download ends with the completion text and a full progress bar. The counts below
        // are the seed data's pay types, menus, goods, barcodes and promotions.
        assertEquals("下载商品编码完成", text(dialog, R.id.tv_loadingText));
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progressBar)).getProgress());
        DaoSession db = App.getInstance().getDaoSession();
        assertEquals(11, db.getPayTypeDao().count());
        assertEquals(7, db.getMenusDao().count());
        assertEquals(15, db.getGoodsDao().count());
        List<Barcode> barcodes = db.getBarcodeDao().loadAll();
        assertEquals(15, barcodes.size());
        // Barcodes are stored as their own rows, tied to goods by goodsid.
        assertTrue(barcodes.stream().anyMatch(b -> b.getBarcode().equals("6900000010999") && b.getGoodsid().equals("1013")));
        assertEquals("101,102,103,104,105,106,107,108", promotionIds(db));
        assertEquals(2, db.getPromotionGoodsDao().count());
        assertEquals(3, db.getPromotionDetailInfoDao().count());
        assertEquals("1007", db.getNNPromotionGoodsDao().loadAll().get(0).getGoodsid());
        assertEquals("1009", db.getLFZKGoodsDao().loadAll().get(0).getGoodsid());
        assertEquals("1008", db.getLFTJGoodsDao().loadAll().get(0).getGoodsid());
        assertEquals(2, db.getMJMZPromotionDao().count());
        assertEquals(2, db.getMJMZInfoDao().count());
        assertEquals(2, db.getMJMZPriceDao().count());
        SPHelper sp = SPHelper.getInstance();
        // The download also stores settings under these keys in SPHelper.
        assertEquals("FFWWWWWEEEEEC", sp.getString("POS_DZC"));
        assertEquals("20,21,22", sp.getString("POS_DZC_FLAG"));
        assertEquals(2, sp.getInt("POS_DZC_NUM"));
        assertEquals("2", sp.getString("WSCL"));

        // The back office changes a price and adds a pay type; a later start the same day takes the partial download.
        JsonObject water = goods("1002");
        water.addProperty("lsj", 2.2);
        water.addProperty("updated", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        JsonObject pay = new JsonObject();
        pay.addProperty("payid", "99");
        pay.addProperty("name", "储值券");
        ShopBackend.stored("payTypes").add(pay);
        // It also adds 1000 goods, so the partial download takes two pages.
        for (int i = 0; i < 1000; i++) {
            JsonObject more = water.deepCopy();
            more.addProperty("id", String.valueOf(5000 + i));
            more.addProperty("barcode", "");
            ShopBackend.stored("goods").add(more);
        }
        // A new MainActivity the same day takes the partial download, and its dialog ends without
        // the completion text. Pay types stay at 11 because the added one is not fetched. Goods
        // grow from 15 to 1015, and good 1002 keeps a single row with the new price. main is
        // replaced so the later sync click reaches this screen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialog = awaitDownload(dialog);
        assertEquals("下载商品编码", text(dialog, R.id.tv_loadingText));
        List<Goods> rows = db.getGoodsDao().queryBuilder().where(GoodsDao.Properties.Id.eq("1002")).list();
        assertEquals(1, rows.size());
        assertEquals(2.2, rows.get(0).getLsj(), 0.001);
        assertEquals(1015, db.getGoodsDao().count());
        assertEquals(11, db.getPayTypeDao().count());
        assertEquals("101,102,103,104,105,106,107,108", promotionIds(db));
        assertEquals(2, db.getMJMZPromotionDao().count());

        // The next partial download the same day starts again from the first page.
        water.addProperty("lsj", 2.5);
        water.addProperty("updated", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // The price 2.5 appears only if this partial download fetches the changed good again.
        Robolectric.buildActivity(MainActivity.class).setup();
        dialog = awaitDownload(dialog);
        assertEquals(2.5, db.getGoodsDao().queryBuilder().where(GoodsDao.Properties.Id.eq("1002")).unique().getLsj(), 0.001);

        // The sync button downloads everything again.
        Shop.click(main.findViewById(R.id.iv_sync));
        dialog = awaitDownload(dialog);
        assertEquals(12, db.getPayTypeDao().count());

        // The first start on a later day takes the full download again.
        ShopBackend.stored("payTypes").remove(ShopBackend.stored("payTypes").size() - 1);
        // Setting the stored login day to the day before today makes the next start take the full
        // download. With the added pay type removed from the back end, the count returns to 11.
        sp.putString("IS_LOGIN_TIME", LocalDate.now().minusDays(1).toString());
        Robolectric.buildActivity(MainActivity.class).setup();
        dialog = awaitDownload(dialog);
        assertEquals("下载商品编码完成", text(dialog, R.id.tv_loadingText));
        assertEquals(11, db.getPayTypeDao().count());
    }

    @Test
    public void rejectedAutoLoginReturnsToTheLoginScreen() {
        Intent next = Shop.login();
        // Changing the stored password makes the automatic login at start fail. The screen returns
        // to login, shows the error toast, clears IS_LOGIN and empties download_time.
        ShopBackend.stored("users").get(0).getAsJsonObject().addProperty("pwd", "999999");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Shop.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertFalse(SPHelper.getInstance().getBoolean("IS_LOGIN", true));
        assertEquals("", SPHelper.getInstance().getString("download_time"));
    }

    @Test
    public void syncWithTheBackEndDownKeepsTheDataAndSaysSo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Shop.login()).setup().get();
        DownloadDialog dialog = awaitDownload(null);
        // With the back end stopped, sync shows the failure toast and leaves the downloaded goods
        // and promotions in place.
        ShopBackend.stop();
        Shop.click(main.findViewById(R.id.iv_sync));
        dialog = awaitDownload(dialog);
        assertEquals("下载基本信息失败", ShadowToast.getTextOfLatestToast());
        DaoSession db = App.getInstance().getDaoSession();
        assertEquals(15, db.getGoodsDao().count());
        assertEquals(8, db.getPromotionDao().count());

        // Started again, the back-end no longer knows the session and answers with an error code.
        Shop.start();
        // Clears the earlier toast so the assert below sees the one from this sync.
        ShadowToast.reset();
        Shop.click(main.findViewById(R.id.iv_sync));
        awaitDownload(dialog);
        assertEquals("下载基本信息失败", ShadowToast.getTextOfLatestToast());
        // a progress message that comes after the failure closed the dialog finds no dialog to update
        ((HomeFragment) main.getSupportFragmentManager().getFragments().get(0)).downInfo("下载商品", 35);
        // The test requires only that the downInfo call and the wait raise nothing once the dialog
        // is gone.
        Shop.waitFor(() -> true);
    }

    @Test
    public void payCodeScreenShowsTheStoreQrImage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Shop.login()).setup().get();
        awaitDownload(null);
        Shop.click(main.findViewById(R.id.pay_code));
        Intent next = shadowOf(main).getNextStartedActivity();
        SKMActivity skm = Robolectric.buildActivity(SKMActivity.class, next).setup().get();
        assertEquals("收款码", skm.getTitleText());
        ImageView code = skm.findViewById(R.id.codeImage);
        Shop.waitFor(() -> showsCode(code));
    }

    /** Waits until a download dialog other than the last one has been shown and closed. */
    private static DownloadDialog awaitDownload(Dialog last) {
        Shop.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // d != last rejects the dialog from the previous download, so the wait ends only after
            // a new download dialog has closed. The result is passed back as last on the next
            // call.
            return d != last && d instanceof DownloadDialog && !d.isShowing();
        });
        return (DownloadDialog) ShadowDialog.getLatestDialog();
    }

    /** The image Glide put in place of the placeholder: a bitmap as wide as the view, in the colour of the store's served QR image. */
    private static boolean showsCode(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The width must match the view, and pixel (0, 0) must equal the top-left pixel of the
        // image served at the stored qrcode_url.
        return bitmap.getWidth() == view.getWidth() && bitmap.getPixel(0, 0) == served(SPHelper.getInstance().getString("qrcode_url"));
    }

    private static int served(String url) {
        try {
            // Reads the served image with ImageIO. IOException is rethrown unchecked so this can
            // run inside the wait lambda.
            return ImageIO.read(new URL(url)).getRGB(0, 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static AlertDialog updateDialog() {
        // Scans every dialog shown so far, skipping download dialogs, for the alert titled as the
        // update prompt. Returns null when none was shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof DownloadDialog)
                    && "版本更新提示".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    private static String promotionIds(DaoSession db) {
        // Ids are sorted before joining so the string does not depend on the order the table loads
        // in.
        return db.getPromotionDao().loadAll().stream().map(Promotion::getId).sorted().collect(Collectors.joining(","));
    }

    private static JsonObject goods(String id) {
        for (JsonElement e : ShopBackend.stored("goods")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        // An id missing from the stored goods fails the test at once.
        throw new AssertionError(id);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
