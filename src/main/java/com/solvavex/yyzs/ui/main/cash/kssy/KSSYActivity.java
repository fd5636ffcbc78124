/*
 * Runs a keypad for entering one sale amount and hands that amount to the payment screen. Each key
 * press reads the current text, applies that key's input rules, and writes the new text back, so
 * the amount view's text is the only state. The confirm key turns the amount into a single-line
 * order for the custom goods record and starts PayActivity with it. When this activity later
 * receives an intent whose pay extra is ok, the amount is emptied for the next sale.
 */
package com.solvavex.yyzs.ui.main.cash.kssy;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvavex.yyzs.R;
import com.solvavex.yyzs.model.Goods;
import com.solvavex.yyzs.model.LSDetails;
import com.solvavex.yyzs.ui.login.BaseActivity;
import com.solvavex.yyzs.ui.main.cash.shouyin.PayActivity;
import com.solvavex.yyzs.util.DBHandleTool;
import com.solvavex.yyzs.util.Tool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KSSYActivity extends BaseActivity {

    @Bind(R.id.amount)
    TextView amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_kssk);
        ButterKnife.bind(this);
        setTitle("快速收款");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String pay = intent.getStringExtra("pay");
        // A missing extra or any value other than ok keeps the entered amount, so the user can
        // confirm again without retyping.
        if (pay!=null&&pay.equals("ok")){
            amount.setText("");
        }
    }

    @OnClick({R.id.k7, R.id.k8, R.id.k9, R.id.k4, R.id.k5, R.id.k6, R.id.k1, R.id.k2, R.id.k3, R.id.k0, R.id.kdian, R.id.kql, R.id.kqd})
    public void onViewClicked(TextView view) {
        // Every branch builds from this snapshot, so the rules below judge the text as it was
        // before this press.
        String mon = amount.getText().toString();
        switch (view.getId()) {
            case R.id.k7:
            case R.id.k8:
            case R.id.k9:
            case R.id.k4:
            case R.id.k5:
            case R.id.k6:
            case R.id.k1:
            case R.id.k2:
            case R.id.k3:
                //当前只有一个0时，输入的数字替换掉这个0
                if (mon.equals("0")) {
                    mon = "";
                }
                // A text of nine or more characters takes no further digit. An eight-character
                // text still accepts one, so a digit press can grow the amount to at most nine
                // characters.
                if (mon.length() > 8) {
                    return;
                }
                if (mon.contains(".")) {
                    // split drops a trailing empty part, so "12." yields one part and still takes
                    // a digit. "12.3" yields the part "3" and takes one more digit, giving
                    // "12.34". "12.34" is then refused.
                    String[] ds = mon.split("\\.");
                    if (ds.length > 1) {
                        if (ds[1].length() > 1) {
                            //至多两位小数
                            return;
                        }
                    }
                    amount.setText(mon + view.getText().toString());
                } else {
                    amount.setText(mon + view.getText().toString());
                }
                break;
            case R.id.kql:
                // Clearing writes 0 rather than an empty text. The next digit replaces it, and the
                // dot key can follow it to give "0.".
                amount.setText("0");
                break;
            case R.id.kdian:
                //点按钮，当段框为空时不能输入点；

                if (mon.length() == 0) {
                    return;
                }
                if (mon.contains(".")) {
                    //不允许存在两个小数点
                    return;
                } else {
                    amount.setText(mon + view.getText().toString());
                }
                break;
            case R.id.k0:
                // This key uses the same length and two-decimal limits as the other digits. Unlike
                // them, a lone 0 is kept rather than replaced, so pressing this key on "0" changes
                // nothing.
                if (mon.length() > 8) {
                    return;
                }
                if (mon.contains(".")) {
                    String[] ds = mon.split("\\.");
                    if (ds.length > 1) {
                        if (ds[1].length() > 1) {
                            //至多两位小数
                            return;
                        }
                    }
                }
                //只有一个0时不再追加0
                if (!mon.equals("0")) {
                    amount.setText(mon + view.getText().toString());
                }

                break;

            case R.id.kqd:
                String s = amount.getText().toString();
                try {
                    // An empty text, a value equal to zero such as "0.00", or text that
                    // parseDouble rejects all end with the same toast. Only a nonzero amount goes
                    // on to build the order.
                    if (s.length() == 0 || Double.parseDouble(s) == 0) {
                        showToast("请输入正确的金额");
                        return;
                    }
                } catch (Exception e) {
                    showToast("请输入正确的金额");
                    return;
                }

                // The order is built on the goods record with id "1". If the local database has no
                // such record, a toast is shown and nothing is started.
                Goods customGoods = DBHandleTool.getIdGoods("1");
                if (null == customGoods) {
                    showToast("自定义商品不存在");
                    return;
                }
                // The line is one unit at no discount, so price, total, amount and dpAmount all
                // equal the entered value; entering 12.5 puts 12.5 in each.
                LSDetails goodsToDetail = Tool.getGoodsToDetail(customGoods);
                goodsToDetail.setNumber(1);
                goodsToDetail.setDiscount(0);
                goodsToDetail.setPrice(Double.parseDouble(s));
                goodsToDetail.setTotalAmount(goodsToDetail.getPrice());
                goodsToDetail.setAmount(goodsToDetail.getPrice());
                goodsToDetail.setDpAmount(goodsToDetail.getPrice());


                List<LSDetails> details = new ArrayList<>();
                details.add(goodsToDetail);
                // ysje carries the same value as the line's price, and type is 1. The list is sent
                // as a Serializable extra, so its elements must be serializable for the intent to
                // be delivered.
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("ysje", Double.parseDouble(s));
                intent.putExtra("type", 1);
                intent.putExtra("goods", (Serializable) details);
                startActivity(intent);
                break;
        }
    }

}
