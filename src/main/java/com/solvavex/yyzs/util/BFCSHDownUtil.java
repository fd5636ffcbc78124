/*
 * Downloads a store's base data and promotion data from the POS server into the local greenDAO
 * database, as one chain of asynchronous HTTP steps. Each step starts the next from inside its
 * success callback: categories, then paged goods, then five file-based promotion kinds, then
 * full-reduction and full-discount rules, then two bulk promotion kinds, and finally barcodes.
 * Most promotion and barcode steps first post to get a text file's URL, then GET that file, parse
 * each line as a JSON array, store the rows and ask the server to delete the file. Progress and
 * failures go to the HomeFragment through downInfo. In most steps a failure stops the chain at
 * that point.
 */
package com.solvavex.yyzs.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.greendao.GoodsDao;
import com.solvavex.yyzs.model.Barcode;
import com.solvavex.yyzs.model.Goods;
import com.solvavex.yyzs.model.LFTJGoods;
import com.solvavex.yyzs.model.LFZKGoods;
import com.solvavex.yyzs.model.MJMZInfo;
import com.solvavex.yyzs.model.MJMZPrice;
import com.solvavex.yyzs.model.MJMZPromotion;
import com.solvavex.yyzs.model.Menus;
import com.solvavex.yyzs.model.NNPromotionGoods;
import com.solvavex.yyzs.model.Promotion;
import com.solvavex.yyzs.model.PromotionDetailInfo;
import com.solvavex.yyzs.model.PromotionGoods;
import com.solvavex.yyzs.ui.main.HomeFragment;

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
 * 下载基础数据和促销活动数据
 */
public class BFCSHDownUtil {

    /**
     * Page size sent with every goods request. It is also compared against each page's row count
     * to decide whether another page follows.
     */
    public static int limit = 1000;
    /**
     * Shared paging cursor for the goods download. downloadAllMenus resets it to 1, and
     * getGoodsURL advances it. Calling getGoodsURL directly starts from whatever page the last run
     * left here.
     */
    public static int page = 1;

