/*
 * Static helpers over the greenDAO session that App creates, so App.onCreate must have run before
 * any call. The cart lives in LSDetails and LSMember, and an order is one Orders row plus the
 * Details and PayOrders rows that share its no. saveData and saveRefundData fill an order from
 * preferences, the clock and the given lines, then write the order and its lines in one
 * transaction. getMaxNo and getOrderid supply each order's serial and number.
 */
package com.solvavex.yyzs.util;

import com.google.gson.Gson;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.greendao.BarcodeDao;
import com.solvavex.yyzs.greendao.DaoSession;
import com.solvavex.yyzs.greendao.DetailsDao;
import com.solvavex.yyzs.greendao.GoodsDao;
import com.solvavex.yyzs.greendao.OrdersDao;
import com.solvavex.yyzs.greendao.PayOrdersDao;
import com.solvavex.yyzs.model.Barcode;
import com.solvavex.yyzs.model.Details;
import com.solvavex.yyzs.model.Goods;
import com.solvavex.yyzs.model.LSDetails;
import com.solvavex.yyzs.model.LSMember;
import com.solvavex.yyzs.model.Member;
import com.solvavex.yyzs.model.Menus;
import com.solvavex.yyzs.model.Orders;
import com.solvavex.yyzs.model.PayOrders;
import com.solvavex.yyzs.model.PayType;
import com.solvavex.yyzs.model.PushLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Reads and writes of the local database. Orders.stutas is "1" for a sale, "-1" for a refund and
 * "0" for a held order (挂单); Orders.up is "1" once uploaded and "0" before. Held orders keep up
 * null, so they never reach the upload or the history lists.
 */
public class DBHandleTool {
    /**
     * Shared by every getOrderid call and changed only inside that synchronized method; it runs 1
     * to 999, then wraps to 0.
     */
    private static int orderSeq = 0;

    private static DaoSession getSession() {
        // Each call fetches the session afresh from App.
        return App.getInstance().getDaoSession();
    }

    /**
     * The current cart. The list is mutable; the caller clears and refills it.
     */
    public static List<LSDetails> getYXDetails() {
        return getSession().getLSDetailsDao().loadAll();
    }

    public static void deleteYXDetails() {
        getSession().getLSDetailsDao().deleteAll();
    }

    public static void insertLSDetails(List<LSDetails> list) {
        getSession().getLSDetailsDao().insertInTx(list);
    }

    /**
     * Lines of a held order; their no is already set.
     */
    public static void insertDetails(List<Details> list) {
        getSession().getDetailsDao().insertInTx(list);
    }

    /**
     * Keeps the member of the current cart; null clears it.
     */
    public static void saveLSMember(Member member) {
        // Deleting first keeps at most one LSMember row, which getLSMember reads back as the first
        // row.
        getSession().getLSMemberDao().deleteAll();
        if (member != null) {
            // The member is stored as Gson JSON text; the null id lets the database assign the
            // key.
            getSession().getLSMemberDao().insert(new LSMember(null, new Gson().toJson(member)));
        }
    }

    public static Member getLSMember() {
        List<LSMember> list = getSession().getLSMemberDao().loadAll();
        if (list.size() == 0) {
            return null;
        }
        // Rebuilds the Member from the stored JSON, so only fields that Gson serialises survive
        // the round trip.
        return new Gson().fromJson(list.get(0).getTxt(), Member.class);
    }

    public static List<Orders> getGuaDanData() {
        // Held orders come back oldest first, by ascending sid.
        return getSession().getOrdersDao().queryBuilder()
                .where(OrdersDao.Properties.Stutas.eq("0"))
                .orderAsc(OrdersDao.Properties.Sid)
                .list();
    }

    public static List<Details> getNoToDetails(String no, int size) {
        // size caps the count, oldest sid first: with 5 matching rows and size 3, the first three
        // come back.
        return getSession().getDetailsDao().queryBuilder()
                .where(DetailsDao.Properties.No.eq(no))
                .orderAsc(DetailsDao.Properties.Sid)
                .limit(size)
                .list();
    }

    public static List<PayOrders> getNoToPayOrders(String no, int size) {
        // Matched by order number and capped like getNoToDetails, so size 2 with 4 payments
        // returns the two lowest sids.
        return getSession().getPayOrdersDao().queryBuilder()
                .where(PayOrdersDao.Properties.No.eq(no))
                .orderAsc(PayOrdersDao.Properties.Sid)
                .limit(size)
                .list();
    }

    /**
     * Sales and refunds not yet uploaded. Held orders have up null, which "<> '1'" does not match.
     */
    public static List<Orders> getNoUpData() {
        // Ascending sid keeps the unsent orders in the order they were written.
        return getSession().getOrdersDao().queryBuilder()
                .where(OrdersDao.Properties.Up.notEq("1"))
                .orderAsc(OrdersDao.Properties.Sid)
                .list();
    }

