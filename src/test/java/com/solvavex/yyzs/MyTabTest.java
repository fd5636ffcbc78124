package com.solvavex.yyzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.ui.main.MainActivity;
import com.solvavex.yyzs.ui.main.my.ChangePwdActivity;
import com.solvavex.yyzs.ui.main.my.YJFKActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import stubs.backend.ShopBackend;

/** The My tab of MainActivity: password, push, feedback, store image, log out, account cancellation, version. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MyTabTest.RealTabHost.class, MyTabTest.RealTabSpec.class})
public class MyTabTest {
    /** Robolectric's own TabHost shadows keep the tabs out of the TabWidget; these let the real TabHost run. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    private MainActivity main;

    /** Logs in, waits for the home screen's download and switches to the My tab as a user does. */
    private android.view.View openMy() {
        main = Robolectric.buildActivity(MainActivity.class, Shop.login()).setup().get();
        Shop.waitFor(() -> !SPHelper.getInstance().getString("download_time", "").isEmpty());
        TabWidget tabs = ((FragmentTabHost) main.findViewById(R.id.tabHost)).getTabWidget();
        Shop.click(tabs.getChildTabViewAt(1));
        return main.getSupportFragmentManager().findFragmentByTag("我的").getView();
    }

    private <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JsonObject last(String records) {
        JsonArray rows = ShopBackend.stored(records);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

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
            Shop.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        } finally {
            for (com.google.gson.JsonElement user : ShopBackend.stored("users")) {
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
        assertEquals("输入不能小于5个字", ShadowToast.getTextOfLatestToast());
        assertFalse(fk.isFinishing());

        ((EditText) fk.findViewById(R.id.info)).setText("扫码枪偶尔没有反应");
        Shop.click(fk.findViewById(R.id.confirm));
        Shop.waitFor(fk::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("扫码枪偶尔没有反应", last("logs").get("content").getAsString());
        assertEquals("001", last("logs").get("syjh").getAsString());
    }

    @Test
    public void accountCancellationIsSentAndHeld() {
        Shop.click(openMy().findViewById(R.id.ll_zxzh));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要注销账号吗?", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        Shop.click(confirm.findViewById(R.id.tv_query));
        Shop.waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("注销申请已提交", ((TextView) done.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("注销账号", last("logs").get("content").getAsString());
    }
}
