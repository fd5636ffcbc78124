/*
 * Shows one stored order passed in the intent under "order": its header, totals, pay text and
 * goods list. It also offers a refund, and an upload when the order is not yet uploaded. onCreate
 * loads orders, detailsList and payOrdersList and builds order_id, and the refund and upload paths
 * reuse all of them. A refund checks the "th" flag and the order state, asks for confirmation,
 * then lets refundPayOrder and checkRefund walk the payments one at a time through their success
 * callbacks. refundSuccess saves and uploads the result, then goes back to HistoryActivity.
 */
package com.solvavex.yyzs.ui.main.cash.history;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.model.Details;
import com.solvavex.yyzs.model.Member;
import com.solvavex.yyzs.model.Orders;
import com.solvavex.yyzs.model.PayOrders;
import com.solvavex.yyzs.ui.login.BaseActivity;
import com.solvavex.yyzs.util.App;
import com.solvavex.yyzs.util.DBHandleTool;
import com.solvavex.yyzs.util.GetData;
import com.solvavex.yyzs.util.MZKPayUtil;
import com.solvavex.yyzs.util.ScanPayUtil;
import com.solvavex.yyzs.util.UpLoadData;
import com.solvavex.yyzs.util.VipPayUtil;
import com.solvavex.yyzs.util.YHQPayUtil;

import java.util.List;

