/*
 * Shows the receipt of a finished sale and sends the cashier back to the screen that started it.
 * onCreate copies the Orders passed under the "order" extra into the bound TextViews. When more
 * than 600 seconds have passed since the stored check time, it asks BFDownUtil whether goods data
 * should be fetched, and stores "download_time" when the fetch callback fires. The back button and
 * the hardware back key share onViewClicked, which picks ScanReceiptActivity or KSSYActivity from
 * the "type" extra and finishes this screen.
 */
package com.solvavex.yyzs.ui.main.cash.shouyin;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.model.Orders;
import com.solvavex.yyzs.ui.login.BaseActivity;
import com.solvavex.yyzs.ui.main.cash.kssy.KSSYActivity;
import com.solvavex.yyzs.util.BFDownUtil;
import com.solvavex.yyzs.util.GetData;

public class PaySuccessActivity extends BaseActivity {

    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_pay_time)
    TextView tvPayTime;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
    @Bind(R.id.tv_ss)
    TextView tvSs;
    @Bind(R.id.tv_change)
    TextView tvChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pay_success);
        // ButterKnife.bind must follow setContentLayout, since the binder looks the views up in
        // the layout just set.
        ButterKnife.bind(this);
        setTitle("结账成功");
        setBackVisible(false);
        // The caller must put a serializable Orders under "order"; without it orders is null and
        // the first setText throws.
        Orders orders = (Orders) getIntent().getSerializableExtra("order");
        tvMoney.setText("¥" + orders.getYs_money());
        tvOrderId.setText(orders.getNo());
        tvShopName.setText(orders.getStorename());
        tvPayTime.setText(orders.getYyyyMMdd() + " " + orders.getHhmmss());
        tvPayType.setText(orders.getObj4());
        // The empty string prefix turns the numeric amounts into text; the same receivable amount
        // fills both tvMoney, with a ¥ sign, and tvPayMoney.
        tvPayMoney.setText("" + orders.getYs_money());
        tvSs.setText("" + orders.getSs_money());
        tvChange.setText("" + orders.getZl_money());
        // DOWNLOAD_SJC holds the second timestamp of the last check, or 0 if none, so with a
        // current timestamp the first run passes the test.
        long download_sjc = SPHelper.getInstance().getLong("DOWNLOAD_SJC", 0);
        long current = GetData.getSecondTimestamp();
        // Example: last check at 1000 and now 1700 gives 700 > 600, so the check runs; at 1500 the
        // gap of 500 skips it.
        if (current - download_sjc > 600) {    //10分钟
            // The timestamp is stored before the asynchronous check starts, so an unfinished or
            // failed check still holds off another one for the next 600 seconds.
            SPHelper.getInstance().putLong("DOWNLOAD_SJC", current);
            BFDownUtil.getDownStatus(this, new BFDownUtil.BFDownUtilBlock() {
                @Override
                public void getDown(boolean isDown) {
                    if (!isDown)
                        return;
                    BFDownUtil downUtil = new BFDownUtil();
                    downUtil.getGoodsURL(PaySuccessActivity.this, new BFDownUtil.BFDownUtilBlock2() {
                        @Override
                        public void getDown2(boolean isDown) {
                            // This runs whatever isDown the second callback reports, so
                            // download_time is recorded even when the fetch result is false.
                            SPHelper.getInstance().putString("download_time", GetData.getDataTime());
                        }
                    });
                }
            });
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        // Type 0, which is also the default when the extra is absent, returns to
        // ScanReceiptActivity; any other value returns to KSSYActivity. Both receive "pay" set to
        // "ok".
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {   //收银
            Intent intent = new Intent(this, ScanReceiptActivity.class);
            intent.putExtra("pay", "ok");
            startActivity(intent);
            finish();
        } else {  //快速收银
            Intent intent = new Intent(this, KSSYActivity.class);
            intent.putExtra("pay", "ok");
            startActivity(intent);
            finish();
        }
    }

    //按返回键时与点击返回按钮相同处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through onViewClicked so it also opens the next screen instead of
        // only closing this one; super still handles the key afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onViewClicked();
        }
        return super.onKeyDown(keyCode, event);
    }
}