    public static List<Orders> getOrderListNo(String text) {
        // text sits between wildcards, so empty text matches every number, and a % or _ inside it
        // also acts as a wildcard. Results are newest first.
        return getSession().getOrdersDao().queryBuilder()
                .where(OrdersDao.Properties.No.like("%" + text + "%"),
                        OrdersDao.Properties.Stutas.notEq("0"))
                .orderDesc(OrdersDao.Properties.Sid)
                .list();
    }

    /**
     * Sales and refunds of one day, date as "yyyy-MM-dd".
     */
    public static List<Orders> getOrderListTime(String date) {
        return getSession().getOrdersDao().queryBuilder()
                .where(OrdersDao.Properties.YyyyMMdd.eq(date),
                        OrdersDao.Properties.Stutas.notEq("0"))
                .orderDesc(OrdersDao.Properties.Sid)
                .list();
    }

    public static List<PushLog> getLogInfoList() {
        return getSession().getPushLogDao().loadAll();
    }

    public static List<Menus> getAllMenus() {
        return getSession().getMenusDao().loadAll();
    }

    public static List<PayType> getAllPayType() {
        return getSession().getPayTypeDao().loadAll();
    }

    public static List<Goods> getMenusIDGoods(String menuId) {
        // Every goods whose Catid equals menuId, in no stated order.
        return getSession().getGoodsDao().queryBuilder()
                .where(GoodsDao.Properties.Catid.eq(menuId))
                .list();
    }

    /**
     * One goods by its barcode, then by an extra barcode in BARCODE, then by its number or PLU
     * (the goods code of a scale label). Null when none matches.
     */
    public static Goods getBarcodeGoods(String code) {
        // The lookup order matters: a code that is both one goods' barcode and another's number
        // returns the barcode match.
        Goods goods = firstGoods(GoodsDao.Properties.Barcode.eq(code));
        if (goods != null) {
            return goods;
        }
        // Only the first BARCODE row with this code is used.
        List<Barcode> barcodes = getSession().getBarcodeDao().queryBuilder()
                .where(BarcodeDao.Properties.Barcode.eq(code))
                .limit(1)
                .list();
        if (barcodes.size() != 0) {
            // If that row points to a goods id no longer present, the search falls through to
            // number and PLU.
            goods = firstGoods(GoodsDao.Properties.Id.eq(barcodes.get(0).getGoodsid()));
            if (goods != null) {
                return goods;
            }
        }
        // or builds one condition from the two equalities, which firstGoods then applies with
        // limit 1.
        return firstGoods(getSession().getGoodsDao().queryBuilder()
                .or(GoodsDao.Properties.Num.eq(code), GoodsDao.Properties.Plu.eq(code)));
    }

    /**
     * Goods whose number or barcode contains text.
     */
    public static List<Goods> getNumBarcodeGoods(String text) {
        // whereOr matches either field, and empty text matches every goods.
        return getSession().getGoodsDao().queryBuilder()
                .whereOr(GoodsDao.Properties.Num.like("%" + text + "%"),
                        GoodsDao.Properties.Barcode.like("%" + text + "%"))
                .list();
    }

    public static Goods getIdGoods(String id) {
        return firstGoods(GoodsDao.Properties.Id.eq(id));
    }

    private static Goods firstGoods(WhereCondition condition) {
        List<Goods> list = getSession().getGoodsDao().queryBuilder()
                .where(condition)
                .limit(1)
                .list();
        // Any further matches beyond the first are ignored.
        return list.size() == 0 ? null : list.get(0);
    }

    /**
     * The next order serial, 4 digits: one more than the highest order row id.
     */
    public static String getMaxNo() {
        // Counts from the highest sid of any order, held orders and refunds included.
        List<Orders> list = getSession().getOrdersDao().queryBuilder()
                .orderDesc(OrdersDao.Properties.Sid)
                .limit(1)
                .list();
        long max = list.size() == 0 ? 0 : list.get(0).getSid();
        // %04d pads but never cuts: a highest sid of 41 gives "0042", an empty table gives "0001",
        // and 9999 gives the five-digit "10000".
        return String.format(Locale.CHINA, "%04d", max + 1);
    }