import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {

    @Bind(R.id.maxno)
    TextView maxno;
    @Bind(R.id.data)
    TextView data;
    @Bind(R.id.cashier_name)
    TextView cashierName;
    @Bind(R.id.sale_type)
    TextView saleType;
    @Bind(R.id.sale_state)
    TextView saleState;
    @Bind(R.id.tv_ss)
    TextView tvSs;
    @Bind(R.id.tv_ys)
    TextView tvYs;
    @Bind(R.id.tv_zl)
    TextView tvZl;
    @Bind(R.id.goods_detail)
    ListView goodsDetail;
    @Bind(R.id.tv_pay1)
    TextView tvPay1;

    Orders orders = null;
    List<Details> detailsList = null;
    List<PayOrders> payOrdersList = null;


    /**
     * The id for the refund record. onCreate builds it once from the "syjh" preference, a
     * timestamp and DBHandleTool.getMaxNo(). The same value goes to MZKPayUtil and saveRefundData,
     * so a retry on the same screen keeps the same id.
     */
    String order_id = "";
    /** The payment a failed refund walk stopped at; the payments before it are refunded already. */
    int refundFrom = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setTitle("订单详情");

        String maxNo = DBHandleTool.getMaxNo();
        order_id = SPHelper.getInstance().getString("syjh") + GetData.getYYMMDDhhmmss() + maxNo;

        // The screen needs this extra: the next lines read from orders straight away.
        orders = (Orders) getIntent().getSerializableExtra("order");
        // Loads the goods and payment rows by order number, with the stored counts passed in.
        detailsList = DBHandleTool.getNoToDetails(orders.getNo(), orders.getGoodsSize());
        payOrdersList = DBHandleTool.getNoToPayOrders(orders.getNo(), orders.getPaysSize());

        maxno.setText(orders.getNo());
        data.setText(orders.getYyyyMMdd() + " " + orders.getHhmmss());
        cashierName.setText(orders.getSyyName());

        // Status "1" is shown as a sale and any other value as a return. onViewClicked separately
        // turns away status "-1".
        saleType.setText(orders.getStutas().equals("1") ? "销售" : "退货");
        if (orders.getUp().equals("1")) {
            saleState.setText("已上传");
        } else {
            saleState.setText("未上传");
            // The upload menu appears only for orders not yet uploaded, and onMenuClick handles
            // it.
            setMenuText("上传");
        }

        tvSs.setText(orders.getSs_money() + "");
        tvYs.setText(orders.getYs_money() + "");
        tvZl.setText(orders.getZl_money() + "");
        tvPay1.setText(orders.getObj4());

        HistoryDetailAdapter adapter = new HistoryDetailAdapter(detailsList, this);
        goodsDetail.setAdapter(adapter);
        //动态测量高度，50是item高度
        ViewGroup.LayoutParams linearParams = goodsDetail.getLayoutParams();
        // Makes the list tall enough to show every row without scrolling, on the assumption that
        // each row is 50dp. For example, 3 goods at density 2.0 give 3 × 100 = 300px.
        linearParams.height = detailsList.size() * dip2px(this, 50);// 总高度
        // This cast needs the parent to supply MarginLayoutParams.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) linearParams;
        marginParams.setMargins(0, 0, 0, 0);
        goodsDetail.setLayoutParams(linearParams);
        adapter.notifyDataSetChanged();
    }

    /**
     * Converts dp to pixels and cuts off the fraction. For example, 50dp at density 2.75 gives
     * 137.5, which becomes 137.
     */
    public static int dip2px(final Context ctx,
                             final float dpValue) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }


    @OnClick(R.id.refund_detail_btn)
    public void onViewClicked() {
        // The three checks run in order: permission, order status "-1", then obj5 "1" as already
        // refunded. Any one of them ends the click with a toast.
        if (!SPHelper.getInstance().getBoolean("th")) {
            showToast("您没有退货权限");
            return;
        }
        if (orders.getStutas().equals("-1")) {
            showToast("退货订单不能退货");
            return;
        }

        if (orders.getObj5() != null && orders.getObj5().equals("1")) {
            showToast("订单已退款");
            return;
        }

        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定退款吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击“确定”后的操作
                        refundPayOrder(refundFrom, orders, detailsList, payOrdersList);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();

    }

    /**
     * Walks payOrdersList from refundFrom (0 at first), one payment per call. Remote refunds
     * continue only from their success callback through checkRefund. A failure shows a toast and
     * stops the walk, so refundSuccess is not reached; a retry starts at the failed payment.
     */
    private void refundPayOrder(final int index, final Orders orders, final List<Details> detailsList, final List<PayOrders> payOrdersList) {

        // Covers an empty payment list, where index 0 is not below size 0, and any index past the
        // end.
        if(index >= payOrdersList.size()){
            showToast("数据错误,没有付款方式");
            return;
        }

        refundFrom = index;
        final PayOrders payOrders = payOrdersList.get(index);
        // Types "1", "2" and "11" need no remote call and move straight on. A type that matches no
        // case ends the walk with no toast and no refund saved.
        switch (payOrders.getType()) {
            case "1":
            case "2":
            case "11":
                checkRefund(index, orders, detailsList, payOrdersList);
                break;
            case "7":
                //会员
                showLoading("会员退款中...");
                // The member is stored on the order as JSON. The refund goes to its card number
                // for this payment's amount.
                Member member = new Gson().fromJson(orders.getMember(), Member.class);
                new VipPayUtil(member.getNum(), payOrders.getAmount()) {
                    @Override
                    public void completionPayment(String transaction_id, String result) {
                        closeLoading();
                        // The refund result is written into this list entry, which refundSuccess
                        // later passes to saveRefundData.
                        payOrders.setObj1(transaction_id);
                        payOrders.setObj3(result);
                        checkRefund(index, orders, detailsList, payOrdersList);
                    }

                    @Override
                    public void completionFailed(String str) {
                        closeLoading();
                        showToast(str);
                    }
                };
                break;
            case "3":
            case "4":
            case "21":
            case "22":
                // When obj1 is "sdqr", the walk ends here with refundSuccess. It makes no remote
                // call, and any payments after this one are not processed.
                if (payOrders.getObj1().equals("sdqr")) {
                    refundSuccess(orders, detailsList, payOrdersList);
                    return;
                }
                //扫码
                showLoading("扫码退款中...");

                // Maps the type code to the name passed to ScanPayUtil. For example, "4" becomes
                // "ALIPAY". The outer case limits the code to these four values.
                String payType = "";
                if (payOrders.getType().equals("3")) {
                    payType = "WECHAT";
                } else if (payOrders.getType().equals("4")) {
                    payType = "ALIPAY";
                } else if (payOrders.getType().equals("21")) {
                    payType = "BESTPAY";
                } else if (payOrders.getType().equals("22")) {
                    payType = "UNIONPAY";
                }

                // obj1 of the original payment is sent with the mapped name and the amount. On
                // success, obj1 is overwritten with the refund's transaction id.
                new ScanPayUtil(payOrders.getObj1(), payType, payOrders.getAmount()) {
                    @Override
                    public void showMsg(String msg) {

                    }

                    @Override
                    public void completionPayment(String transaction_id, String out_trade_no) {
                        closeLoading();
                        payOrders.setObj1(transaction_id);
                        checkRefund(index, orders, detailsList, payOrdersList);
                    }

                    @Override
                    public void completionFailed(String sxfXxdm, String out_trade_no, String message) {
                        closeLoading();
                        // Only the sxfXxdm value is shown to the user; message and out_trade_no
                        // are not used.
                        showToast(sxfXxdm);
                    }
                };
                break;
            case "10":
                showLoading("面值卡退款中...");
                // The card refund passes obj2, the amount and this screen's order_id. The returned
                // trade number and extra data replace obj1 and obj3.
                new MZKPayUtil("", payOrders.getObj2(), payOrders.getAmount(), order_id) {

                    @Override
                    public void showAmount(JSONObject obj, double jfyf) {

                    }

                    @Override
                    public void completionPayment(String out_trade_no, String message, String payOrdersExt) {
                        closeLoading();
                        payOrders.setObj1(out_trade_no);
                        payOrders.setObj3(payOrdersExt);
                        checkRefund(index, orders, detailsList, payOrdersList);
                    }

                    @Override
                    public void completionFailed(String message) {
                        closeLoading();
                        showToast(message);
                    }
                };
                break;
            case "5":
                showLoading("优惠券退款中...");
                // The coupon refund is keyed by obj2 and obj1 and needs no amount. The returned
                // refund id replaces obj1.
                new YHQPayUtil(payOrders.getObj2(), payOrders.getObj1()) {
                    @Override
                    public void completionPayment(String refund_id, double refund_price) {
                        closeLoading();
                        payOrders.setObj1(refund_id);
                        checkRefund(index, orders, detailsList, payOrdersList);
                    }

                    @Override
                    public void completionFailed(String errorContent) {
                        closeLoading();
                        showToast(errorContent);
                    }
                };
                break;
        }


    }

    private void checkRefund(int index, Orders orders, List<Details> detailsList, List<PayOrders> payOrdersList) {
        // The last index finishes the refund, and any other index moves on to the next payment.
        // With 3 payments, the walk goes 0 → 1 → 2, and index 2 calls refundSuccess.
        if (index == payOrdersList.size() - 1) {
            refundSuccess(orders, detailsList, payOrdersList);
        } else {
            refundPayOrder(index + 1, orders, detailsList, payOrdersList);
        }
    }

    /**
     * Runs once all payments are refunded, or at an "sdqr" entry. It saves the refund, uploads,
     * and goes back to the history list.
     */
    private void refundSuccess(Orders orders, List<Details> detailsList, List<PayOrders> payOrdersList) {
        //退款完成
        DBHandleTool.saveRefundData(orders, detailsList, payOrdersList, order_id);
        // detachAll empties the DAO session's cache of Orders entities, so later reads load the
        // rows saveRefundData just changed from the database.
        App.getInstance().getDaoSession().getOrdersDao().detachAll();
        UpLoadData.getInstance().up();

        showToast("退款完成");
        // The 2-second delay keeps this screen up while the toast shows. Afterwards the screen
        // closes and HistoryActivity opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                OrderDetailActivity.this.finish();
                startActivity(HistoryActivity.class);
            }
        }, 2000);
    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        showLoading("上传中...");
        UpLoadData.getInstance().upOrder(orders, new UpLoadData.UploadBlock() {
            @Override
            public void result(String str) {
                closeLoading();
                showToast(str);

                // On any other result the screen stays open, so the user can press the upload menu
                // again.
                if (str.contains("成功")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            OrderDetailActivity.this.finish();
                            startActivity(HistoryActivity.class);
                        }
                    }, 2000);
                }
            }
        });
    }
}
