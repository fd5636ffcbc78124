/*
 * Runs stored-value card operations against a remote sysapi endpoint: a balance lookup, a password
 * check followed by a sale debit, and a refund credit. Each constructor starts one flow as soon as
 * the object is built, and the argument types decide which flow runs. Every request is a form map
 * holding sysid and logid read from SPHelper, model card.CardPos, a fun name and a JSON string
 * pds. A response counts as success only when errCode is "100". Outcomes reach the subclass
 * through showAmount, completionPayment or completionFailed, and each network failure reports the
 * same fixed message.
 */
package com.solvavex.yyzs.util;

import com.lany.sp.SPHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MZKPayUtil {
    /**
     * 扫一扫获取面值卡余额
     */
    public MZKPayUtil(String num, double je) {
        // The lookup starts immediately, and je is the amount the card must be able to cover.
        scanPay(num, je);
    }

    /**
     * 面值卡支付
     */
    public MZKPayUtil(String pwd, String num, String je, String pos_billno) {
        // An empty password skips the checkPwd call and debits the card directly; the amount is
        // negated by string prefix, so "12.5" is sent as "-12.5", the same value the password path
        // sends.
        if (pwd.length() == 0) {
            requestMzk("-" + je, num, pos_billno);
        } else {
            checkpwd(num, pwd, je, pos_billno);
        }
    }

    /**
     * Called only after a successful findCard whose mzye is at least je; it gets the whole result
     * object and the requested amount.
     */
    public abstract void showAmount(JSONObject amount, double je);

    //获取面值卡余额
    public void scanPay(String num, double je){
        // Field type "1" is sent with the card number to findCard; the put calls take String
        // values, so the catch is not expected to fire.
        JSONObject pds = new JSONObject();
        try {
            pds.put("num", num);
            pds.put("type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap();
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("model", "card.CardPos");
        map.put("fun", "findCard");
        map.put("pds", pds.toString());
        App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                String errCode = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                if (errCode.equals("100")) {
                    JSONObject result = response.getJSONObject("result");
                    // mzye arrives as a string and is parsed as a double. For example, mzye
                    // "30.00" with je 45 gives 30.0 < 45, so the caller gets "卡余额不足:30.0".
                    double mzmxje = Double.parseDouble(result.getString("mzye"));
                    // A balance exactly equal to je passes and goes to showAmount.
                    if (mzmxje < je) {
                        completionFailed("卡余额不足:" + mzmxje);
                    } else {
                        showAmount(result, je);
                    }
                } else {
                    completionFailed(errMsg);
                }
            }
            @Override
            public void failed(String msg) {
                completionFailed("网络请求失败");
            }
        });
    }

    /**
     * Receives the server's errMsg, the balance shortfall text, or the fixed network-failure text;
     * it is the single failure path for all three flows.
     */
    public abstract void completionFailed(String msg);


    //校验密码
    public void checkpwd(String num, String pwd, String srje, String pos_billno) {
        JSONObject pds = new JSONObject();
        try {
            pds.put("num", num);
            pds.put("pwd", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> map = new HashMap<>();
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("model", "card.CardPos");
        map.put("fun", "checkPwd");
        map.put("pds", pds.toString());
        App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                String errCode = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                // Once the password is accepted, the debit goes through the same requestMzk call
                // as the empty-password path, with the amount negated the same way.
                if (errCode.equals("100")) {
                    //密码正确，发起面值卡消费
                    requestMzk("-" + srje, num, pos_billno);
                } else {
                    completionFailed(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                completionFailed("网络请求失败");
            }
        });
    }

    //发起面值卡请求
    public void requestMzk(String srje, String num, final String pos_billno) {
        // srje must already carry its sign: callers pass a negated amount for a sale, and the
        // server call is saleCard.
        Map<String, String> params = new HashMap();
        //发起消费申请
        params.put("model", "card.CardPos");
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("fun", "saleCard");
        //增加参数
        JSONObject pds = new JSONObject();
        try {
            pds.put("num", num);
            // market comes from the stored STORE_ID, and channal is fixed at "1"; the refund
            // request sends the same two fields.
            pds.put("market", SPHelper.getInstance().getString("STORE_ID"));
            pds.put("channal", "1");
            pds.put("pos_billno", pos_billno);
            pds.put("zy", "面值卡消费");
            // The amount goes in as a string here, while mzkRefund puts a double.
            pds.put("je", srje);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pds.toString());

        App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                String errCode = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                if (errCode.equals("100")) {
                    //请求申请成功后，提示显示
                    JSONObject result = response.getJSONObject("result");
                    //提示页
                    completionPayment(pos_billno, num, result.getString("mzye"));
                } else {
                    completionFailed(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                completionFailed("网络请求失败");
            }
        });
    }

    /**
     * Shared by sale and refund, so the implementation cannot tell the two apart from the
     * arguments alone.
     */
    public abstract void completionPayment(String pos_billno, String num, String mzye);

    /**
     * 面值卡支付退货调用
     */
    public MZKPayUtil(String pos_billno_orig, String num, double mzkprice, String pos_billno) {
        mzkRefund(num, mzkprice, pos_billno);
    }

    //发起退货申请
    public void mzkRefund(String num, double mzkprice, final String pos_billno){
        Map<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "card.CardPos");
        map.put("fun", "refCard");

        JSONObject pds = new JSONObject();
        try {
            pds.put("num", num);
            pds.put("market", SPHelper.getInstance().getString("STORE_ID"));
            pds.put("channal", "1");
            pds.put("pos_billno", pos_billno);
            pds.put("zy", "面值卡退款");
            // The amount is put as a double, so the JSON value is numeric, for example 12.5.
            pds.put("je", mzkprice);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", pds.toString());

        App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                String errCode = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                if (errCode.equals("100")) {
                    //请求申请成功后，提示显示
                    JSONObject result = response.getJSONObject("result");
                    //提示页
                    completionPayment(pos_billno, num, result.getString("mzye"));
                } else {
                    completionFailed(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                completionFailed("网络请求失败");
            }
        });
    }



}
