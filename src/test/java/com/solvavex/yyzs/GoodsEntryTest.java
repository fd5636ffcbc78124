/*
 * Robolectric tests of entering goods data from the home screen against the shared stub back end.
 * They cover searching goods with paging, adding and editing a good, adding a category and a
 * supplier, and the refusals for duplicates and missing fields. Each test opens the goods search
 * screen through openSearch, then drives later screens by building each started activity with next
 * or pick. Results are checked in both the local greenDAO tables and the rows ShopBackend stores.
 * The before and after hooks note and restore each back-end table's row count, so added rows do
 * not reach later tests.
 */
package com.solvavex.yyzs;

import static com.solvavex.yyzs.Shop.stored;
import static com.solvavex.yyzs.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lany.sp.SPHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solvavex.yyzs.greendao.BarcodeDao;
import com.solvavex.yyzs.greendao.GoodsDao;
import com.solvavex.yyzs.model.Goods;
import com.solvavex.yyzs.ui.main.MainActivity;
import com.solvavex.yyzs.ui.main.zllr.CategoryAddActivity;
import com.solvavex.yyzs.ui.main.zllr.ChooseCategoryActivity;
import com.solvavex.yyzs.ui.main.zllr.ChooseGYSActivity;
import com.solvavex.yyzs.ui.main.zllr.GYSAddActivity;
import com.solvavex.yyzs.ui.main.zllr.GoodsAddActivity;
import com.solvavex.yyzs.ui.main.zllr.GoodsCXActivity;
import com.solvavex.yyzs.util.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.backend.ShopBackend;

/** Goods data entry from Home: goods search, adding a good, a category and a supplier. */
@RunWith(RobolectricTestRunner.class)
public class GoodsEntryTest {
    /**
     * Back-end tables whose row counts are noted before each test; seeded holds those counts at
     * the same index.
     */
    private static final String[] TABLES = {"goods", "categories", "suppliers"};
    private final int[] seeded = new int[TABLES.length];
    /**
     * Home screen opened by openSearch, kept so a test can still press its sync button after other
     * screens have opened.
     */
    private MainActivity main;

    @Before
    public void noteSeededRows() {
        Shop.start();
        for (int i = 0; i < TABLES.length; i++) {
            seeded[i] = ShopBackend.stored(TABLES[i]).size();
        }
    }

    /** Other tests share the back-end: drop the rows this test added. */
    @After
    public void dropAddedRows() {
        // Removes rows from the end until each table is back to its noted count. This undoes only
        // appended rows, so a test that edits an existing row leaves the edit in place.
        for (int i = 0; i < TABLES.length; i++) {
            JsonArray rows = ShopBackend.stored(TABLES[i]);
            while (rows.size() > seeded[i]) {
                rows.remove(rows.size() - 1);
            }
        }
    }

