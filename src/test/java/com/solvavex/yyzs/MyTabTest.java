/*
 * Tests the My tab of MainActivity against the app's preferences, the push service and the
 * ShopBackend records. Each test first calls openMy, which logs in, opens the home screen, stores
 * it in main and switches to the My fragment. Screens started from main are then built with
 * open(), and results are passed back with receiveResult. Two empty shadows replace Robolectric's
 * TabHost shadows so that the real tab widget can be clicked. The password test restores the
 * seeded password in a finally block, whatever the outcome.
 */
package com.solvavex.yyzs;

import static com.solvavex.yyzs.Shop.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.ui.login.UserLoginActivity;
import com.solvavex.yyzs.ui.main.MainActivity;
import com.solvavex.yyzs.ui.main.my.ChangePwdActivity;
import com.solvavex.yyzs.ui.main.my.PushActivity;
import com.solvavex.yyzs.ui.main.my.YJFKActivity;
import com.solvavex.yyzs.util.App;
import com.wildma.pictureselector.PictureSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubs.backend.ShopBackend;

/** The My tab of MainActivity: password, push, feedback, store image, log out, account cancellation, version. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MyTabTest.RealTabHost.class, MyTabTest.RealTabSpec.class})
public class MyTabTest {
    /** Robolectric's own TabHost shadows keep the tabs out of the TabWidget; these let the real TabHost run. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    // An empty shadow with no @Implementation methods, listed in @Config beside RealTabHost, so
    // that TabSpec's real code runs.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    // Set by openMy. open() and the assertions on started activities read it, so every test must
    // call openMy first.
    private MainActivity main;

    /** Logs in, waits for the home screen's download and switches to the My tab as a user does. */
    private View openMy() {
        main = Shop.home();
        TabWidget tabs = ((FragmentTabHost) main.findViewById(R.id.tabHost)).getTabWidget();
        // Tab index 1 is the My tab, whose fragment is tagged "我的".
        Shop.click(tabs.getChildTabViewAt(1));
        return main.getSupportFragmentManager().findFragmentByTag("我的").getView();
    }

    // Works only for screens started by main, because it takes main's next started intent.
    private <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    // Returns the newest record of the named collection; an empty collection makes get(-1) throw.
    private static JsonObject last(String records) {
        JsonArray rows = ShopBackend.stored(records);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    // A mismatched confirmation is refused locally, and a wrong old password is refused by the
    // server. The correct old password then succeeds and stores abc789 in preferences. After that,
    // logging in with 123456 fails and logging in with abc789 reaches MainActivity.
    @Test
    public void changePasswordRefusesWrongOldOrMismatchThenOnlyNewLogsIn() {
        Shop.click(openMy().findViewById(R.id.ll_pwd));
        ChangePwdActivity pwd = open(ChangePwdActivity.class);
        ((EditText) pwd.findViewById(R.id.ymm)).setText("123456");
        ((EditText) pwd.findViewById(R.id.xmm)).setText("abc789");
        ((EditText) pwd.findViewById(R.id.qrxmm)).setText("abc788");
        Shop.click(pwd.findViewById(R.id.confirm));
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

        ((EditText) pwd.findViewById(R.id.ymm)).setText("111111");
        ((EditText) pwd.findViewById(R.id.qrxmm)).setText("abc789");
        Shop.click(pwd.findViewById(R.id.confirm));
        Shop.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pwd.isFinishing());

        ((EditText) pwd.findViewById(R.id.ymm)).setText("123456");
        Shop.click(pwd.findViewById(R.id.confirm));
        Shop.waitFor(pwd::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc789", SPHelper.getInstance().getString("login_pwd"));
        try {
            Shop.typeLogin("1000", "001", "123456");
            Shop.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
            Activity login = Shop.typeLogin("1000", "001", "abc789");
            // peekNextStartedActivity leaves the intent queued, so the next line can still take
            // it.
            Shop.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Puts 123456 back on user 001 in the back-end records.
            for (JsonElement user : ShopBackend.stored("users")) {
                if (user.getAsJsonObject().get("gh").getAsString().equals("001")) {
                    user.getAsJsonObject().addProperty("pwd", "123456");
                }
            }
        }
    }

    @Test
    public void feedbackRefusesShortTextAndBackEndHoldsIt() {
        Shop.click(openMy().findViewById(R.id.ll_yjfk));
        YJFKActivity fk = open(YJFKActivity.class);
        Shop.click(fk.findViewById(R.id.confirm));
        // Submitting the empty field is refused at once; the nine-character text below passes the
        // five-character minimum.
        assertEquals("输入不能小于5个字", ShadowToast.getTextOfLatestToast());
        assertFalse(fk.isFinishing());

        ((EditText) fk.findViewById(R.id.info)).setText("扫码枪偶尔没有反应");
        Shop.click(fk.findViewById(R.id.confirm));
        Shop.waitFor(fk::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The stored log record carries the feedback text and the till 001.
        assertEquals("扫码枪偶尔没有反应", last("logs").get("content").getAsString());
        assertEquals("001", last("logs").get("syjh").getAsString());
    }

    @Test
    public void accountCancellationIsSentAndHeld() {
        Shop.click(openMy().findViewById(R.id.ll_zxzh));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要注销账号吗?", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        Shop.click(confirm.findViewById(R.id.tv_query));
        // The send is asynchronous. The wait ends when a dialog other than the confirmation, with
        // a message view, has appeared.
        Shop.waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("注销申请已提交", ((TextView) done.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("注销账号", last("logs").get("content").getAsString());
    }

    @Test
    public void pushShowsRegistrationAndPushTestReachesTheStore() {
        View my = openMy();
        Shop.click(my.findViewById(R.id.tv_sbh));
        PushActivity push = open(PushActivity.class);
        // The registration screen shows the push service's device id, the store101 code and the
        // initialised state.
        assertEquals(PushServiceFactory.getCloudPushService().getDeviceId(), text(push, R.id.sbid));
        assertEquals("store101", text(push, R.id.sbbm));
        assertEquals("初始化成功", text(push, R.id.zt));
        Shop.click(push.findViewById(R.id.pushtest));
        Shop.waitFor(() -> "推送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The push test is recorded with store101 as its target.
        assertEquals("store101", last("pushes").get("regid").getAsString());

        // The app starts again without a network: the push service cannot register and push shows as off.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Re-running the application's onCreate repeats its start-up, now without a network, so
        // the push screen shows the failed state.
        App.getInstance().onCreate();
        Shop.click(my.findViewById(R.id.tv_sbh));
        assertEquals("初始化失败", text(open(PushActivity.class), R.id.zt));
    }

    // Writes an 8×8 PNG to the cache and picks it through PictureSelectActivity and a GET_CONTENT
    // result. It then expects the upload URL in preferences and in the store's img array, the
    // drawee to request that URL, and the served bytes to equal the file.
    @Test
    public void storeImageIsPickedUploadedAndShown() throws Exception {
        View my = openMy();
        File png = new File(main.getCacheDir(), "shop.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        Shop.click(my.findViewById(R.id.img));
        Intent toPicker = shadowOf(main).getNextStartedActivityForResult().intent;
        PictureSelectActivity picker = Robolectric.buildActivity(PictureSelectActivity.class, toPicker).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(picker.isFinishing());
        // The picker has finished with its result, which is passed on to main to start the upload.
        shadowOf(main).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Shop.waitFor(() -> "门店图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = SPHelper.getInstance().getString("STORE_IMG");
        assertTrue(url, url.startsWith("http://api.example:22866/files/upload/"));
        JsonObject store = ShopBackend.stored("markets").get(0).getAsJsonObject();
        assertEquals(url, store.getAsJsonArray("img").get(0).getAsString());
        SimpleDraweeView img = my.findViewById(R.id.img);
        // The view asks Fresco for the uploaded image, which the back-end serves as picked.
        PipelineDraweeController shown = (PipelineDraweeController) img.getController();
        // Compares image requests, not controllers, since a new controller is built for the same
        // URI.
        assertTrue(shown.isSameImageRequest(Fresco.newDraweeControllerBuilder().setUri(url).build()));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
    }

    // Confirming log out removes the store101 push alias, sets IS_LOGIN to false, starts
    // UserLoginActivity and finishes main.
    @Test
    public void logOutReturnsToLoginRemovesAliasAndClearsFlag() {
        View my = openMy();
        assertTrue(PushServiceFactory.getCloudPushService().getAliases().contains("store101"));
        Shop.click(my.findViewById(R.id.tv_btn));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出当前账户吗?", shadowOf(ask).getMessage().toString());
        Shop.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(PushServiceFactory.getCloudPushService().getAliases().isEmpty());
        // The default is true, so a false result proves the flag was written.
        assertFalse(SPHelper.getInstance().getBoolean("IS_LOGIN", true));
        assertEquals(UserLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    // Cancelling the gallery, the cancellation dialog and the log-out question must leave the
    // dialogs, login flag, alias and home screen as they were.
    @Test
    public void cancellingThePickerOrAConfirmationChangesNothing() {
        View my = openMy();
        // Any upload would show a new dialog, so the count of shown dialogs must stay the same.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Shop.click(my.findViewById(R.id.img));
        Intent toPicker = shadowOf(main).getNextStartedActivityForResult().intent;
        PictureSelectActivity picker = Robolectric.buildActivity(PictureSelectActivity.class, toPicker).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(main).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertEquals("no upload starts", dialogs, ShadowDialog.getShownDialogs().size());

        Shop.click(my.findViewById(R.id.ll_zxzh));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Shop.click(confirm.findViewById(R.id.tv_cancel));
        assertFalse(confirm.isShowing());
        // The latest dialog is still the cancelled one, so no reply dialog followed.
        assertSame("nothing is sent", confirm, ShadowDialog.getLatestDialog());
        Shop.click(my.findViewById(R.id.tv_btn));
        Shop.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        // The default is false, so true proves the flag is still set.
        assertTrue(SPHelper.getInstance().getBoolean("IS_LOGIN", false));
        assertTrue(PushServiceFactory.getCloudPushService().getAliases().contains("store101"));
        assertFalse(main.isFinishing());
    }

    // The installed version is set to 0.9 before the home screen opens, so the start-up check
    // prompts once. The negative button dismisses that prompt. The version item then prompts
    // again, and its positive button opens the update page in a browser.
    @Test
    public void versionItemShowsVersionAndOffersTheNewerOne() {
        // An older build is installed than the one the back-end offers: the start and the version item both prompt.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.solvavex.yyzs").versionName = "0.9";
        View my = openMy();
        // The start-up prompt arrives asynchronously.
        Shop.waitFor(() -> updatePrompts().size() == 1);
        assertEquals("0.9", ((TextView) my.findViewById(R.id.tv_version)).getText().toString());
        Shop.click(updatePrompts().get(0).getButton(DialogInterface.BUTTON_NEGATIVE));

        Shop.click(my.findViewById(R.id.ll_version));
        Shop.waitFor(() -> updatePrompts().size() == 2);
        Shop.click(updatePrompts().get(1).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.vendor.example/files/app/update.html", browser.getDataString());
    }

    // Collects the shown AlertDialogs titled 版本更新提示, in the order they were shown. String.valueOf
    // guards against a null title.
    private static List<AlertDialog> updatePrompts() {
        List<AlertDialog> prompts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && "版本更新提示".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                prompts.add((AlertDialog) dialog);
            }
        }
        return prompts;
    }
}
