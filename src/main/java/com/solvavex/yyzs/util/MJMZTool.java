/*
 * Applies spend-threshold promotions to sale detail lines in place, changing their fields rather
 * than returning a result. Both entry points query promotions whose Promotion field is "0" and
 * whose date and time windows contain now, ordered by Ptype ascending, then Auditdt descending.
 * They keep those that pass PromotionTool's store and member checks and today's weekday flag. Each
 * promotion collects lines whose mjzkje and discount are both 0, sums their amounts, and picks the
 * MJMZPrice tier with the highest Startamount not above that sum. It then writes the reduction
 * into those lines, and a line whose mjzkje or discount becomes nonzero is skipped by later
 * promotions in the same loop.
 */
package com.solvavex.yyzs.util;

import com.solvavex.yyzs.greendao.MJMZInfoDao;
import com.solvavex.yyzs.greendao.MJMZPriceDao;
import com.solvavex.yyzs.greendao.MJMZPromotionDao;
import com.solvavex.yyzs.model.LSDetails;
import com.solvavex.yyzs.model.MJMZInfo;
import com.solvavex.yyzs.model.MJMZPrice;
import com.solvavex.yyzs.model.MJMZPromotion;
import com.solvavex.yyzs.model.Member;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class MJMZTool {

    /**
     * type sets which value of a line must equal an MJMZInfo id: "1" getId, "2" getBrandid, "3"
     * getCatid, "4" getSupid. list is modified in place.
     */
    public static void handleGoodsPromotion(String type, Member member, List<LSDetails> list) {
        // today and time are checked with le and ge against the stored window fields, so both
        // sides need the same format for these checks to hold.
        String today = GetData.getYYMMDDTime();
        String time = GetData.getHHmmssTime();
        QueryBuilder<MJMZPromotion> qb = App.getInstance().getDaoSession().getMJMZPromotionDao().queryBuilder();
        qb.where(
                qb.and(MJMZPromotionDao.Properties.Promotion.eq("0"),
                        MJMZPromotionDao.Properties.Starttime.le(today),
                        MJMZPromotionDao.Properties.Endtime.ge(today),
                        MJMZPromotionDao.Properties.Stime.le(time),
                        MJMZPromotionDao.Properties.Etime.ge(time))
        ).orderAsc(MJMZPromotionDao.Properties.Ptype).orderDesc(MJMZPromotionDao.Properties.Auditdt);
        // Each promotion is filtered by store, member and weekday before any line is touched.
        for (MJMZPromotion mjmzPromotion : qb.list()) {
            if (PromotionTool.checkStore(mjmzPromotion.getCounterlimit()) && PromotionTool.checkVip(member, mjmzPromotion.getCustomerlimit()) &&
                    checkWeek(getWeekOfDate(), mjmzPromotion)) {
                // The promotion's MJMZInfo rows list the ids it covers; with no rows, it covers
                // every line.
                List<MJMZInfo> infos = App.getInstance().getDaoSession().getMJMZInfoDao().queryBuilder().where(
                        MJMZInfoDao.Properties.Mid.eq(mjmzPromotion.getId())
                ).list();
                // total and lsDetails are rebuilt for each promotion, so lines collected for one
                // promotion don't carry into the next.
                double total = 0;
                List<LSDetails> lsDetails = new ArrayList<>();
                if (infos.size() == 0) {
                    for (LSDetails lsDetails0 : list) {
                        // Only lines untouched by any discount qualify.
                        if (lsDetails0.getMjzkje() == 0 && lsDetails0.getDiscount() == 0) {
                            total += lsDetails0.getAmount();
                            lsDetails.add(lsDetails0);
                        }
                    }
                } else {
                    for (MJMZInfo mjmzInfo : infos) {
                        for (LSDetails lsDetails0 : list) {
                            // The outer loop runs over info rows and the inner one over lines; a
                            // type other than "1" to "4" collects nothing, leaving total at 0.
                            if (type.equals("1")) {
                                if (mjmzInfo.getId().equals(lsDetails0.getId())) {
                                    if (lsDetails0.getMjzkje() == 0 && lsDetails0.getDiscount() == 0) {
                                        total += lsDetails0.getAmount();
                                        lsDetails.add(lsDetails0);
                                    }
                                }
                            } else if (type.equals("2")) {
                                if (mjmzInfo.getId().equals(lsDetails0.getBrandid())) {
                                    if (lsDetails0.getMjzkje() == 0 && lsDetails0.getDiscount() == 0) {
                                        total += lsDetails0.getAmount();
                                        lsDetails.add(lsDetails0);
                                    }
                                }
                            } else if (type.equals("3")) {
                                if (mjmzInfo.getId().equals(lsDetails0.getCatid())) {
                                    if (lsDetails0.getMjzkje() == 0 && lsDetails0.getDiscount() == 0) {
                                        total += lsDetails0.getAmount();
                                        lsDetails.add(lsDetails0);
                                    }
                                }
                            } else if (type.equals("4")) {
                                if (mjmzInfo.getId().equals(lsDetails0.getSupid())) {
                                    if (lsDetails0.getMjzkje() == 0 && lsDetails0.getDiscount() == 0) {
                                        total += lsDetails0.getAmount();
                                        lsDetails.add(lsDetails0);
                                    }
                                }
                            }
                        }
                    }
                }
                // A zero total skips the tier query and also the division by total below.
                if (total != 0) {
                    QueryBuilder<MJMZPrice> qb1 = App.getInstance().getDaoSession().getMJMZPriceDao().queryBuilder();
                    // The highest Startamount not above the total wins: with tiers of 100 and 200
                    // and a total of 150, the 100 tier is picked.
                    qb1.where(
                            qb1.and(MJMZPriceDao.Properties.Mid.eq(mjmzPromotion.getId()),
                                    MJMZPriceDao.Properties.Startamount.le(String.valueOf(total)))
                    ).orderDesc(MJMZPriceDao.Properties.Startamount).limit(1);
                    // unique returns null when no tier qualifies, e.g. when the total is below the
                    // lowest Startamount, and the lines stay unchanged.
                    MJMZPrice mjmzPrice = qb1.unique();
                    if (mjmzPrice != null) {
                        // Ptype "1" spreads a fixed Discountamount over the lines by each line's
                        // share of the total; any other Ptype treats Discountamount as the
                        // percentage to pay.
                        if (mjmzPromotion.getPtype().equals("1")) {
                            double price = 0;
                            double discount = mjmzPrice.getDiscountamount();
                            for (int j=0;j<lsDetails.size();j++) {
                                LSDetails lsDetails0 = lsDetails.get(j);
                                // The last line takes the remainder, so the parts add up exactly:
                                // 10 over three lines of 1 each gives 3.33, 3.33 and 3.34.
                                if (j == lsDetails.size()-1){
                                    lsDetails0.setMjzkje(discount-price);
                                }else {
                                    // The line's share of the total: an amount of 30 out of 100
                                    // with a discount of 10 gives 3.00.
                                    double percent = lsDetails0.getAmount() / total;
                                    lsDetails0.setMjzkje(DoubleSave.doubleSaveTwo(percent * discount));
                                    price = price + lsDetails0.getMjzkje();
                                }
                                // amount is reduced by the line's share, discount accumulates it,
                                // and DpAmount is recomputed as amount divided by number.
                                lsDetails0.setAmount(lsDetails0.getAmount()-lsDetails0.getMjzkje());
                                lsDetails0.setDiscount(lsDetails0.getDiscount() + lsDetails0.getMjzkje());
                                lsDetails0.setDpAmount(lsDetails0.getAmount() / lsDetails0.getNumber());
                            }
                        } else {
                            // A Discountamount of 80 gives rate 0.8, so a line of 50 gets mjzkje
                            // 10 and amount 40; this branch does not round.
                            double rate = mjmzPrice.getDiscountamount()/100;
                            for (LSDetails lsDetails0 : lsDetails) {
                                lsDetails0.setMjzkje((1- rate)*lsDetails0.getAmount());
                                lsDetails0.setAmount(lsDetails0.getAmount()-lsDetails0.getMjzkje());
                                lsDetails0.setDiscount(lsDetails0.getDiscount() + lsDetails0.getMjzkje());
                                lsDetails0.setDpAmount(lsDetails0.getAmount() / lsDetails0.getNumber());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like handleGoodsPromotion but without MJMZInfo filtering: every unclaimed line in list
     * counts toward each promotion.
     */
    public static void handleGoodsPromotion0(Member member, List<LSDetails> list) {
        String today = GetData.getYYMMDDTime();
        String time = GetData.getHHmmssTime();
        QueryBuilder<MJMZPromotion> qb = App.getInstance().getDaoSession().getMJMZPromotionDao().queryBuilder();
        qb.where(
                qb.and(MJMZPromotionDao.Properties.Promotion.eq("0"),
                        MJMZPromotionDao.Properties.Starttime.le(today),
                        MJMZPromotionDao.Properties.Endtime.ge(today),
                        MJMZPromotionDao.Properties.Stime.le(time),
                        MJMZPromotionDao.Properties.Etime.ge(time))
        ).orderAsc(MJMZPromotionDao.Properties.Ptype).orderDesc(MJMZPromotionDao.Properties.Auditdt);
        for (MJMZPromotion mjmzPromotion : qb.list()) {
            if (PromotionTool.checkStore(mjmzPromotion.getCounterlimit()) && PromotionTool.checkVip(member, mjmzPromotion.getCustomerlimit()) &&
                    checkWeek(getWeekOfDate(), mjmzPromotion)) {
                double total = 0;
                List<LSDetails> lsDetails = new ArrayList<>();
                // Same eligibility rule as above: both mjzkje and discount must be 0.
                for (LSDetails lsDetails0 : list) {
                    if (lsDetails0.getMjzkje() == 0 && lsDetails0.getDiscount() == 0) {
                        total += lsDetails0.getAmount();
                        lsDetails.add(lsDetails0);
                    }
                }
                // The tier lookup and the way it is applied below mirror handleGoodsPromotion.
                if (total != 0) {
                    QueryBuilder<MJMZPrice> qb1 = App.getInstance().getDaoSession().getMJMZPriceDao().queryBuilder();
                    qb1.where(
                            qb1.and(MJMZPriceDao.Properties.Mid.eq(mjmzPromotion.getId()),
                                    MJMZPriceDao.Properties.Startamount.le(String.valueOf(total)))
                    ).orderDesc(MJMZPriceDao.Properties.Startamount).limit(1);
                    MJMZPrice mjmzPrice = qb1.unique();
                    if (mjmzPrice != null) {
                        if (mjmzPromotion.getPtype().equals("1")) {
                            double price = 0;
                            double discount = mjmzPrice.getDiscountamount();
                            for (int j=0;j<lsDetails.size();j++) {
                                LSDetails lsDetails0 = lsDetails.get(j);
                                if (j == lsDetails.size()-1){
                                    // Giving the remainder to the last line keeps the total
                                    // reduction equal to Discountamount despite the two-decimal
                                    // rounding of the earlier shares.
                                    lsDetails0.setMjzkje(discount-price);
                                }else {
                                    double percent = lsDetails0.getAmount() / total;
                                    lsDetails0.setMjzkje(DoubleSave.doubleSaveTwo(percent * discount));
                                    price = price + lsDetails0.getMjzkje();
                                }
                                lsDetails0.setAmount(lsDetails0.getAmount()-lsDetails0.getMjzkje());
                                lsDetails0.setDiscount(lsDetails0.getDiscount() + lsDetails0.getMjzkje());
                                lsDetails0.setDpAmount(lsDetails0.getAmount() / lsDetails0.getNumber());
                            }
                        } else {
                            // Percentage branch: a Discountamount of 90 leaves each line at 90% of
                            // its amount.
                            double rate = mjmzPrice.getDiscountamount()/100;
                            for (LSDetails lsDetails0 : lsDetails) {
                                lsDetails0.setMjzkje((1- rate)*lsDetails0.getAmount());
                                lsDetails0.setAmount(lsDetails0.getAmount()-lsDetails0.getMjzkje());
                                lsDetails0.setDiscount(lsDetails0.getDiscount() + lsDetails0.getMjzkje());
                                lsDetails0.setDpAmount(lsDetails0.getAmount() / lsDetails0.getNumber());
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Returns today's weekday name in the form the checkWeek cases expect. DAY_OF_WEEK runs from 1
     * for Sunday to 7 for Saturday, so subtracting 1 indexes this array, which starts with Sunday.
     */
    public static String getWeekOfDate() {
        Date date = new Date();
        String[] weekOfDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekOfDays[w];
    }


    /**
     * Maps Monday through Saturday onto getWeek1 through getWeek6 and Sunday onto getWeek7. Only
     * the string "1" enables a day, a name outside the seven cases returns false, and a null flag
     * throws NullPointerException.
     */
    public static boolean checkWeek(String weekName, MJMZPromotion mjmzPromotion) {
        switch (weekName) {
            case "星期一":
                if (mjmzPromotion.getWeek1().equals("1")) {
                    return true;
                } else {
                    return false;
                }
            case "星期二":
                if (mjmzPromotion.getWeek2().equals("1")) {
                    return true;
                } else {
                    return false;
                }
            case "星期三":
                if (mjmzPromotion.getWeek3().equals("1")) {
                    return true;
                } else {
                    return false;
                }
            case "星期四":
                if (mjmzPromotion.getWeek4().equals("1")) {
                    return true;
                } else {
                    return false;
                }
            case "星期五":
                if (mjmzPromotion.getWeek5().equals("1")) {
                    return true;
                } else {
                    return false;
                }
            case "星期六":
                if (mjmzPromotion.getWeek6().equals("1")) {
                    return true;
                } else {
                    return false;
                }
            case "星期日":
                if (mjmzPromotion.getWeek7().equals("1")) {
                    return true;
                } else {
                    return false;
                }
        }
        return false;
    }
}
