/*
 * Collects payment for a list of goods passed in by intent, one payment method at a time, and then
 * saves the order. onCreate applies promotions, totals the goods, rounds the amount due and shows
 * the payment-method rows. Tapping an empty row asks for an amount or a code. Each route (cash,
 * scan, member balance, card or coupon) ends, on success, by writing an amount onto its row and
 * calling checkListAmount. Once the row amounts reach ysamount, paySuccess stores and uploads the
 * order. Reset walks the rows in order and reverses each collected payment, and leaving is refused
 * until the rows are back to zero.
 */
package com.solvavex.yyzs.ui.main.cash.shouyin;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.dialog.InputETDialog;
import com.solvavex.yyzs.dialog.MZKInputETDialog;
import com.solvavex.yyzs.dialog.PayInputDialog;
import com.solvavex.yyzs.dialog.VipDialog;
import com.solvavex.yyzs.model.Details;
import com.solvavex.yyzs.model.LSDetails;
import com.solvavex.yyzs.model.Member;
import com.solvavex.yyzs.model.Orders;
import com.solvavex.yyzs.model.PayOrders;
import com.solvavex.yyzs.ui.login.BaseActivity;
import com.solvavex.yyzs.ui.main.cash.adapter.PayTypeAdapter;
import com.solvavex.yyzs.util.App;
import com.solvavex.yyzs.util.DBHandleTool;
import com.solvavex.yyzs.util.DoubleSave;
import com.solvavex.yyzs.util.GetData;
import com.solvavex.yyzs.util.HttpClient;
import com.solvavex.yyzs.util.MJMZTool;
import com.solvavex.yyzs.util.MZKPayUtil;
import com.solvavex.yyzs.util.ScanPayUtil;
import com.solvavex.yyzs.util.Tool;
import com.solvavex.yyzs.util.UpLoadData;
import com.solvavex.yyzs.util.VipPayUtil;
import com.solvavex.yyzs.util.YHQPayUtil;
import com.solvavex.yyzs.util.scan.CaptureActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {
    @Bind(R.id.paylist)
    RecyclerView paylist;

    /**
     * Payment-method rows; each row's amount is what has been collected through that method. Every
     * flow edits these rows in place and then refreshes the adapter.
     */
    List<PayOrders> payOrdersArrayList;
    PayTypeAdapter payTypeAdapter;

    /**
     * Null when checkout starts without a member; searchMemberCode fills it so that member-balance
     * payment can go ahead.
     */
    Member member = null;
    List<LSDetails> lsDetailsList = null;
    /**
     * Difference between the incoming ysje and the goods total after promotions, handed to the
     * adapter. Example: ysje 100 and a promoted total of 92.50 give 7.50.
     */
    double yh_amount = 0.00;
    /**
     * Amount due after the WSCL rounding rule. The row amounts must reach it before paySuccess
     * runs, and getLastAmount measures what is still owed against it.
     */
    double ysamount = 0.00;
    /**
     * Part of the promoted total dropped by rounding (amount minus ysamount); it is saved with the
     * order.
     */
    double sysy = 0.00;
    /**
     * Built once in onCreate and sent with face-value card charges, card refunds and the saved
     * order, so all of them carry the same order number.
     */
    String order_id = "";

    /**
     * Amount to charge, stored before the scanner or coupon dialog opens. The result arrives later
     * in another callback (saomaPay, yhqhexiaoPay, wxAliPayResult), which reads the amount from
     * here.
     */
    double sjjeamount = 0.00;
    ScanPayUtil scanPayUtil = null;

    @Override
    public void onBack(View view) {
        // getLastAmount equals ysamount only while the rows hold no collected money, so leaving
        // after any payment is refused until reset has reversed it.
        if (getLastAmount() != ysamount) {
            showToast("请先重置支付方式");
            return;
        }
        super.onBack(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pay);
        ButterKnife.bind(this);
        setTitle("收款");
        // Order number: the stored "syjh" preference value, then a timestamp, then the value
        // DBHandleTool.getMaxNo returns.
        String id = DBHandleTool.getMaxNo();
        order_id = SPHelper.getInstance().getString("syjh") + GetData.getYYMMDDhhmmss() + id;

        // member may be absent (null); the goods list must be present, because it is iterated
        // below.
        member = (Member) getIntent().getSerializableExtra("member");
        lsDetailsList = (List<LSDetails>) getIntent().getSerializableExtra("goods");

        // Falls back to 0 when the caller passed no ysje, which makes yh_amount the negative of
        // the goods total.
        double ysje = getIntent().getDoubleExtra("ysje", 0.00);

        // The promotion passes run in this fixed order before the goods are totalled, so the sum
        // below reflects any changes they make to the goods list.
        MJMZTool.handleGoodsPromotion("1", member, lsDetailsList);
        MJMZTool.handleGoodsPromotion("2", member, lsDetailsList);
        MJMZTool.handleGoodsPromotion("3", member, lsDetailsList);
        MJMZTool.handleGoodsPromotion("4", member, lsDetailsList);
        MJMZTool.handleGoodsPromotion0(member, lsDetailsList);

        double amount = 0;
        for (LSDetails lsDetails : lsDetailsList) {
            amount += lsDetails.getAmount();
        }
        // Rounded to two places before it feeds yh_amount, ysamount and sysy.
        amount = DoubleSave.doubleSaveTwo(amount);

        yh_amount = ysje - amount;


        // WSCL picks the rounding of the amount due: "0" uses doubleSaveZero, "1" uses
        // doubleSaveOne, and any other value keeps the two-place total with sysy at 0. If rounding
        // turns 92.57 into 92, sysy becomes 0.57.
        String wscl = SPHelper.getInstance().getString("WSCL");
        if (wscl.equals("0")) {
            ysamount = DoubleSave.doubleSaveZero(amount);
            sysy = DoubleSave.doubleSaveTwo(amount - ysamount);
        } else if (wscl.equals("1")) {
            ysamount = DoubleSave.doubleSaveOne(amount);
            sysy = DoubleSave.doubleSaveTwo(amount - ysamount);
        } else {
            ysamount = amount;
            sysy = 0.00;
        }


        payOrdersArrayList = Tool.getPayOrdersList();

        // ysamount, ysje and yh_amount are passed in for the adapter to show.
        payTypeAdapter = new PayTypeAdapter(payOrdersArrayList, this, ysamount, ysje, yh_amount);
        paylist.setLayoutManager(new LinearLayoutManager(this));
        paylist.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnItemClickListener(new PayTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes payOrdersArrayList directly, the same list given to the
                // adapter.
                PayOrders payOrders = payOrdersArrayList.get(position);
                clickPayOrder(payOrders);
            }
        });
    }

    /**
     * Starts collection for one row. Rows that already hold an amount are ignored, so a method
     * cannot be charged twice without a reset first.
     */
    private void clickPayOrder(PayOrders payOrders) {
        if (payOrders.getAmount() != 0.00) {
            return;
        }
        // Member payment with no member yet: the dialog returns either a typed code or the literal
        // "member_code", which means scan instead, and the scan comes back under request code 2.
        // Both routes end in searchMemberCode, which calls this method again once member is set.
        if ((null == member) && (payOrders.getType().equals("7"))) {
            new VipDialog(PayActivity.this, new VipDialog.VipDialogInterface() {
                @Override
                public void backInterface(String member_code) {
                    if (member_code.equals("member_code")) {
                        requestCamera(2);
                    } else {
                        searchMemberCode(member_code);
                    }
                }
            });
            return;
        }
        // Any other row, or a member payment once the member is known, opens AddPayWayActivity
        // with the remaining amount. Its answer returns through onActivityResult under request
        // code and result code 66.
        Intent addpayIntent = new Intent(PayActivity.this, AddPayWayActivity.class);
        addpayIntent.putExtra("pay_type", payOrders.getType());
        double lastamount = getLastAmount();
        addpayIntent.putExtra("amount", lastamount);
        addpayIntent.putExtra("name", payOrders.getName());
        startActivityForResult(addpayIntent, 66);
    }


    @OnClick({R.id.btn_cz, R.id.btn_pay})
    public void onViewClicked(View view) {
        // Only the reset button has an action in this handler.
        switch (view.getId()) {
            case R.id.btn_cz:
                resetPay();
                break;
            case R.id.btn_pay:
                break;
        }
    }

    private void resetPay() {
        resetPayList(0);
    }

    /**
     * Reverses collected rows one at a time, starting at index. It moves to the next row only
     * after the current one is cleared, and for network refunds that step happens inside the
     * success callback, so refunds run one after another.
     */
    private void resetPayList(int index) {
        // Refreshes the list on every step, including the final call past the last row.
        payTypeAdapter.notifyDataSetChanged();
        int nextIndex = index + 1;
        // nextIndex > size means index has passed the last row, so the walk is over.
        if (nextIndex > payOrdersArrayList.size()) {
            return;
        }
        PayOrders payOrders = payOrdersArrayList.get(index);
        double amount = payOrders.getAmount();
        // Empty rows need no reversal and are skipped.
        if (amount == 0.00) {
            resetPayList(nextIndex);
            return;
        }
        String type = payOrders.getType();
        int operation = -1;
        // Maps the row type to a reversal route. A type with no case keeps -1, matches nothing
        // below and ends the walk at this row. Type "34" needs no case, because wxAliPayResult
        // rewrites a paid scan row to its channel type.
        switch (type) {
            case "1":
                operation = 0;
                break;
            case "2":
                operation = 1;
                break;
            case "11":
                operation = 2;
                break;
            case "7":
                operation = 3;
                break;
            case "3":
                operation = 4;
                break;
            case "4":
                operation = 5;
                break;
            case "21":
                operation = 6;
                break;
            case "22":
                operation = 7;
                break;
            case "10":
                operation = 8;
                break;
            case "5":
                operation = 9;
                break;
        }

        switch (operation) {
            // Types "1", "2" and "11" are reversed locally by zeroing the row amount and its
            // change.
            case 0:
            case 1:
            case 2:
                payOrders.setAmount(0.00);
                payOrders.setZlAmount(0.00);
                resetPayList(nextIndex);
                break;
            // Member balance, using the two-argument VipPayUtil constructor and the refund
            // message. On failure the walk stops here and earlier rows stay cleared, so pressing
            // reset again resumes from the first row still holding money.
            case 3:
                showLoading("会员退款中...");
                new VipPayUtil(member.getNum(), amount) {
                    @Override
                    public void completionPayment(String tradeNo, String info) {
                        closeLoading();
                        payOrders.setObj1("");
                        payOrders.setObj3("");
                        payOrders.setAmount(0.00);
                        payOrders.setZlAmount(0.00);
                        resetPayList(index + 1);
                    }

                    @Override
                    public void completionFailed(String msg) {
                        closeLoading();
                        showToast(msg);
                    }
                };
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                // Rows whose obj1 is "sdqr" are cleared without a network call. Other scan rows
                // are refunded using the obj1 response stored when they were paid.
                if (payOrders.getObj1().equals("sdqr")) {
                    payOrders.setAmount(0.00);
                    payOrders.setZlAmount(0.00);
                    resetPayList(nextIndex);
                    break;
                }
                showLoading("扫码退款中...");
                String channel = "";
                // Turns the row type back into a channel name, the reverse of the mapping in
                // wxAliPayResult.
                if (type.equals("3")) {
                    channel = "WECHAT";
                } else if (type.equals("4")) {
                    channel = "ALIPAY";
                } else if (type.equals("21")) {
                    channel = "BESTPAY";
                } else if (type.equals("22")) {
                    channel = "UNIONPAY";
                }

                new ScanPayUtil(payOrders.getObj1(), channel, amount) {
                    @Override
                    public void showMsg(String msg) {

                    }

                    @Override
                    public void completionPayment(String rsp, String id) {
                        closeLoading();
                        payOrders.setAmount(0.00);
                        payOrders.setZlAmount(0.00);
                        // obj1 now holds the refund response in place of the payment response.
                        payOrders.setObj1(rsp);
                        resetPayList(nextIndex);
                    }

                    @Override
                    public void completionFailed(String msg, String errorCode, String outTradeNo) {
                        closeLoading();
                        showToast(msg);
                    }
                };
                break;
            case 8:
                showLoading("面值卡退款中...");
                // The face-value card refund uses obj2, the account saved by the card payment,
                // together with the shared order_id.
                new MZKPayUtil("", payOrders.getObj2(), payOrders.getAmount(), order_id) {
                    @Override
                    public void completionPayment(String payaccount, String account, String cznum) {
                        closeLoading();
                        payOrders.setAmount(0.00);
                        payOrders.setZlAmount(0.00);
                        payOrders.setObj1(payaccount);
                        payOrders.setObj3(cznum);
                        resetPayList(nextIndex);
                    }

                    @Override
                    public void completionFailed(String msg) {
                        closeLoading();
                        showToast(msg);
                    }


                    @Override
                    public void showAmount(JSONObject jb, double amount) {

                    }
                };
                break;
            case 9:
                showLoading("优惠券退款中...");
                // The coupon reversal passes obj2 and obj1, the bill number and the response
                // stored by yhqhexiaoPay.
                new YHQPayUtil(payOrders.getObj2(), payOrders.getObj1()) {

                    @Override
                    public void completionPayment(String rsp, double shanm) {
                        closeLoading();
                        payOrders.setAmount(0.00);
                        payOrders.setZlAmount(0.00);
                        payOrders.setObj1(rsp);
                        resetPayList(nextIndex);
                    }

                    @Override
                    public void completionFailed(String msg) {
                        closeLoading();
                        showToast(msg);
                    }
                };
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 66/66 is the AddPayWayActivity answer, with the entered amount in "je" and the row type
        // in "type".
        if (requestCode == 66 && resultCode == 66) {
            double amount = data.getDoubleExtra("je", 0.00);
            String type = data.getStringExtra("type");
            handleAmountAndType(amount, type);
        } else if (resultCode == 2) {
            if (requestCode == 56) {
                String payCode = data.getStringExtra("code");
                saomaPay(payCode);
            } else if (requestCode == 57) {
                String coup = data.getStringExtra("code");
                yhqhexiaoPay(coup);
            } else if (requestCode == 2) {
                String member_code = data.getStringExtra("code");
                searchMemberCode(member_code);
            }
        }

    }


    /**
     * Routes an entered amount to the payment method for its type. amount is capped at what is
     * still owed (owed 30, entered 50 gives 30); only cash keeps the uncapped input.
     */
    private void handleAmountAndType(double inAmount, String type) {
        double amount = 0.00;
        double lastamount = getLastAmount();
        if (inAmount > lastamount) {
            amount = lastamount;
        } else {
            amount = inAmount;
        }

        // Takes the first row with this type; every case below writes to that row.
        PayOrders payOrders = null;
        for (PayOrders payOrders1 : payOrdersArrayList) {
            if (payOrders1.getType().equals(type)) {
                payOrders = payOrders1;
                break;
            }
        }

        int operation = -1;
        // Maps type to route: cash, scan channels ("34", "3", "22", "21", "4"), member balance,
        // direct record ("2", "11"), coupon and face-value card.
        switch (type) {
            case "1":
                operation = 0;
                break;
            case "34":
                operation = 1;
                break;
            case "11":
                operation = 8;
                break;
            case "7":
                operation = 6;
                break;
            case "3":
                operation = 2;
                break;
            case "4":
                operation = 5;
                break;
            case "21":
                operation = 4;
                break;
            case "22":
                operation = 3;
                break;
            case "2":
                operation = 7;
                break;
            case "10":
                operation = 10;
                break;
            case "5":
                operation = 9;
                break;
        }
        switch (operation) {
            // Cash records the full tendered sum and the change. Owed 30 and tendered 50 give
            // amount 50 and change 20; the row total then reaches ysamount and checkout completes.
            case 0: {
                if (inAmount > lastamount) {
                    payOrders.setAmount(inAmount);
                    payOrders.setZlAmount(inAmount - lastamount);
                } else {
                    payOrders.setAmount(inAmount);
                }
                checkListAmount(payOrders);
            }
            break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5: {
                // Scan routes only store the capped amount and open the scanner. The charge
                // happens in saomaPay when the code returns under request code 56.
                sjjeamount = amount;
                requestCamera(56);
            }
            break;
            case 6: {
                // Balance check against the member's mzye value parsed as a number. member is set
                // here because clickPayOrder opens the amount screen for this row only once a
                // member exists.
                if (amount > Double.parseDouble(member.getMzye())) {
                    showToast("余额不足了");
                    return;
                }
                // Copies are needed because amount and payOrders are reassigned above, and the
                // anonymous callbacks can capture only effectively final locals.
                PayOrders finalPayorder = payOrders;
                double finalAmount = amount;
                // ispwd "1" means the dialog asks for a password first; otherwise VipPayUtil
                // receives null for it.
                boolean isPwd = member.getIspwd().equals("1");
                if (isPwd) {
                    new InputETDialog(PayActivity.this, "请输入密码", "请输入密码", new InputETDialog.InputCallback() {
                        @Override
                        public void inputCode(String password) {
                            if (null == password || password.length() == 0) {
                                showToast("请输入密码");
                                return;
                            }
                            showLoading("会员支付中...");
                            // tradeNo and info go into obj1 and obj3, which resetPayList clears
                            // when this payment is reversed.
                            new VipPayUtil(password, member.getNum(), finalAmount) {
                                @Override
                                public void completionPayment(String tradeNo, String info) {
                                    closeLoading();
                                    finalPayorder.setAmount(finalAmount);
                                    finalPayorder.setObj1(tradeNo);
                                    finalPayorder.setObj3(info);
                                    checkListAmount(finalPayorder);
                                }

                                @Override
                                public void completionFailed(String msg) {
                                    closeLoading();
                                    showToast(msg);
                                }
                            };

                        }

                        @Override
                        public void dismiss() {
                            closeLoading();
                        }
                    });

                } else {
                    showLoading("会员支付中...");
                    new VipPayUtil(null, member.getNum(), finalAmount) {
                        @Override
                        public void completionPayment(String tradeNo, String info) {
                            closeLoading();
                            finalPayorder.setAmount(finalAmount);
                            finalPayorder.setObj1(tradeNo);
                            finalPayorder.setObj3(info);
                            checkListAmount(finalPayorder);
                        }

                        @Override
                        public void completionFailed(String msg) {
                            closeLoading();
                            showToast(msg);
                        }
                    };
                }

            }
            break;
            case 7:
            // Types "2" and "11" need no outside step, so the capped amount is recorded directly.
            case 8: {
                payOrders.setAmount(amount);
                checkListAmount(payOrders);
            }
            break;
            case 9: {
                sjjeamount = amount;
                // The dialog returns either a typed coupon code or the literal "scancode", which
                // opens the scanner under request code 57 instead.
                new PayInputDialog(PayActivity.this, "请输入券号", new PayInputDialog.DialogInterface() {
                    @Override
                    public void backInterface(String code) {
                        if (code.equals("scancode")) {
                            requestCamera(57);
                        } else {
                            if (null == code || code.length() == 0) {
                                showToast("请输入券号");
                                return;
                            }
                            yhqhexiaoPay(code);
                        }
                    }
                });
            }
            break;
            case 10: {
                // The loading indicator starts before the card-number dialog. It is closed by the
                // dialog's dismiss, by the lookup result or by a failure.
                showLoading("面值卡支付中...");
                PayOrders finalPayorder = payOrders;
                double finalAmount = amount;
                new InputETDialog(PayActivity.this, "面值卡", "请输入面值卡卡号", new InputETDialog.InputCallback() {
                    @Override
                    public void inputCode(String codeNum) {
                        // This first call looks the card up. showAmount hands back the card record
                        // and qbye, and the second MZKPayUtil below performs the charge.
                        new MZKPayUtil(codeNum, finalAmount) {
                            @Override
                            public void showAmount(JSONObject myjb, double qbye) {
                                closeLoading();
                                new MZKInputETDialog(PayActivity.this, myjb, new MZKInputETDialog.InputCallback() {
                                    @Override
                                    public void inputCode(String code, boolean ispass) {
                                        // A password is required only when the dialog reports
                                        // ispass.
                                        if (ispass) {
                                            if (code.length() == 0) {
                                                showToast("请输入密码");
                                                return;
                                            }
                                        }
                                        // num stays null if the record has no "num" field.
                                        String num = null;
                                        try {
                                            num = myjb.getString("num");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        new MZKPayUtil(code, num, qbye + "", order_id) {
                                            @Override
                                            public void showAmount(JSONObject jb, double amount) {
                                            }

                                            @Override
                                            public void completionPayment(String payaccount, String account, String cznum) {
                                                closeLoading();
                                                // The row records the capped amount. obj2 keeps the
                                                // account that resetPayList later refunds against.
                                                finalPayorder.setAmount(finalAmount);
                                                finalPayorder.setObj1(payaccount);
                                                finalPayorder.setObj2(account);
                                                finalPayorder.setObj3(cznum);
                                                checkListAmount(finalPayorder);
                                            }

                                            @Override
                                            public void completionFailed(String msg) {
                                                closeLoading();
                                                showToast(msg);
                                            }

                                        };

                                    }
                                });
                            }


                            @Override
                            public void completionFailed(String msg) {
                                closeLoading();
                                showToast(msg);
                            }

                            @Override
                            public void completionPayment(String payaccount, String account, String cznum) {
                            }

                        };
                    }

                    @Override
                    public void dismiss() {
                        closeLoading();
                    }
                });
            }
            break;
        }
    }

    /**
     * Redeems a coupon for sjjeamount under a fresh bill number. On success the first type "5" row
     * takes the amount the service returns (yhje), which may differ from sjjeamount, plus the
     * response and bill number needed for reversal.
     */
    private void yhqhexiaoPay(String coup) {
        showLoading("优惠券核销中...");
        String billno = DBHandleTool.getOrderid();
        new YHQPayUtil(billno, coup, sjjeamount) {
            @Override
            public void completionPayment(String rsp, double yhje) {
                closeLoading();
                for (PayOrders payOrders2 : payOrdersArrayList) {
                    if (payOrders2.getType().equals("5")) {
                        payOrders2.setAmount(yhje);
                        payOrders2.setObj1(rsp);
                        payOrders2.setObj2(billno);
                        checkListAmount(payOrders2);
                        break;
                    }
                }
            }

            @Override
            public void completionFailed(String msg) {
                closeLoading();
                showToast(msg);
            }
        };
    }

    /**
     * Charges a scanned payment code for sjjeamount; showMsg replaces the loading text while the
     * service reports progress.
     */
    private void saomaPay(String payCode) {
        showLoading("正在支付中...");
        scanPayUtil = new ScanPayUtil(payCode, sjjeamount) {
            @Override
            public void showMsg(String msg) {
                setMessage(msg);
            }

            @Override
            public void completionPayment(String rsp, String channel) {
                closeLoading();
                // The result fills the first empty row of type "4", "3" or "34". wxAliPayResult
                // then sets that row's name and type from the channel the service reports.
                for (PayOrders payOrders2 : payOrdersArrayList) {
                    if (payOrders2.getType().equals("4") || payOrders2.getType().equals("3") || payOrders2.getType().equals("34")) {
                        if (payOrders2.getAmount() == 0.00) {
                            wxAliPayResult(payOrders2, channel, rsp);
                            break;
                        }
                    }
                }
            }

            @Override
            public void completionFailed(String msg, String errCode, String billno) {
                closeLoading();
                showToast(msg);
            }
        };
    }

    /**
     * Channels other than ALIPAY, WECHAT and BESTPAY are recorded as UnionPay QR (type "22"). The
     * amount comes from sjjeamount, not from the response.
     */
    private void wxAliPayResult(PayOrders payOrders, String channel, String rsp) {
        if (channel.equals("ALIPAY")) {
            payOrders.setName("支付宝");
            payOrders.setType("4");
        } else if (channel.equals("WECHAT")) {
            payOrders.setName("微信");
            payOrders.setType("3");
        } else if (channel.equals("BESTPAY")) {
            payOrders.setName("翼支付");
            payOrders.setType("21");
        } else {
            payOrders.setName("银联二维码");
            payOrders.setType("22");
        }
        payOrders.setAmount(sjjeamount);
        payOrders.setObj1(rsp);
        checkListAmount(payOrders);
    }

    /**
     * Still owed: ysamount minus every row's amount, rounded to two places. ysamount 92 with rows
     * of 50 and 20 gives 22; cash change can make it negative (30 owed and 50 tendered gives -20).
     */
    private double getLastAmount() {
        double totalAmount = 0;
        for (PayOrders payOrders : payOrdersArrayList) {
            totalAmount += payOrders.getAmount();
        }

        double lastamount = ysamount - totalAmount;
        return DoubleSave.doubleSaveTwo(lastamount);
    }

    /**
     * Runs after every recorded payment. It refreshes the list and completes checkout as soon as
     * the row total reaches ysamount, whichever row was just filled.
     */
    private void checkListAmount(PayOrders payOrders) {
        payTypeAdapter.notifyDataSetChanged();
        double totalAmount = 0;
        for (PayOrders payOrders2 : payOrdersArrayList) {
            totalAmount += payOrders2.getAmount();
        }
        if (totalAmount >= ysamount) {
            paySuccess();
            return;
        }

    }


    /**
     * Saves the order with its goods, the non-empty payment rows, the member, the amount due, the
     * rounding remainder and order_id. A null result keeps the user on this screen with the rows
     * intact. Otherwise the upload starts, the success screen opens with the saved order and the
     * caller's "type" extra, then deleteYXDetails runs and saveLSMember is given null.
     */
    private void paySuccess() {
        List<Details> detailList = new ArrayList<>();
        for (LSDetails lsDetails : lsDetailsList) {
            Details details = Tool.lsDetailToDetail(lsDetails);
            detailList.add(details);
        }
        List<PayOrders> payOrdersList = new ArrayList<>();
        for (PayOrders payOrders : payOrdersArrayList) {
            if (payOrders.getAmount() != 0.00) {
                payOrdersList.add(payOrders);
            }
        }

        Orders orders = DBHandleTool.saveData("1", detailList, payOrdersList, member, ysamount, sysy, order_id);
        if (orders == null) {
            showToast("数据保存失败");
            return;
        }
        UpLoadData.getInstance().up();
        Intent paysuccIntent = new Intent(PayActivity.this, PaySuccessActivity.class);
        paysuccIntent.putExtra("order", orders);
        paysuccIntent.putExtra("type", getIntent().getIntExtra("type", 0));
        startActivity(paysuccIntent);
        DBHandleTool.deleteYXDetails();
        DBHandleTool.saveLSMember(null);
    }


    /**
     * scode becomes the request code, which onActivityResult uses to decide what the scanned code
     * is for. If permission is denied, nothing happens and no result arrives.
     */
    private void requestCamera(int scode) {
        boolean hasCamera = PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA);
        if (hasCamera) {
            Intent openCameraIntent = new Intent(this, CaptureActivity.class);
            startActivityForResult(openCameraIntent, scode);
        } else {
            PermissionListener listener = new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    Intent openCameraIntent = new Intent(PayActivity.this, CaptureActivity.class);
                    startActivityForResult(openCameraIntent, scode);
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                }
            };
            PermissionsUtil.requestPermission(PayActivity.this, listener, Manifest.permission.CAMERA);
        }
    }

    /**
     * Looks up a member by code through the sysapi endpoint. It sends the stored logid and sysid
     * and passes the code as JSON in pds.
     */
    private void searchMemberCode(String member_code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "base.mselect");
        map.put("fun", "getvipinfo");

        JSONObject json = new JSONObject();
        try {
            json.put("num", member_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", json.toString());
        App.getInstance().getHttpClient().post("http://pos.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject rspinfo) throws IOException, JSONException {
                // errCode "100" means success: the result becomes the member, and the
                // member-balance row is tapped again so its amount screen opens.
                if (rspinfo.get("errCode").toString().equals("100")) {
                    JSONObject result = rspinfo.getJSONObject("result");
                    member = new Gson().fromJson(result.toString(), new TypeToken<Member>() {
                    }.getType());
                    for (PayOrders payOrders : payOrdersArrayList) {
                        if (payOrders.getType().equals("7")) {
                            clickPayOrder(payOrders);
                            break;
                        }
                    }
                } else {
                    showToast(rspinfo.getString("errMsg"));
                }
            }

            @Override
            public void failed(String error) {
                showToast(error + "网络请求失败");
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key gets the same guard as onBack.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (getLastAmount() != ysamount) {
                    showToast("请先重置支付方式");
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
