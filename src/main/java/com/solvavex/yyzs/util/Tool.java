/*
 * Helper routines for a point-of-sale app: copying goods data into line items, computing a line
 * item's discounts from promotion tables in the greenDAO session, and small device, version, image
 * and agreement utilities. addMemberHandleList and deleteMemberHandleList drive the discount
 * pipeline for each line. The steps run in a fixed order: promotion price, brand/category/supplier
 * rate, quantity-threshold special price or discount, N-item offer, then member price. Each step
 * writes one discount field, and returns or skips when a higher-priority field is already
 * non-zero, so the order of calls decides which discount wins. The sum of all discount fields then
 * sets the line's discount, amount and average unit price.
 */
package com.solvavex.yyzs.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.lany.sp.SPHelper;
import com.solvavex.yyzs.dialog.XYYSDialog;
import com.solvavex.yyzs.greendao.LFTJGoodsDao;
import com.solvavex.yyzs.greendao.LFZKGoodsDao;
import com.solvavex.yyzs.greendao.NNPromotionGoodsDao;
import com.solvavex.yyzs.greendao.PromotionDao;
import com.solvavex.yyzs.greendao.PromotionDetailInfoDao;
import com.solvavex.yyzs.greendao.PromotionGoodsDao;
import com.solvavex.yyzs.model.Details;
import com.solvavex.yyzs.model.Goods;
import com.solvavex.yyzs.model.LFTJGoods;
import com.solvavex.yyzs.model.LFZKGoods;
import com.solvavex.yyzs.model.LSDetails;
import com.solvavex.yyzs.model.Member;
import com.solvavex.yyzs.model.NNPromotionGoods;
import com.solvavex.yyzs.model.PayOrders;
import com.solvavex.yyzs.model.PayType;
import com.solvavex.yyzs.model.Promotion;
import com.solvavex.yyzs.model.PromotionDetailInfo;
import com.solvavex.yyzs.model.PromotionGoods;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONException;
import org.json.JSONObject;

public class Tool {


	/**
	 * Builds one PayOrders per pay type, in the order DBHandleTool returns them, copying the name
	 * and using payid as the type; the list is empty when there are no pay types.
	 */
	public static List<PayOrders> getPayOrdersList(){
		List<PayOrders> list = new ArrayList<>();
		for(PayType type : DBHandleTool.getAllPayType()) {
			PayOrders orders = new PayOrders();
			orders.setName(type.getName());
			orders.setType(type.getPayid());
			list.add(orders);
		}
		return  list;
	}

	/**
	 * Reads the ro.serialno system property through reflection, because SystemProperties is not
	 * public API; if reflection throws or yields an empty string, the Settings.Secure ANDROID_ID
	 * is returned instead.
	 */
	public static String getSN(Context context){
		String	ret = "";

		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			// The getter is static, so passing the Class object as the receiver is ignored by
			// invoke; the property is read once here for logging and once more to keep the value.
			Log.i("sunmi", "the sn:" + get.invoke(c, "ro.serialno"));
			ret = (String) get.invoke(c, "ro.serialno");

		} catch (Exception e) {
			e.printStackTrace();
		}

		if(ret.isEmpty()){
			ret =  Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}


