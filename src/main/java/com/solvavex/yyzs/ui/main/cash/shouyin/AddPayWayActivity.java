/*
 * Lets the user confirm or retype the amount paid with one payment method, then returns it to the
 * caller. The caller's name and amount extras are shown, and the amount also prefills the input.
 * The keypad rules match the quick-collection screen, except that the first accepted key press
 * discards the prefilled value instead of appending to it. Confirming puts the value and the
 * caller's pay_type onto the launching intent and finishes with result code 66.
 */
package com.solvavex.yyzs.ui.main.cash.shouyin;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvavex.yyzs.R;
import com.solvavex.yyzs.ui.login.BaseActivity;

public class AddPayWayActivity extends BaseActivity {

    @Bind(R.id.tv_pay_name)
    TextView tvPayName;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.et_ss)
    TextView etSs;
    /**
     * isOne is true until the first digit, clear or accepted dot. While it is true, key handling
     * starts from an empty text rather than the prefilled amount.
     */
    boolean isOne = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_pay_way);
        ButterKnife.bind(this);
        setTitle("付款方式");
        // A missing amount extra defaults to 0. A double concatenates as, for example, "12.5", or
        // "0.0" for the default.
        double amount = getIntent().getDoubleExtra("amount", 0);
        String name = getIntent().getStringExtra("name");
        tvPayName.setText(name);
        tvMoney.setText(amount+"");
        etSs.setText(amount+"");
    }

    @OnClick({R.id.k7, R.id.k8, R.id.k9, R.id.k4, R.id.k5, R.id.k6, R.id.k1, R.id.k2, R.id.k3, R.id.k0, R.id.kdian, R.id.kql, R.id.kqd})
    public void onViewClicked(TextView view) {
        // Ignoring the prefilled text on the first press means that pressing 3 on a prefilled
        // "12.5" gives "3", not "12.53".
        String mon = "";
        if (!isOne) {
            mon = etSs.getText().toString();
        }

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
                isOne = false;
                if (mon.equals("0")) {
                    mon = "";
                }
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
                    etSs.setText(mon + view.getText().toString());
                } else {
                    etSs.setText(mon + view.getText().toString());
                }
                break;
            case R.id.kql:
                isOne = false;
                etSs.setText("0");
                break;
            case R.id.kdian:
                //点按钮，当段框为空时不能输入点；

                if (mon.length() == 0) {
                    return;
                }
                isOne = false;
                if (mon.contains(".")) {
                    //不允许存在两个小数点
                    return;
                } else {
                    etSs.setText(mon + view.getText().toString());
                }
                break;
            case R.id.k0:
                isOne = false;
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
                    etSs.setText(mon + view.getText().toString());
                }

                break;

            case R.id.kqd:
                // The text is read directly, not through mon, so confirming without pressing any
                // key returns the prefilled amount.
                String s = etSs.getText().toString();
                try {
                    if (s.length() == 0 || Double.parseDouble(s) == 0) {
                        showToast("请输入正确的金额");
                        return;
                    }
                } catch (Exception e) {
                    showToast("请输入正确的金额");
                    return;
                }
                // The result reuses the intent that started this activity, so the caller receives
                // its own extras alongside je and type.
                Intent intent1 = getIntent();
                intent1.putExtra("je",Double.parseDouble(s));
                intent1.putExtra("type",getIntent().getStringExtra("pay_type"));
                setResult(66,intent1);
                finish();
                break;
        }
    }
}
