/*
 * Pulls a store's settings, pay types, categories, promotions, goods and barcodes from the server
 * and replaces the local copies, one step after another. The constructor starts the first request,
 * and each download step's success callback starts the next, so the calls form one fixed chain
 * from downloadlsxssz to downloadBarcode. The steps report through downMessage with a progress
 * value that climbs from 0 to 100. Every request reads logid and STORE_ID, and most also read
 * sysid, from SPHelper; the chain writes a few settings back there. Several steps share the
 * Promotion table: downloadActivityGoods empties it and the later promotion steps only append, so
 * their order matters.
 */
package com.solvavex.yyzs.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.model.Barcode;
import com.solvavex.yyzs.model.Goods;
import com.solvavex.yyzs.model.LFTJGoods;
import com.solvavex.yyzs.model.LFZKGoods;
import com.solvavex.yyzs.model.MJMZInfo;
import com.solvavex.yyzs.model.MJMZPrice;
import com.solvavex.yyzs.model.MJMZPromotion;
import com.solvavex.yyzs.model.Menus;
import com.solvavex.yyzs.model.NNPromotionGoods;
import com.solvavex.yyzs.model.PayType;
import com.solvavex.yyzs.model.Promotion;
import com.solvavex.yyzs.model.PromotionDetailInfo;
import com.solvavex.yyzs.model.PromotionGoods;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state besides the listener. Calling a public step directly runs the chain from that
 * step to its end, because each step only knows its successor.
 */
public class DownUtil {
    /**
     * Receives every start, count, failure and completion message the chain produces; it must not
     * be null, since the first step calls it at once.
     */
    DownUtilInterface downUtilInterface;

    /**
     * Failure messages reuse the progress value of the step that failed, so the number alone does
     * not tell success from failure; only the text does. Progress 100 is sent only when
     * downloadBarcode has read the whole barcode file.
     */
    public interface DownUtilInterface {
        public void downMessage(String message, int progress);
    }

    /**
     * The listener is stored before the chain starts because downloadlsxssz reports through it
     * immediately. Building a DownUtil therefore starts network work right away; no separate start
     * call exists.
     */
    public DownUtil(DownUtilInterface downUtilInterface) {
        this.downUtilInterface = downUtilInterface;
        downloadlsxssz();
    }