    /**
     * A fresh bill or trade number on each call: the time to the millisecond and a 3-digit
     * sequence.
     */
    public static synchronized String getOrderid() {
        // 17 time digits plus 3 sequence digits make 20 characters, so two calls in the same
        // millisecond still differ; a 1000th call within one millisecond would repeat an earlier
        // suffix.
        orderSeq = (orderSeq + 1) % 1000;
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date())
                + String.format(Locale.CHINA, "%03d", orderSeq);
    }

    /**
     * Stores a finished order with its lines and payments. Returns null when the write fails.
     */
    public static Orders saveData(String stutas, final List<Details> details, final List<PayOrders> pays,
                                  Member member, double ysamount, double sysy, String orderId) {
        SPHelper sp = SPHelper.getInstance();
        final Orders orders = new Orders();
        orders.setNo(orderId);
        orders.setStorename(sp.getString("store_name"));
        orders.setStoreid(sp.getString("STORE_ID"));
        orders.setSyjno(sp.getString("syjh"));
        // Read before the insert, so the serial is the current highest sid plus one.
        orders.setLiushuino(getMaxNo());
        orders.setYyyyMMdd(GetData.getYYMMDDTime());
        orders.setHhmmss(GetData.getHHmmssTime());
        orders.setCheckoutTime(GetData.getDataTime());
        double ss = 0;
        double zl = 0;
        String payText = "";
        // Each payment takes the order number. ss sums the amounts paid and zl the change, and
        // payText lists the net per payment: 50 paid with 8.5 change puts 41.5 through
        // DoubleSave.doubleSaveTwo into the brackets.
        for (PayOrders payOrders : pays) {
            payOrders.setNo(orderId);
            ss += payOrders.getAmount();
            zl += payOrders.getZlAmount();
            payText = payText + "  " + payOrders.getName()
                    + "[" + DoubleSave.doubleSaveTwo(payOrders.getAmount() - payOrders.getZlAmount()) + "]";
        }
        double yj = 0;
        double zk = 0;
        // Each line takes the order number; yj sums the line totals and zk the discounts.
        for (Details detail : details) {
            detail.setNo(orderId);
            yj += detail.getTotalAmount();
            zk += detail.getDiscount();
        }
        // ysamount and sysy are stored as passed and are not checked against the sums above.
        orders.setYs_money(ysamount);
        orders.setSs_money(DoubleSave.doubleSaveTwo(ss));
        orders.setZl_money(DoubleSave.doubleSaveTwo(zl));
        orders.setYj_money(DoubleSave.doubleSaveTwo(yj));
        orders.setZk_money(DoubleSave.doubleSaveTwo(zk));
        orders.setSysy(sysy);
        orders.setStutas(stutas);
        if (member != null) {
            orders.setMember(new Gson().toJson(member));
        }
        orders.setGoodsSize(details.size());
        orders.setPaysSize(pays.size());
        orders.setSyyid(sp.getString("syyid"));
        orders.setSyyNo(sp.getString("login_gh"));
        orders.setSyyName(sp.getString("syyName"));
        // up starts at "0" for every order written here, whatever stutas is.
        orders.setUp("0");
        orders.setObj4(payText);
        try {
            final DaoSession session = getSession();
            // runInTx commits the order, its lines and its payments together or not at all. On
            // failure the method returns null, but the passed lines and payments keep the new no.
            session.runInTx(new Runnable() {
                @Override
                public void run() {
                    session.getOrdersDao().insert(orders);
                    session.getDetailsDao().insertInTx(details);
                    session.getPayOrdersDao().insertInTx(pays);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return orders;
    }

    /**
     * Stores the refund of orders under the number orderId, with copies of its lines and
     * payments, and marks the original as refunded (obj5 "1").
     */
    public static void saveRefundData(final Orders orders, List<Details> details, List<PayOrders> pays,
                                      String orderId) {
        Gson gson = new Gson();
        SPHelper sp = SPHelper.getInstance();
        // A Gson round trip gives a separate copy, so the changes below leave the original object
        // untouched.
        final Orders refund = gson.fromJson(gson.toJson(orders), Orders.class);
        // A null sid makes the insert create a new row instead of clashing with the original key.
        refund.setSid(null);
        refund.setNo(orderId);
        refund.setOldno(orders.getNo());
        refund.setLiushuino(getMaxNo());
        refund.setYyyyMMdd(GetData.getYYMMDDTime());
        refund.setHhmmss(GetData.getHHmmssTime());
        refund.setCheckoutTime(GetData.getDataTime());
        refund.setStutas("-1");
        refund.setUp("0");
        refund.setSyyid(sp.getString("syyid"));
        refund.setSyyNo(sp.getString("login_gh"));
        refund.setSyyName(sp.getString("syyName"));
        // Cleared so that the refund row itself is not flagged as refunded.
        refund.setObj5(null);
        final List<Details> refundDetails = new ArrayList<>();
        for (Details detail : details) {
            // The lines and payments are copied with their amounts unchanged, not negated; only
            // the sid and number differ.
            Details copy = gson.fromJson(gson.toJson(detail), Details.class);
            copy.setSid(null);
            copy.setNo(orderId);
            refundDetails.add(copy);
        }
        final List<PayOrders> refundPays = new ArrayList<>();
        for (PayOrders payOrders : pays) {
            PayOrders copy = gson.fromJson(gson.toJson(payOrders), PayOrders.class);
            copy.setSid(null);
            copy.setNo(orderId);
            refundPays.add(copy);
        }
        refund.setGoodsSize(refundDetails.size());
        refund.setPaysSize(refundPays.size());
        // Set on the in-memory original before the transaction. There is no catch here, so a
        // failed write reaches the caller as an exception.
        orders.setObj5("1");
        final DaoSession session = getSession();
        session.runInTx(new Runnable() {
            @Override
            public void run() {
                session.getOrdersDao().insert(refund);
                session.getDetailsDao().insertInTx(refundDetails);
                session.getPayOrdersDao().insertInTx(refundPays);
                // update finds the row by the original's sid, so orders must carry the key of a
                // stored row.
                session.getOrdersDao().update(orders);
            }
        });
    }
}
