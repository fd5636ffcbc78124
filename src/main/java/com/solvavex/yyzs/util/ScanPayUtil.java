/*
 * Takes payments by customer payment code through a payment-channel service. It classifies the
 * code by its prefix, submits a charge, polls the order status until it settles, and can issue a
 * full refund. Each constructor starts one flow, and results come back through completionPayment,
 * completionFailed and showMsg. The isClosePay flag lets a charge or a polling run be stopped:
 * closePay clears it, and pending responses and scheduled polls then return early. Polls are
 * posted on handler five seconds apart, and num caps a polling run at ten queries.
 */
package com.solvavex.yyzs.util;

import android.os.Handler;
import android.os.Message;

import com.lany.sp.SPHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ScanPayUtil {
    /**
     * True while the current charge or query may still act on results; scanRefund never reads it.
     */
    boolean isClosePay = true;
    /**
     * 扫码
     */
    public ScanPayUtil(String barcode, double price) {
        scanPay(barcode, price);
    }
    /**
     * 查询
     */
    public ScanPayUtil(String ordercode, String order_type) {
        // Starting the counter at 5 means the first query makes it 6, so this run gives up after
        // five queries instead of ten.
        num = 5;
        isClosePay = true;
        scanSearch(order_type, ordercode);
    }
    /**
     * 退款
     */
    public ScanPayUtil(String mchnt_order_no, String order_type, double price) {
        scanRefund(mchnt_order_no, order_type, price);
    }
    /**
     * 关闭当前查询支付
     */
    public void closePay(){
        // Nothing is cancelled here; in-flight callbacks and already-posted runnables still run
        // but return at their isClosePay check.
        isClosePay = false;
    }

    /**
     * A code shorter than 15 characters yields "". Prefix 10–15 with exactly 18 characters gives
     * WECHAT, 51 gives BESTPAY, 62 gives UNIONPAY, and 25–30 gives ALIPAY; anything else yields
     * "". For example, an 18-digit code starting with 13 is WECHAT, but the same prefix on a
     * 17-character code gives "".
     */
    private String handleType(String barcode){
        String type = "";
        if(barcode.length() < 15){
            return "";
        }
        String str = barcode.substring(0, 2);
        if((str.equals("15") || str.equals("14") || str.equals("13")
                || str.equals("12") || str.equals("11") || str.equals("10")) && barcode.length() == 18){
            type = "WECHAT";
        }else if(str.equals("51")){
            type = "BESTPAY";
        }else if(str.equals("62")){
            type = "UNIONPAY";
        }else if(str.equals("25") || str.equals("26") || str.equals("27")
                || str.equals("28") || str.equals("29") || str.equals("30")){
            type = "ALIPAY";
        }
        return type;
    }

    public void scanPay(final String barcode, double price) {
        // The merchant order number from this charge is reused by every follow-up status query.
        final String mchnt_order_no = DBHandleTool.getOrderid();
        final String order_type = handleType(barcode);
        // An unrecognised code fails at once without any request or state change.
        if(order_type.equals("")){
            completionFailed("请扫描正确的付款码", null, null);
            return;
        }
        isClosePay = true;
        Map<String, String> params = new HashMap<>();
        params.put("order_type", order_type);
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("logid", SPHelper.getInstance().getString("logid"));
        //金额转化为分
        String order_amt = String.format("%.0f", price * 100.0);
        params.put("order_amt", order_amt);
        params.put("auth_code", barcode);
        params.put("mchnt_order_no", mchnt_order_no);

        App.getInstance().getHttpClient().postJson("http://pos-api.example:28888/paychannel/Fy/fyEwm", params, null, new HttpClient.MyPayCallback() {
            @Override
            public void success(String result) {
                if(!isClosePay){
                    return;
                }
                try {
                    JSONObject root = new JSONObject(result);
                    String result_code = root.getString("result_code");
                    String result_msg = root.getString("result_msg");
                    // "000000" completes the sale. "030010" shows the server message and starts
                    // polling after 5 s with the counter reset. Any other code fails with the
                    // server message.
                    if(result_code.equals("000000")){
                        //支付成功
                        completionPayment(mchnt_order_no, order_type);
                    }else if(result_code.equals("030010")) {
                        showMsg(result_msg);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                num = 0;
                                scanSearch(order_type, mchnt_order_no);
                            }
                        }, 5000);
                    }else {
                        completionFailed(result_msg, null, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unreadable reply is not treated as a failure; the order is queried
                    // instead, because the charge outcome is unknown.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            num = 0;
                            scanSearch(order_type, mchnt_order_no);
                        }
                    }, 5000);
                }
            }

            @Override
            public void failed(String msg) {
                if(!isClosePay){
                    return;
                }
                // A network failure also falls back to polling, and the runnable rechecks the flag
                // because closePay may be called during the 5 s wait.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!isClosePay){
                            return;
                        }
                        num = 0;
                        scanSearch(order_type, mchnt_order_no);
                    }
                }, 5000);
            }
        });
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * delayed retries run on that thread.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Counts the queries made in the current polling run; it is reset by each scanPay retry path
     * and set by the query constructor.
     */
    int num = 0;

    public void scanSearch(final String order_type, final String mchnt_order_no) {
        if(!isClosePay){
            return;
        }
        // The counter rises before the request, so the check num > 9 trips on the tenth response
        // of a run that started at 0.
        num++;
        Map<String, String> params = new HashMap<>();
        params.put("order_type", order_type);
        //交易订单号
        params.put("mchnt_order_no", mchnt_order_no);
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("logid", SPHelper.getInstance().getString("logid"));

        App.getInstance().getHttpClient().postJson("http://pos-api.example:28888/paychannel/Fy/fyOrderFind", params, null, new HttpClient.MyPayCallback() {
            @Override
            public void success(String result) {
                if(!isClosePay){
                    return;
                }
                try {
                    JSONObject root = new JSONObject(result);
                    String result_msg = root.getString("result_msg");
                    showMsg(result_msg);
                    // Success here is judged by result_msg equal to "SUCCESS", not by result_code
                    // as in the charge. Messages containing "等待" poll again, and any other message
                    // fails at once.
                    if(result_msg.equals("SUCCESS")){
                        completionPayment(mchnt_order_no, order_type);
                    }else if(result_msg.contains("等待")){
                        //返回等待后，再去进行支付查询
                        if(num > 9){
                            // Time-outs pass order_type and the order number back, while
                            // definitive failures pass nulls.
                            completionFailed("等待用户支付", order_type, mchnt_order_no);
                            return;
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scanSearch(order_type, mchnt_order_no);
                            }
                        },5000);
                    }else {
                        completionFailed(result_msg, null, null);
                    }
                } catch (JSONException e) {
                    // Parse failures count toward the same ten-query limit as waiting replies.
                    if(num > 9){
                        completionFailed("查询解析失败" + e.getMessage(), order_type, mchnt_order_no);
                        return;
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scanSearch(order_type, mchnt_order_no);
                        }
                    }, 5000);
                }
            }

            @Override
            public void failed(String msg) {
                if(!isClosePay){
                    return;
                }
                // A network error also counts toward the limit; once it is reached, the caller
                // gets "查询失败" with the order details.
                if(num > 9){
                    completionFailed("查询失败", order_type, mchnt_order_no);
                    return;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scanSearch(order_type, mchnt_order_no);
                    }
                }, 5000);
            }
        });
    }

    //退款 传递微信、支付宝订单orderid
    public void scanRefund(String mchnt_order_no, String order_type, double xfamount) {
        Map<String, String> param = new HashMap<>();
        //订单号(传服务器订单号)
        param.put("mchnt_order_no", mchnt_order_no);
        param.put("sysid", SPHelper.getInstance().getString("sysid"));
        param.put("logid", SPHelper.getInstance().getString("logid"));
        //支付总金额
        String total_amt = String.format("%.0f", xfamount * 100.0);
        param.put("total_amt", total_amt);
        //退款金额
        String refund_amt = String.format("%.0f", xfamount * 100.0);
        param.put("refund_amt", refund_amt);
        //支付宝 传ALIPAY 微信传 WECHAT
        param.put("order_type", order_type);
        // Each refund gets its own new order number, which is what completionPayment receives,
        // with an empty order_type.
        final String refund_order_no = DBHandleTool.getOrderid();
        param.put("refund_order_no", refund_order_no);
        App.getInstance().getHttpClient().postJson("http://pos-api.example:28888/paychannel/Fy/fyRefund", param, null, new HttpClient.MyPayCallback() {
            @Override
            public void success(String result) {
                // The refund reports through the same callbacks as a charge but ignores
                // isClosePay, so closePay does not suppress it.
                try {
                    JSONObject root = new JSONObject(result);
                    String result_code = root.getString("result_code");
                    String result_msg = root.getString("result_msg");
                    if(result_code.equals("000000")){
                        completionPayment(refund_order_no, "");
                    }else {
                        completionFailed(result_msg, null, null);
                    }
                } catch (JSONException e) {
                    completionFailed("退款解析失败" + e.getMessage(), null, null);
                }
            }
            @Override
            public void failed(String msg) {
                completionFailed("退款查询失败", null, null);
            }
        });
    }
    
    /**
     * order_type and mchnt_order_no are non-null only when polling gave up without a final answer.
     */
    public abstract void completionFailed(String msg, String order_type, String mchnt_order_no);
    public abstract void completionPayment(String mchnt_order_no, String order_type);

    /**
     * Receives the server's message on the "030010" reply and on every status-query response,
     * including "SUCCESS".
     */
    public abstract void showMsg(String result_msg);
}
