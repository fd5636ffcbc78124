/*
 * Downloads a store's base data and promotion data from the sales server and rewrites local
 * greenDAO tables with it. A session starts at getGoodsURL. Each step starts the next one from its
 * success callback: goods pages, then menus, then six promotion text files, then the two inline
 * promotion sets, and finally a clear of the DAO session cache. Each promotion file step asks the
 * server for a file URL, streams the file with a GET into the tables, asks the server to delete
 * the file, then moves on. A failed request or an errCode other than "100" ends the chain with no
 * callback; the goods step is the one exception and continues to menus anyway. getDownStatus is a
 * separate static check for updates since the stored download_time.
 */
package com.solvavex.yyzs.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.greendao.GoodsDao;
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

public class BFDownUtil {

    /**
     * Page size for the goods download, sent as "limit" and compared with each page's size to
     * decide whether another page exists. It is static, so every instance shares it.
     */
    public static int limit = 1000;
    /**
     * One-based page number for the goods download. It is advanced only after a full page, so it
     * holds this instance's position across the recursive getGoodsURL calls.
     */
    public int page = 1;

    /**
     * Asks the server whether base data changed since the stored download_time. On errCode "100"
     * the listener gets the server's boolean "result", and on a request failure it gets false. For
     * any other errCode the listener is not called at all.
     */
    public static void getDownStatus(Context context, final BFDownUtilBlock bfDownUtilBlock) {

        HashMap<String, String> params = new HashMap<>();
        String url = "http://shop-server.example:22866/sysapi/";
        params.put("model", "download.BaseDatas");
        params.put("fun", "checkUpdate");
        params.put("logid", SPHelper.getInstance().getString("logid"));

        // The server reads its parameters from "pds" as a JSON string, here {"updateTime": <stored
        // time>}. The stored time defaults to an empty string when none has been saved.
        JSONObject jsonObject2 = new JSONObject();
        String download_time = "";
        try {
            download_time = SPHelper.getInstance().getString("download_time", "");
            jsonObject2.put("updateTime", download_time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject2.toString();

        params.put("pds", jsonString);
        App.getInstance().getHttpClient().post(url, params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {

                // Taking toString of the raw value makes both a numeric 100 and a string "100"
                // match.
                if (response.get("errCode").toString().equals("100")) {
                    boolean result = response.getBoolean("result");

                    bfDownUtilBlock.getDown(result);
                }
            }

            @Override
            public void failed(String msg) {
                bfDownUtilBlock.getDown(false);
            }
        });
    }


    /**
     * Kept on the instance because insertMenus reports through it much later, from inside a
     * network callback. It is the only place the download session signals its result to the
     * caller.
     */
    private BFDownUtilBlock2 bfDownUtilBlock2;

    // Downloads goods page by page; a full page means more pages may follow.
    public void getGoodsURL(final Context context, BFDownUtilBlock2 bfDownUtilBlock2) {
        // The listener is reassigned on every recursive page call, but the same object is passed
        // each time, so nothing changes. Example with limit 1000 and 2350 goods: pages 1 and 2
        // return 1000 rows each and recurse, page 3 returns 350 rows and moves on to menus.
        this.bfDownUtilBlock2 = bfDownUtilBlock2;
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));

        String url = "http://shop-server.example:22866/sysapi/";
        params.put("model", "download.BaseDatas");
        params.put("fun", "goodsBase");
        // STORE_ID from preferences selects the store. The same key is sent as "marketid" by every
        // later step.
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        params.put("limit", String.valueOf(limit));
        params.put("page", String.valueOf(page));

