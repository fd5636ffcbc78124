/*
 * Applies or reverses a coupon through the vip.Vcoupon API, and reports through two abstract
 * callbacks that a subclass supplies. The three-argument constructor first posts getCouponInfo. It
 * then checks the returned coupon's date window, status and is_store flag, computes how much of
 * the bill the coupon covers, and only then posts hx to write it off. The two-argument constructor
 * posts fhx to reverse a write-off for a bill. A failed check, a server refusal or a network
 * failure ends in completionFailed. Success gives completionPayment the coupon number and the
 * amount written off, or 0 after a reversal.
 */
package com.solvavex.yyzs.util;

import com.lany.sp.SPHelper;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class YHQPayUtil {

  public YHQPayUtil(String billno, String number, double amount){
        scanPay(billno,number,amount);
    }

        /**
         * 扫描返回
         */
        public void scanPay(final String billno, final String number, final double amount) {
            // billno is not part of the info request; it is carried through the callback into the
            // hx request.
            HashMap<String, String> yhqInfoMap = new HashMap<>();
            yhqInfoMap.put("sysid", SPHelper.getInstance().getString("sysid"));
            yhqInfoMap.put("logid", SPHelper.getInstance().getString("logid"));
            yhqInfoMap.put("model", "vip.Vcoupon");
            yhqInfoMap.put("fun", "getCouponInfo");
            JSONObject couponJson = new JSONObject();
            try {
                couponJson.put("no", number);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            yhqInfoMap.put("pds", couponJson.toString());
            App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", yhqInfoMap, null, new HttpClient.MyCallback() {
                @Override
                public void success(JSONObject resultObj) throws IOException, JSONException {
                    String responseCode = resultObj.getString("errCode");
                    String responseMsg = resultObj.getString("errMsg");
                    if (responseCode.equals("100")) {
                        JSONObject result = resultObj.getJSONObject("result");
                        // The date window is checked only when xqtype is "2", and a false result
                        // from GetData.compareDate on startt and endt stops the flow. Any other
                        // xqtype skips the date check.
                        if (result.getString("xqtype").equals("2") && !GetData.compareDate(result.getString("startt"),result.getString("endt"))){
                            completionFailed("时间不满足条件");
                            return;
                        }
                        // The checks run in order and stop at the first failure. A status other
                        // than "1" puts the returned status value at the end of the message.
                        if (!result.getString("status").equals("1")){
                            completionFailed("券已核销或停用"+result.getString("status"));
                            return;
                        }
                        if (!result.getString("is_store").equals("1")){
                            completionFailed("券不能线下使用");
                            return;
                        }
                        // discount is compared as a string, so only exactly "0" takes this branch;
                        // "0.0" goes to the formula below. Here the write-off is the denomination
                        // capped at the bill: a denomination of 50 writes off 30 on a bill of 30,
                        // and 50 on a bill of 80.
                        if (result.getString("discount").equals("0")){
                            if (amount >= Double.parseDouble(result.getString("denomination"))){
                                yhqHeXiao(billno,number,Double.parseDouble(result.getString("denomination")), amount);
                            }else {
                                yhqHeXiao(billno,number,amount, amount);
                            }
                        }else{
                            // Write-off is amount times (100 minus discount) divided by 100; for
                            // example, discount 20 on a bill of 80 gives 80 * 80 / 100 = 64.
                            yhqHeXiao(billno,number,(amount * (100 - Double.parseDouble(result.getString("discount")))/100), amount);
                        }
                    } else {
                        completionFailed(responseMsg);
                    }
                }

                @Override
                public void failed(String msg) {
                    completionFailed("网络请求失败");
                }
            });
        }
    /**
     * Sends the full bill as billje and the computed write-off as hxje, along with the coupon
     * number, bill number and market. writeOffAmount and number can be used in the anonymous
     * callback because they are never reassigned. On errCode "100", completionPayment receives the
     * write-off, not the bill amount.
     */
    private void yhqHeXiao(String billno,String number,double writeOffAmount,double billAmount){
        HashMap<String, String> scanPayMap = new HashMap<>();
        scanPayMap.put("sysid", SPHelper.getInstance().getString("sysid"));
        scanPayMap.put("logid", SPHelper.getInstance().getString("logid"));
        scanPayMap.put("model", "vip.Vcoupon");
        scanPayMap.put("fun", "hx");
        JSONObject scanPayJson = new JSONObject();
        try {
            scanPayJson.put("no", number);
            scanPayJson.put("hxbillno", billno);
            scanPayJson.put("market", SPHelper.getInstance().getString("STORE_ID"));
            scanPayJson.put("billje", billAmount);
            scanPayJson.put("hxje", writeOffAmount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        scanPayMap.put("pds", scanPayJson.toString());
        App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", scanPayMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject resultObj) throws IOException, JSONException {
                String responseCode = resultObj.getString("errCode");
                String responseMsg = resultObj.getString("errMsg");
                if (responseCode.equals("100")) {
                    completionPayment(number,writeOffAmount);
                } else {
                    completionFailed(responseMsg);
                }
            }

            @Override
            public void failed(String msg) {
                completionFailed("网络请求失败");
            }
        });
    }


    public YHQPayUtil(String billno, String number){
        yhqRefund(billno,number);
    }

        /**
         * Sends only the coupon number, the bill number and market, with no amount. Success
         * reports 0 as the amount.
         */
        public void yhqRefund(final String billno, final String number) {
            HashMap<String, String> scanPayMap = new HashMap<>();
            scanPayMap.put("sysid", SPHelper.getInstance().getString("sysid"));
            scanPayMap.put("logid", SPHelper.getInstance().getString("logid"));
            scanPayMap.put("model", "vip.Vcoupon");
            scanPayMap.put("fun", "fhx");
            JSONObject scanPayJson = new JSONObject();
            try {
                scanPayJson.put("no", number);
                scanPayJson.put("hxbillno", billno);
                scanPayJson.put("market", SPHelper.getInstance().getString("STORE_ID"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            scanPayMap.put("pds", scanPayJson.toString());
            App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", scanPayMap, null, new HttpClient.MyCallback() {
                @Override
                public void success(JSONObject resultObj) throws IOException, JSONException {
                    String responseCode = resultObj.getString("errCode");
                    String responseMsg = resultObj.getString("errMsg");
                    if (responseCode.equals("100")) {
                        completionPayment(number,0);
                    } else {
                        completionFailed(responseMsg);
                    }
                }

                @Override
                public void failed(String msg) {
                    completionFailed("网络请求失败");
                }
            });
        }

        /**
         * orderId receives the coupon number, not a bill number. yue receives the amount written
         * off, or 0 after a reversal.
         */
        public abstract void completionPayment(String orderId, double yue);
        public abstract void completionFailed(String msg);
}
