/*
 * Sends locally stored sales orders and log entries to the sysapi endpoint, and clears each record
 * locally only when the server answers with errCode "100". up() is the batch entry point: it reads
 * orders from DBHandleTool.getNoUpData and PushLog rows from getLogInfoList, then fires one
 * asynchronous POST per record without waiting between them. upOrder builds a pds JSON object of
 * head, pay and detail arrays from the order and its Details and PayOrders rows, and on success
 * sets the order's up flag to "1"; upLogInfo deletes the PushLog row instead. Callers hear about
 * results only through the optional UploadBlock.
 */
package com.solvavex.yyzs.util;

import android.util.Log;

import com.google.gson.Gson;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.model.Details;
import com.solvavex.yyzs.model.Member;
import com.solvavex.yyzs.model.Orders;
import com.solvavex.yyzs.model.PayOrders;
import com.solvavex.yyzs.model.PushLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpLoadData {

    /**
     * Receives one message per upOrder call: the server's errMsg on refusal, a fixed success text,
     * or a fixed network-failure text.
     */
    public interface UploadBlock{
        void result(String result);
    }

    /**
     * Created eagerly; the class has no fields, so all state lives in the database and in
     * SPHelper.
     */
    private static final UpLoadData ourInstance = new UpLoadData();
    public static UpLoadData getInstance() {
        return ourInstance;
    }
    private UpLoadData() {
    }

    /**
     * Each upOrder and upLogInfo call returns before its POST completes, so responses may arrive
     * in any order. A failed order keeps its up flag unchanged, and a failed log row is not
     * deleted.
     */
    public void up(){
        List<Orders> orders = DBHandleTool.getNoUpData();
        for (Orders order : orders) {
            // A null callback means batch uploads report nothing back.
            upOrder(order,null);
        }
        List<PushLog> logs = DBHandleTool.getLogInfoList();
        for (PushLog pushLog : logs) {
            upLogInfo(pushLog);
        }
    }

    /**
     * Posts one PushLog as an upErrLog request, with syjh, dt and content inside the pds JSON. The
     * row is deleted only after errCode "100"; a network failure is only logged.
     */
    public void upLogInfo(final PushLog pushLog){
        final HashMap<String, String> pds = new HashMap<>();
        pds.put("logid",SPHelper.getInstance().getString("logid"));
        pds.put("sysid",SPHelper.getInstance().getString("sysid"));
        pds.put("model","download.LogManage");
        pds.put("fun","upErrLog");
        JSONObject object = new JSONObject();
        // A JSONException is printed and not rethrown, so the request still goes out with whatever
        // fields were already set.
        try {
            object.put("syjh",pushLog.getSyjh());
            object.put("dt",pushLog.getTime());
            object.put("content",pushLog.getInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pds.put("pds",object.toString());
        App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", pds, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject resultObj) throws IOException, JSONException {
                if (resultObj.getString("errCode").equals("100")){
                    App.getInstance().getDaoSession().getPushLogDao().delete(pushLog);
                }
            }

            @Override
            public void failed(String msg) {
                Log.d("TAG", msg);
            }
        });
    }

    //上传orders
    public void upOrder(final Orders orders, final UploadBlock response) {
        // Details and PayOrders are looked up by the order number, with getGoodsSize and
        // getPaysSize passed along, and each detail becomes one object in the detail array.
        JSONArray details = new JSONArray();
        List<Details> detailsList = DBHandleTool.getNoToDetails(orders.getNo(), orders.getGoodsSize());
        List<PayOrders> payOrdersList = DBHandleTool.getNoToPayOrders(orders.getNo(), orders.getPaysSize());
        // These three totals are summed over every detail and written into the head. For example,
        // two lines that each have getDpzkje 1.0 and getZdzkje 0.5 give a head lszk of 3.0.
        double lszk = 0.00;
        double popzk = 0.00;
        double hyzk = 0.00;
        for (Details detailsO : detailsList) {
            JSONObject detailsJson = new JSONObject();
            try {
                lszk = lszk + detailsO.getDpzkje()+ detailsO.getZdzkje();
                popzk = popzk+ detailsO.getCxzkje()+detailsO.getMjzkje()+detailsO.getFlzkje()+detailsO.getNzkje()+detailsO.getLfzkje();
                hyzk = hyzk+detailsO.getHyzkje();
                detailsJson.put("goodsid", detailsO.getId());
                detailsJson.put("sl", detailsO.getNumber());
                detailsJson.put("lsj", detailsO.getPrice());
                detailsJson.put("xsj", detailsO.getDpAmount());
                detailsJson.put("zzk", detailsO.getDiscount());
                detailsJson.put("hyzk", detailsO.getHyzkje());
                detailsJson.put("popzk", detailsO.getCxzkje()+detailsO.getMjzkje()+detailsO.getFlzkje()+detailsO.getNzkje()+
                        detailsO.getLfzkje());
                detailsJson.put("lszk", detailsO.getDpzkje()+detailsO.getZdzkje());
                detailsJson.put("syje", detailsO.getObj1());
                detailsJson.put("popid","");
                detailsJson.put("popbillno", "");
                detailsJson.put("xsjje", detailsO.getAmount());
                detailsJson.put("lsjje", detailsO.getTotalAmount());
                details.put(detailsJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        JSONArray heads = new JSONArray();
        JSONObject headJson = new JSONObject();
        try {
            // djlb is "505" only when getStutas() equals "1"; any other value, including an empty
            // string, gives "506". A null status would throw a NullPointerException, which the
            // JSONException catch does not handle.
            if (orders.getStutas().equals("1")) {
                headJson.put("djlb", "505");
            } else {
                headJson.put("djlb", "506");
            }
            headJson.put("billno", orders.getNo());
            headJson.put("fphm", orders.getLiushuino());
            headJson.put("market", orders.getStoreid());
            headJson.put("syjh", orders.getSyjno());
            headJson.put("syyid", orders.getSyyid());
            headJson.put("syyname", orders.getSyyName());
            headJson.put("yyyid", orders.getObj2());
            headJson.put("yyyname", orders.getObj3());
            headJson.put("lsjje", orders.getYj_money());
            headJson.put("xsjje", orders.getYs_money());
            headJson.put("sfje", orders.getYs_money());
            headJson.put("zl", "0");
            headJson.put("zzk", orders.getZk_money());
            headJson.put("vipqkje", "");
            headJson.put("hyzk", hyzk);
            headJson.put("popzk", popzk);
            headJson.put("lszk", lszk);
            headJson.put("syje", orders.getSysy());
            headJson.put("vipjf", orders.getObj1());
            headJson.put("memo", "");
            // getMember holds a Member as a JSON string. Gson parses it here only to read its id,
            // and a null member sends an empty vipid.
            if (orders.getMember() == null){
                headJson.put("vipid","");
            }else {
                Gson gson = new Gson();
                Member member = gson.fromJson(orders.getMember(), Member.class);
                headJson.put("vipid", member.getId());
            }
            headJson.put("vipje", "");
            headJson.put("grantid","");
            // Joins the stored date and time parts with a single space.
            headJson.put("sendrq", orders.getYyyyMMdd()+" "+orders.getHhmmss());
            heads.put(headJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray pays = new JSONArray();
        for (PayOrders payOrders : payOrdersList) {
            JSONObject payJson = new JSONObject();
            try {
                payJson.put("payid", payOrders.getType());
                payJson.put("paytype", payOrders.getName());
                // payje is getAmount minus getZlAmount; for example, 100 and 12.5 send 87.5.
                payJson.put("payje", payOrders.getAmount()-payOrders.getZlAmount());
                payJson.put("paynum", "");
                payJson.put("ye", "");
                payJson.put("memo", "");
                pays.put(payJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The head array holds at most one object, because headJson is added only after all of its
        // puts succeed.
        JSONObject pds = new JSONObject();
        try {
            pds.put("head", heads);
            pds.put("pay", pays);
            pds.put("detail", details);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike upLogInfo, this request sends logid but no sysid.
        HashMap<String, String> map = new HashMap<>();
        map.put("model","bill.mpossell");
        map.put("fun","save");
        map.put("logid",SPHelper.getInstance().getString("logid"));
        map.put("pds",pds.toString());
        App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject resultObj) throws IOException, JSONException {
                //单据已存在也视为上传成功
                if (resultObj.get("errCode").toString().equals("100") || resultObj.get("errMsg").toString().contains("已经存在")){
                    // The up flag is set and persisted with update before the callback fires, so a
                    // caller that reacts to the success message sees the order already marked.
                    orders.setUp("1");
                    App.getInstance().getDaoSession().getOrdersDao().update(orders);
                    if (response != null) {
                        response.result("上传成功");
                    }
                }else {
                    // A refusal leaves the order unchanged and forwards the server's errMsg to the
                    // caller.
                    Log.d("======", resultObj.toString());
                    if (response != null) {
                        response.result(resultObj.get("errMsg").toString());
                    }
                }
            }

            @Override
            public void failed(String msg) {
                // A network failure is not logged here; it is only reported, and only when a
                // callback was given.
                if (response != null) {
                    response.result("网络请求失败");
                }
            }
        });

    }

}