        JSONObject jsonObject2 = new JSONObject();
        String download_time = "";
        try {
            download_time = SPHelper.getInstance().getString("download_time", "");
            jsonObject2.put("updateTime", download_time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject2.toString();

        params.put("pds", jsonString);
        App.getInstance().getHttpClient().post(url, params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {

                if (response.get("errCode").toString().equals("100")) {
                    JSONArray resultJson = response.getJSONArray("result");
                    Gson gson = new Gson();
                    List<Goods> goodses = gson.fromJson(resultJson.toString(), new TypeToken<List<Goods>>() {
                    }.getType());
                    // Deleting each downloaded id first makes the bulk insert below act as a
                    // replace, so goods already stored are overwritten rather than inserted a
                    // second time. The delete runs without detaching entities, so objects already
                    // cached in the session are left in place.
                    for (Goods goods : goodses) {
                        App.getInstance().getDaoSession().getGoodsDao().queryBuilder().where(GoodsDao.Properties.Id.eq(goods.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
                    }
                    App.getInstance().getDaoSession().getGoodsDao().insertInTx(goodses);
                    // Only an exactly full page triggers another request. If the store holds
                    // exactly 2000 goods, page 3 comes back empty and its size of 0 leads to
                    // menus.
                    if (goodses.size() == limit) {
                        page++;
                        getGoodsURL(context, bfDownUtilBlock2);
                    } else {
                        downloadAllMenus(context);
                    }
                } else {
                    downloadAllMenus(context);
                }

            }

            @Override
            public void failed(String msg) {
                downloadAllMenus(context);
            }
        });
    }

    /**
     * Downloads the store's goods categories and writes them as menus with dzc "1", then starts
     * the promotion steps. If this request fails or returns another errCode, the chain stops and
     * the BFDownUtilBlock2 listener is never called.
     */
    public void downloadAllMenus(final Context context) {

        HashMap<String, String> params = new HashMap<>();
        String url = "http://shop-server.example:22866/sysapi/";
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.BaseDatas");
        params.put("table", "base_goodscat");
        params.put("fun", "BaseGoodsCatMarket");

        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(url, params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    JSONArray resultJson = response.getJSONArray("result");
                    insertMenus(resultJson, "1");
                    // Runs even when insertMenus kept the old menus and reported false, because
                    // insertMenus returns normally in that case.
                    getActivityGoodsURL(context);

                }
            }

            @Override
            public void failed(String msg) {

            }
        });
    }

    /**
     * Change detection compares only the row count. If 40 menus are stored and 40 arrive, the
     * listener gets false and the old rows stay, even if names differ. Otherwise all menus are
     * deleted and the new list is inserted in one transaction, and the listener gets true.
     */
    private void insertMenus(JSONArray resultJson, String dzc) throws JSONException {
        int length = resultJson.length();
        int size = DBHandleTool.getAllMenus().size();
        if (length == size) {
            bfDownUtilBlock2.getDown2(false);
            return;
        }
        App.getInstance().getDaoSession().getMenusDao().deleteAll();

        List<Menus> menusList = new ArrayList<>();
        for (int i = 0; i < resultJson.length(); i++) {
            // Every field is read with getString, so a missing key throws JSONException out to the
            // success callback. That happens after deleteAll, which leaves the table empty and
            // stops the chain before getActivityGoodsURL.
            JSONObject menus = resultJson.getJSONObject(i);
            Menus menus1 = new Menus();
            menus1.setId(menus.getString("id"));
            menus1.setName(menus.getString("name"));
            menus1.setNum(menus.getString("num"));
            menus1.setSort(menus.getString("sort"));
            menus1.setLevel(menus.getString("level"));
            menus1.setUpnum(menus.getString("upnum"));
            menus1.setLastflag(menus.getString("lastflag"));
            menus1.setDzc(dzc);
            menusList.add(menus1);
        }
        App.getInstance().getDaoSession().getMenusDao().insertInTx(menusList);
        bfDownUtilBlock2.getDown2(true);
    }

    /**
     * Asks the server to delete a generated promotion file once its contents are stored, passing
     * the file URL inside "pds". The response and any failure are ignored.
     */
    public void deleteServiceFile(String url, final Context context) {
        HashMap<String, String> params = new HashMap<>();
        String url2 = "http://shop-server.example:22866/sysapi/";
        params.put("model", "download.BaseDatas");
        params.put("fun", "delFile");
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));

        JSONObject jsonObject2 = new JSONObject();
        try {
            jsonObject2.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject2.toString();

        params.put("pds", jsonString);
        App.getInstance().getHttpClient().post(url2, params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) {
            }

            @Override
            public void failed(String msg) {
            }
        });
    }


    /**
     * For this and the other *Txt requests, "result" holds the URL of a server-generated text file
     * rather than the data itself. The file is then fetched with a GET by the matching download
     * method.
     */
    public void getActivityGoodsURL(final Context context) {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://shop-server.example:22866/sysapi/";
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.ActivityDatas");
        params.put("fun", "onsaleTxt");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(url, params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    String url = response.getString("result");
                    downloadActivityGoods(url, context);
                }
            }

            @Override
            public void failed(String msg) {

            }
        });
    }

    /**
     * This is the only promotion file step that clears the Promotion table. The steps after it add
     * their promotions to what this one wrote, so the order of the chain decides what ends up in
     * that table.
     */
    public void downloadActivityGoods(final String url, final Context context) {
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {

            @Override
            public void success(Response response) throws IOException, JSONException {

                App.getInstance().getDaoSession().getPromotionGoodsDao().deleteAll();
                App.getInstance().getDaoSession().getPromotionDao().deleteAll();
                // isNormal true makes savePro start the item discount step. savePro only gets that
                // far if the whole file parsed, so a bad file here ends the chain.
                savePro(response, context, true);
                // Runs after savePro whether or not parsing succeeded, because savePro catches its
                // own exceptions.
                deleteServiceFile(url, context);
            }

            @Override
            public void failed(String msg) {

            }
        });
    }


    /**
     * Gson maps the whole promotion object onto Promotion, ignoring JSON keys that have no
     * matching field, so nested arrays such as goodsInfo do not affect it.
     */
    private static Promotion getPromotionWithResult(JSONObject result) throws JSONException {
        Gson gson = new Gson();
        return gson.fromJson(result.toString(), new TypeToken<Promotion>() {
        }.getType());
    }

    /**
     * Receives the update flag from getDownStatus.
     */
    public interface BFDownUtilBlock {
        public void getDown(boolean result);

    }

    /**
     * Receives true when insertMenus replaced the menu table and false when the row count was
     * unchanged.
     */
    public interface BFDownUtilBlock2 {
        public void getDown2(boolean result);

    }


    // Each line of the downloaded file is a JSON array of promotions.
    private void savePro(Response response, Context context, boolean isNormal) {
        // Goods rows are inserted one promotion at a time while reading, but promotions are
        // collected and inserted once at the end. If a line fails to parse partway through, the
        // goods already inserted stay and no promotions from this file are written. The next step
        // is also skipped in that case.
        InputStream is = response.body().byteStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        try {

            String line;
            List<Promotion> promotionList = new ArrayList<>();
            while ((line = reader.readLine()) != null) {
                // A blank or non-array line throws here and abandons the rest of the file.
                JSONArray jsonArray = new JSONArray(line);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject result = jsonArray.getJSONObject(i);
                    Promotion promotion = getPromotionWithResult(result);
                    promotionList.add(promotion);
                    Gson gson2 = new Gson();
                    // getJSONArray throws when a promotion has no goodsInfo key, which stops the
                    // whole file, not just that promotion.
                    JSONArray goodsInfo = result.getJSONArray("goodsInfo");
                    List<PromotionGoods> promotionGoods = gson2.fromJson(goodsInfo.toString(), new TypeToken<List<PromotionGoods>>() {
                    }.getType());
                    // Promotions whose goods list is empty or null still get their Promotion row
                    // from the list built above.
                    if (promotionGoods != null && promotionGoods.size() > 0) {
                        App.getInstance().getDaoSession().getPromotionGoodsDao().insertInTx(promotionGoods);
                    }
                }

            }

            reader.close();
            if (is != null) {
                is.close();
            }

            // Inserted after the stream is closed. The rows are appended, not replaced, because
            // only downloadActivityGoods clears this table.
            App.getInstance().getDaoSession().getPromotionDao().insertInTx(promotionList);
            if (isNormal) {
                getZKActivityURL(context);
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Requests the item discount promotion file URL. This is the step savePro chains to when
     * isNormal is true.
     */
    public void getZKActivityURL(final Context context) {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://shop-server.example:22866/sysapi/";
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.ActivityDatas");
        params.put("fun", "goodDiscouTxt");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(url, params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    String url = response.getString("result");
                    downloadZKActivityGoods(url, context);

                }
            }

            @Override
            public void failed(String msg) {

            }

        });
    }


    /**
     * Clears no table before savePro, so these promotions and their goods are appended to the rows
     * the normal step just wrote. Passing false stops savePro from calling getZKActivityURL again;
     * this callback continues the chain itself even if parsing failed.
     */
    public void downloadZKActivityGoods(final String url, final Context context) {
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {

            @Override
            public void success(Response response) throws IOException, JSONException {
                savePro(response, context, false);
                deleteServiceFile(url, context);
                getCategoryZKActivityURL(context);
            }

            @Override
            public void failed(String msg) {

            }
        });
    }

    /**
     * Requests the URL of the category discount promotion file.
     */
    public void getCategoryZKActivityURL(final Context context) {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://shop-server.example:22866/sysapi/";
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.ActivityDatas");
        params.put("fun", "classifyTxt");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(url, params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    String url = response.getString("result");
                    downloadCategoryZKActivityGoods(url, context);
                }
            }

            @Override
            public void failed(String msg) {

            }
        });
    }

    /**
     * Follows the same line-by-line pattern as savePro. Here each promotion's detailInfo array
     * goes into PromotionDetailInfo, a table this step clears before reading.
     */
    public void downloadCategoryZKActivityGoods(final String url, final Context context) {
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {

            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                try {
                    App.getInstance().getDaoSession().getPromotionDetailInfoDao().deleteAll();
                    String line;
                    List<Promotion> promotionList = new ArrayList<>();
                    while ((line = reader.readLine()) != null) {
                        JSONArray jsonArray = new JSONArray(line);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject result = jsonArray.getJSONObject(i);
                            Promotion promotion = getPromotionWithResult(result);
                            promotionList.add(promotion);
                            Gson gson = new Gson();
                            JSONArray categories = result.getJSONArray("detailInfo");

                            List<PromotionDetailInfo> promotionCategories = gson.fromJson(categories.toString(), new TypeToken<List<PromotionDetailInfo>>() {
                            }.getType());
                            if (promotionCategories != null && promotionCategories.size() > 0) {
                                App.getInstance().getDaoSession().getPromotionDetailInfoDao().insertInTx(promotionCategories);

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

                }

                // Placed outside the try block, so the file is deleted and the NN step starts even
                // after a parse error.
                deleteServiceFile(url, context);
                getNNZKActivityURL(context);
            }

            @Override
            public void failed(String msg) {
            }
        });
    }


    /**
     * Requests the URL of the NN promotion file.
     */
    public void getNNZKActivityURL(final Context context) {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://shop-server.example:22866/sysapi/";
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.ActivityDatas");
        params.put("fun", "saleonnTxt");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(url, params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    String url = response.getString("result");
                    downloadNNZKActivityGoods(url, context);
                }
            }

            @Override
            public void failed(String msg) {

            }
        });
    }

    /**
     * Each promotion's goodsInfo goes into NNPromotionGoods, which is cleared first. The Promotion
     * rows are appended to the shared table.
     */
    public void downloadNNZKActivityGoods(final String url, final Context context) {
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {

            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                try {
                    // The clear is inside the try block. If the stream fails before it runs, the
                    // old NN goods remain.
                    App.getInstance().getDaoSession().getNNPromotionGoodsDao().deleteAll();
                    String line;
                    List<Promotion> promotionList = new ArrayList<>();
                    while ((line = reader.readLine()) != null) {
                        JSONArray jsonArray = new JSONArray(line);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject result = jsonArray.getJSONObject(i);

                            Promotion promotion = getPromotionWithResult(result);
                            promotionList.add(promotion);

                            Gson gson = new Gson();
                            JSONArray goodsInfo = result.getJSONArray("goodsInfo");

                            List<NNPromotionGoods> promotionGoods = gson.fromJson(goodsInfo.toString(), new TypeToken<List<NNPromotionGoods>>() {
                            }.getType());
                            if (promotionGoods != null && promotionGoods.size() > 0) {
                                App.getInstance().getDaoSession().getNNPromotionGoodsDao().insertInTx(promotionGoods);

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
                }

                // Runs regardless of parse errors, so the LFZK step still starts.
                deleteServiceFile(url, context);

                getLFZKActivityURL(context);
            }

            @Override
            public void failed(String msg) {

            }
        });
    }


    /**
     * Requests the URL of the LFZK promotion file.
     */
    public void getLFZKActivityURL(final Context context) {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://shop-server.example:22866/sysapi/";
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.ActivityDatas");
        params.put("fun", "massDiscouTxt");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(url, params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    String url = response.getString("result");
                    downloadLFZKActivityGoods(url, context);
                }
            }

            @Override
            public void failed(String msg) {

            }
        });
    }

    /**
     * Same pattern as the NN step, writing goodsInfo rows to LFZKGoods after clearing that table.
     */
    public void downloadLFZKActivityGoods(final String url, final Context context) {
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {

            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                try {
                    App.getInstance().getDaoSession().getLFZKGoodsDao().deleteAll();
                    String line;
                    List<Promotion> promotionList = new ArrayList<>();
                    while ((line = reader.readLine()) != null) {
                        JSONArray jsonArray = new JSONArray(line);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject result = jsonArray.getJSONObject(i);

                            Promotion promotion = getPromotionWithResult(result);
                            promotionList.add(promotion);

                            Gson gson = new Gson();
                            JSONArray goodsInfo = result.getJSONArray("goodsInfo");

                            List<LFZKGoods> promotionGoods = gson.fromJson(goodsInfo.toString(), new TypeToken<List<LFZKGoods>>() {
                            }.getType());
                            if (promotionGoods != null && promotionGoods.size() > 0) {
                                App.getInstance().getDaoSession().getLFZKGoodsDao().insertInTx(promotionGoods);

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
                }

                deleteServiceFile(url, context);
                getLFTJActivityURL(context);

            }

            @Override
            public void failed(String msg) {

            }
        });
    }


    /**
     * Requests the URL of the LFTJ promotion file, the last of the file-based steps.
     */
    public void getLFTJActivityURL(final Context context) {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://shop-server.example:22866/sysapi/";
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.ActivityDatas");
        params.put("fun", "massSaleTxt");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(url, params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    String url = response.getString("result");
                    downloadLFTJActivityGoods(url, context);
                }
            }

            @Override
            public void failed(String msg) {
            }
        });
    }

    /**
     * Same pattern again, with goodsInfo rows going to LFTJGoods. The clear comes after the list
     * is created, which makes no difference to the result.
     */
    public void downloadLFTJActivityGoods(final String url, final Context context) {
        App.getInstance().getHttpClient().get(url, null, null, new HttpClient.MyCallback2() {

            @Override
            public void success(Response response) throws IOException, JSONException {
                InputStream is = response.body().byteStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                try {
                    String line;
                    List<Promotion> promotionList = new ArrayList<>();
                    App.getInstance().getDaoSession().getLFTJGoodsDao().deleteAll();
                    while ((line = reader.readLine()) != null) {
                        JSONArray jsonArray = new JSONArray(line);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject result = jsonArray.getJSONObject(i);

                            Promotion promotion = getPromotionWithResult(result);
                            promotionList.add(promotion);

                            Gson gson = new Gson();
                            JSONArray goodsInfo = result.getJSONArray("goodsInfo");

                            List<LFTJGoods> promotionGoods = gson.fromJson(goodsInfo.toString(), new TypeToken<List<LFTJGoods>>() {
                            }.getType());
                            if (promotionGoods != null && promotionGoods.size() > 0) {
                                App.getInstance().getDaoSession().getLFTJGoodsDao().insertInTx(promotionGoods);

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
                }

                deleteServiceFile(url, context);

                // Moves from file downloads to the two promotion sets that the server returns
                // inline.
                downMJ();
            }

            @Override
            public void failed(String msg) {

            }
        });
    }


    /**
     * The "acset" response carries promotion objects directly in "result" instead of a file URL.
     * This step clears all three MJMZ tables before inserting, so it must run before downMZ, which
     * only adds.
     */
    private void downMJ() {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://shop-server.example:22866/sysapi/";
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.ActivityDatas");
        params.put("fun", "acset");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(url, params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    App.getInstance().getDaoSession().getMJMZPriceDao().deleteAll();
                    App.getInstance().getDaoSession().getMJMZInfoDao().deleteAll();
                    App.getInstance().getDaoSession().getMJMZPromotionDao().deleteAll();
                    insertMJMZ(response);
                    downMZ();
                }
            }

            @Override
            public void failed(String msg) {

            }
        });
    }

    /**
     * Appends the "discou" promotion set to the MJMZ tables that downMJ just rebuilt. This is the
     * final step of the session.
     */
    private void downMZ() {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://shop-server.example:22866/sysapi/";
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.ActivityDatas");
        params.put("fun", "discou");
        params.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        App.getInstance().getHttpClient().post(url, params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                if (response.get("errCode").toString().equals("100")) {
                    insertMJMZ(response);
                    // Clearing the session's identity scope drops cached entities, so later reads
                    // load the rows just written instead of stale cached objects.
                    App.getInstance().getDaoSession().clear();
                }
            }

            @Override
            public void failed(String msg) {

            }
        });
    }

    /**
     * Splits each promotion into three tables. For a promotion with id P, 2 goodsInfo entries and
     * 3 detailInfo entries, it adds one MJMZPromotion, two MJMZInfo rows, each with id set to the
     * entry's leftproid and mid set to P, and three MJMZPrice rows. A promotion without goodsInfo
     * or detailInfo throws JSONException before anything is inserted.
     */
    private void insertMJMZ(JSONObject response) throws JSONException {
        List<MJMZPromotion> mjmzPromotions = new ArrayList<>();
        List<MJMZInfo> mjmzInfos = new ArrayList<>();
        List<MJMZPrice> mjmzPrices = new ArrayList<>();
        JSONArray resultArray = response.getJSONArray("result");
        for (int i = 0; i < resultArray.length(); i++) {
            JSONObject object = resultArray.getJSONObject(i);
            Gson gson = new Gson();
            MJMZPromotion mjmzPromotion = gson.fromJson(object.toString(), new TypeToken<MJMZPromotion>() {
            }.getType());

            mjmzPromotions.add(mjmzPromotion);

            JSONArray goodsInfoArray = object.getJSONArray("goodsInfo");
            for (int j = 0; j < goodsInfoArray.length(); j++) {
                JSONObject goodsInfoObject = goodsInfoArray.getJSONObject(j);
                MJMZInfo info = new MJMZInfo();
                info.setId(goodsInfoObject.getString("leftproid"));
                info.setMid(mjmzPromotion.getId());
                mjmzInfos.add(info);
            }


            JSONArray detailInfo = object.getJSONArray("detailInfo");
            List<MJMZPrice> prices = gson.fromJson(detailInfo.toString(), new TypeToken<List<MJMZPrice>>() {
            }.getType());
            if (prices != null && prices.size() > 0) {
                mjmzPrices.addAll(prices);

            }
        }

        // The three lists are inserted in separate transactions only after every promotion has
        // parsed, so a parse error leaves all three tables unchanged.
        App.getInstance().getDaoSession().getMJMZInfoDao().insertInTx(mjmzInfos);
        App.getInstance().getDaoSession().getMJMZPriceDao().insertInTx(mjmzPrices);
        App.getInstance().getDaoSession().getMJMZPromotionDao().insertInTx(mjmzPromotions);
    }

}