    @Test
    public void searchLoadsMoreAndOpensAGood() {
        GoodsCXActivity cx = openSearch();
        RecyclerView list = cx.findViewById(R.id.lv_order);
        JsonArray goods = ShopBackend.stored("goods");
        // The opening list shows every stored good, so the adapter count equals the table size.
        int count = goods.size();
        Shop.waitFor(() -> list.getAdapter().getItemCount() == count);
        // Fifty copies of the second good, with new ids and no barcode, make the table longer than
        // one page. The next search shows 50 rows, and one load-more brings the list to count +
        // 50.
        for (int i = 0; i < 50; i++) {
            JsonObject copy = goods.get(1).getAsJsonObject().deepCopy();
            copy.addProperty("id", "load" + i);
            copy.addProperty("barcode", "");
            goods.add(copy);
        }
        Shop.click(cx.findViewById(R.id.tv_search_xz));
        Shop.waitFor(() -> list.getAdapter().getItemCount() == 50);
        ((SmartRefreshLayout) cx.findViewById(R.id.refreshLayout)).autoLoadMore();
        Shop.waitFor(() -> list.getAdapter().getItemCount() == count + 50);

        // A barcode search narrows the list to the single matching good, whose row and edit screen
        // show its stored fields.
        type(cx, R.id.et_code_counts, "6900000010013");
        Shop.click(cx.findViewById(R.id.tv_search_xz));
        Shop.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("可乐 330ml", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("3.0", text(list.getChildAt(0), R.id.tv_lsj));
        Shop.click(list.getChildAt(0));
        GoodsAddActivity add = next(cx, GoodsAddActivity.class);
        assertEquals("可乐 330ml", text(add, R.id.et_name));
        assertEquals("[01]饮料", text(add, R.id.tv_spfl));
        assertEquals("[001]城东饮料批发", text(add, R.id.tv_gys));
        assertEquals("2", text(add, R.id.tv_jj));
        assertEquals("普通", text(add, R.id.tv_xsfs));

        // A refused search empties the list on screen too, so no old row is left to tap.
        SPHelper.getInstance().putString("logid", "ended");
        Shop.click(cx.findViewById(R.id.tv_search_xz));
        Shop.waitFor(() -> "登录已失效,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void addedGoodIsFoundBySearchAndByTheNextDownload() {
        GoodsCXActivity cx = openSearch();
        Shop.click(cx.findViewById(R.id.menu));
        GoodsAddActivity add = next(cx, GoodsAddActivity.class);
        type(add, R.id.et_barcode, "6901234500017");
        type(add, R.id.et_name, "海苔脆片");
        type(add, R.id.et_unit, "袋");
        type(add, R.id.tv_jj, "4.5");
        type(add, R.id.tv_lsj, "6.8");
        Shop.click(add.findViewById(R.id.tv_spfl));
        // Category and supplier labels read "[num]name". These choices set the catid and supid
        // checked below.
        pick(add, ChooseCategoryActivity.class, "[02]休闲食品");
        Shop.click(add.findViewById(R.id.tv_gys));
        pick(add, ChooseGYSActivity.class, "[002]四季食品供应链");
        Shop.click(add.findViewById(R.id.tv_xsfs));
        // The sale mode chosen in the dialog is saved locally as dzc "1", as asserted below.
        chooseInDialog("计重");
        Shop.click(add.findViewById(R.id.btn_sure));
        Shop.waitFor(add::isFinishing);
        assertEquals("商品保存成功", ShadowToast.getTextOfLatestToast());

        Goods local = goodsDao().queryBuilder().where(GoodsDao.Properties.Barcode.eq("6901234500017")).unique();
        assertEquals("海苔脆片", local.getName());
        assertEquals(6.8, local.getLsj(), 0.001);
        assertEquals("2", local.getCatid());
        assertEquals("2", local.getSupid());
        assertEquals("1", local.getDzc());
        // The back end keeps the cost price typed as 4.5 formatted with two decimals.
        assertEquals("4.50", stored("goods", "id", local.getId()).get("jj").getAsString());

        RecyclerView list = cx.findViewById(R.id.lv_order);
        type(cx, R.id.et_code_counts, "海苔");
        Shop.click(cx.findViewById(R.id.tv_search_xz));
        Shop.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("6901234500017", text(list.getChildAt(0), R.id.tv_barcode));

        BarcodeDao barcodes = App.getInstance().getDaoSession().getBarcodeDao();
        // A new good has no local barcode row until the next download. The sync adds exactly one
        // and does not duplicate the goods row.
        assertEquals(0, barcodes.queryBuilder().where(BarcodeDao.Properties.Goodsid.eq(local.getId())).count());
        Shop.click(main.findViewById(R.id.iv_sync));
        Shop.waitFor(() -> barcodes.queryBuilder().where(BarcodeDao.Properties.Goodsid.eq(local.getId())).count() == 1);
        assertEquals(1, goodsDao().queryBuilder().where(GoodsDao.Properties.Id.eq(local.getId())).count());
    }

    @Test
    public void addedCategoryAndSupplierShowInTheirChooseLists() {
        GoodsCXActivity cx = openSearch();
        Shop.click(cx.findViewById(R.id.menu));
        GoodsAddActivity add = next(cx, GoodsAddActivity.class);

        Shop.click(add.findViewById(R.id.tv_spfl));
        ActivityController<ChooseCategoryActivity> cats = Robolectric.buildActivity(ChooseCategoryActivity.class,
                shadowOf(add).getNextStartedActivityForResult().intent).setup();
        Shop.click(cats.get().findViewById(R.id.menu));
        CategoryAddActivity catAdd = next(cats.get(), CategoryAddActivity.class);
        // The category number is filled in after the screen opens, so the label is built only once
        // it is there.
        Shop.waitFor(() -> text(catAdd, R.id.et_num).length() > 0);
        String label = "[" + text(catAdd, R.id.et_num) + "]冷冻食品";
        assertEquals(-1, indexOf(cats.get().findViewById(R.id.listView), label));
        type(catAdd, R.id.et_name, "冷冻食品");
        Shop.click(catAdd.findViewById(R.id.btn_sure));
        Shop.waitFor(catAdd::isFinishing);
        assertEquals("类别保存成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the chooser is what lets its list pick up the new category.
        cats.pause().resume();
        Shop.waitFor(() -> indexOf(cats.get().findViewById(R.id.listView), label) >= 0);

        Shop.click(add.findViewById(R.id.tv_gys));
        ActivityController<ChooseGYSActivity> gys = Robolectric.buildActivity(ChooseGYSActivity.class,
                shadowOf(add).getNextStartedActivityForResult().intent).setup();
        Shop.click(gys.get().findViewById(R.id.menu));
        GYSAddActivity gysAdd = next(gys.get(), GYSAddActivity.class);
        type(gysAdd, R.id.et_name, "北郊冻品");
        type(gysAdd, R.id.et_lxr, "周经理");
        type(gysAdd, R.id.et_lxdh, "13900000009");
        type(gysAdd, R.id.et_address, "北郊路9号");
        Shop.click(gysAdd.findViewById(R.id.tv_jyfs));
        chooseInDialog("联营");
        Shop.click(gysAdd.findViewById(R.id.btn_sure));
        Shop.waitFor(gysAdd::isFinishing);
        assertEquals("供应商保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject supplier = stored("suppliers", "name", "北郊冻品");
        // The dialog choice is saved on the supplier as jyfs "3".
        assertEquals("3", supplier.get("jyfs").getAsString());
        gys.pause().resume();
        Shop.waitFor(() -> indexOf(gys.get().findViewById(R.id.listView), "[" + supplier.get("num").getAsString() + "]北郊冻品") >= 0);
    }

    @Test
    public void takenBarcodeIsRefusedAndASavedGoodIsEditedWithoutTheCheck() {
        GoodsCXActivity cx = openSearch();
        Shop.click(cx.findViewById(R.id.menu));
        GoodsAddActivity add = next(cx, GoodsAddActivity.class);
        type(add, R.id.et_barcode, "6900000010013");
        type(add, R.id.et_name, "散装瓜子");
        type(add, R.id.et_unit, "斤");
        type(add, R.id.tv_jj, "8");
        type(add, R.id.tv_lsj, "12");
        Shop.click(add.findViewById(R.id.tv_spfl));
        pick(add, ChooseCategoryActivity.class, "[02]休闲食品");
        Shop.click(add.findViewById(R.id.tv_gys));
        pick(add, ChooseGYSActivity.class, "[002]四季食品供应链");
        Shop.click(add.findViewById(R.id.btn_sure));
        // A barcode already held by another good is refused with a toast naming it; the screen
        // stays open and nothing is stored.
        Shop.waitFor(() -> "条码6900000010013已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertNull(stored("goods", "name", "散装瓜子"));

        type(add, R.id.et_barcode, "6901234500024");
        Shop.click(add.findViewById(R.id.btn_sure));
        Shop.waitFor(add::isFinishing);
        // The back-end id of the saved good is used later to check that the edit replaced the
        // local row rather than adding one.
        String id = stored("goods", "name", "散装瓜子").get("id").getAsString();

        // Its own barcode would fail the check: an edit saves without it and replaces the local copy.
        RecyclerView list = cx.findViewById(R.id.lv_order);
        type(cx, R.id.et_code_counts, "散装瓜子");
        Shop.click(cx.findViewById(R.id.tv_search_xz));
        Shop.waitFor(() -> list.getAdapter().getItemCount() == 1);
        Shop.click(list.getChildAt(0));
        GoodsAddActivity edit = next(cx, GoodsAddActivity.class);
        type(edit, R.id.tv_lsj, "12.5");
        Shop.click(edit.findViewById(R.id.btn_sure));
        Shop.waitFor(edit::isFinishing);
        assertEquals("商品保存成功", ShadowToast.getTextOfLatestToast());
        List<Goods> local = goodsDao().queryBuilder().where(GoodsDao.Properties.Id.eq(id)).list();
        assertEquals(1, local.size());
        assertEquals(12.5, local.get(0).getLsj(), 0.001);
    }

    @Test
    public void incompleteGoodAndTakenCategoryNameAreRefused() {
        GoodsCXActivity cx = openSearch();
        Shop.click(cx.findViewById(R.id.menu));
        GoodsAddActivity add = next(cx, GoodsAddActivity.class);
        type(add, R.id.et_name, "无分类商品");
        // With only a name filled in, the refusal toast is checked right after the click, with no
        // wait.
        Shop.click(add.findViewById(R.id.btn_sure));
        assertEquals("请补全其他信息", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        Shop.click(add.findViewById(R.id.tv_spfl));
        ChooseCategoryActivity cats = Robolectric.buildActivity(ChooseCategoryActivity.class,
                shadowOf(add).getNextStartedActivityForResult().intent).setup().get();
        Shop.click(cats.findViewById(R.id.menu));
        CategoryAddActivity catAdd = next(cats, CategoryAddActivity.class);
        Shop.waitFor(() -> text(catAdd, R.id.et_num).length() > 0);
        // A name already used by a seeded category is refused with a toast naming it, and the add
        // screen stays open.
        type(catAdd, R.id.et_name, "饮料");
        Shop.click(catAdd.findViewById(R.id.btn_sure));
        Shop.waitFor(() -> "分类名称饮料已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(catAdd.isFinishing());
    }

    /**
     * Opens the home screen and taps the goods data entry tile, returning the goods search screen
     * it starts.
     */
    private GoodsCXActivity openSearch() {
        main = Shop.home();
        Shop.click(main.findViewById(R.id.zllr));
        return next(main, GoodsCXActivity.class);
    }

    /**
     * Takes the next started intent off the queue, checks that it targets cls, and builds that
     * activity through setup. Each call consumes one started intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Picks the row that shows label in a choose list opened for a result and hands the result back. */
    private static void pick(Activity from, Class<? extends Activity> cls, String label) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        Activity chooser = Robolectric.buildActivity(cls, request.intent).setup().get();
        ListView list = chooser.findViewById(R.id.listView);
        // The list may fill in after setup, so the helper waits for the label before clicking its
        // row.
        Shop.waitFor(() -> indexOf(list, label) >= 0);
        int position = indexOf(list, label);
        // performItemClick with a real row view, using the position as id, runs the list's item
        // click listener as a tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        assertTrue(chooser.isFinishing());
        // The chooser's result code and intent are delivered to the opener as the result of the
        // original request.
        shadowOf(from).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    private static void chooseInDialog(String label) {
        // Reads the list of the most recently shown dialog, so it must be called right after the
        // click that opens that dialog.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listViews);
        int position = indexOf(list, label);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Compares each item to label with equals, so the items must be the shown label strings.
     * Returns -1 when none matches.
     */
    private static int indexOf(ListView list, String label) {
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(label)) {
                return i;
            }
        }
        return -1;
    }

    private static GoodsDao goodsDao() {
        return App.getInstance().getDaoSession().getGoodsDao();
    }

    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }
}
