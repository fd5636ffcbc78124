/*
 * Charges or refunds a member card through the card.CardPos API, and reports the outcome through
 * two abstract callbacks that a subclass supplies. The work starts in the constructors. The
 * three-argument form either posts checkPwd and charges only after errCode "100", or charges at
 * once when the password is null. The two-argument form posts refCard. Charge and refund each take
 * a fresh pos_billno from DBHandleTool.getOrderid and pass it, together with the response's mzye,
 * to completionPayment. A server refusal or network failure ends in completionFailed, with either
 * the server's errMsg or a fixed failure text.
 */
package com.solvavex.yyzs.util;

import com.lany.sp.SPHelper;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VipPayUtil {

     /**
      * Only null skips the check; an empty password still goes through checkPwd.
      */
     public VipPayUtil(String tradePassword, final String number, final double amount){
         //无密码时跳过密码校验，直接扣款
        if (tradePassword == null){
            // The amount is sent as text with a leading minus sign, so 25.5 becomes "-25.5".
            requestHyk("-" + amount,number);
        }else {
            scanPay(number,tradePassword,amount);
        }
    }
    /**
     * 签权
     */
    public void scanPay(final String number, String pwd, final double amount) {
        // The number and password go into pds as num and pwd, alongside sysid and logid.
        // requestHyk is called only inside the errCode "100" branch, so a refused check or a
        // network failure never charges the card.
        JSONObject scanPayParams = new JSONObject();
        try {
            scanPayParams.put("num", number);
            scanPayParams.put("pwd", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> scanPayMap = new HashMap<>();
        scanPayMap.put("sysid", SPHelper.getInstance().getString("sysid"));
        scanPayMap.put("logid", SPHelper.getInstance().getString("logid"));
        scanPayMap.put("model", "card.CardPos");
        scanPayMap.put("fun", "checkPwd");
        scanPayMap.put("pds", scanPayParams.toString());
        App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", scanPayMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject resultObj) throws IOException, JSONException {
                String responseCode = resultObj.getString("errCode");
                String responseMsg = resultObj.getString("errMsg");
                if (responseCode.equals("100")) {
                    // Builds the same negative string as the no-password path in the constructor.
                    requestHyk("-" + amount, number);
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
     * je takes the amount string exactly as given, so its sign is whatever the caller supplied.
     */
    public void requestHyk(String amount, String number) {
        HashMap<String, String> hykMap = new HashMap<>();
        hykMap.put("model", "card.CardPos");
        hykMap.put("sysid", SPHelper.getInstance().getString("sysid"));
        hykMap.put("logid", SPHelper.getInstance().getString("logid"));
        hykMap.put("fun", "saleCard");
        // The bill number is fetched before the request and kept final, so the callback hands
        // completionPayment the same value that was sent.
        final String pos_billno = DBHandleTool.getOrderid();
        JSONObject hykJson = new JSONObject();
        try {
            hykJson.put("num", number);
            // market comes from the STORE_ID preference, and channal is always "1".
            hykJson.put("market", SPHelper.getInstance().getString("STORE_ID"));
            hykJson.put("channal", "1");
            hykJson.put("pos_billno", pos_billno);
            hykJson.put("zy", "会员卡消费");
            hykJson.put("je", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hykMap.put("pds", hykJson.toString());
        App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", hykMap, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject resultObj) throws IOException, JSONException {
                String responseCode = resultObj.getString("errCode");
                String responseMsg = resultObj.getString("errMsg");
                if (responseCode.equals("100")) {
                    // A success response must contain a result object with mzye; its string value
                    // becomes the second argument of completionPayment.
                    JSONObject result = resultObj.getJSONObject("result");
                    completionPayment(pos_billno, result.getString("mzye"));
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
     * Refund path: there is no password check, and refCard is posted straight away.
     */
    public VipPayUtil(String number, double amount){
        vipRefund(number,amount);
    }
    public void vipRefund(final String number, final double amount) {
        HashMap<String, String> scanPayMap = new HashMap<>();
        scanPayMap.put("logid", SPHelper.getInstance().getString("logid"));
        scanPayMap.put("sysid", SPHelper.getInstance().getString("sysid"));
        scanPayMap.put("model", "card.CardPos");
        scanPayMap.put("fun", "refCard");
        JSONObject scanPayJson = new JSONObject();
        // Unlike the charge, je receives the double itself, so 25.5 is sent as a positive 25.5.
        final String pos_billno = DBHandleTool.getOrderid();
        try {
            scanPayJson.put("num", number);
            scanPayJson.put("market", SPHelper.getInstance().getString("STORE_ID"));
            scanPayJson.put("channal", "1");
            scanPayJson.put("pos_billno", pos_billno);
            scanPayJson.put("zy", "会员卡退款");
            scanPayJson.put("je", amount);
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
                    JSONObject result = resultObj.getJSONObject("result");
                    completionPayment(pos_billno , result.getString("mzye"));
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
     * orderId is the pos_billno generated for the request, and yue is the mzye string from the
     * response.
     */
    public abstract void completionPayment(String orderId, String yue);
    public abstract void completionFailed(String msg);
}