		return ret;
	}


    /**
     * Starts a line item from a goods record; price and newprice both begin at the retail price
     * lsj, while quantity and every discount field keep their defaults for the discount steps to
     * fill.
     */
    public static LSDetails getGoodsToDetail(Goods g){
        LSDetails details = new LSDetails();
        details.setId(g.getId());
        details.setName(g.getName());
        details.setBarcode(g.getBarcode());
        details.setDzc(g.getDzc());
        details.setPrice(g.getLsj());
        details.setNewprice(g.getLsj());
        details.setUnit(g.getUnit());
        details.setHyj(g.getHyj());
        details.setHyj1(g.getHyj1());
        details.setHyj2(g.getHyj2());
        details.setHyj3(g.getHyj3());
        details.setMinzkl(g.getMinzkl());
        details.setHyjf(g.getHyjf());
        details.setHyzk(g.getHyzk());
        details.setCatid(g.getCatid());
        details.setBrandid(g.getBrandid());
        details.setSupid(g.getSupid());
        details.setPict(g.getPict());
        return details;
    }

	/**
	 * Field-by-field copy into a Details; brand, category and supplier ids and the picture are not
	 * set here, so the copy carries prices, quantity, discounts and the obj slots only.
	 */
	public static Details lsDetailToDetail(LSDetails ls){
		Details  details = new Details();
		details.setId(ls.getId());
		details.setName(ls.getName());
		details.setBarcode(ls.getBarcode());
		details.setNumber(ls.getNumber());
		details.setDzc(ls.getDzc());
		details.setPrice(ls.getPrice());
		details.setNewprice(ls.getNewprice());
		details.setUnit(ls.getUnit());
		details.setDpzkje(ls.getDpzkje());
		details.setZdzkje(ls.getZdzkje());
		details.setMjzkje(ls.getMjzkje());
		details.setCxzkje(ls.getCxzkje());
		details.setHyzkje(ls.getHyzkje());
		details.setFlzkje(ls.getFlzkje());
		details.setNzkje(ls.getNzkje());
		details.setLfzkje(ls.getLfzkje());
		details.setHyj(ls.getHyj());
		details.setHyj1(ls.getHyj1());
		details.setHyj2(ls.getHyj2());
		details.setHyj3(ls.getHyj3());
		details.setMinzkl(ls.getMinzkl());
		details.setHyjf(ls.getHyjf());
		details.setHyzk(ls.getHyzk());
		details.setTotalAmount(ls.getTotalAmount());
		details.setDiscount(ls.getDiscount());
		details.setAmount(ls.getAmount());
		details.setDpAmount(ls.getDpAmount());
		details.setObj1(ls.getObj1());
		details.setObj2(ls.getObj2());
		details.setObj3(ls.getObj3());
		details.setObj4(ls.getObj4());
		details.setObj5(ls.getObj5());
		return details;
	}

	/**
	 * Mirror of lsDetailToDetail, copying the same set of fields back into a new LSDetails.
	 */
	public static LSDetails detailToLSDetail(Details dt){
		LSDetails details = new LSDetails();
		details.setId(dt.getId());
		details.setName(dt.getName());
		details.setBarcode(dt.getBarcode());
		details.setNumber(dt.getNumber());
		details.setDzc(dt.getDzc());
		details.setPrice(dt.getPrice());
		details.setNewprice(dt.getNewprice());
		details.setUnit(dt.getUnit());
		details.setDpzkje(dt.getDpzkje());
		details.setZdzkje(dt.getZdzkje());
		details.setMjzkje(dt.getMjzkje());
		details.setCxzkje(dt.getCxzkje());
		details.setHyzkje(dt.getHyzkje());
		details.setFlzkje(dt.getFlzkje());
		details.setNzkje(dt.getNzkje());
		details.setLfzkje(dt.getLfzkje());
		details.setHyj(dt.getHyj());
		details.setHyj1(dt.getHyj1());
		details.setHyj2(dt.getHyj2());
		details.setHyj3(dt.getHyj3());
		details.setMinzkl(dt.getMinzkl());
		details.setHyjf(dt.getHyjf());
		details.setHyzk(dt.getHyzk());
		details.setTotalAmount(dt.getTotalAmount());
		details.setDiscount(dt.getDiscount());
		details.setAmount(dt.getAmount());
		details.setDpAmount(dt.getDpAmount());
		details.setObj1(dt.getObj1());
		details.setObj2(dt.getObj2());
		details.setObj3(dt.getObj3());
		details.setObj4(dt.getObj4());
		details.setObj5(dt.getObj5());
		return details;
	}

	/**
	 * Per-unit promotion discount: loads promotions active at the current date and time that list
	 * this goods id in PROMOTION_GOODS, sorted by ptype ascending, then newest audit first. The
	 * first one passing the store, member and weekday checks and having a PromotionGoods row sets
	 * cxzkje and ends the search.
	 */
	public static void handlePromotionAndGoods(Member m,Goods good,LSDetails details){
		String curDate = GetData.getYYMMDDTime();
		String curTime = GetData.getHHmmssTime();
		List<Promotion> promotions = App.getInstance().getDaoSession().getPromotionDao().queryBuilder().orderAsc(PromotionDao.Properties.Ptype).orderDesc(PromotionDao.Properties.Auditdt)
				.where(new WhereCondition.StringCondition("STARTTIME <= ? AND ENDTIME >= ? AND STIME <= ? AND ETIME >= ? AND ID IN (SELECT MID FROM PROMOTION_GOODS WHERE GOODSID = ?)", curDate, curDate, curTime, curTime, String.valueOf(details.getId()))).build().list();//查询商品参与的活动
		QueryBuilder<PromotionGoods> query = App.getInstance().getDaoSession().getPromotionGoodsDao().queryBuilder();
		for(Promotion p: promotions){
			//判断门店
			if(PromotionTool.checkStore(p.getCounterlimit())){
				//判断会员限制
				if(PromotionTool.checkVip(m, p.getCustomerlimit())){
					//判断星期
					if(checkWeek(Tool.getWeekOfDate(), p)){
						// limit(1) with unique() fetches the single row linking this promotion to
						// this goods, or null when none exists.
						query.where(query.and(PromotionGoodsDao.Properties.Mid.eq(p.getId()),PromotionGoodsDao.Properties.Goodsid.eq(details.getId()))).limit(1);
						PromotionGoods pg = query.unique();
						if(pg != null){
							// For ptype "4" poplsj is a special price, so price 20 with poplsj 15
							// gives 5; otherwise it is a percentage, so poplsj 80 gives
							// (100-80)/100*20 = 4. The amount is per unit, not multiplied by
							// quantity.
							if(p.getPtype().equals("4")){
								details.setCxzkje(details.getPrice() - Double.parseDouble(pg.getPoplsj()));
							}else{
								details.setCxzkje((100 - Double.parseDouble(pg.getPoplsj())) / 100 * details.getPrice());//计算促销折扣金额
							}
							return;
						}
					}
				}
			}
		}
	}


	/**
	 * DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday, so subtracting 1 indexes an array that
	 * starts with Sunday; Wednesday gives 4-1 = 3.
	 */
	public static String getWeekOfDate(){
		String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
		Calendar cal = Calendar.getInstance();
		Date date = new Date();
		cal.setTime(date);

		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0)
			w = 0;
		return weekDays[w];
	}

	/**
	 * Maps the weekday name from getWeekOfDate to the promotion flag week1 (Monday) through week7
	 * (Sunday); only the string "1" allows the day, and an unrecognised name yields false.
	 */
	public static boolean checkWeek( String w,Promotion p){
		switch (w) {
			case "星期一": if(p.getWeek1().equals("1")){ return true; } else{ return false; }
			case "星期二": if(p.getWeek2().equals("1")){ return true; } else{ return false; }
			case "星期三": if(p.getWeek3().equals("1")){ return true; } else{ return false; }
			case "星期四": if(p.getWeek4().equals("1")){ return true; } else{ return false; }
			case "星期五": if(p.getWeek5().equals("1")){ return true; } else{ return false; }
			case "星期六": if(p.getWeek6().equals("1")){ return true; } else{ return false; }
			case "星期日": if(p.getWeek7().equals("1")){ return true; } else{ return false; }
		}
		return false;
	}

	//会员折扣
	public static void handleMemberAndGoods(Member m,Goods good,LSDetails details){
		//先判断商品是否有其他折扣
		if(m==null) return;
		// A member price applies only when no promotion, rate, threshold or N-item discount is
		// present on the line.
		if(details.getCxzkje() != 0 || details.getFlzkje() != 0 || details.getLfzkje() != 0 || details.getNzkje() != 0) return;
		// A rate of 1 means no discount and is kept when the member's zkl cannot be parsed.
		double zkl = 1;//折扣率
		try{
			zkl = Double.parseDouble(m.getZkl());
		}catch (Exception e){
			e.printStackTrace();
		}
		// hyj picks the price base: LSJ uses the retail price, HYJ to HYJ3 use that member price,
		// falling back to retail when it is 0. Example LSJ, price 10, zkl 0.9: dpAmount 9 and
		// hyzkje 1, both per unit; an unknown value changes nothing.
		switch (m.getHyj()) {
			case "LSJ"://按零售价打折
				details.setDpAmount(details.getPrice() * zkl);
				details.setHyzkje(details.getPrice() - details.getDpAmount());
				break;
			case "HYJ":
				if(details.getHyj() == 0){
					details.setHyj(details.getPrice());
				}
				details.setDpAmount(details.getHyj() * zkl);
				details.setHyzkje(details.getPrice() - details.getDpAmount());
				break;
			case "HYJ1":
				if(details.getHyj1() == 0){
					details.setHyj1(details.getPrice());
				}
				details.setDpAmount(details.getHyj1() * zkl);
				details.setHyzkje(details.getPrice() - details.getDpAmount());
				break;
			case "HYJ2":
				if(details.getHyj2() == 0){
					details.setHyj2(details.getPrice());
				}
				details.setDpAmount(details.getHyj2() * zkl);
				details.setHyzkje(details.getPrice() - details.getDpAmount());
				break;
			case "HYJ3":
				if(details.getHyj3() == 0){
					details.setHyj3(details.getPrice());
				}
				details.setDpAmount(details.getHyj3() * zkl);
				details.setHyzkje(details.getPrice() - details.getDpAmount());
				break;
		}
	}

	/**
	 * Tries brand ("2"), category ("3"), then supplier ("4") rates, with the time read once so all
	 * three use the same moment. Each inner call returns at once when flzkje is already set, so
	 * the first type that matches wins.
	 */
	public static void handlePromotionZKAndGoods(Member m,Goods good,LSDetails details) {
		if (details.getCxzkje() != 0) return;
		String curDate = GetData.getYYMMDDTime();
		String curTime = GetData.getHHmmssTime();
		handlePromotionZKAndGoods(m,curDate,curTime,details,"2");
		handlePromotionZKAndGoods(m,curDate,curTime,details,"3");
		handlePromotionZKAndGoods(m,curDate,curTime,details,"4");
	}

	/**
	 * Type "2" matches classify_id against brandid, "3" against catid and any other type against
	 * supid; a null id means no rate of that kind. Rows are taken newest id first.
	 */
	public static void handlePromotionZKAndGoods(Member m,String curDate,String curTime,LSDetails details,String type) {
		if (details.getFlzkje() != 0) return;
		List<PromotionDetailInfo> infos = null;
		QueryBuilder<PromotionDetailInfo> builder = App.getInstance().getDaoSession().getPromotionDetailInfoDao().queryBuilder();
		if (type.equals("2")) {
			if(details.getBrandid() == null) return;
			infos = builder.where(builder.and(PromotionDetailInfoDao.Properties.Type.eq(type),PromotionDetailInfoDao.Properties.Classify_id.eq(details.getBrandid()))).orderDesc(PromotionDetailInfoDao.Properties.Id).list();
		} else if (type.equals("3")) {
			if(details.getCatid() == null) return;
			infos = builder.where(builder.and(PromotionDetailInfoDao.Properties.Type.eq(type),PromotionDetailInfoDao.Properties.Classify_id.eq(details.getCatid()))).orderDesc(PromotionDetailInfoDao.Properties.Id).list();
		} else {
			if(details.getSupid() == null) return;
			infos = builder.where(builder.and(PromotionDetailInfoDao.Properties.Type.eq(type),PromotionDetailInfoDao.Properties.Classify_id.eq(details.getSupid()))).orderDesc(PromotionDetailInfoDao.Properties.Id).list();
		}
		// For each rate row the linked promotion is loaded by mid with the same date and time
		// window. The first one passing all checks with a rate other than 100 sets a per-unit
		// flzkje, for example price 50 at rate 90 gives 5.
		for (PromotionDetailInfo p : infos) {
			List<Promotion> ps = App.getInstance().getDaoSession().getPromotionDao().queryBuilder()
					.where(new WhereCondition.StringCondition("STARTTIME <= ? AND ENDTIME >= ? AND STIME <= ? AND ETIME >= ? AND ID = ?", curDate, curDate, curTime, curTime, String.valueOf(p.getMid()))).build().list();//查询商品参与的活动
			for (Promotion pp : ps) {
				//判断门店
				if (PromotionTool.checkStore(pp.getCounterlimit())) {
					//判断会员限制
					if (PromotionTool.checkVip(m, pp.getCustomerlimit())) {
						//判断星期
						if (checkWeek(Tool.getWeekOfDate(), pp)) {
							double divide = 100;
							try{
								divide = Double.parseDouble(p.getSj_discount_rate());
							}catch (Exception e){

							}
							// A rate of 100, including an unparsable one that stays at 100, gives
							// no discount, so the loop moves on to the next promotion.
							if(divide != 100){
								details.setFlzkje((100 - divide) / 100 * details.getPrice());
							}else{
								continue;
							}
							return;//如果匹配到就跳出
						}
					}
				}
			}
		}
	}

	//促销N件N折
	public static void handleNNZKAndGoods(Member m,Goods good,LSDetails details){
		// Skipped when a promotion, rate or threshold discount exists; nzkje is cleared first so
		// an offer that no longer applies leaves no stale amount.
		if(details.getCxzkje() != 0 || details.getFlzkje() != 0 || details.getLfzkje() != 0) return;
		details.setNzkje(0);//每次都重新设置
		String curDate = GetData.getYYMMDDTime();
		String curTime = GetData.getHHmmssTime();
		List<NNPromotionGoods> goods = App.getInstance().getDaoSession().getNNPromotionGoodsDao().queryBuilder().where(NNPromotionGoodsDao.Properties.Goodsid.eq(details.getId())).orderDesc(NNPromotionGoodsDao.Properties.Id).list();
		for(NNPromotionGoods g: goods){
			List<Promotion> ps = App.getInstance().getDaoSession().getPromotionDao().queryBuilder()
					.where(new WhereCondition.StringCondition("STARTTIME <= ? AND ENDTIME >= ? AND STIME <= ? AND ETIME >= ? AND ID = ?", curDate, curDate, curTime, curTime, String.valueOf(g.getMid()))).build().list();//查询商品参与的活动
			for(Promotion pp: ps){
				//判断门店
				if(PromotionTool.checkStore(pp.getCounterlimit())){
					//判断会员限制
					if(PromotionTool.checkVip(m, pp.getCustomerlimit())){
						//判断星期
						if(checkWeek(Tool.getWeekOfDate(), pp)){
							try{
								// The line must hold at least muchnum units, and asle_num must not
								// exceed muchnum; any parse failure is swallowed and the next
								// promotion is tried.
								if(Integer.parseInt(g.getMuchnum()) <= details.getNumber() && Integer.parseInt(g.getAsle_num()) <= Integer.parseInt(g.getMuchnum())){
									double d = details.getPrice();
									try {
										d = Double.parseDouble(g.getPoplsj());
									}catch (Exception e){
										d = details.getPrice();
									}
									// A poplsj equal to the retail price, or one that cannot be
									// parsed, gives nothing, so the next promotion is tried.
									if(d == details.getPrice()){
										continue;
									}
									// Price 10, poplsj 5, muchnum 3, asle_num 1, quantity 7: two
									// whole groups of 3, so nzkje = (10-5)*1*2 = 10.
									details.setNzkje((details.getPrice() - d)*Integer.parseInt(g.getAsle_num())*((int)(details.getNumber() / Integer.parseInt(g.getMuchnum()))));
									return;
								}
							}catch (Exception e){

							}
						}
					}
				}
			}
		}
	}

	//处理满数量特价和满数量折扣的商品
	public static void handleLFZKAndGoods(Member m,Goods good,LSDetails details){
		// Skipped when a promotion or rate discount exists; lfzkje is reset, then special-price
		// rows are tried before percentage rows.
		if(details.getCxzkje() != 0 || details.getFlzkje() != 0) return;
		details.setLfzkje(0);
		String curDate = GetData.getYYMMDDTime();
		String curTime = GetData.getHHmmssTime();
		List<LFTJGoods> goods = App.getInstance().getDaoSession().getLFTJGoodsDao().queryBuilder().where(LFTJGoodsDao.Properties.Goodsid.eq(details.getId())).orderDesc(LFTJGoodsDao.Properties.Id).list();
		for(LFTJGoods g: goods){
			List<Promotion> ps = App.getInstance().getDaoSession().getPromotionDao().queryBuilder()
					.where(new WhereCondition.StringCondition("STARTTIME <= ? AND ENDTIME >= ? AND STIME <= ? AND ETIME >= ? AND ID = ?", curDate, curDate, curTime, curTime, String.valueOf(g.getMid()))).build().list();//查询商品参与的活动
			for(Promotion pp: ps){
				//判断门店
				if(PromotionTool.checkStore(pp.getCounterlimit())){
					//判断会员限制
					if(PromotionTool.checkVip(m, pp.getCustomerlimit())){
						//判断星期
						if(checkWeek(Tool.getWeekOfDate(), pp)){
							try{
								// Once quantity reaches muchnum, the whole line is priced at
								// poplsj: price 8, poplsj 6, quantity 5 gives (8-6)*5 = 10.
								if(Integer.parseInt(g.getMuchnum()) <= details.getNumber()){
									double d = details.getPrice();
									try {
										d = Double.parseDouble(g.getPoplsj());
									}catch (Exception e){
										d = details.getPrice();
									}
									if(d == details.getPrice()){
										continue;
									}
									details.setLfzkje((details.getPrice() - d)*details.getNumber());
									return;
								}
							}catch (Exception e){

							}
						}
					}
				}
			}
		}
		// The percentage table is consulted only when no special price produced a discount.
		if(details.getLfzkje() == 0){
			List<LFZKGoods> lfzkGoods = App.getInstance().getDaoSession().getLFZKGoodsDao().queryBuilder().where(LFZKGoodsDao.Properties.Goodsid.eq(details.getId())).orderDesc(LFZKGoodsDao.Properties.Id).list();
			for(LFZKGoods g: lfzkGoods){
				List<Promotion> ps = App.getInstance().getDaoSession().getPromotionDao().queryBuilder()
						.where(new WhereCondition.StringCondition("STARTTIME <= ? AND ENDTIME >= ? AND STIME <= ? AND ETIME >= ? AND ID = ?", curDate, curDate, curTime, curTime, String.valueOf(g.getMid()))).build().list();//查询商品参与的活动
				for(Promotion pp: ps){
					//判断门店
					if(PromotionTool.checkStore(pp.getCounterlimit())){
						//判断会员限制
						if(PromotionTool.checkVip(m, pp.getCustomerlimit())){
							//判断星期
							if(checkWeek(Tool.getWeekOfDate(), pp)){
								try{
									if(Integer.parseInt(g.getMuchnum()) <= details.getNumber()){
										double d = details.getPrice();
										try {
											d = Double.parseDouble(g.getPoplsj());
										}catch (Exception e){
											d = details.getPrice();
										}
										// poplsj is a percentage of the retail price here: price
										// 8, quantity 5, poplsj 80 gives 8*5*(1-0.8) = 8. A value
										// of 0 is skipped.
										if(d == 0){
											continue;
										}
										details.setLfzkje(details.getPrice() * details.getNumber() * (1 - d/100));
										return;
									}
								}catch (Exception e){

								}
							}
						}
					}
				}
			}
		}
	}

	//按优先级清除低优先级的折扣金额
	public static void handleMemberZKAmount(Member m,LSDetails details){
		// Keeps only the highest-priority non-zero discount among promotion, rate, threshold,
		// N-item and member, in that order, and zeroes the lower ones; the single-item, order and
		// full-reduction amounts are left as they are.
		if(details.getCxzkje() != 0){
			details.setFlzkje(0);
			details.setLfzkje(0);
			details.setNzkje(0);
			details.setHyzkje(0);
		}else if(details.getFlzkje() != 0){
			details.setLfzkje(0);
			details.setNzkje(0);
			details.setHyzkje(0);
		}else if(details.getLfzkje() != 0){
			details.setNzkje(0);
			details.setHyzkje(0);
		}else if(details.getNzkje() != 0){
			details.setHyzkje(0);
		}
	}

	//处理会员折扣和优惠
	public static void addMemberHandleList( Member member,List<LSDetails> detailses){
		// Step order matters because each step checks fields set by the steps before it, and the
		// member step comes last so it yields to every promotion.
		for (LSDetails d : detailses) {
			Tool.handlePromotionAndGoods2(member, null, d);//首先处理促销
			Tool.handlePromotionZKAndGoods2(member, null, d);//品牌分类商家折扣
			Tool.handleLFZKAndGoods(member, null, d);//满数量特价/折扣
			Tool.handleNNZKAndGoods(member, null, d);//处理N件N折
			//然后在处理会员单品折扣的折扣
			Tool.handleMemberAndGoods2(member, null, d);
			// Sums all eight discount fields; amount and average unit price are recomputed only
			// when this total changed. Total 30, discount 6, quantity 3 gives amount 24 and
			// dpAmount 8.
			double discount = d.getCxzkje() + d.getDpzkje() + d.getMjzkje() + d.getZdzkje() + d.getHyzkje() + d.getFlzkje() + d.getNzkje() + d.getLfzkje();
			if (d.getDiscount() != discount) {
				d.setDiscount(discount);
				d.setAmount(d.getTotalAmount() - d.getDiscount());//实际价格=小计-总优惠
				d.setDpAmount(d.getAmount() / d.getNumber());//每件均价=实际价格/总数量
			}
		}
	}

	public static void handlePromotionAndGoods2(Member m,Goods good,LSDetails details){
		// Whole-line promotion discount: cxzkje is cleared first so a promotion that no longer
		// applies is removed, and the result is multiplied by quantity.
		details.setCxzkje(0);
		String curDate = GetData.getYYMMDDTime();
		String curTime = GetData.getHHmmssTime();
		List<Promotion> promotions = App.getInstance().getDaoSession().getPromotionDao().queryBuilder().orderAsc(PromotionDao.Properties.Ptype).orderDesc(PromotionDao.Properties.Auditdt)
				.where(new WhereCondition.StringCondition("STARTTIME <= ? AND ENDTIME >= ? AND STIME <= ? AND ETIME >= ? AND ID IN (SELECT MID FROM PROMOTION_GOODS WHERE GOODSID = ?)", curDate, curDate, curTime, curTime, String.valueOf(details.getId()))).build().list();//查询商品参与的活动
		QueryBuilder<PromotionGoods> query = App.getInstance().getDaoSession().getPromotionGoodsDao().queryBuilder();
		for(Promotion p: promotions){
			//判断门店
			if(PromotionTool.checkStore(p.getCounterlimit())){
				//判断会员限制
				if(PromotionTool.checkVip(m, p.getCustomerlimit())){
					//判断星期
					if(checkWeek(Tool.getWeekOfDate(), p)){
						query.where(query.and(PromotionGoodsDao.Properties.Mid.eq(p.getId()),PromotionGoodsDao.Properties.Goodsid.eq(details.getId()))).limit(1);
						PromotionGoods pg = query.unique();
						if(pg != null){
							if(p.getPtype().equals("4")){
								details.setCxzkje((details.getPrice() - Double.parseDouble(pg.getPoplsj())) * details.getNumber());
							}else{
								// Price 20, poplsj 80, quantity 3 gives (100-80)/100*20*3 = 12.
								details.setCxzkje((100 - Double.parseDouble(pg.getPoplsj())) / 100 * details.getPrice() * details.getNumber());//计算促销折扣金额
							}
							return;
						}
					}
				}
			}
		}
	}


	public static void handleMemberAndGoods2(Member m,Goods good,LSDetails details){
		// Cleared before the null check, so with no member the line ends with no member discount.
		details.setHyzkje(0);
		//先判断商品是否有其他折扣
		if(m==null) return;
		if(details.getCxzkje() != 0 || details.getFlzkje() != 0 || details.getLfzkje() != 0 || details.getNzkje() != 0) return;
		double zkl = 1;//折扣率
		try{
			zkl = Double.parseDouble(m.getZkl());
		}catch (Exception e){
			e.printStackTrace();
		}
		switch (m.getHyj()) {
			case "LSJ"://按零售价打折
				// Whole-line member discount, (price - zkl*base) * quantity; unlike the per-unit
				// form, dpAmount is left for the caller to recompute. HYJ1 base 9, price 10, zkl
				// 0.95, quantity 2 gives (10-8.55)*2 = 2.9.
				details.setHyzkje((details.getPrice() - zkl*details.getPrice()) * details.getNumber());
				break;
			case "HYJ":
				if(details.getHyj() == 0){
					details.setHyj(details.getPrice());
				}
				details.setHyzkje((details.getPrice() - zkl*details.getHyj()) * details.getNumber());
				break;
			case "HYJ1":
				if(details.getHyj1() == 0){
					details.setHyj1(details.getPrice());
				}
				details.setHyzkje((details.getPrice() - zkl*details.getHyj1()) * details.getNumber());
				break;
			case "HYJ2":
				if(details.getHyj2() == 0){
					details.setHyj2(details.getPrice());
				}
				details.setHyzkje((details.getPrice() - zkl*details.getHyj2()) * details.getNumber());
				break;
			case "HYJ3":
				if(details.getHyj3() == 0){
					details.setHyj3(details.getPrice());
				}
				details.setHyzkje((details.getPrice() - zkl*details.getHyj3()) * details.getNumber());
				break;
		}
	}


	public static void handlePromotionZKAndGoods2(Member m,Goods good,LSDetails details) {
		// Clearing flzkje first lets the inner calls run, since each one returns when flzkje is
		// non-zero.
		details.setFlzkje(0);
		if (details.getCxzkje() != 0) return;
		String curDate = GetData.getYYMMDDTime();
		String curTime = GetData.getHHmmssTime();
		handlePromotionZKAndGoods2(m,curDate,curTime,details,"2");
		handlePromotionZKAndGoods2(m,curDate,curTime,details,"3");
		handlePromotionZKAndGoods2(m,curDate,curTime,details,"4");
	}

	public static void handlePromotionZKAndGoods2(Member m,String curDate,String curTime,LSDetails details,String type) {
		if (details.getFlzkje() != 0) return;
		List<PromotionDetailInfo> infos = null;
		QueryBuilder<PromotionDetailInfo> builder = App.getInstance().getDaoSession().getPromotionDetailInfoDao().queryBuilder();
		if (type.equals("2")) {
			if(details.getBrandid() == null) return;
			infos = builder.where(builder.and(PromotionDetailInfoDao.Properties.Type.eq(type),PromotionDetailInfoDao.Properties.Classify_id.eq(details.getBrandid()))).orderDesc(PromotionDetailInfoDao.Properties.Id).list();
		} else if (type.equals("3")) {
			if(details.getCatid() == null) return;
			infos = builder.where(builder.and(PromotionDetailInfoDao.Properties.Type.eq(type),PromotionDetailInfoDao.Properties.Classify_id.eq(details.getCatid()))).orderDesc(PromotionDetailInfoDao.Properties.Id).list();
		} else {
			if(details.getSupid() == null) return;
			infos = builder.where(builder.and(PromotionDetailInfoDao.Properties.Type.eq(type),PromotionDetailInfoDao.Properties.Classify_id.eq(details.getSupid()))).orderDesc(PromotionDetailInfoDao.Properties.Id).list();
		}
		for (PromotionDetailInfo p : infos) {
			List<Promotion> ps = App.getInstance().getDaoSession().getPromotionDao().queryBuilder()
					.where(new WhereCondition.StringCondition("STARTTIME <= ? AND ENDTIME >= ? AND STIME <= ? AND ETIME >= ? AND ID = ?", curDate, curDate, curTime, curTime, String.valueOf(p.getMid()))).build().list();//查询商品参与的活动
			for (Promotion pp : ps) {
				//判断门店
				if (PromotionTool.checkStore(pp.getCounterlimit())) {
					//判断会员限制
					if (PromotionTool.checkVip(m, pp.getCustomerlimit())) {
						//判断星期
						if (checkWeek(Tool.getWeekOfDate(), pp)) {
							double divide = 100;
							try{
								divide = Double.parseDouble(p.getSj_discount_rate());
							}catch (Exception e){

							}
							if(divide != 100){
								// Same matching as the per-unit rate, scaled by quantity: price
								// 50, rate 90, quantity 2 gives 10.
								details.setFlzkje((100 - divide) / 100 * details.getPrice() * details.getNumber());
							} else{
								continue;
							}
							return;//如果匹配到就跳出
						}
					}
				}
			}
		}
	}


	//删除已经做过的会员优惠项目
	public static void deleteMemberHandleList( Member member,List<LSDetails> detailses){
		// Recomputes each line without the member step, so hyzkje stays 0. The member is still
		// passed because the promotion steps check member restrictions against it.
		for (LSDetails d : detailses) {
			if (d.getHyzkje() != 0) {
				d.setHyzkje(0);
			}
			Tool.handlePromotionAndGoods2(member, null, d);//首先处理促销
			Tool.handlePromotionZKAndGoods2(member, null, d);//品牌分类商家折扣
			Tool.handleLFZKAndGoods(member, null, d);//满数量特价/折扣
			Tool.handleNNZKAndGoods(member, null, d);//处理N件N折
			double discount = d.getCxzkje() + d.getDpzkje() + d.getMjzkje() + d.getZdzkje() + d.getHyzkje() + d.getFlzkje() + d.getNzkje() + d.getLfzkje();
			// The discount is always written; amount and average unit price change only when the
			// stored amount no longer equals total minus discount.
			d.setDiscount(discount);
			if (d.getAmount() != d.getTotalAmount() - d.getDiscount()) {
				d.setAmount(d.getTotalAmount() - d.getDiscount());//重新计算实际价格
				d.setDpAmount(d.getAmount() / d.getNumber());//重新计算每件均价=实际价格/总数量
			}

		}
	}

	public static boolean isNumeric(String str){
		// matches() requires the whole string to be digits, so "123" passes, while "12a", "-1" and
		// "1.5" fail; the empty string passes because * allows zero digits.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if( !isNum.matches() ){
			return false;
		}
		return true;
	}

	/**
	 * Returns the version name.
	 */
	public static String getAppVersionName(Context context) {
		// Returns an empty string when the package lookup throws NameNotFoundException.
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getApplicationContext()
					.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("", e.getMessage());
		}
		return versionName;
	}

	/** 打印用的图片获取 */
	public static Bitmap getPrintImage() {
		// Loads print/print_image.png from the app's files directory, downsampled to fit 300x300;
		// the result is null when the file is missing or cannot be decoded, since
		// revisionImageSize returns null on any exception.
		String path = App.getInstance().getApplicationContext().getFilesDir().getAbsolutePath() + "/print/";
		Bitmap bmp = null;
		try {
			bmp = revisionImageSize(path + "print_image.png", 300, 300);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return  bmp;
	}

	public static Bitmap revisionImageSize(String path , int width ,int height) throws IOException {

		try{
			BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(path)));

			BitmapFactory.Options options = new BitmapFactory.Options();

			// The first pass reads only the dimensions. The stream is then closed and reopened for
			// the real decode because the first pass consumed it.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, options);
			in.close();


			int i = 0;
			Bitmap bitmap = null;
			while (true) {
				// Finds the smallest power of two that brings both sides within the limits. A
				// 1000x600 image with a 300x300 limit fails at i=0 (1000) and i=1 (500), then
				// passes at i=2 (250x150), so inSampleSize is 4.
				if ((options.outWidth >> i <= width) && (options.outHeight >> i <= height)) {
					in = new BufferedInputStream(new FileInputStream(new File(path)));
					options.inSampleSize = (int) Math.pow(2, i);
					options.inJustDecodeBounds = false;
					bitmap = BitmapFactory.decodeStream(in, null, options);
					in.close();
					break;
				}
				i++;
			}
			return bitmap;
		}catch (Exception e){
			return null;
		}
	}

	public static void checkVersion(Context context) {

		// Form fields sent to the server's getAppVersion function, with sysid taken from shared
		// preferences.
		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put("logid", "0");
		maps.put("sysid", SPHelper.getInstance().getString("sysid"));
		maps.put("model", "system.Mlogin");
		maps.put("fun", "getAppVersion");
		maps.put("appType","6");

		HttpClient poster = App.getInstance().getHttpClient();

		poster.post("http://www.vendor.example/sysapi/", maps, null, new HttpClient.MyCallback() {
			@Override
			public void success(JSONObject obj) throws JSONException {
				String errCode = obj.getString("errCode");
				JSONObject jsonObject = obj.getJSONObject("result");
				// errCode "100" marks success; any other code, and a failed request, show nothing.
				if (errCode.equals("100")) {
					String version = jsonObject.getString("version");
					// replace removes every 'v', so "v1.2.3" becomes "1.2.3" before the
					// comparison. Any difference, not only a newer server version, triggers the
					// dialog.
					String currentVersion = Tool.getAppVersionName(context).replace("v", "");

					if (!currentVersion.equals(version)) {
						final String url = jsonObject.getString("updateUrl");

						// The dialog cannot be cancelled by back press. Confirming opens updateUrl
						// with ACTION_VIEW, while the cancel button only dismisses.
						new AlertDialog.Builder(context)
								.setTitle("版本更新提示").setCancelable(false).setMessage("确定要更新版本吗?")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Intent intent = new Intent();
										intent.setAction(Intent.ACTION_VIEW);
										Uri content_url = Uri.parse(url);
										intent.setData(content_url);
										context.startActivity(intent); 
									}
								}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).create().show();
					}
				}

			}

			@Override
			public void failed(String msg) {
			}
		});

	}
	/** 未同意协议时弹出协议对话框 */
	public static boolean showMZXY(Context context){
		// Reads the acceptance flag, defaulting to false, and returns the value read before any
		// dialog. A caller on a first run therefore gets false even if the user accepts in the
		// dialog afterwards.
		boolean isAccepted = SPHelper.getInstance().getBoolean("TYMZXY", false);
		if(!isAccepted){

			new XYYSDialog(context);
		}
		return  isAccepted;
	}
}