    /**
     * 下载所有的类别
     */
    public static void downloadAllMenus(HomeFragment context) {
        // The number passed with each downInfo message rises from 0 here to 100 once barcodes are
        // stored. Failure messages reuse the number of the step that failed.
        context.downInfo("下载分类",0);
        // Resets paging before the goods step, which this callback starts only after the
        // categories have been stored.
        page = 1;

        // logid, sysid and STORE_ID come from SPHelper preferences. model, table and fun select
        // the server operation.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.BaseDatas");
        map.put("table", "base_goodscat");
        map.put("fun", "BaseGoodsCatMarket");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {

            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                // errCode is read through get().toString(), so a numeric 100 and the string "100"
                // both count as success. A response without errCode throws JSONException out of
                // this callback.
                if (response.get("errCode").toString().equals("100")) {
                    // Categories are stored before the goods request is sent. The flag "1" ends up
                    // in every category's dzc field.
                    insertMenus(response.getJSONArray("result"), "1");
                    getGoodsURL(context);
                } else {
                    // A non-success code stops the whole chain here, unlike the goods step, which
                    // moves on.
                    context.downInfo("下载分类失败",0);
                }
            }

            @Override
            public void failed(String msg) {
                context.downInfo("下载分类失败",0);
            }
        });
    }

    /**
     * 存储类别数据
     */
    private static void insertMenus(JSONArray array, String flag) throws JSONException {
        // Replaces the whole category table. An empty result array leaves it empty. A missing
        // field makes getString throw after the table has already been cleared and before anything
        // is inserted.
        App.getInstance().getDaoSession().getMenusDao().deleteAll();
        List<Menus> menusListNew = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Menus menus = new Menus();
            menus.setId(object.getString("id"));
            menus.setName(object.getString("name"));
            menus.setNum(object.getString("num"));
            menus.setSort(object.getString("sort"));
            menus.setLevel(object.getString("level"));
            menus.setUpnum(object.getString("upnum"));
            menus.setLastflag(object.getString("lastflag"));
            // Every row gets the same flag passed in by the caller.
            menus.setDzc(flag);
            menusListNew.add(menus);
        }
        // All categories are written in one transaction after the whole array has been parsed.
        App.getInstance().getDaoSession().getMenusDao().insertInTx(menusListNew);
    }

    /**
     * 下载所有的商品
     */
    public static void getGoodsURL(final HomeFragment context) {
        context.downInfo("下载商品",35);
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("model", "download.BaseDatas");
        map.put("fun", "goodsBase");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        map.put("limit", String.valueOf(limit));
        // The current page number goes out as a string. With limit 1000, page 3 asks for rows 2001
        // to 3000 on the server's paging.
        map.put("page", String.valueOf(page));
        JSONObject object = new JSONObject();
        // The stored download_time (default empty) is sent as updateTime inside the pds JSON. This
        // class only reads that preference and never writes it.
        String time = SPHelper.getInstance().getString("download_time", "");
        try {
            object.put("updateTime", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", object.toString());
        App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    Gson gson = new Gson();
                    // Gson maps the result array straight onto Goods objects. Keys that match no
                    // field are ignored.
                    List<Goods> goodsList = gson.fromJson(response.getJSONArray("result").toString(), new TypeToken<List<Goods>>() {
                    }.getType());
                    // Deletes any existing row with the same id before inserting, so a goods id
                    // present locally and in the response ends up with only the new row. Each
                    // delete is a separate statement outside the insert transaction.
                    for (Goods p : goodsList) {
                        App.getInstance().getDaoSession().getGoodsDao().queryBuilder()
                                .where(GoodsDao.Properties.Id.eq(p.getId())).
                                buildDelete()
                                .executeDeleteWithoutDetachingEntities();
                    }
                    App.getInstance().getDaoSession().getGoodsDao().insertInTx(goodsList);
                    // A full page means another may follow. For example, 2500 goods: pages 1 and 2
                    // return 1000 each and recurse; page 3 returns 500 and moves on to activities.
                    // With exactly 2000, page 3 returns 0 rows and the chain moves on.
                    if (goodsList.size() == limit) {
                        page++;
                        getGoodsURL(context);
                    } else {
                        getActivityGoodsURL(context);
                    }
                } else {
                    // A non-success code still continues to the promotion downloads, keeping
                    // whatever goods were stored so far.
                    getActivityGoodsURL(context);
                }
            }

            @Override
            public void failed(String msg) {
                // A transport failure stops the chain. No promotion or barcode step runs after
                // this.
                context.downInfo("下载商品失败",40);
            }
        });
    }

    /**
     * 向中心删除文件
     */
    public static void deleteServiceFile(String url, HomeFragment context) {
        // Asks the server to remove a file that has just been downloaded. The response is ignored
        // on both success and failure, so this never blocks or stops the chain. The context
        // parameter is not used.
        HashMap<String, String> map = new HashMap<>();
        map.put("model", "download.BaseDatas");
        map.put("fun", "delFile");
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        JSONObject object = new JSONObject();
        try {
            object.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", object.toString());
        App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) {

            }

            @Override
            public void failed(String msg) {

            }
        });
    }

    /**
     * 下载特价商品路径
     */
    public static void getActivityGoodsURL(final HomeFragment context) {
        // Starts the promotion part of the chain. Its first request returns only the URL of a text
        // file, not the data itself.
        context.downInfo("下载活动",60);
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.ActivityDatas");
        map.put("fun", "onsaleTxt");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    // result holds the URL of the special-price file, which is fetched with a
                    // plain GET.
                    final String url = response.getString("result");
                    downloadActivityGoods(url, context);
                } else {
                    context.downInfo("下载活动失败",60);
                }
            }

            @Override
            public void failed(String msg) {
                context.downInfo("下载活动失败",60);
            }
        });
    }

    /**
     * 保存特价对应的商品
     */
    public static void downloadActivityGoods(final String url, final HomeFragment context) {
        context.downInfo("下载活动",65);
        // MyCallback2 hands over the raw okhttp Response so the body can be streamed line by line,
        // not parsed as one JSON object.
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                // Both tables are cleared only here. Later promotion steps append to the Promotion
                // table, so after the chain it holds promotions of every file-based kind.
                App.getInstance().getDaoSession().getPromotionGoodsDao().deleteAll();
                App.getInstance().getDaoSession().getPromotionDao().deleteAll();
                // isTJ true makes savePro start the discount step, but only if saving raised no
                // exception.
                savePro(response,context,true);
                // Runs whether or not savePro succeeded, because savePro catches its own
                // exceptions.
                deleteServiceFile(url, context);
            }

            @Override
            public void failed(String msg) {
                context.downInfo("下载活动失败",65);
            }
        });
    }

    /**
     * Parses a promotion file body: every line is a JSON array of promotions, and each promotion
     * carries a goodsInfo array. Goods are inserted per promotion as they are read. Promotions are
     * collected and inserted once the body is exhausted. On any exception, goods already inserted
     * stay, no promotion from this file is written, and the chain does not continue from here.
     */
    private static void savePro(Response response,HomeFragment context,boolean isTJ) {
        InputStream is = response.body().byteStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String line;     //建立缓冲流读取返回结果，同时进行解析存储
        try {
            List<Promotion> promotions = new ArrayList<>();
            while ((line = reader.readLine()) != null) {
                // A line that is not a JSON array throws JSONException, which the catch below
                // reports.
                JSONArray jsonArray = new JSONArray(line);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject response_jb = jsonArray.getJSONObject(i);
                    promotions.add(getPromotionWithResult(response_jb));
                    Gson gson = new Gson();
                    // A promotion without a goodsInfo key throws here. An empty array gives an
                    // empty list and is skipped.
                    List<PromotionGoods> goods = gson.fromJson(response_jb.getJSONArray("goodsInfo").toString(),
                            new TypeToken<List<PromotionGoods>>() {
                            }.getType());
                    if (null != goods && goods.size() > 0) {
                        App.getInstance().getDaoSession().getPromotionGoodsDao().insertInTx(goods);
                    }
                }
            }
            reader.close();
            if (null != is) {
                is.close();
            }
            // Promotions go in as one transaction only after the stream has been read and closed.
            App.getInstance().getDaoSession().getPromotionDao().insertInTx(promotions);
            if (isTJ) {
                //下载打折
                getZKActivityURL(context);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Reports the failure with the number of the discount step, which is not started.
            context.downInfo("下载促销活动失败,数据保存异常",70);
        }
    }

    /**
     * 解析得到promotion
     */
    private static Promotion getPromotionWithResult(JSONObject response_jb) throws JSONException {
        // Gson fills whichever Promotion fields match the object's keys. The nested goodsInfo or
        // detailInfo arrays are handled separately by the callers.
        Gson gson = new Gson();
        return gson.fromJson(response_jb.toString(), new TypeToken<Promotion>() {
        }.getType());
    }

    /**
     * 下载打折路径
     */
    public static void getZKActivityURL(final HomeFragment context) {
        context.downInfo("下载促销活动",70);
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.ActivityDatas");
        map.put("fun", "goodDiscouTxt");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    // result holds the URL of the discount file.
                    final String url = response.getString("result");
                    downloadZKActivityGoods(url, context);
                } else {
                    context.downInfo("下载促销活动失败",70);
                }
            }

            @Override
            public void failed(String msg) {
                context.downInfo("下载促销活动失败",70);
            }
        });
    }

    /**
     * 保存打折信息对应的商品
     */
    public static void downloadZKActivityGoods(final String url,final HomeFragment context) {
        context.downInfo("下载折扣活动",80);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                // Discount goods go into the same PromotionGoods table as the special-price goods,
                // which were cleared earlier and not here. Their promotions are appended to
                // Promotion.
                savePro(response,context,false);
                deleteServiceFile(url, context);
                //下载分类打折
                getCategoryZKActivityURL(context);
            }

            @Override
            public void failed(String msg) {
                context.downInfo("下载折扣活动失败",80);
            }
        });
    }

    /**
     * 下载分类打折路径
     */
    public static void getCategoryZKActivityURL(final HomeFragment context) {
        context.downInfo("下载分类打折活动",85);
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.ActivityDatas");
        map.put("fun", "classifyTxt");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    final String url = response.getString("result");
                    // result holds the URL of the category-discount file.
                    downloadCategoryZKActivityGoods(url, context);
                } else {
                    context.downInfo("下载分类打折活动失败",85);
                }
            }

            @Override
            public void failed(String msg) {
                context.downInfo("下载分类打折活动失败",85);
            }
        });
    }

    /**
     * 保存分类打折信息对应的明细
     */
    public static void downloadCategoryZKActivityGoods(final String url, final HomeFragment context) {
        context.downInfo("下载分类打折活动",86);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String line;     //建立缓冲流读取返回结果，同时进行解析存储
                try {
                    // Only the detail table is cleared. The Promotion rows parsed below are
                    // appended to those stored by earlier steps.
                    App.getInstance().getDaoSession().getPromotionDetailInfoDao().deleteAll();
                    List<Promotion> promotions = new ArrayList<>();
                    while ((line = reader.readLine()) != null) {
                        JSONArray jsonArray = new JSONArray(line);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject response_jb = jsonArray.getJSONObject(i);
                            promotions.add(getPromotionWithResult(response_jb));
                            Gson gson = new Gson();
                            // Category promotions carry their rows under detailInfo, not
                            // goodsInfo.
                            List<PromotionDetailInfo> goods = gson.fromJson(response_jb.getJSONArray("detailInfo").toString(),
                                    new TypeToken<List<PromotionDetailInfo>>() {
                                    }.getType());
                            if (null != goods && goods.size() > 0) {
                                App.getInstance().getDaoSession().getPromotionDetailInfoDao().insertInTx(goods);
                            }
                        }
                    }
                    reader.close();
                    if (null != is) {
                        is.close();
                    }
                    // Promotions are inserted in one transaction after the file has been read.
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(promotions);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A parse or storage failure is reported but not fatal. The file is still
                    // deleted and the next step still runs.
                    context.downInfo("下载促销活动失败,数据保存异常",86);
                }
                deleteServiceFile(url, context);
                //下载第n件特价
                getNNZKActivityURL(context);
            }

            @Override
            public void failed(String msg) {
                context.downInfo("下载分类打折活动失败",86);
            }
        });
    }

    /**
     * 下载n件特价路径
     */
    public static void getNNZKActivityURL(final HomeFragment context) {
        context.downInfo("下载第n件特价",86);
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.ActivityDatas");
        map.put("fun", "saleonnTxt");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    final String url = response.getString("result");
                    // result holds the URL of the nth-item special-price file.
                    downloadNNZKActivityGoods(url, context);
                } else {
                    context.downInfo("下载第n件特价失败",86);
                }
            }

            @Override
            public void failed(String msg) {
                context.downInfo("下载第n件特价失败",86);
            }
        });
    }

    /**
     * 下载n件特价对应的商品
     */
    public static void downloadNNZKActivityGoods(final String url, final HomeFragment context) {
        context.downInfo("下载第n件特价",86);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String line;     //建立缓冲流读取返回结果，同时进行解析存储
                try {
                    // Clears only the nth-item goods table before reading. The file's promotions
                    // are appended to Promotion.
                    App.getInstance().getDaoSession().getNNPromotionGoodsDao().deleteAll();
                    List<Promotion> promotions = new ArrayList<>();
                    while ((line = reader.readLine()) != null) {
                        JSONArray jsonArray = new JSONArray(line);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject response_jb = jsonArray.getJSONObject(i);
                            promotions.add(getPromotionWithResult(response_jb));
                            Gson gson = new Gson();
                            List<NNPromotionGoods> goods = gson.fromJson(response_jb.getJSONArray("goodsInfo").toString(),
                                    new TypeToken<List<NNPromotionGoods>>() {
                                    }.getType());
                            if (null != goods && goods.size() > 0) {
                                // Each promotion's goods are inserted in their own transaction as
                                // soon as they are parsed.
                                App.getInstance().getDaoSession().getNNPromotionGoodsDao().insertInTx(goods);
                            }
                        }
                    }
                    reader.close();
                    if (null != is) {
                        is.close();
                    }
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(promotions);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // As in the other file steps, the error is reported and the chain still
                    // continues.
                    context.downInfo("下载第n件特价失败,数据保存异常",86);
                }
                deleteServiceFile(url, context);
                // The next two steps fetch their rules directly in the JSON response rather than
                // through a file URL.
                downMJ(context);
            }

            @Override
            public void failed(String msg) {
                context.downInfo("下载第n件特价失败失败",86);
            }
        });
    }

    /**
     * 下载满减
     */
    private static void downMJ(final HomeFragment context) {
        context.downInfo("下载满减",87);
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.ActivityDatas");
        map.put("fun", "acset");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    // All three rule tables are cleared once here. downMZ appends to the same
                    // tables, so after both steps they hold full-reduction and full-discount rules
                    // together.
                    App.getInstance().getDaoSession().getMJMZPriceDao().deleteAll();
                    App.getInstance().getDaoSession().getMJMZInfoDao().deleteAll();
                    App.getInstance().getDaoSession().getMJMZPromotionDao().deleteAll();
                    // The rules are stored before the full-discount request is sent, so the two
                    // steps never write concurrently.
                    insertMJMZ(response);
                    downMZ(context);
                } else {
                    context.downInfo("下载满减失败",87);
                }
            }

            @Override
            public void failed(String msg) {
                context.downInfo("下载满减失败",87);
            }
        });
    }

    /**
     * 下载满折
     */
    private static void downMZ(final HomeFragment context) {
        context.downInfo("下载满折",88);
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.ActivityDatas");
        map.put("fun", "discou");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    // Appends to the tables that downMJ cleared. Nothing is deleted here.
                    insertMJMZ(response);
                    getLFZKActivityURL(context);
                } else {
                    context.downInfo("下载满折失败",87);
                }
            }

            @Override
            public void failed(String msg) {
                context.downInfo("下载满折失败",87);
            }
        });
    }

    /**
     * For each rule in result: the rule itself becomes an MJMZPromotion, each goodsInfo entry
     * becomes an MJMZInfo, and detailInfo becomes MJMZPrice rows. Nothing is written until every
     * rule has parsed, so a missing key throws before any insert.
     */
    private static void insertMJMZ(JSONObject response) throws JSONException {
        List<MJMZPromotion> promotions = new ArrayList<>();
        List<MJMZInfo> goodsInfo = new ArrayList<>();
        List<MJMZPrice> prices = new ArrayList<>();
        JSONArray jsonArray = response.getJSONArray("result");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject response_jb = jsonArray.getJSONObject(i);
            Gson gson = new Gson();
            MJMZPromotion promotion = gson.fromJson(response_jb.toString(), new TypeToken<MJMZPromotion>() {
            }.getType());
            promotions.add(promotion);
            JSONArray jsonArray1 = response_jb.getJSONArray("goodsInfo");
            for (int j = 0; j < jsonArray1.length(); j++) {
                JSONObject response_jb1 = jsonArray1.getJSONObject(j);
                MJMZInfo info = new MJMZInfo();
                // Only leftproid is taken from each goods entry. A rule with id X and two
                // goodsInfo entries yields two MJMZInfo rows, each with mid X.
                info.setId(response_jb1.getString("leftproid"));
                // Links the goods row back to its rule through the id Gson parsed from the same
                // object.
                info.setMid(promotion.getId());
                goodsInfo.add(info);
            }
            List<MJMZPrice> goods = gson.fromJson(response_jb.getJSONArray("detailInfo").toString(),
                    new TypeToken<List<MJMZPrice>>() {
                    }.getType());
            if (null != goods && goods.size() > 0) {
                prices.addAll(goods);
            }
        }
        // Three separate transactions, one per table.
        App.getInstance().getDaoSession().getMJMZInfoDao().insertInTx(goodsInfo);
        App.getInstance().getDaoSession().getMJMZPriceDao().insertInTx(prices);
        App.getInstance().getDaoSession().getMJMZPromotionDao().insertInTx(promotions);
    }

    /**
     * 下载量贩打折路径
     */
    public static void getLFZKActivityURL(final HomeFragment context) {
        context.downInfo("下载量贩折扣",87);
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.ActivityDatas");
        map.put("fun", "massDiscouTxt");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    // result holds the URL of the bulk-discount file.
                    final String url = response.getString("result");
                    downloadLFZKActivityGoods(context, url);
                } else {
                    context.downInfo("下载量贩折扣失败",87);
                }
            }

            @Override
            public void failed(String msg) {
                context.downInfo("下载量贩折扣失败",87);
            }
        });
    }

    /**
     * 保存量贩折扣活动商品
     */
    public static void downloadLFZKActivityGoods(final HomeFragment context, final String url) {
        context.downInfo("下载量贩折扣",87);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String line;     //建立缓冲流读取返回结果，同时进行解析存储
                try {
                    // Clears only the bulk-discount goods table. The file's promotions are
                    // appended to Promotion.
                    App.getInstance().getDaoSession().getLFZKGoodsDao().deleteAll();
                    List<Promotion> promotions = new ArrayList<>();
                    while ((line = reader.readLine()) != null) {
                        JSONArray jsonArray = new JSONArray(line);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject response_jb = jsonArray.getJSONObject(i);
                            promotions.add(getPromotionWithResult(response_jb));
                            Gson gson = new Gson();
                            List<LFZKGoods> goods = gson.fromJson(response_jb.getJSONArray("goodsInfo").toString(),
                                    new TypeToken<List<LFZKGoods>>() {
                                    }.getType());
                            if (null != goods && goods.size() > 0) {
                                App.getInstance().getDaoSession().getLFZKGoodsDao().insertInTx(goods);
                            }
                        }
                    }
                    reader.close();
                    if (null != is) {
                        is.close();
                    }
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(promotions);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // The error is reported, and the file deletion and the bulk special-price step
                    // still follow.
                    context.downInfo("下载量贩折扣失败,数据保存异常",87);
                }
                deleteServiceFile(url, context);
                getLFTJActivityURL(context);
            }

            @Override
            public void failed(String msg) {
                context.downInfo("下载量贩折扣失败",87);
            }
        });
    }

    /**
     * 下载量贩特价商品路径
     */
    public static void getLFTJActivityURL(final HomeFragment context) {
        context.downInfo("下载量贩特价",87);
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.ActivityDatas");
        map.put("fun", "massSaleTxt");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    // result holds the URL of the bulk special-price file.
                    final String url = response.getString("result");
                    downloadLFTJActivityGoods(context, url);
                } else {
                    context.downInfo("下载量贩特价失败",87);
                }
            }

            @Override
            public void failed(String msg) {
                context.downInfo("下载量贩特价失败",87);
            }
        });
    }


    /**
     * 量贩特价活动商品
     */
    public static void downloadLFTJActivityGoods(final HomeFragment context, final String url) {
        context.downInfo("下载量贩特价",87);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String line;     //建立缓冲流读取返回结果，同时进行解析存储
                try {
                    List<Promotion> promotions = new ArrayList<>();
                    // The goods table is cleared inside the try, so a failure while clearing is
                    // reported like a parse failure.
                    App.getInstance().getDaoSession().getLFTJGoodsDao().deleteAll();
                    while ((line = reader.readLine()) != null) {
                        JSONArray jsonArray = new JSONArray(line);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject response_jb = jsonArray.getJSONObject(i);
                            promotions.add(getPromotionWithResult(response_jb));
                            Gson gson = new Gson();
                            List<LFTJGoods> goods = gson.fromJson(response_jb.getJSONArray("goodsInfo").toString(),
                                    new TypeToken<List<LFTJGoods>>() {
                                    }.getType());
                            if (null != goods && goods.size() > 0) {
                                App.getInstance().getDaoSession().getLFTJGoodsDao().insertInTx(goods);
                            }
                        }
                    }
                    reader.close();
                    if (null != is) {
                        is.close();
                    }
                    App.getInstance().getDaoSession().getPromotionDao().insertInTx(promotions);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    context.downInfo("下载量贩特价失败,数据保存异常",87);
                }
                deleteServiceFile(url, context);
                // Barcodes are the last step and are started whether or not this file was stored.
                getBarcodeURL(context);
            }

            @Override
            public void failed(String msg) {
                context.downInfo("下载量贩折扣失败",87);
            }
        });
    }

    /**
     * 下载商品编码路径
     */
    public static void getBarcodeURL(HomeFragment context) {
        context.downInfo("下载商品编码",90);
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.BaseDatas");
        map.put("fun", "goodsBarcodeTxt");
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post("http://pos-api.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    // result holds the URL of the barcode file.
                    final String url = response.getString("result");
                    downloadBarcode(url, context);
                } else {
                    context.downInfo("下载商品编码失败",90);
                }
            }

            @Override
            public void failed(String msg) {
                context.downInfo("下载商品编码失败",90);
            }
        });
    }

    /**
     * 下载商品编码信息
     */
    public static void downloadBarcode(final String url, final HomeFragment context) {
        context.downInfo("下载商品编码",95);
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {
            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String line;     //建立缓冲流读取返回结果，同时进行解析存储
                // Cleared before the try, so the table is empty even if reading the file then
                // fails.
                App.getInstance().getDaoSession().getBarcodeDao().deleteAll();
                try {
                    while ((line = reader.readLine()) != null) {
                        Gson gson = new Gson();
                        // Each line is a JSON array of Barcode objects, inserted as its own
                        // transaction.
                        List<Barcode> barcodes = gson.fromJson(line, new TypeToken<List<Barcode>>() {
                        }.getType());
                        App.getInstance().getDaoSession().getBarcodeDao().insertInTx(barcodes);
                    }
                    reader.close();
                    if (null != is) {
                        is.close();
                    }
                    // 100 is reported only after every line has been stored and the stream closed.
                    context.downInfo("下载商品编码",100);
                    // Drops the session's cached entities once all tables have been rewritten, so
                    // later queries read the new rows from the database.
                    App.getInstance().getDaoSession().clear();
                } catch (IOException e) {
                    e.printStackTrace();
                    context.downInfo("下载商品编码失败",95);
                }
                // Runs after success and after a caught IOException. This is the end of the chain.
                deleteServiceFile(url, context);
            }

            @Override
            public void failed(String msg) {
                context.downInfo("下载商品编码失败",95);
            }
        });
    }
}