    /**
     * 下载零售销售设置
     */
    public void downloadlsxssz() {
        // Each step first reports its own start message with its progress value, then posts a form
        // of model, fun, logid and usually sysid, plus parameters for that step.
        downUtilInterface.downMessage("下载基本信息", 0);
        HashMap<String, String> pars = new HashMap<>();
        pars.put("model", "syspara.msz");
        pars.put("fun", "getsyspara");
        pars.put("logid", SPHelper.getInstance().getString("logid"));
        pars.put("sysid", SPHelper.getInstance().getString("sysid"));
        // pds is a JSON string nested inside the form fields. downloadDZCCODE reuses the same
        // getsyspara call with type tmsz and reads different keys, so this value selects the group
        // the server returns.
        JSONObject pds = new JSONObject();
        try {
            pds.put("type", "lsxssz");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        pars.put("pds", pds.toString());
        App.getInstance().getHttpClient().post("http://api.pos.example:22866/sysapi/", pars, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                // errCode is read with get and then toString, so a numeric 100 and the string
                // "100" both count as success. A missing errCode throws JSONException out of
                // success. Any other value stops the chain with a failure message at the current
                // progress.
                if (jsonObject.get("errCode").toString().equals("100")) {
                    JSONObject object = (JSONObject) jsonObject.get("result");
                    // getString throws JSONException when wscl is missing, which ends success
                    // before downloadPayList is reached.
                    SPHelper.getInstance().putString("WSCL", object.getString("wscl"));
                    // zmss, unlike wscl, is optional: a missing or unreadable value is swallowed,
                    // the earlier stored ZMSS stays as it was, and the chain still moves on.
                    try {
                        SPHelper.getInstance().putString("ZMSS", object.getString("zmss"));
                    } catch (Exception e) {
                    }
                    downloadPayList();
                } else {
                    downUtilInterface.downMessage("下载基本信息失败", 0);
                }

            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载基本信息失败", 0);
            }
        });
    }

    /**
     * 下载支付方式
     */
    public void downloadPayList() {
        // Pay types are asked for per store: the store id goes inside pds as market, not as a
        // separate form field.
        downUtilInterface.downMessage("下载支付方式", 2);
        HashMap<String, String> pars = new HashMap<>();
        pars.put("model", "download.BaseDatas");
        pars.put("fun", "posPayType");
        pars.put("logid", SPHelper.getInstance().getString("logid"));
        pars.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject pds = new JSONObject();
        try {
            pds.put("market", SPHelper.getInstance().getString("STORE_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        pars.put("pds", pds.toString());
        App.getInstance().getHttpClient().post("http://api.pos.example:22866/sysapi/", pars, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                // Unlike the other steps, downloadDZCCODE runs whether or not errCode is 100. On a
                // non-100 answer the stored pay types are kept and no failure is shown. Only a
                // transport failure stops the chain here.
                if (jsonObject.get("errCode").toString().equals("100")) {
                    JSONArray array = (JSONArray) jsonObject.get("result");
                    List<PayType> payTypeList = new Gson().fromJson(array.toString(), new TypeToken<List<PayType>>() {
                    }.getType());
                    // The whole table is replaced: deleteAll first, then one transaction for the
                    // new list. An empty result array therefore leaves the table empty.
                    App.getInstance().getDaoSession().getPayTypeDao().deleteAll();
                    App.getInstance().getDaoSession().getPayTypeDao().insertInTx(payTypeList);
                }
                downloadDZCCODE();
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载支付方式失败", 2);
            }
        });
    }

    /**
     * 下载电子秤条码
     */
    public void downloadDZCCODE() {
        downUtilInterface.downMessage("下载电子秤条码", 5);
        HashMap<String, String> pars = new HashMap<>();
        pars.put("model", "syspara.msz");
        pars.put("fun", "getsyspara");
        pars.put("logid", SPHelper.getInstance().getString("logid"));
        pars.put("sysid", SPHelper.getInstance().getString("sysid"));
        JSONObject pds = new JSONObject();
        try {
            pds.put("type", "tmsz");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        pars.put("pds", pds.toString());
        App.getInstance().getHttpClient().post("http://api.pos.example:22866/sysapi/", pars, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                if (jsonObject.get("errCode").toString().equals("100")) {
                    JSONObject object = (JSONObject) jsonObject.get("result");
                    // xsd is parsed with Integer.parseInt, so a non-numeric value throws
                    // NumberFormatException out of success. That happens after POS_DZC and
                    // POS_DZC_FLAG are saved but before POS_DZC_NUM is written and before
                    // downloadAllMenus runs.
                    SPHelper.getInstance().putString("POS_DZC", object.getString("tmgs"));
                    SPHelper.getInstance().putString("POS_DZC_FLAG", object.getString("bzf"));
                    SPHelper.getInstance().putInt("POS_DZC_NUM", Integer.parseInt(object.getString("xsd")));
                    downloadAllMenus();
                } else {
                    downUtilInterface.downMessage("下载电子秤条码失败", 5);
                }

            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载电子秤条码失败", 5);
            }
        });
    }

    /**
     * 下载所有分类
     */
    public void downloadAllMenus() {
        downUtilInterface.downMessage("下载分类", 20);
        HashMap<String, String> pars = new HashMap<>();
        pars.put("logid", SPHelper.getInstance().getString("logid"));
        pars.put("sysid", SPHelper.getInstance().getString("sysid"));
        pars.put("model", "download.BaseDatas");
        // From here on, the store id travels as the plain form field marketid rather than inside
        // pds.
        pars.put("table", "base_goodscat");
        pars.put("fun", "BaseGoodsCatMarket");
        pars.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post("http://api.pos.example:22866/sysapi/", pars, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                if (jsonObject.get("errCode").toString().equals("100")) {
                    JSONArray arraymenu = jsonObject.getJSONArray("result");
                    // Categories fetched here are tagged with the type "1", which insertMenus
                    // writes into each row's Dzc field.
                    insertMenus(arraymenu, "1");
                    downMJ();
                } else {
                    downUtilInterface.downMessage("下载分类失败", 20);
                }

            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载分类失败", 20);
            }
        });
    }

    /**
     * Replaces the category table with the rows in arraymenu and marks each one with type. The
     * delete is skipped for an empty array, so an empty server answer keeps the old categories: 0
     * rows in means nothing is deleted and an empty list is inserted. Every field is read with
     * getString, so a row missing any of the seven keys throws JSONException before insertInTx. By
     * then the old rows are already deleted.
     */
    private void insertMenus(JSONArray arraymenu, String type) throws JSONException {
        if (arraymenu.length() > 0) {
            App.getInstance().getDaoSession().getMenusDao().deleteAll();
        }
        List<Menus> menus = new ArrayList<>();
        for (int i = 0; i < arraymenu.length(); i++) {
            JSONObject menu = arraymenu.getJSONObject(i);
            Menus menuobj = new Menus();
            menuobj.setId(menu.getString("id"));
            menuobj.setName(menu.getString("name"));
            menuobj.setNum(menu.getString("num"));
            menuobj.setSort(menu.getString("sort"));
            menuobj.setLevel(menu.getString("level"));
            menuobj.setUpnum(menu.getString("upnum"));
            menuobj.setLastflag(menu.getString("lastflag"));
            menuobj.setDzc(type);
            menus.add(menuobj);
        }
        App.getInstance().getDaoSession().getMenusDao().insertInTx(menus);
    }

    /**
     * 下载满减
     */
    private void downMJ() {
        // MJ and MZ data both go through insertMJMZ into the same three tables; this step is the
        // one that empties them first.
        downUtilInterface.downMessage("下载满减", 25);
        HashMap<String, String> pars = new HashMap<>();
        pars.put("logid", SPHelper.getInstance().getString("logid"));
        pars.put("sysid", SPHelper.getInstance().getString("sysid"));
        pars.put("model", "download.ActivityDatas");
        pars.put("fun", "acset");
        pars.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post("http://api.pos.example:22866/sysapi/", pars, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                if (jsonObject.get("errCode").toString().equals("100")) {
                    // The three MJMZ tables are cleared here and nowhere else. downMZ appends its
                    // rows into the same tables afterwards. Running downMZ alone would add onto
                    // whatever is stored, and swapping the two steps would delete the MZ rows.
                    App.getInstance().getDaoSession().getMJMZPriceDao().deleteAll();
                    App.getInstance().getDaoSession().getMJMZInfoDao().deleteAll();
                    App.getInstance().getDaoSession().getMJMZPromotionDao().deleteAll();
                    insertMJMZ(jsonObject);
                    downMZ();
                } else {
                    downUtilInterface.downMessage("下载满减失败", 25);
                }

            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载满减失败", 25);
            }
        });
    }

    /**
     * 下载满折
     */
    private void downMZ() {
        // Reached only after downMJ has cleared and refilled the MJMZ tables.
        downUtilInterface.downMessage("下载满折", 30);
        HashMap<String, String> pars = new HashMap<>();
        pars.put("logid", SPHelper.getInstance().getString("logid"));
        pars.put("sysid", SPHelper.getInstance().getString("sysid"));
        pars.put("model", "download.ActivityDatas");
        pars.put("fun", "discou");
        pars.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post("http://api.pos.example:22866/sysapi/", pars, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                if (jsonObject.get("errCode").toString().equals("100")) {
                    // No delete here: these rows join the ones downMJ just inserted.
                    insertMJMZ(jsonObject);
                    getGoodsURL();
                } else {
                    downUtilInterface.downMessage("下载满折失败", 30);
                }

            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载满折失败", 30);
            }
        });
    }

    /**
     * Splits each entry of result into three row sets: the entry itself as an MJMZPromotion, one
     * MJMZInfo per goodsInfo item linking its leftproid to the promotion id, and the detailInfo
     * list as MJMZPrice rows. For example, a result holding two entries with three goods each
     * gives 2 promotion rows and 6 info rows. Rows are collected first and written in three
     * transactions at the end. A JSONException from a missing goodsInfo or detailInfo array
     * therefore writes nothing for that response.
     */
    private void insertMJMZ(JSONObject jsonObject) throws JSONException {
        List<MJMZPromotion> promotionList = new ArrayList<>();
        List<MJMZInfo> infoList = new ArrayList<>();
        List<MJMZPrice> priceList = new ArrayList<>();

        JSONArray mzArray = jsonObject.getJSONArray("result");
        for (int i = 0; i < mzArray.length(); i++) {
            //满减满折的信息
            JSONObject mzObj = mzArray.getJSONObject(i);
            MJMZPromotion promotion = new Gson().fromJson(mzObj.toString(), new TypeToken<MJMZPromotion>() {
            }.getType());
            promotionList.add(promotion);

            //满减满折的参与商品
            JSONArray infoArray = mzObj.getJSONArray("goodsInfo");
            for (int j = 0; j < infoArray.length(); j++) {
                JSONObject infoObj = infoArray.getJSONObject(j);
                MJMZInfo info = new MJMZInfo();
                info.setId(infoObj.getString("leftproid"));
                // mid comes from the Gson-parsed promotion, so the link to the promotion depends
                // on the entry's id field being mapped by Gson.
                info.setMid(promotion.getId());
                infoList.add(info);
            }

            //满减满折的价格明细
            List<MJMZPrice> sub_priceList = new Gson().fromJson(mzObj.getJSONArray("detailInfo").toString(), new TypeToken<List<MJMZPrice>>() {
            }.getType());
            // An empty or absent price list is skipped rather than added.
            if (sub_priceList != null && sub_priceList.size() > 0) {
                priceList.addAll(sub_priceList);
            }
        }
        App.getInstance().getDaoSession().getMJMZInfoDao().insertInTx(infoList);
        App.getInstance().getDaoSession().getMJMZPriceDao().insertInTx(priceList);
        App.getInstance().getDaoSession().getMJMZPromotionDao().insertInTx(promotionList);
    }

    /**
     * The server answers with a link to a text file rather than the goods themselves; this step
     * only fetches that link and hands it to downloadGoods. This request carries no sysid.
     */
    public void getGoodsURL() {
        downUtilInterface.downMessage("下载商品", 35);
        HashMap<String, String> pars = new HashMap<>();
        pars.put("logid", SPHelper.getInstance().getString("logid"));
        pars.put("model", "download.BaseDatas");
        pars.put("table", "base_goodsbase");
        pars.put("fun", "goodsBaseTxtV2T");
        pars.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post("http://api.pos.example:22866/sysapi/", pars, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                if (jsonObject.get("errCode").toString().equals("100")) {
                    String url = jsonObject.getString("result");
                    // download_time is saved as soon as the link arrives, before the goods file is
                    // read. It is therefore set even if downloadGoods later fails.
                    String download_time = GetData.getDataTime();
                    SPHelper.getInstance().putString("download_time", download_time);
                    downloadGoods(url);
                } else {
                    downUtilInterface.downMessage("下载商品失败", 35);
                }

            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载商品失败", 35);
            }
        });
    }

    /**
     * Reads the goods file line by line. Each line is a JSON array of Goods inserted in its own
     * transaction, so only one line's list is held in memory at a time. Progress stays at 40 while
     * the message gains the line number, so a three-line file reports 1, 2 and 3 in turn.
     */
    public void downloadGoods(final String url) {
        downUtilInterface.downMessage("下载商品", 40);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String jsonStr = "";
                try {
                    int count = 1;
                    while ((jsonStr = reader.readLine()) != null) {
                        List<Goods> goodsList = new Gson().fromJson(jsonStr, new TypeToken<List<Goods>>() {
                        }.getType());
                        // The old goods are deleted only when the first line holds at least one
                        // item. If the first line is an empty array, the old rows stay and later
                        // lines are added to them.
                        if (count == 1 && goodsList.size() > 0) {
                            App.getInstance().getDaoSession().getGoodsDao().deleteAll();
                        }
                        App.getInstance().getDaoSession().getGoodsDao().insertInTx(goodsList);
                        downUtilInterface.downMessage("下载商品" + count, 40);
                        count += 1;
                    }
                    reader.close();
                    if (is != null) {
                        is.close();
                    }
                    // The server file is deleted only after the whole file was read and stored. An
                    // IOException skips both this and the next step, so the chain stops at 40.
                    deleteServiceFile(url);
                    getActivityGoodsURL();
                } catch (IOException e) {
                    e.printStackTrace();
                    downUtilInterface.downMessage("下载商品失败", 40);
                }
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载商品失败", 40);
            }
        });
    }

    /**
     * 删除服务器生成的txt文件
     */
    public void deleteServiceFile(String url) {
        HashMap<String, String> pars = new HashMap<>();
        pars.put("model", "download.BaseDatas");
        pars.put("fun", "delFile");
        pars.put("logid", SPHelper.getInstance().getString("logid"));
        pars.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        JSONObject pds = new JSONObject();
        try {
            pds.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pars.put("pds", pds.toString());
        App.getInstance().getHttpClient().post("http://api.pos.example:22866/sysapi/", pars, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) {

            }

            @Override
            public void failed(String msg) {

            }
        });
    }

    /**
     * Works like getGoodsURL: the answer's result is a file link, passed on to
     * downloadActivityGoods.
     */
    public void getActivityGoodsURL() {
        downUtilInterface.downMessage("下载活动", 60);
        HashMap<String, String> pars = new HashMap<>();
        pars.put("logid", SPHelper.getInstance().getString("logid"));
        pars.put("sysid", SPHelper.getInstance().getString("sysid"));
        pars.put("model", "download.ActivityDatas");
        pars.put("fun", "onsaleTxt");
        pars.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post("http://api.pos.example:22866/sysapi/", pars, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                if (jsonObject.get("errCode").toString().equals("100")) {
                    String url = jsonObject.getString("result");
                    downloadActivityGoods(url);
                } else {
                    downUtilInterface.downMessage("下载活动失败", 60);
                }

            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载活动失败", 60);
            }
        });
    }

    /**
     * Clears both PromotionGoods and the whole Promotion table before parsing. The later ZK,
     * category, NN, LFZK and LFTJ steps add Promotion rows without deleting, so this is the only
     * step that resets Promotion. savePro is called with chain true and starts getZKActivityURL
     * itself. deleteServiceFile runs after it whatever savePro returned.
     */
    public void downloadActivityGoods(final String url) {
        downUtilInterface.downMessage("下载活动", 65);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                App.getInstance().getDaoSession().getPromotionGoodsDao().deleteAll();
                App.getInstance().getDaoSession().getPromotionDao().deleteAll();

                savePro(response, true);
                deleteServiceFile(url);
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载活动失败", 65);
            }
        });
    }

    /**
     * Maps one activity object straight to a Promotion through Gson. Every activity step stores
     * its header rows with this same mapping in the one Promotion table.
     */
    private Promotion getPromotionWithResult(JSONObject mzObj) throws JSONException {
        return new Gson().fromJson(mzObj.toString(), new TypeToken<Promotion>() {
        }.getType());
    }


    /**
     * Reads an activity file in which each line is a JSON array of activities. Each activity's
     * goodsInfo is inserted as PromotionGoods right away, while the activities are collected and
     * inserted as Promotion rows once the file ends. With chain true it starts getZKActivityURL on
     * success; with false the caller decides what runs next. On a read or parse failure it reports
     * at 65 and returns false. Goods rows already inserted then remain, while no Promotion row
     * from this file is stored.
     */
    private boolean savePro(Response response, boolean chain) {
        InputStream is = response.body().byteStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String jsonStr = "";
        try {
            List<Promotion> promotionList = new ArrayList<>();
            while ((jsonStr = reader.readLine()) != null) {
                // A line that is not a JSON array, or an activity without goodsInfo, throws
                // JSONException and ends the whole file through the catch below.
                JSONArray mzArray = new JSONArray(jsonStr);
                for (int i = 0; i < mzArray.length(); i++) {
                    //活动的信息
                    JSONObject mzObj = mzArray.getJSONObject(i);
                    promotionList.add(getPromotionWithResult(mzObj));

                    //活动的参与商品
                    List<PromotionGoods> goodsList = new Gson().fromJson(mzObj.getJSONArray("goodsInfo").toString(), new TypeToken<List<PromotionGoods>>() {
                    }.getType());
                    if (goodsList != null && goodsList.size() > 0) {
                        App.getInstance().getDaoSession().getPromotionGoodsDao().insertInTx(goodsList);
                    }
                }
            }
            reader.close();
            if (is != null) {
                is.close();
            }
            // Promotion rows are written last, after all goods rows, in one transaction.
            App.getInstance().getDaoSession().getPromotionDao().insertInTx(promotionList);
            if (chain) {
                getZKActivityURL();
            }
            return true;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            downUtilInterface.downMessage("下载活动失败,数据保存异常", 65);
            return false;
        }
    }

    /**
     * Progress 70 marks the second activity file; its answer's result is again a file link.
     */
    public void getZKActivityURL() {
        downUtilInterface.downMessage("下载促销活动", 70);
        HashMap<String, String> pars = new HashMap<>();
        pars.put("logid", SPHelper.getInstance().getString("logid"));
        pars.put("sysid", SPHelper.getInstance().getString("sysid"));
        pars.put("model", "download.ActivityDatas");
        pars.put("fun", "goodDiscouTxt");
        pars.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post("http://api.pos.example:22866/sysapi/", pars, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                if (jsonObject.get("errCode").toString().equals("100")) {
                    String url = jsonObject.getString("result");
                    downloadZKActivityGoods(url);
                } else {
                    downUtilInterface.downMessage("下载促销活动失败", 70);
                }

            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载促销活动失败", 70);
            }
        });
    }

    public void downloadZKActivityGoods(final String url) {
        downUtilInterface.downMessage("下载折扣活动", 80);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                // The ZK file goes through savePro too, so its goods land in the same
                // PromotionGoods table that downloadActivityGoods cleared, with no new delete. The
                // chain continues only when savePro returns true. A failure here reports at 65,
                // from savePro, rather than at 80.
                if (savePro(response, false)) {
                    deleteServiceFile(url);
                    getCategoryZKActivityURL();
                }
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载折扣活动失败", 80);
            }
        });
    }

    /**
     * Fetches the link for the category activity file that downloadCategoryZKActivityGoods reads.
     */
    public void getCategoryZKActivityURL() {
        downUtilInterface.downMessage("下载分类打折活动", 85);
        HashMap<String, String> pars = new HashMap<>();
        pars.put("logid", SPHelper.getInstance().getString("logid"));
        pars.put("sysid", SPHelper.getInstance().getString("sysid"));
        pars.put("model", "download.ActivityDatas");
        pars.put("fun", "classifyTxt");
        pars.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post("http://api.pos.example:22866/sysapi/", pars, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                if (jsonObject.get("errCode").toString().equals("100")) {
                    String url = jsonObject.getString("result");
                    downloadCategoryZKActivityGoods(url);
                } else {
                    downUtilInterface.downMessage("下载分类打折活动失败", 85);
                }

            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载分类打折活动失败", 85);
            }
        });
    }

    /**
     * Same line-by-line shape as savePro, but each activity's detailInfo becomes
     * PromotionDetailInfo rows, and that table is cleared first. Any Exception, including a
     * missing detailInfo, is caught and reported. The server file is still deleted and
     * getNNZKActivityURL still runs, so from this step on a bad file does not stop the chain.
     */
    public void downloadCategoryZKActivityGoods(final String url) {
        downUtilInterface.downMessage("下载分类打折活动", 86);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String jsonStr = "";
                try {
                    App.getInstance().getDaoSession().getPromotionDetailInfoDao().deleteAll();

                    List<Promotion> promotionList = new ArrayList<>();
                    while ((jsonStr = reader.readLine()) != null) {
                        JSONArray mzArray = new JSONArray(jsonStr);
                        for (int i = 0; i < mzArray.length(); i++) {
                            //活动的信息
                            JSONObject mzObj = mzArray.getJSONObject(i);
                            promotionList.add(getPromotionWithResult(mzObj));
                            //活动的分类明细
                            List<PromotionDetailInfo> detailList = new Gson().fromJson(mzObj.getJSONArray("detailInfo").toString(), new TypeToken<List<PromotionDetailInfo>>() {
                            }.getType());
                            if (detailList != null && detailList.size() > 0) {
                                App.getInstance().getDaoSession().getPromotionDetailInfoDao().insertInTx(detailList);
                            }
                        }
                    }
                    reader.close();
                    if (is != null) {
                        is.close();
                    }
                    // These activities are appended to Promotion beside the rows from the activity
                    // and ZK files.
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(promotionList);
                } catch (Exception e) {
                    e.printStackTrace();
                    downUtilInterface.downMessage("下载分类打折活动失败,数据保存异常", 86);
                }
                deleteServiceFile(url);
                getNNZKActivityURL();
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载分类打折活动失败", 86);
            }
        });
    }

    public void getNNZKActivityURL() {
        // Progress stays at 86 from the category file through the LFTJ file, so across these steps
        // only the message text changes.
        downUtilInterface.downMessage("下载第n件特价", 86);
        HashMap<String, String> pars = new HashMap<>();
        pars.put("logid", SPHelper.getInstance().getString("logid"));
        pars.put("sysid", SPHelper.getInstance().getString("sysid"));
        pars.put("model", "download.ActivityDatas");
        pars.put("fun", "saleonnTxt");
        pars.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post("http://api.pos.example:22866/sysapi/", pars, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                if (jsonObject.get("errCode").toString().equals("100")) {
                    String url = jsonObject.getString("result");
                    downloadNNZKActivityGoods(url);
                } else {
                    downUtilInterface.downMessage("下载第n件特价失败", 86);
                }

            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载第n件特价失败", 86);
            }
        });
    }

    /**
     * Clears NNPromotionGoods, then stores each activity's goodsInfo there and the activity itself
     * in Promotion. As in the category step, a failure is only reported, and the chain continues
     * to getLFZKActivityURL.
     */
    public void downloadNNZKActivityGoods(final String url) {
        downUtilInterface.downMessage("下载第n件特价", 86);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String jsonStr = "";
                try {
                    App.getInstance().getDaoSession().getNNPromotionGoodsDao().deleteAll();

                    List<Promotion> promotionList = new ArrayList<>();
                    while ((jsonStr = reader.readLine()) != null) {
                        JSONArray mzArray = new JSONArray(jsonStr);
                        for (int i = 0; i < mzArray.length(); i++) {
                            //活动的信息
                            JSONObject mzObj = mzArray.getJSONObject(i);
                            promotionList.add(getPromotionWithResult(mzObj));
                            //活动的参与商品
                            List<NNPromotionGoods> goodsList = new Gson().fromJson(mzObj.getJSONArray("goodsInfo").toString(), new TypeToken<List<NNPromotionGoods>>() {
                            }.getType());
                            if (goodsList != null && goodsList.size() > 0) {
                                App.getInstance().getDaoSession().getNNPromotionGoodsDao().insertInTx(goodsList);
                            }
                        }
                    }
                    reader.close();
                    if (is != null) {
                        is.close();
                    }
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(promotionList);
                } catch (Exception e) {
                    e.printStackTrace();
                    downUtilInterface.downMessage("下载第n件特价失败,数据保存异常", 86);
                }
                deleteServiceFile(url);
                getLFZKActivityURL();
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载第n件特价失败", 86);
            }
        });
    }

    /**
     * Fetches the link for the LFZK activity file.
     */
    public void getLFZKActivityURL() {
        downUtilInterface.downMessage("下载量贩折扣", 86);
        HashMap<String, String> pars = new HashMap<>();
        pars.put("logid", SPHelper.getInstance().getString("logid"));
        pars.put("sysid", SPHelper.getInstance().getString("sysid"));
        pars.put("model", "download.ActivityDatas");
        pars.put("fun", "massDiscouTxt");
        pars.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post("http://api.pos.example:22866/sysapi/", pars, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                if (jsonObject.get("errCode").toString().equals("100")) {
                    String url = jsonObject.getString("result");
                    downloadLFZKActivityGoods(url);
                } else {
                    downUtilInterface.downMessage("下载量贩折扣失败", 86);
                }

            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载量贩折扣失败", 86);
            }
        });
    }

    /**
     * Clears LFZKGoods and fills it from each activity's goodsInfo, appending the activities to
     * Promotion. On any exception it reports and still moves on to getLFTJActivityURL.
     */
    public void downloadLFZKActivityGoods(final String url) {
        downUtilInterface.downMessage("下载量贩折扣", 86);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String jsonStr = "";
                try {
                    App.getInstance().getDaoSession().getLFZKGoodsDao().deleteAll();

                    List<Promotion> promotionList = new ArrayList<>();
                    while ((jsonStr = reader.readLine()) != null) {
                        JSONArray mzArray = new JSONArray(jsonStr);
                        for (int i = 0; i < mzArray.length(); i++) {
                            //活动的信息
                            JSONObject mzObj = mzArray.getJSONObject(i);
                            promotionList.add(getPromotionWithResult(mzObj));
                            //活动的参与商品
                            List<LFZKGoods> goodsList = new Gson().fromJson(mzObj.getJSONArray("goodsInfo").toString(), new TypeToken<List<LFZKGoods>>() {
                            }.getType());
                            if (goodsList != null && goodsList.size() > 0) {
                                App.getInstance().getDaoSession().getLFZKGoodsDao().insertInTx(goodsList);
                            }
                        }
                    }
                    reader.close();
                    if (is != null) {
                        is.close();
                    }
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(promotionList);
                } catch (Exception e) {
                    e.printStackTrace();
                    downUtilInterface.downMessage("下载量贩折扣失败,数据保存异常", 86);
                }
                deleteServiceFile(url);
                getLFTJActivityURL();
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载量贩折扣失败", 86);
            }
        });
    }

    /**
     * Fetches the link for the LFTJ activity file.
     */
    public void getLFTJActivityURL() {
        downUtilInterface.downMessage("下载量贩特价", 86);
        HashMap<String, String> pars = new HashMap<>();
        pars.put("logid", SPHelper.getInstance().getString("logid"));
        pars.put("sysid", SPHelper.getInstance().getString("sysid"));
        pars.put("model", "download.ActivityDatas");
        pars.put("fun", "massSaleTxt");
        pars.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post("http://api.pos.example:22866/sysapi/", pars, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                if (jsonObject.get("errCode").toString().equals("100")) {
                    String url = jsonObject.getString("result");
                    downloadLFTJActivityGoods(url);
                } else {
                    downUtilInterface.downMessage("下载量贩特价失败", 86);
                }

            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载量贩特价失败", 86);
            }
        });
    }

    /**
     * Clears LFTJGoods and fills it from each activity's goodsInfo, appending the activities to
     * Promotion. Errors are reported but do not stop the move to getBarcodeURL.
     */
    public void downloadLFTJActivityGoods(final String url) {
        downUtilInterface.downMessage("下载量贩特价", 86);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String jsonStr = "";
                try {
                    List<Promotion> promotionList = new ArrayList<>();
                    App.getInstance().getDaoSession().getLFTJGoodsDao().deleteAll();

                    while ((jsonStr = reader.readLine()) != null) {
                        JSONArray mzArray = new JSONArray(jsonStr);
                        for (int i = 0; i < mzArray.length(); i++) {
                            //活动的信息
                            JSONObject mzObj = mzArray.getJSONObject(i);
                            promotionList.add(getPromotionWithResult(mzObj));
                            //活动的参与商品
                            List<LFTJGoods> goodsList = new Gson().fromJson(mzObj.getJSONArray("goodsInfo").toString(), new TypeToken<List<LFTJGoods>>() {
                            }.getType());
                            if (goodsList != null && goodsList.size() > 0) {
                                App.getInstance().getDaoSession().getLFTJGoodsDao().insertInTx(goodsList);
                            }
                        }
                    }
                    reader.close();
                    if (is != null) {
                        is.close();
                    }
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(promotionList);
                } catch (Exception e) {
                    e.printStackTrace();
                    downUtilInterface.downMessage("下载量贩特价失败,数据保存异常", 86);
                }
                deleteServiceFile(url);
                getBarcodeURL();
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载量贩特价失败", 86);
            }
        });
    }

    /**
     * Progress 90: fetches the link for the barcode file that ends the chain.
     */
    public void getBarcodeURL() {
        downUtilInterface.downMessage("下载商品编码", 90);
        HashMap<String, String> pars = new HashMap<>();
        pars.put("logid", SPHelper.getInstance().getString("logid"));
        pars.put("sysid", SPHelper.getInstance().getString("sysid"));
        pars.put("model", "download.BaseDatas");
        pars.put("fun", "goodsBarcodeTxt");
        pars.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post("http://api.pos.example:22866/sysapi/", pars, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                if (jsonObject.get("errCode").toString().equals("100")) {
                    String url = jsonObject.getString("result");
                    downloadBarcode(url);
                } else {
                    downUtilInterface.downMessage("下载商品编码失败", 90);
                }

            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载商品编码失败", 90);
            }
        });
    }

    /**
     * Last step. The Barcode table is cleared before the try, so it is emptied even if reading
     * then fails. Each line is a JSON array of Barcode inserted in its own transaction.
     * deleteServiceFile runs whether or not reading succeeded, and no further step follows.
     */
    public void downloadBarcode(final String url) {
        downUtilInterface.downMessage("下载商品编码", 95);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String jsonStr = "";
                App.getInstance().getDaoSession().getBarcodeDao().deleteAll();
                try {
                    while ((jsonStr = reader.readLine()) != null) {
                        List<Barcode> barcodeList = new Gson().fromJson(jsonStr, new TypeToken<List<Barcode>>() {}.getType());
                        App.getInstance().getDaoSession().getBarcodeDao().insertInTx(barcodeList);
                    }
                    reader.close();
                    if (is != null) {
                        is.close();
                    }
                    // Progress 100 is reported only here, after the whole barcode file was read.
                    downUtilInterface.downMessage("下载商品编码完成", 100);
                    // Clearing the DaoSession drops its cached entities, so later reads go to the
                    // freshly written tables rather than to objects loaded before the download.
                    App.getInstance().getDaoSession().clear();
                } catch (IOException e) {
                    e.printStackTrace();
                    downUtilInterface.downMessage("下载商品编码失败", 95);
                }
                deleteServiceFile(url);
            }

            @Override
            public void failed(String msg) {
                downUtilInterface.downMessage("下载商品编码失败", 95);
            }
        });
    }

}
