// Small working replacement for the shop back-end's /sysapi/ calls (not served by any registry): logins and
// sessions (logid), base data and promotion downloads (text files served until delFile), sales uploads and the
// reports computed from them, merchant bills, data entry, cards, coupons, store images and logs, all in memory.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Answers back-end requests in memory. call joins the model and fun parameters, in lower case,
 * into a key that picks a handler registered in the constructor, parses the pds parameter as a
 * JSON object, and for handlers marked as needing a session looks up the Session stored under
 * logid by login. It then wraps the handler's result in an errCode/errMsg/result envelope, where
 * any extra entries a handler put in Req.extra are also copied. If the handler throws, the
 * envelope carries an ApiError's code and message, or code "102" for any other RuntimeException,
 * together with the empty array, object, false or "" registered for that call. Handlers change the
 * seed JSON and the record arrays in place, and text and upload files go to a temporary folder
 * that file serves back. call, pushTest, file and records are synchronized, so they take turns on
 * that shared state.
 */
class SysApi {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] REPORT_PAY_IDS = {"1", "2", "3", "4", "5", "7", "10", "11", "21", "22", "34"};

    private final JsonObject data;
    private final String loadedAt = now();
    private final Path dir;
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    final JsonArray bills = new JsonArray();
    final JsonArray closes = new JsonArray();
    final JsonArray withdrawals = new JsonArray();
    final JsonArray ledger = new JsonArray();
    final JsonArray redemptions = new JsonArray();
    final JsonArray logs = new JsonArray();
    final JsonArray pushes = new JsonArray();
    private int seq = 1000;

    private interface Call {
        JsonElement run(Req r);
    }

    private static class Api {
        final boolean session;
        final char empty;
        final Call call;

        Api(boolean session, char empty, Call call) {
            this.session = session;
            this.empty = empty;
            this.call = call;
        }
    }

    private static class Session {
        final JsonObject user;
        final JsonObject customer;
        final JsonObject market;
        final String syjh;

        Session(JsonObject user, JsonObject customer, JsonObject market, String syjh) {
            this.user = user;
            this.customer = customer;
            this.market = market;
            this.syjh = syjh;
        }
    }

    private static class Req {
        Map<String, String> p;
        JsonObject pds;
        Session session;
        String host;
        Map<String, String> fileNames;
        Map<String, byte[]> files;
        String msg = "成功";
        JsonObject extra = new JsonObject();

        JsonObject market() {
            if (session.market == null) {
                throw new ApiError("请绑定门店");
            }
            return session.market;
        }

        String marketId() {
            return s(market(), "id");
        }
    }

    private static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        ApiError(String msg) {
            this("102", msg);
        }

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    SysApi(JsonObject data) throws IOException {
        this.data = data;
        this.dir = Files.createTempDirectory("shop-backend");
        Files.createDirectories(dir.resolve("txt"));
        Files.createDirectories(dir.resolve("upload"));
        for (JsonElement e : arr("goods")) {
            e.getAsJsonObject().addProperty("updated", loadedAt);
        }
        for (JsonElement e : arr("categories")) {
            e.getAsJsonObject().addProperty("updated", loadedAt);
        }
        for (JsonElement e : arr("feeBills")) {
            JsonObject bill = e.getAsJsonObject();
            bill.addProperty("billrq", LocalDate.now().minusDays(bill.get("daysAgo").getAsInt()).format(DAY));
        }

        on("system.mlogin/login", false, 'O', this::login);
        on("base.mbase/find", true, 'A', this::marketFind);
        on("system.mlogin/getappversion", false, 'O', this::appVersion);
        on("system.muser/modifypwd", true, 'S', this::modifyPwd);
        on("syspara.msz/getsyspara", true, 'O', this::sysPara);

        on("download.basedatas/pospaytype", true, 'A', this::payTypes);
        on("download.basedatas/basegoodscatmarket", true, 'A', this::categories);
        on("download.basedatas/goodsbasetxtv2t", true, 'S', this::goodsTxt);
        on("download.basedatas/goodsbase", true, 'A', this::goodsPage);
        on("download.basedatas/goodsbarcodetxt", true, 'S', this::barcodeTxt);
        on("download.basedatas/delfile", true, 'S', this::delFile);
        on("download.basedatas/checkupdate", true, 'B', this::checkUpdate);

        on("download.activitydatas/onsaletxt", true, 'S', r -> promotionTxt(r, "onsale"));
        on("download.activitydatas/gooddiscoutxt", true, 'S', r -> promotionTxt(r, "goodDiscou"));
        on("download.activitydatas/classifytxt", true, 'S', r -> promotionTxt(r, "classify"));
        on("download.activitydatas/saleonntxt", true, 'S', r -> promotionTxt(r, "saleonn"));
        on("download.activitydatas/massdiscoutxt", true, 'S', r -> promotionTxt(r, "massDiscou"));
        on("download.activitydatas/masssaletxt", true, 'S', r -> promotionTxt(r, "massSale"));
        on("download.activitydatas/acset", true, 'A', r -> data.getAsJsonObject("promotions").getAsJsonArray("acset"));
        on("download.activitydatas/discou", true, 'A', r -> data.getAsJsonObject("promotions").getAsJsonArray("discou"));

        on("bill.mpossell/save", true, 'S', this::saveBill);
        on("download.logmanage/uperrlog", true, 'S', this::upErrLog);

        on("pos.mreport/posmarkettotal", true, 'A', this::marketTotal);
        on("pos.mreport/find_lstj", true, 'A', this::findLstj);
        on("pos.mreport/find_selldetail_head", true, 'A', this::billHead);
        on("pos.mreport/find_selldetail", true, 'A', this::billDetail);
        on("pos.mreport/find_selldetail_payment", true, 'A', this::billPayment);
        on("report.mreport/find_mdxsrbb", true, 'A', this::dailyReport);

        on("bill.mbillshdz/create", true, 'S', this::dayClose);
        on("bill.mbillshdz/find_list", true, 'A', this::closeList);
        on("bill.mbillshdz/find_detail", true, 'O', this::closeDetail);
        on("bill.mbillshdz/audit", true, 'S', this::closeAudit);
        on("fyd.mdkfy/find", true, 'A', this::feeBills);
        on("shbase.mdk/find_list", true, 'A', this::withdrawalList);
        on("shbase.mdk/getbillno", true, 'S', r -> nextWithdrawalNo());
        on("shbase.mdk/getdkinfo", true, 'O', this::accountInfo);
        on("shbase.mdk/createyetx", true, 'S', this::saveWithdrawal);

        on("shbase.mgoodsbase/find", true, 'A', this::goodsFind);
        on("shbase.mgoodsbase/save_barcode_check", true, 'S', this::barcodeCheck);
        on("shbase.mgoodsbase/save", true, 'O', this::goodsSave);
        on("base.mbase/getnum", true, 'S', this::categoryNum);
        on("shbase.mgoodscat/save", true, 'S', this::categorySave);
        on("base.mselect/getlastshgoodscat", true, 'A', r -> numNames(arr("categories"), c -> s(c, "lastflag").equals("1")));
        on("shbase.msupplier/save", true, 'S', this::supplierSave);
        on("base.mselect/getshsupplier", true, 'A', r -> numNames(arr("suppliers"), c -> true));

        on("base.mselect/getvipinfo", true, 'O', this::memberInfo);
        on("card.cardpos/findcard", true, 'O', this::findCard);
        on("card.cardpos/checkpwd", true, 'S', this::checkPwd);
        on("card.cardpos/salecard", true, 'O', this::saleCard);
        on("card.cardpos/refcard", true, 'O', this::refCard);
        on("vip.vcoupon/getcouponinfo", true, 'O', this::couponInfo);
        on("vip.vcoupon/hx", true, 'S', r -> redeem(r, "hx"));
        on("vip.vcoupon/fhx", true, 'S', this::unredeem);
        on("vip.vcoupon/dhqhx", true, 'S', r -> redeem(r, "dhqhx"));

        on("base.uploadali/uploadresource", true, 'A', this::uploadResource);
        on("base.mbase/editmarketimg", true, 'S', this::editMarketImg);
    }

    private void on(String key, boolean session, char empty, Call call) {
        apis.put(key, new Api(session, empty, call));
    }

    // ---------------------------------------------------------------- dispatch

    synchronized JsonObject call(Map<String, String> p, Map<String, String> fileNames, Map<String, byte[]> files, String host) {
        String key = (p.getOrDefault("model", "") + "/" + p.getOrDefault("fun", "")).toLowerCase();
        Api api = apis.get(key);
        Req r = new Req();
        r.p = p;
        r.host = host;
        r.fileNames = fileNames;
        r.files = files;
        JsonObject out = new JsonObject();
        try {
            if (api == null) {
                throw new ApiError("未知接口:" + key);
            }
            String pds = p.getOrDefault("pds", "");
            r.pds = pds.isEmpty() ? new JsonObject() : new JsonParser().parse(pds).getAsJsonObject();
            if (api.session) {
                r.session = sessions.get(p.getOrDefault("logid", ""));
                if (r.session == null) {
                    throw new ApiError("101", "登录已失效,请重新登录");
                }
            }
            JsonElement result = api.call.run(r);
            out.addProperty("errCode", "100");
            out.addProperty("errMsg", r.msg);
            out.add("result", result);
            for (Map.Entry<String, JsonElement> e : r.extra.entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
        } catch (RuntimeException e) {
            if (!(e instanceof ApiError)) {
                e.printStackTrace();
            }
            out.addProperty("errCode", e instanceof ApiError ? ((ApiError) e).code : "102");
            out.addProperty("errMsg", e instanceof ApiError ? e.getMessage() : "请求参数错误:" + e);
            out.add("result", empty(api == null ? 'S' : api.empty));
        }
        return out;
    }

    private static JsonElement empty(char type) {
        switch (type) {
            case 'A':
                return new JsonArray();
            case 'O':
                return new JsonObject();
            case 'B':
                return new JsonPrimitive(false);
            default:
                return new JsonPrimitive("");
        }
    }

    /** The push test of the push stand-in: answers code "200" when regid is a store's push alias. */
    synchronized JsonObject pushTest(Map<String, String> p) {
        String regid = p.getOrDefault("regid", "");
        JsonObject out = new JsonObject();
        if (regid.isEmpty() || find(arr("markets"), "third_param", regid) == null) {
            out.addProperty("code", "400");
            out.addProperty("msg", "设备别名不存在");
            return out;
        }
        JsonObject push = new JsonObject();
        push.addProperty("regid", regid);
        push.addProperty("money", p.getOrDefault("money", ""));
        push.addProperty("time", now());
        pushes.add(push);
        out.addProperty("code", "200");
        out.addProperty("msg", "推送成功");
        return out;
    }

    /** A file this server hands out: generated text files, uploaded files and generated PNG images. */
    synchronized byte[] file(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/files/img/") && name.endsWith(".png")) {
            return png(name);
        }
        String folder = path.startsWith("/files/txt/") ? "txt" : path.startsWith("/files/upload/") ? "upload" : null;
        if (folder == null || name.isEmpty() || name.startsWith(".")) {
            return null;
        }
        Path file = dir.resolve(folder).resolve(name);
        return Files.exists(file) ? Files.readAllBytes(file) : null;
    }

    // ---------------------------------------------------------------- login / system

    private JsonElement login(Req r) {
        JsonObject customer = find(arr("customers"), "code", s(r.pds, "code"));
        if (customer == null) {
            throw new ApiError("企业号不存在");
        }
        JsonObject user = null;
        for (JsonElement e : arr("users")) {
            JsonObject u = e.getAsJsonObject();
            if (s(u, "customer").equals(s(customer, "id")) && s(u, "gh").equals(s(r.pds, "gh"))) {
                user = u;
            }
        }
        if (user == null) {
            throw new ApiError("用户不存在");
        }
        if (!s(user, "pwd").equals(s(r.pds, "pwd"))) {
            throw new ApiError("密码错误");
        }
        JsonObject market = find(arr("markets"), "id", s(user, "market"));
        String syjh = market == null ? "" : terminal(s(market, "id"), s(r.pds, "clientid"));
        String logid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(logid, new Session(user, customer, market, syjh));

        JsonObject result = new JsonObject();
        JsonObject c = new JsonObject();
        c.addProperty("id", s(customer, "id"));
        c.addProperty("cname", s(customer, "cname"));
        result.add("customer", c);
        JsonObject u = new JsonObject();
        u.addProperty("id", s(user, "id"));
        u.addProperty("cname", s(user, "cname"));
        u.addProperty("zkl", s(user, "zkl"));
        u.addProperty("logid", logid);
        u.addProperty("market", s(user, "market"));
        result.add("user", u);
        JsonObject sys = new JsonObject();
        sys.addProperty("id", s(customer, "sysid"));
        sys.addProperty("program_qrcode", url(r, s(customer, "program_qrcode")));
        result.add("sys", sys);
        JsonObject pos = new JsonObject();
        pos.addProperty("syjh", syjh);
        result.add("pos", pos);
        result.add("pos_rule", user.get("pos_rule"));
        r.msg = "登录成功";
        return result;
    }

    /** The terminal number of a device: the one bound to clientid, else a free one (bound now), else a new one. */
    private String terminal(String market, String clientid) {
        JsonObject free = null;
        int count = 0;
        for (JsonElement e : arr("terminals")) {
            JsonObject t = e.getAsJsonObject();
            if (s(t, "market").equals(market)) {
                count++;
                if (s(t, "clientid").equals(clientid)) {
                    return s(t, "syjh");
                }
                if (free == null && s(t, "clientid").isEmpty()) {
                    free = t;
                }
            }
        }
        if (free == null) {
            free = new JsonObject();
            free.addProperty("market", market);
            free.addProperty("syjh", String.format("%03d", count + 1));
            arr("terminals").add(free);
        }
        free.addProperty("clientid", clientid);
        return s(free, "syjh");
    }

    private JsonElement marketFind(Req r) {
        if (!r.p.getOrDefault("table", "").equals("base_market")) {
            throw new ApiError("不支持的表:" + r.p.get("table"));
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr("markets")) {
            JsonObject m = e.getAsJsonObject();
            if (s(m, "customer").equals(s(r.session.customer, "id"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", s(m, "id"));
                row.addProperty("name", s(m, "name"));
                JsonArray img = new JsonArray();
                for (JsonElement i : m.getAsJsonArray("img")) {
                    img.add(url(r, i.getAsString()));
                }
                row.add("img", img);
                row.addProperty("phone", s(m, "phone"));
                row.addProperty("type", s(m, "type"));
                row.addProperty("qrcode_url", url(r, s(m, "qrcode_url")));
                row.addProperty("third_param", s(m, "third_param"));
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonElement appVersion(Req r) {
        JsonObject version = data.getAsJsonObject("appVersion");
        JsonObject result = new JsonObject();
        result.addProperty("version", s(version, "version"));
        result.addProperty("updateUrl", url(r, s(version, "updateUrl")));
        return result;
    }

    private JsonElement modifyPwd(Req r) {
        JsonObject user = r.session.user;
        if (!s(user, "pwd").equals(s(r.pds, "oldpwd"))) {
            throw new ApiError("原密码错误");
        }
        String pwd = s(r.pds, "newpwd1");
        if (pwd.isEmpty()) {
            throw new ApiError("新密码不能为空");
        }
        if (!pwd.equals(s(r.pds, "newpwd2"))) {
            throw new ApiError("两次输入的新密码不一致");
        }
        user.addProperty("pwd", pwd);
        r.msg = "密码修改成功";
        return new JsonPrimitive("");
    }

    private JsonElement sysPara(Req r) {
        JsonElement para = data.getAsJsonObject("syspara").get(s(r.pds, "type"));
        if (para == null) {
            throw new ApiError("参数类型不存在:" + s(r.pds, "type"));
        }
        return para;
    }

    // ---------------------------------------------------------------- base data

    private JsonElement payTypes(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr("payTypes")) {
            JsonObject row = new JsonObject();
            row.addProperty("payid", s(e.getAsJsonObject(), "payid"));
            row.addProperty("name", s(e.getAsJsonObject(), "name"));
            rows.add(row);
        }
        return rows;
    }

    private JsonElement categories(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr("categories")) {
            rows.add(pick(e.getAsJsonObject(), "id", "name", "num", "sort", "level", "upnum", "lastflag"));
        }
        return rows;
    }

    private static final String[] GOODS_FIELDS = {"id", "name", "num", "artno", "pym", "bmlx", "lsj", "barcode", "status",
            "catid", "brandid", "supid", "unit", "spec", "dzc", "pict", "hyj", "hyj1", "hyj2", "hyj3", "minzkl", "hyjf", "hyzk",
            "plu", "bzts"};

    private JsonObject goodsRow(Req r, JsonObject g) {
        JsonObject row = pick(g, GOODS_FIELDS);
        row.addProperty("pict", url(r, s(g, "pict")));
        for (String key : new String[]{"lsj", "hyj", "hyj1", "hyj2", "hyj3", "minzkl"}) {
            row.add(key, money(d(g, key)));
        }
        return row;
    }

    private JsonElement goodsTxt(Req r) {
        r.market();
        StringBuilder text = new StringBuilder();
        JsonArray line = new JsonArray();
        for (JsonElement e : arr("goods")) {
            line.add(goodsRow(r, e.getAsJsonObject()));
            if (line.size() == 200) {
                text.append(line).append('\n');
                line = new JsonArray();
            }
        }
        if (line.size() > 0) {
            text.append(line).append('\n');
        }
        return new JsonPrimitive(writeTxt(r, "goods", text.toString()));
    }

    private JsonElement goodsPage(Req r) {
        r.market();
        String since = s(r.pds, "updateTime");
        int page = Integer.parseInt(r.p.getOrDefault("page", "1"));
        int limit = Integer.parseInt(r.p.getOrDefault("limit", "1000"));
        List<JsonObject> changed = new ArrayList<>();
        for (JsonElement e : arr("goods")) {
            if (since.isEmpty() || s(e.getAsJsonObject(), "updated").compareTo(since) >= 0) {
                changed.add(e.getAsJsonObject());
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * limit; i >= 0 && i < changed.size() && i < page * limit; i++) {
            rows.add(goodsRow(r, changed.get(i)));
        }
        return rows;
    }

    private JsonArray barcodes() {
        JsonArray rows = new JsonArray();
        for (JsonElement e : arr("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!s(g, "barcode").isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("id", "g" + s(g, "id"));
                row.addProperty("goodsid", s(g, "id"));
                row.addProperty("barcode", s(g, "barcode"));
                rows.add(row);
            }
        }
        for (JsonElement e : arr("barcodes")) {
            rows.add(pick(e.getAsJsonObject(), "id", "goodsid", "barcode"));
        }
        return rows;
    }

    private JsonElement barcodeTxt(Req r) {
        r.market();
        JsonArray rows = barcodes();
        return new JsonPrimitive(writeTxt(r, "barcode", rows.size() == 0 ? "" : rows + "\n"));
    }

    private String writeTxt(Req r, String kind, String text) {
        String name = kind + "-" + UUID.randomUUID().toString().replace("-", "") + ".txt";
        try {
            Files.write(dir.resolve("txt").resolve(name), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return url(r, "/files/txt/" + name);
    }

    private JsonElement delFile(Req r) {
        String url = s(r.pds, "url");
        String name = url.substring(url.lastIndexOf('/') + 1);
        try {
            if (!url.contains("/files/txt/") || name.isEmpty() || !Files.deleteIfExists(dir.resolve("txt").resolve(name))) {
                throw new ApiError("文件不存在:" + url);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        r.msg = "删除成功";
        return new JsonPrimitive("");
    }

    private JsonElement checkUpdate(Req r) {
        String since = s(r.pds, "updateTime");
        boolean changed = since.isEmpty() || loadedAt.compareTo(since) >= 0;
        for (String table : new String[]{"goods", "categories"}) {
            for (JsonElement e : arr(table)) {
                changed |= s(e.getAsJsonObject(), "updated").compareTo(since) >= 0;
            }
        }
        return new JsonPrimitive(changed);
    }

    // ---------------------------------------------------------------- promotions

    private JsonElement promotionTxt(Req r, String kind) {
        r.market();
        JsonArray promotions = data.getAsJsonObject("promotions").getAsJsonArray(kind);
        return new JsonPrimitive(writeTxt(r, kind, promotions.size() == 0 ? "" : promotions + "\n"));
    }

    // ---------------------------------------------------------------- sales upload and logs

    private JsonElement saveBill(Req r) {
        JsonObject head = r.pds.getAsJsonArray("head").get(0).getAsJsonObject();
        String billno = s(head, "billno");
        if (billno.isEmpty()) {
            throw new ApiError("单据号不能为空");
        }
        if (find(bills, "billno", billno) != null) {
            throw new ApiError("单据" + billno + "已经存在");
        }
        int sign = s(head, "djlb").equals("506") ? -1 : 1;
        String sendrq = s(head, "sendrq").matches("\\d{4}-\\d{2}-\\d{2}.*") ? s(head, "sendrq") : now();
        JsonObject member = find(arr("members"), "id", s(head, "vipid"));

        JsonObject bill = new JsonObject();
        bill.addProperty("id", String.valueOf(++seq));
        bill.addProperty("billno", billno);
        bill.addProperty("djlb", sign > 0 ? "505" : "506");
        bill.addProperty("typename", sign > 0 ? "销售" : "退货");
        bill.addProperty("fphm", s(head, "fphm"));
        bill.addProperty("market", r.marketId());
        bill.addProperty("syjh", s(head, "syjh"));
        bill.addProperty("syyid", s(head, "syyid"));
        bill.addProperty("syyname", s(head, "syyname"));
        bill.addProperty("vipid", s(head, "vipid"));
        bill.addProperty("vnum", member == null ? "" : s(member, "num"));
        bill.addProperty("sendrq", sendrq);
        bill.addProperty("rq", sendrq.substring(0, 10));
        bill.add("lsjje", money(sign * Math.abs(d(head, "lsjje"))));
        bill.add("xsjje", money(sign * Math.abs(d(head, "xsjje"))));
        bill.add("zzk", money(sign * Math.abs(d(head, "zzk"))));
        JsonArray pays = new JsonArray();
        for (JsonElement e : r.pds.getAsJsonArray("pay")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject payType = find(arr("payTypes"), "payid", s(p, "payid"));
            JsonObject pay = new JsonObject();
            pay.addProperty("payid", s(p, "payid"));
            pay.addProperty("payname", s(p, "paytype").isEmpty() && payType != null ? s(payType, "name") : s(p, "paytype"));
            pay.add("payje", money(sign * Math.abs(d(p, "payje"))));
            pays.add(pay);
        }
        bill.add("pay", pays);
        JsonArray lines = new JsonArray();
        for (JsonElement e : r.pds.getAsJsonArray("detail")) {
            JsonObject dt = e.getAsJsonObject();
            JsonObject goods = find(arr("goods"), "id", s(dt, "goodsid"));
            JsonObject line = new JsonObject();
            line.addProperty("goodsid", s(dt, "goodsid"));
            line.addProperty("goodsnum", goods == null ? "" : s(goods, "num"));
            line.addProperty("barcode", goods == null ? "" : s(goods, "barcode"));
            line.addProperty("name", goods == null ? s(dt, "goodsid") : s(goods, "name"));
            line.add("sl", amount(sign * Math.abs(d(dt, "sl"))));
            line.add("lsj", money(d(dt, "lsj")));
            line.add("xsj", money(d(dt, "xsj")));
            line.add("xsjje", money(sign * Math.abs(d(dt, "xsjje"))));
            line.add("lsjje", money(sign * Math.abs(d(dt, "lsjje"))));
            line.add("zzk", money(sign * Math.abs(d(dt, "zzk"))));
            line.add("jjje", money(sign * Math.abs(d(dt, "sl")) * (goods == null ? 0 : d(goods, "jj"))));
            lines.add(line);
        }
        bill.add("detail", lines);
        bill.addProperty("received", now());
        bills.add(bill);
        r.msg = "上传成功";
        return new JsonPrimitive("");
    }

    private JsonElement upErrLog(Req r) {
        JsonObject log = new JsonObject();
        log.addProperty("syjh", s(r.pds, "syjh"));
        log.addProperty("dt", s(r.pds, "dt"));
        log.addProperty("content", s(r.pds, "content"));
        log.addProperty("userid", s(r.session.user, "id"));
        log.addProperty("username", s(r.session.user, "cname"));
        log.addProperty("market", r.session.market == null ? "" : s(r.session.market, "id"));
        log.addProperty("received", now());
        logs.add(log);
        r.msg = s(r.pds, "content").equals("注销账号") ? "注销申请已提交" : "提交成功";
        return new JsonPrimitive("");
    }

    // ---------------------------------------------------------------- reports from the uploaded sales

    private List<JsonObject> salesOf(Req r) {
        String market = r.marketId();
        String from = s(r.pds, "startrq");
        String to = s(r.pds, "endrq");
        String type = s(r.pds, "type");
        String billno = s(r.pds, "billno");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : bills) {
            JsonObject b = e.getAsJsonObject();
            if (s(b, "market").equals(market) && (from.isEmpty() || s(b, "rq").compareTo(from) >= 0)
                    && (to.isEmpty() || s(b, "rq").compareTo(to) <= 0) && (type.isEmpty() || s(b, "djlb").equals(type))
                    && (billno.isEmpty() || s(b, "billno").contains(billno))) {
                rows.add(b);
            }
        }
        return rows;
    }

    private JsonElement marketTotal(Req r) {
        double total = 0;
        Map<String, Double> pays = new LinkedHashMap<>();
        List<JsonObject> sales = salesOf(r);
        for (JsonObject b : sales) {
            total += d(b, "xsjje");
            for (JsonElement p : b.getAsJsonArray("pay")) {
                pays.merge(s(p.getAsJsonObject(), "payname"), d(p.getAsJsonObject(), "payje"), Double::sum);
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("zbs", String.valueOf(sales.size()));
        row.add("xszje", money(total));
        row.add("ye", money(balance(r.market())));
        JsonArray pay = new JsonArray();
        for (Map.Entry<String, Double> e : pays.entrySet()) {
            JsonObject p = new JsonObject();
            p.addProperty("payname", e.getKey());
            p.add("payje", money(e.getValue()));
            pay.add(p);
        }
        row.add("pay", pay);
        JsonArray rows = new JsonArray();
        rows.add(row);
        return rows;
    }

    private JsonElement findLstj(Req r) {
        List<JsonObject> sales = salesOf(r);
        sales.sort(Comparator.comparing((JsonObject b) -> s(b, "sendrq")).thenComparing(b -> Integer.parseInt(s(b, "id"))));
        if (!"asc".equals(r.p.get("order"))) {
            java.util.Collections.reverse(sales);
        }
        List<JsonObject> rows = new ArrayList<>();
        JsonObject sum = new JsonObject();
        switch (r.p.getOrDefault("tjfs", "")) {
            case "3": {
                double lsjje = 0, xsjje = 0, zzk = 0;
                for (JsonObject b : sales) {
                    JsonObject row = pick(b, "id", "sendrq", "billno", "typename", "syyname", "xsjje", "vnum");
                    StringBuilder payname = new StringBuilder();
                    for (JsonElement p : b.getAsJsonArray("pay")) {
                        payname.append(payname.length() == 0 ? "" : ",").append(s(p.getAsJsonObject(), "payname"));
                    }
                    row.addProperty("payname", payname.toString());
                    rows.add(row);
                    lsjje += d(b, "lsjje");
                    xsjje += d(b, "xsjje");
                    zzk += d(b, "zzk");
                }
                sum.add("lsjje", money(lsjje));
                sum.add("xsjje", money(xsjje));
                sum.add("zzk", money(zzk));
                break;
            }
            case "4": {
                double lsjje = 0, xsjje = 0, zzk = 0;
                for (JsonObject b : sales) {
                    for (JsonElement e : b.getAsJsonArray("detail")) {
                        JsonObject line = e.getAsJsonObject();
                        JsonObject row = pick(b, "sendrq", "billno", "typename", "syyname");
                        row.addProperty("goodsnum", s(line, "goodsnum"));
                        row.addProperty("barcode", s(line, "barcode"));
                        row.addProperty("goodsname", s(line, "name"));
                        row.add("xsj", line.get("xsj"));
                        row.add("sl", line.get("sl"));
                        row.add("xsjje", line.get("xsjje"));
                        rows.add(row);
                        lsjje += d(line, "lsjje");
                        xsjje += d(line, "xsjje");
                        zzk += d(line, "zzk");
                    }
                }
                sum.add("lsjje", money(lsjje));
                sum.add("xsjje", money(xsjje));
                sum.add("zzk", money(zzk));
                break;
            }
            case "2": {
                Map<String, double[]> byCashier = new LinkedHashMap<>();
                Map<String, Integer> counts = new HashMap<>();
                for (JsonObject b : sales) {
                    double[] t = byCashier.computeIfAbsent(s(b, "syyname"), k -> new double[2 + REPORT_PAY_IDS.length]);
                    if (s(b, "djlb").equals("505")) {
                        t[0] += d(b, "xsjje");
                        counts.merge(s(b, "syyname"), 1, Integer::sum);
                    } else {
                        t[1] -= d(b, "xsjje");
                    }
                    for (JsonElement p : b.getAsJsonArray("pay")) {
                        for (int i = 0; i < REPORT_PAY_IDS.length; i++) {
                            if (REPORT_PAY_IDS[i].equals(s(p.getAsJsonObject(), "payid"))) {
                                t[2 + i] += d(p.getAsJsonObject(), "payje");
                            }
                        }
                    }
                }
                double xsjje = 0, thje = 0;
                for (Map.Entry<String, double[]> e : byCashier.entrySet()) {
                    double[] t = e.getValue();
                    JsonObject row = new JsonObject();
                    row.addProperty("syyname", e.getKey());
                    row.add("xsjje", money(t[0]));
                    row.add("thje", money(t[1]));
                    row.add("zje", money(t[0] - t[1]));
                    row.addProperty("xsbs", String.valueOf(counts.getOrDefault(e.getKey(), 0)));
                    for (int i = 0; i < REPORT_PAY_IDS.length; i++) {
                        row.add("payid" + REPORT_PAY_IDS[i], money(t[2 + i]));
                    }
                    rows.add(row);
                    xsjje += t[0];
                    thje += t[1];
                }
                sum.add("zje", money(xsjje - thje));
                sum.add("xsjje", money(xsjje));
                sum.add("thje", money(thje));
                break;
            }
            default:
                throw new ApiError("不支持的统计方式:" + r.p.get("tjfs"));
        }
        JsonArray sumrow = new JsonArray();
        sumrow.add(sum);
        r.extra.add("sumrow", sumrow);
        // The lists show all rows but the last, which is the totals row.
        JsonArray out = page(r, rows);
        out.add(sum);
        return out;
    }

    private JsonObject bill(Req r) {
        JsonObject bill = find(bills, "id", s(r.pds, "id"));
        if (bill == null || !s(bill, "market").equals(r.marketId())) {
            throw new ApiError("单据不存在");
        }
        return bill;
    }

    private JsonElement billHead(Req r) {
        JsonArray rows = new JsonArray();
        rows.add(pick(bill(r), "billno", "sendrq", "syyname", "typename", "xsjje"));
        return rows;
    }

    private JsonElement billDetail(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : bill(r).getAsJsonArray("detail")) {
            rows.add(pick(e.getAsJsonObject(), "name", "sl", "xsj", "xsjje"));
        }
        return page(r, rows);
    }

    private JsonElement billPayment(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : bill(r).getAsJsonArray("pay")) {
            JsonObject row = new JsonObject();
            row.addProperty("name", s(e.getAsJsonObject(), "payname"));
            row.add("payje", e.getAsJsonObject().get("payje"));
            rows.add(row);
        }
        return page(r, rows);
    }

    private JsonElement dailyReport(Req r) {
        Map<String, double[]> days = new java.util.TreeMap<>();
        for (JsonObject b : salesOf(r)) {
            double[] t = days.computeIfAbsent(s(b, "rq"), k -> new double[3]);
            for (JsonElement e : b.getAsJsonArray("detail")) {
                t[0] += d(e.getAsJsonObject(), "sl");
                t[2] += d(e.getAsJsonObject(), "jjje");
            }
            t[1] += d(b, "xsjje");
        }
        JsonArray rows = new JsonArray();
        JsonObject header = new JsonObject();
        header.addProperty("rq", "日期");
        header.addProperty("sl", "数量");
        header.addProperty("LSJJE", "销售金额");
        header.addProperty("JJJE", "进价金额");
        header.addProperty("MLE", "毛利额");
        header.addProperty("MLL", "毛利率");
        rows.add(header);
        double[] total = new double[3];
        for (Map.Entry<String, double[]> e : days.entrySet()) {
            rows.add(dayRow(e.getKey(), e.getValue()));
            for (int i = 0; i < 3; i++) {
                total[i] += e.getValue()[i];
            }
        }
        rows.add(dayRow("合计", total));
        return rows;
    }

    private static JsonObject dayRow(String rq, double[] t) {
        JsonObject row = new JsonObject();
        row.addProperty("rq", rq);
        row.add("sl", amount(t[0]));
        row.add("LSJJE", money(t[1]));
        row.add("JJJE", money(t[2]));
        row.add("MLE", money(t[1] - t[2]));
        row.add("MLL", money(t[1] == 0 ? 0 : (t[1] - t[2]) * 100 / t[1]));
        return row;
    }

    // ---------------------------------------------------------------- merchant: day close, reconciliation, withdrawals

    private JsonElement dayClose(Req r) {
        String market = r.marketId();
        String today = today();
        for (JsonElement e : closes) {
            if (s(e.getAsJsonObject(), "market").equals(market) && s(e.getAsJsonObject(), "billrq").equals(today)) {
                throw new ApiError("今日已日结");
            }
        }
        Map<String, Double> byPay = new LinkedHashMap<>();
        for (JsonElement e : bills) {
            JsonObject b = e.getAsJsonObject();
            if (s(b, "market").equals(market) && s(b, "rq").equals(today)) {
                for (JsonElement p : b.getAsJsonArray("pay")) {
                    byPay.merge(s(p.getAsJsonObject(), "payid"), d(p.getAsJsonObject(), "payje"), Double::sum);
                }
            }
        }
        JsonArray detail = new JsonArray();
        double xsje = 0, kkje = 0;
        for (Map.Entry<String, Double> e : byPay.entrySet()) {
            JsonObject payType = find(arr("payTypes"), "payid", e.getKey());
            double tax = payType == null ? 0 : d(payType, "tax");
            double fee = round(e.getValue() * tax / 100);
            JsonObject line = new JsonObject();
            line.add("xsje", money(e.getValue()));
            line.add("checkje", money(e.getValue()));
            line.add("kkje", money(fee));
            line.add("yjje", money(e.getValue() - fee));
            line.addProperty("billrq", today);
            line.addProperty("payid", e.getKey());
            line.addProperty("payname", payType == null ? e.getKey() : s(payType, "name"));
            line.addProperty("is_dk", payType == null ? "1" : s(payType, "is_dk"));
            line.addProperty("tax", payType == null ? "0" : s(payType, "tax"));
            line.addProperty("memo", "");
            detail.add(line);
            xsje += e.getValue();
            kkje += fee;
        }
        JsonObject close = new JsonObject();
        close.addProperty("id", String.valueOf(++seq));
        close.addProperty("billno", "DZ" + today.replace("-", "") + String.format("%03d", closes.size() + 1));
        close.addProperty("statusname", "未确认");
        close.addProperty("billrq", today);
        close.addProperty("market", market);
        close.addProperty("dkname", s(r.market(), "name"));
        close.addProperty("businessname", s(r.session.customer, "cname"));
        close.add("xsje", money(xsje));
        close.add("checkje", money(xsje));
        close.add("kkje", money(kkje));
        close.add("yjje", money(xsje - kkje));
        close.add("detail", detail);
        closes.add(close);
        r.msg = "日结成功";
        return new JsonPrimitive("");
    }

    private List<JsonObject> billsOf(Req r, JsonArray table) {
        String market = r.marketId();
        String from = s(r.pds, "startrq");
        String to = s(r.pds, "endrq");
        String billno = s(r.pds, "billno");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table) {
            JsonObject b = e.getAsJsonObject();
            if (s(b, "market").equals(market) && (from.isEmpty() || s(b, "billrq").compareTo(from) >= 0)
                    && (to.isEmpty() || s(b, "billrq").compareTo(to) <= 0) && (billno.isEmpty() || s(b, "billno").contains(billno))) {
                rows.add(b);
            }
        }
        java.util.Collections.reverse(rows);
        return rows;
    }

    private JsonElement closeList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : billsOf(r, closes)) {
            rows.add(pick(b, "id", "billno", "statusname", "billrq", "dkname", "businessname", "xsje", "checkje", "kkje", "yjje"));
        }
        return page(r, rows);
    }

    private JsonObject close(Req r) {
        JsonObject close = find(closes, "id", s(r.pds, "id"));
        if (close == null || !s(close, "market").equals(r.marketId())) {
            throw new ApiError("对账单不存在");
        }
        return close;
    }

    private JsonElement closeDetail(Req r) {
        JsonArray detail = new JsonArray();
        for (JsonElement e : close(r).getAsJsonArray("detail")) {
            detail.add(pick(e.getAsJsonObject(), "xsje", "checkje", "kkje", "yjje", "billrq", "payname", "is_dk", "tax", "memo"));
        }
        JsonObject result = new JsonObject();
        result.add("detail", detail);
        return result;
    }

    private JsonElement closeAudit(Req r) {
        JsonObject close = close(r);
        if (s(close, "statusname").equals("已确认")) {
            throw new ApiError("对账单已确认");
        }
        close.addProperty("statusname", "已确认");
        close.addProperty("auditdt", now());
        close.addProperty("auditor", s(r.session.user, "cname"));
        r.msg = "确认成功";
        return new JsonPrimitive("");
    }

    private JsonElement feeBills(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : billsOf(r, arr("feeBills"))) {
            rows.add(pick(b, "billno", "statusname", "dkname", "businessname", "je", "payje", "addname", "billrq"));
        }
        return page(r, rows);
    }

    /** What the store can withdraw: the opening balance, plus confirmed reconciliations paid out by the platform, less withdrawals. */
    private double balance(JsonObject market) {
        double balance = d(market.getAsJsonObject("account"), "balance");
        for (JsonElement e : closes) {
            JsonObject close = e.getAsJsonObject();
            if (s(close, "market").equals(s(market, "id")) && s(close, "statusname").equals("已确认")) {
                for (JsonElement line : close.getAsJsonArray("detail")) {
                    if (s(line.getAsJsonObject(), "is_dk").equals("0")) {
                        balance += d(line.getAsJsonObject(), "yjje");
                    }
                }
            }
        }
        for (JsonElement e : withdrawals) {
            if (s(e.getAsJsonObject(), "market").equals(s(market, "id"))) {
                balance -= d(e.getAsJsonObject(), "bctxje");
            }
        }
        return round(balance);
    }

    private JsonElement withdrawalList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : billsOf(r, withdrawals)) {
            rows.add(pick(b, "id", "billno", "statusname", "bank", "bankname", "bankno", "banktel", "banktypename", "ktxje", "fy", "bctxje"));
        }
        return page(r, rows);
    }

    private JsonPrimitive nextWithdrawalNo() {
        return new JsonPrimitive("TX" + today().replace("-", "") + String.format("%03d", withdrawals.size() + 1));
    }

    private JsonElement accountInfo(Req r) {
        JsonObject account = r.market().getAsJsonObject("account");
        JsonObject result = pick(account, "bank", "bankname", "bankno", "banktel", "banktype", "fy");
        result.add("ktxje", money(balance(r.market())));
        return result;
    }

    private JsonElement saveWithdrawal(Req r) {
        JsonObject market = r.market();
        String id = s(r.pds, "id");
        JsonObject bill = null;
        if (!id.isEmpty()) {
            bill = find(withdrawals, "id", id);
            if (bill == null || !s(bill, "market").equals(s(market, "id"))) {
                throw new ApiError("提现申请单不存在");
            }
            if (!s(bill, "statusname").equals("未审核")) {
                throw new ApiError("提现申请单已审核,不能修改");
            }
        }
        double amount = num(s(r.pds, "bctxje"), "本次提现金额");
        double available = balance(market) + (bill == null ? 0 : d(bill, "bctxje"));
        if (amount <= 0) {
            throw new ApiError("本次提现金额必须大于0");
        }
        if (amount > available + 0.0001) {
            throw new ApiError("本次提现金额超过可提现金额" + money(available));
        }
        if (bill == null) {
            String billno = s(r.pds, "billno").isEmpty() ? nextWithdrawalNo().getAsString() : s(r.pds, "billno");
            if (find(withdrawals, "billno", billno) != null) {
                throw new ApiError("单据号" + billno + "已存在");
            }
            bill = new JsonObject();
            bill.addProperty("id", String.valueOf(++seq));
            bill.addProperty("billno", billno);
            bill.addProperty("statusname", "未审核");
            bill.addProperty("billrq", today());
            bill.addProperty("market", s(market, "id"));
            withdrawals.add(bill);
        }
        for (String key : new String[]{"bank", "bankname", "bankno", "banktel", "banktypename", "banktype"}) {
            bill.addProperty(key, s(r.pds, key));
        }
        bill.add("bctxje", money(amount));
        bill.add("ktxje", money(available));
        bill.add("fy", money(d(market.getAsJsonObject("account"), "fy")));
        r.msg = "保存成功";
        return new JsonPrimitive("");
    }

    // ---------------------------------------------------------------- data entry

    private JsonElement goodsFind(Req r) {
        r.market();
        String filter = s(r.pds, "filter");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : arr("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (filter.isEmpty() || s(g, "name").contains(filter) || s(g, "barcode").contains(filter) || s(g, "num").contains(filter)) {
                JsonObject row = goodsRow(r, g);
                row.add("jj", money(d(g, "jj")));
                JsonObject cat = find(arr("categories"), "id", s(g, "catid"));
                row.addProperty("catname", cat == null ? "" : numName(cat));
                JsonObject sup = find(arr("suppliers"), "id", s(g, "supid"));
                row.addProperty("supname", sup == null ? "" : numName(sup));
                rows.add(row);
            }
        }
        return page(r, rows);
    }

    private boolean barcodeTaken(String barcode, String goodsId) {
        for (JsonElement e : barcodes()) {
            if (s(e.getAsJsonObject(), "barcode").equals(barcode) && !s(e.getAsJsonObject(), "goodsid").equals(goodsId)) {
                return true;
            }
        }
        return false;
    }

    private JsonElement barcodeCheck(Req r) {
        String barcode = s(r.pds, "barcode");
        if (barcode.isEmpty()) {
            throw new ApiError("条码不能为空");
        }
        if (barcodeTaken(barcode, s(r.pds, "id"))) {
            throw new ApiError("条码" + barcode + "已存在");
        }
        r.msg = "条码可用";
        return new JsonPrimitive("");
    }

    private JsonElement goodsSave(Req r) {
        r.market();
        String id = s(r.pds, "id");
        JsonObject goods = id.isEmpty() ? null : find(arr("goods"), "id", id);
        if (!id.isEmpty() && goods == null) {
            throw new ApiError("商品不存在");
        }
        String name = s(r.pds, "name");
        String barcode = s(r.pds, "barcode");
        if (name.isEmpty()) {
            throw new ApiError("商品名称不能为空");
        }
        double jj = num(s(r.pds, "jj"), "进价");
        double lsj = num(s(r.pds, "lsj"), "零售价");
        if (!barcode.isEmpty() && barcodeTaken(barcode, id)) {
            throw new ApiError("条码" + barcode + "已存在");
        }
        if (find(arr("categories"), "id", s(r.pds, "catid")) == null) {
            throw new ApiError("商品分类不存在");
        }
        if (find(arr("suppliers"), "id", s(r.pds, "supid")) == null) {
            throw new ApiError("供应商不存在");
        }
        if (goods == null) {
            goods = new JsonObject();
            goods.addProperty("id", String.valueOf(nextNumber(arr("goods"), "id", 1)));
            goods.addProperty("num", s(r.pds, "num").isEmpty() ? String.format("%06d", nextNumber(arr("goods"), "num", 1)) : s(r.pds, "num"));
            for (String key : new String[]{"artno", "pym", "bmlx", "brandid", "spec", "pict", "plu"}) {
                goods.addProperty(key, "");
            }
            for (String key : new String[]{"hyj", "hyj1", "hyj2", "hyj3", "minzkl"}) {
                goods.add(key, money(0));
            }
            goods.addProperty("hyjf", "Y");
            goods.addProperty("hyzk", "Y");
            goods.addProperty("bzts", "0");
            arr("goods").add(goods);
        }
        goods.addProperty("name", name);
        goods.addProperty("barcode", barcode);
        goods.addProperty("unit", s(r.pds, "unit"));
        goods.addProperty("catid", s(r.pds, "catid"));
        goods.addProperty("supid", s(r.pds, "supid"));
        goods.addProperty("dzc", s(r.pds, "dzc").isEmpty() ? "3" : s(r.pds, "dzc"));
        goods.addProperty("status", s(r.pds, "status").isEmpty() ? "2" : s(r.pds, "status"));
        goods.add("jj", money(jj));
        goods.add("lsj", money(lsj));
        goods.addProperty("updated", now());
        r.msg = "商品保存成功";
        return goodsRow(r, goods);
    }

    private JsonElement categoryNum(Req r) {
        return new JsonPrimitive(String.format("%02d", nextNumber(arr("categories"), "num", 1)));
    }

    private JsonElement categorySave(Req r) {
        String num = s(r.pds, "num");
        String name = s(r.pds, "name");
        if (num.isEmpty() || name.isEmpty()) {
            throw new ApiError("分类编码和名称不能为空");
        }
        if (find(arr("categories"), "num", num) != null) {
            throw new ApiError("分类编码" + num + "已存在");
        }
        if (find(arr("categories"), "name", name) != null) {
            throw new ApiError("分类名称" + name + "已存在");
        }
        JsonObject cat = new JsonObject();
        cat.addProperty("id", String.valueOf(nextNumber(arr("categories"), "id", 1)));
        cat.addProperty("num", num);
        cat.addProperty("name", name);
        cat.addProperty("sort", num);
        cat.addProperty("level", s(r.pds, "level").isEmpty() ? "1" : s(r.pds, "level"));
        cat.addProperty("upnum", s(r.pds, "upnum").isEmpty() ? "00" : s(r.pds, "upnum"));
        cat.addProperty("lastflag", "1");
        cat.addProperty("memo", s(r.pds, "memo"));
        cat.addProperty("market", r.marketId());
        cat.addProperty("updated", now());
        arr("categories").add(cat);
        r.msg = "分类保存成功";
        return new JsonPrimitive("");
    }

    private JsonElement supplierSave(Req r) {
        String name = s(r.pds, "name");
        if (name.isEmpty()) {
            throw new ApiError("供应商名称不能为空");
        }
        if (find(arr("suppliers"), "name", name) != null) {
            throw new ApiError("供应商" + name + "已存在");
        }
        JsonObject sup = new JsonObject();
        sup.addProperty("id", String.valueOf(nextNumber(arr("suppliers"), "id", 1)));
        sup.addProperty("num", s(r.pds, "num").isEmpty() ? String.format("%03d", nextNumber(arr("suppliers"), "num", 1)) : s(r.pds, "num"));
        sup.addProperty("name", name);
        for (String key : new String[]{"jyfs", "lxr", "phone", "tel", "addr", "bank", "bankno", "memo"}) {
            sup.addProperty(key, s(r.pds, key));
        }
        sup.addProperty("market", r.marketId());
        arr("suppliers").add(sup);
        r.msg = "供应商保存成功";
        return new JsonPrimitive("");
    }

    private static JsonArray numNames(JsonArray table, Predicate<JsonObject> keep) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : table) {
            if (keep.test(e.getAsJsonObject())) {
                JsonObject row = new JsonObject();
                row.addProperty("id", s(e.getAsJsonObject(), "id"));
                row.addProperty("numname", numName(e.getAsJsonObject()));
                rows.add(row);
            }
        }
        return rows;
    }

    private static String numName(JsonObject o) {
        return "[" + s(o, "num") + "]" + s(o, "name");
    }

    // ---------------------------------------------------------------- members, cards, coupons

    private JsonElement memberInfo(Req r) {
        JsonObject member = find(arr("members"), "num", s(r.pds, "num"));
        if (member == null) {
            throw new ApiError("会员不存在");
        }
        return pick(member, "id", "num", "name", "jfye", "mzye", "ispwd", "typeid", "zkl", "hyj");
    }

    /** A stored-value card or a member card, by its number. */
    private JsonObject account(String num) {
        JsonObject card = find(arr("cards"), "num", num);
        if (card == null) {
            card = find(arr("members"), "num", num);
        }
        if (card == null) {
            throw new ApiError("卡号不存在");
        }
        return card;
    }

    private JsonElement findCard(Req r) {
        String num = s(r.pds, "num");
        JsonObject card = find(arr("cards"), "num", num);
        if (card == null) {
            card = find(arr("cards"), "cardno", num);
        }
        if (card == null) {
            throw new ApiError("面值卡不存在");
        }
        return pick(card, "mzye", "num", "cardno", "ispwd");
    }

    private JsonElement checkPwd(Req r) {
        if (!s(account(s(r.pds, "num")), "pwd").equals(s(r.pds, "pwd"))) {
            throw new ApiError("密码错误");
        }
        r.msg = "密码正确";
        return new JsonPrimitive("");
    }

    private JsonElement saleCard(Req r) {
        JsonObject card = account(s(r.pds, "num"));
        double je = num(s(r.pds, "je"), "金额");
        if (je >= 0) {
            throw new ApiError("消费金额必须为负数");
        }
        double balance = d(card, "mzye");
        if (balance + je < -0.0001) {
            throw new ApiError("卡余额不足:" + money(balance));
        }
        return post(r, card, je, "消费成功");
    }

    private JsonElement refCard(Req r) {
        JsonObject card = account(s(r.pds, "num"));
        double je = num(s(r.pds, "je"), "金额");
        if (je <= 0) {
            throw new ApiError("退款金额必须大于0");
        }
        double spent = 0;
        for (JsonElement e : ledger) {
            if (s(e.getAsJsonObject(), "num").equals(s(card, "num"))) {
                spent -= d(e.getAsJsonObject(), "je");
            }
        }
        if (je > spent + 0.0001) {
            throw new ApiError("退款金额超过消费金额:" + money(spent));
        }
        return post(r, card, je, "退款成功");
    }

    private JsonElement post(Req r, JsonObject card, double je, String msg) {
        double balance = round(d(card, "mzye") + je);
        card.addProperty("mzye", money(balance).getAsString());
        JsonObject entry = new JsonObject();
        entry.addProperty("num", s(card, "num"));
        entry.addProperty("pos_billno", s(r.pds, "pos_billno"));
        entry.addProperty("zy", s(r.pds, "zy"));
        entry.add("je", money(je));
        entry.add("mzye", money(balance));
        entry.addProperty("market", r.marketId());
        entry.addProperty("time", now());
        ledger.add(entry);
        JsonObject result = new JsonObject();
        result.add("mzye", money(balance));
        r.msg = msg;
        return result;
    }

    private JsonObject coupon(Req r) {
        JsonObject coupon = find(arr("coupons"), "no", s(r.pds, "no"));
        if (coupon == null) {
            throw new ApiError("券不存在");
        }
        return coupon;
    }

    private JsonElement couponInfo(Req r) {
        return pick(coupon(r), "no", "name", "xqtype", "startt", "endt", "status", "is_store", "discount", "denomination");
    }

    private JsonElement redeem(Req r, String kind) {
        JsonObject coupon = coupon(r);
        if (!s(coupon, "status").equals("1")) {
            throw new ApiError("券已核销或停用");
        }
        if (!s(coupon, "is_store").equals("1")) {
            throw new ApiError("券不能线下使用");
        }
        coupon.addProperty("status", "2");
        JsonObject entry = new JsonObject();
        entry.addProperty("kind", kind);
        for (String key : new String[]{"no", "hxbillno", "billje", "hxje", "syyid", "syyname", "syjh", "fphm", "payid", "paytype", "sendrq"}) {
            entry.addProperty(key, s(r.pds, key));
        }
        entry.addProperty("market", r.marketId());
        entry.addProperty("time", now());
        entry.addProperty("reversed", false);
        redemptions.add(entry);
        r.msg = kind.equals("dhqhx") ? "兑换券核销成功" : "核销成功";
        return new JsonPrimitive("");
    }

    private JsonElement unredeem(Req r) {
        JsonObject coupon = coupon(r);
        for (JsonElement e : redemptions) {
            JsonObject entry = e.getAsJsonObject();
            if (s(entry, "no").equals(s(coupon, "no")) && s(entry, "hxbillno").equals(s(r.pds, "hxbillno"))
                    && !entry.get("reversed").getAsBoolean()) {
                entry.addProperty("reversed", true);
                coupon.addProperty("status", "1");
                r.msg = "反核销成功";
                return new JsonPrimitive("");
            }
        }
        throw new ApiError("核销记录不存在");
    }

    // ---------------------------------------------------------------- store image

    private JsonElement uploadResource(Req r) {
        r.market();
        byte[] bytes = r.files.get("file");
        if (bytes == null || bytes.length == 0) {
            throw new ApiError("没有上传文件");
        }
        String original = r.fileNames.get("file");
        String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        try {
            Files.write(dir.resolve("upload").resolve(name), bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonArray result = new JsonArray();
        result.add(url(r, "/files/upload/" + name));
        r.msg = "上传成功";
        return result;
    }

    private JsonElement editMarketImg(Req r) {
        JsonObject market = find(arr("markets"), "id", s(r.pds, "id"));
        if (market == null || !s(market, "customer").equals(s(r.session.customer, "id"))) {
            throw new ApiError("门店不存在");
        }
        String img = s(r.pds, "img");
        if (img.isEmpty()) {
            throw new ApiError("图片地址不能为空");
        }
        JsonArray imgs = new JsonArray();
        imgs.add(img);
        market.add("img", imgs);
        r.msg = "门店图片保存成功";
        return new JsonPrimitive("");
    }

    // ---------------------------------------------------------------- helpers

    private JsonArray arr(String name) {
        return data.getAsJsonArray(name);
    }

    /** The records kept under name: a seeded table (e.g. "goods", "cards", "coupons") or "bills", "closes", "withdrawals", "ledger", "redemptions", "logs", "pushes". */
    synchronized JsonArray records(String name) {
        switch (name) {
            case "bills":
                return bills;
            case "closes":
                return closes;
            case "withdrawals":
                return withdrawals;
            case "ledger":
                return ledger;
            case "redemptions":
                return redemptions;
            case "logs":
                return logs;
            case "pushes":
                return pushes;
            default:
                return arr(name);
        }
    }

    private static JsonObject find(JsonArray table, String key, String value) {
        for (JsonElement e : table) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int nextNumber(JsonArray table, String key, int first) {
        int max = first - 1;
        for (JsonElement e : table) {
            String v = s(e.getAsJsonObject(), key);
            if (v.matches("\\d{1,9}")) {
                max = Math.max(max, Integer.parseInt(v));
            }
        }
        return max + 1;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject row = new JsonObject();
        for (String key : keys) {
            row.add(key, from.has(key) ? from.get(key) : new JsonPrimitive(""));
        }
        return row;
    }

    private static JsonArray page(Req r, List<JsonObject> rows) {
        String page = r.p.getOrDefault("page", "");
        String limit = r.p.getOrDefault("limit", "");
        int size = limit.isEmpty() ? rows.size() : Integer.parseInt(limit);
        int from = page.isEmpty() ? 0 : (Integer.parseInt(page) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < rows.size() && i < from + size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double d(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static double num(String v, String what) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(what + "格式错误:" + v);
        }
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static JsonPrimitive money(double v) {
        return new JsonPrimitive(BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP));
    }

    private static JsonPrimitive amount(double v) {
        return new JsonPrimitive(new BigDecimal(BigDecimal.valueOf(v).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()));
    }

    private static String url(Req r, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : "http://" + r.host + path;
    }

    private static String today() {
        return LocalDate.now().format(DAY);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A plain placeholder PNG: one solid square, its colour taken from the file name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
