/*
 * Holds one instance of each of the 22 DAOs for a single unit of work on the open database, built
 * from the configurations DaoMaster prepared. For each table, the constructor copies the shared
 * DaoConfig, gives the copy an identity scope of the requested type, builds the DAO on that copy
 * and registers it under its entity class. That registration lets the inherited session methods
 * that take an entity find the right DAO. Because the copies belong to one session, two sessions
 * on the same database keep separate entity caches, and clear empties only this session's caches.
 */
package com.solvavex.yyzs.greendao;

import com.solvavex.yyzs.model.Barcode;
import com.solvavex.yyzs.model.Details;
import com.solvavex.yyzs.model.Goods;
import com.solvavex.yyzs.model.GoodsSort;
import com.solvavex.yyzs.model.LFTJGoods;
import com.solvavex.yyzs.model.LFZKGoods;
import com.solvavex.yyzs.model.LSDetails;
import com.solvavex.yyzs.model.LSMember;
import com.solvavex.yyzs.model.LogInfo;
import com.solvavex.yyzs.model.MJMZInfo;
import com.solvavex.yyzs.model.MJMZPrice;
import com.solvavex.yyzs.model.MJMZPromotion;
import com.solvavex.yyzs.model.Menus;
import com.solvavex.yyzs.model.NNPromotionGoods;
import com.solvavex.yyzs.model.Orders;
import com.solvavex.yyzs.model.PayOrders;
import com.solvavex.yyzs.model.PayType;
import com.solvavex.yyzs.model.PrintInfo;
import com.solvavex.yyzs.model.Promotion;
import com.solvavex.yyzs.model.PromotionDetailInfo;
import com.solvavex.yyzs.model.PromotionGoods;
import com.solvavex.yyzs.model.PushLog;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the DaoConfig entries from DaoMaster's map. Each holds this session's
     * identity scope and is also the configuration its DAO runs on, which is why clear works
     * through these fields.
     */
    private final DaoConfig pushLogDaoConfig;
    private final DaoConfig payOrdersDaoConfig;
    private final DaoConfig menusDaoConfig;
    private final DaoConfig lSDetailsDaoConfig;
    private final DaoConfig goodsDaoConfig;
    private final DaoConfig goodsSortDaoConfig;
    private final DaoConfig promotionDetailInfoDaoConfig;
    private final DaoConfig payTypeDaoConfig;
    private final DaoConfig mJMZInfoDaoConfig;
    private final DaoConfig promotionDaoConfig;
    private final DaoConfig detailsDaoConfig;
    private final DaoConfig lFTJGoodsDaoConfig;
    private final DaoConfig barcodeDaoConfig;
    private final DaoConfig mJMZPriceDaoConfig;
    private final DaoConfig mJMZPromotionDaoConfig;
    private final DaoConfig ordersDaoConfig;
    private final DaoConfig lSMemberDaoConfig;
    private final DaoConfig promotionGoodsDaoConfig;
    private final DaoConfig lFZKGoodsDaoConfig;
    private final DaoConfig nNPromotionGoodsDaoConfig;
    private final DaoConfig logInfoDaoConfig;
    private final DaoConfig printInfoDaoConfig;

    /**
     * Created once in the constructor and returned unchanged by the getters; each DAO gets this
     * session as its second constructor argument.
     */
    private final PushLogDao pushLogDao;
    private final PayOrdersDao payOrdersDao;
    private final MenusDao menusDao;
    private final LSDetailsDao lSDetailsDao;
    private final GoodsDao goodsDao;
    private final GoodsSortDao goodsSortDao;
    private final PromotionDetailInfoDao promotionDetailInfoDao;
    private final PayTypeDao payTypeDao;
    private final MJMZInfoDao mJMZInfoDao;
    private final PromotionDao promotionDao;
    private final DetailsDao detailsDao;
    private final LFTJGoodsDao lFTJGoodsDao;
    private final BarcodeDao barcodeDao;
    private final MJMZPriceDao mJMZPriceDao;
    private final MJMZPromotionDao mJMZPromotionDao;
    private final OrdersDao ordersDao;
    private final LSMemberDao lSMemberDao;
    private final PromotionGoodsDao promotionGoodsDao;
    private final LFZKGoodsDao lFZKGoodsDao;
    private final NNPromotionGoodsDao nNPromotionGoodsDao;
    private final LogInfoDao logInfoDao;
    private final PrintInfoDao printInfoDao;

    /**
     * The single type argument sets the caching mode for all 22 DAOs alike, so one session cannot
     * mix scope types across tables.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning is needed because daoConfigMap belongs to DaoMaster and is shared by every
        // session it creates; setting up the scope on the shared entry would make all those
        // sessions share one cache. A DAO class missing from the map makes get return null, and
        // the clone call then throws NullPointerException.
        pushLogDaoConfig = daoConfigMap.get(PushLogDao.class).clone();
        // With IdentityScopeType.Session this installs a cache keyed by primary key; with None no
        // cache is kept, and every read builds a new object.
        pushLogDaoConfig.initIdentityScope(type);

        payOrdersDaoConfig = daoConfigMap.get(PayOrdersDao.class).clone();
        payOrdersDaoConfig.initIdentityScope(type);

        menusDaoConfig = daoConfigMap.get(MenusDao.class).clone();
        menusDaoConfig.initIdentityScope(type);

        lSDetailsDaoConfig = daoConfigMap.get(LSDetailsDao.class).clone();
        lSDetailsDaoConfig.initIdentityScope(type);

        goodsDaoConfig = daoConfigMap.get(GoodsDao.class).clone();
        goodsDaoConfig.initIdentityScope(type);

        goodsSortDaoConfig = daoConfigMap.get(GoodsSortDao.class).clone();
        goodsSortDaoConfig.initIdentityScope(type);

        promotionDetailInfoDaoConfig = daoConfigMap.get(PromotionDetailInfoDao.class).clone();
        promotionDetailInfoDaoConfig.initIdentityScope(type);

        payTypeDaoConfig = daoConfigMap.get(PayTypeDao.class).clone();
        payTypeDaoConfig.initIdentityScope(type);

        mJMZInfoDaoConfig = daoConfigMap.get(MJMZInfoDao.class).clone();
        mJMZInfoDaoConfig.initIdentityScope(type);

        promotionDaoConfig = daoConfigMap.get(PromotionDao.class).clone();
        promotionDaoConfig.initIdentityScope(type);

        detailsDaoConfig = daoConfigMap.get(DetailsDao.class).clone();
        detailsDaoConfig.initIdentityScope(type);

        lFTJGoodsDaoConfig = daoConfigMap.get(LFTJGoodsDao.class).clone();
        lFTJGoodsDaoConfig.initIdentityScope(type);

        barcodeDaoConfig = daoConfigMap.get(BarcodeDao.class).clone();
        barcodeDaoConfig.initIdentityScope(type);

        mJMZPriceDaoConfig = daoConfigMap.get(MJMZPriceDao.class).clone();
        mJMZPriceDaoConfig.initIdentityScope(type);

        mJMZPromotionDaoConfig = daoConfigMap.get(MJMZPromotionDao.class).clone();
        mJMZPromotionDaoConfig.initIdentityScope(type);

        ordersDaoConfig = daoConfigMap.get(OrdersDao.class).clone();
        ordersDaoConfig.initIdentityScope(type);

        lSMemberDaoConfig = daoConfigMap.get(LSMemberDao.class).clone();
        lSMemberDaoConfig.initIdentityScope(type);

        promotionGoodsDaoConfig = daoConfigMap.get(PromotionGoodsDao.class).clone();
        promotionGoodsDaoConfig.initIdentityScope(type);

        lFZKGoodsDaoConfig = daoConfigMap.get(LFZKGoodsDao.class).clone();
        lFZKGoodsDaoConfig.initIdentityScope(type);

        nNPromotionGoodsDaoConfig = daoConfigMap.get(NNPromotionGoodsDao.class).clone();
        nNPromotionGoodsDaoConfig.initIdentityScope(type);

        logInfoDaoConfig = daoConfigMap.get(LogInfoDao.class).clone();
        logInfoDaoConfig.initIdentityScope(type);

        // A new table needs the same set of steps here: a config field, the clone and
        // initIdentityScope, a DAO field, its construction, its registration, an entry in clear
        // and a getter.
        printInfoDaoConfig = daoConfigMap.get(PrintInfoDao.class).clone();
        printInfoDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, since each DAO takes its
        // scope from the config it is given.
        pushLogDao = new PushLogDao(pushLogDaoConfig, this);
        payOrdersDao = new PayOrdersDao(payOrdersDaoConfig, this);
        menusDao = new MenusDao(menusDaoConfig, this);
        lSDetailsDao = new LSDetailsDao(lSDetailsDaoConfig, this);
        goodsDao = new GoodsDao(goodsDaoConfig, this);
        goodsSortDao = new GoodsSortDao(goodsSortDaoConfig, this);
        promotionDetailInfoDao = new PromotionDetailInfoDao(promotionDetailInfoDaoConfig, this);
        payTypeDao = new PayTypeDao(payTypeDaoConfig, this);
        mJMZInfoDao = new MJMZInfoDao(mJMZInfoDaoConfig, this);
        promotionDao = new PromotionDao(promotionDaoConfig, this);
        detailsDao = new DetailsDao(detailsDaoConfig, this);
        lFTJGoodsDao = new LFTJGoodsDao(lFTJGoodsDaoConfig, this);
        barcodeDao = new BarcodeDao(barcodeDaoConfig, this);
        mJMZPriceDao = new MJMZPriceDao(mJMZPriceDaoConfig, this);
        mJMZPromotionDao = new MJMZPromotionDao(mJMZPromotionDaoConfig, this);
        ordersDao = new OrdersDao(ordersDaoConfig, this);
        lSMemberDao = new LSMemberDao(lSMemberDaoConfig, this);
        promotionGoodsDao = new PromotionGoodsDao(promotionGoodsDaoConfig, this);
        lFZKGoodsDao = new LFZKGoodsDao(lFZKGoodsDaoConfig, this);
        nNPromotionGoodsDao = new NNPromotionGoodsDao(nNPromotionGoodsDaoConfig, this);
        logInfoDao = new LogInfoDao(logInfoDaoConfig, this);
        printInfoDao = new PrintInfoDao(printInfoDaoConfig, this);

        // Maps each entity class to its DAO, so the inherited calls that receive only an entity or
        // its class, such as insert, update, delete or load, can pick the DAO. An entity class not
        // registered here cannot go through those generic calls.
        registerDao(PushLog.class, pushLogDao);
        registerDao(PayOrders.class, payOrdersDao);
        registerDao(Menus.class, menusDao);
        registerDao(LSDetails.class, lSDetailsDao);
        registerDao(Goods.class, goodsDao);
        registerDao(GoodsSort.class, goodsSortDao);
        registerDao(PromotionDetailInfo.class, promotionDetailInfoDao);
        registerDao(PayType.class, payTypeDao);
        registerDao(MJMZInfo.class, mJMZInfoDao);
        registerDao(Promotion.class, promotionDao);
        registerDao(Details.class, detailsDao);
        registerDao(LFTJGoods.class, lFTJGoodsDao);
        registerDao(Barcode.class, barcodeDao);
        registerDao(MJMZPrice.class, mJMZPriceDao);
        registerDao(MJMZPromotion.class, mJMZPromotionDao);
        registerDao(Orders.class, ordersDao);
        registerDao(LSMember.class, lSMemberDao);
        registerDao(PromotionGoods.class, promotionGoodsDao);
        registerDao(LFZKGoods.class, lFZKGoodsDao);
        registerDao(NNPromotionGoods.class, nNPromotionGoodsDao);
        registerDao(LogInfo.class, logInfoDao);
        // Lookups go by entity class rather than by position, so the order of these registrations
        // does not change which DAO handles an entity.
        registerDao(PrintInfo.class, printInfoDao);
    }
    
    public void clear() {
        // Empties every identity scope, so the next load of any key reads from the database again.
        // This matters after rows change outside this session, for example through another session
        // or raw SQL. Objects already handed to callers keep their field values; they are only no
        // longer returned from the cache.
        pushLogDaoConfig.clearIdentityScope();
        payOrdersDaoConfig.clearIdentityScope();
        menusDaoConfig.clearIdentityScope();
        lSDetailsDaoConfig.clearIdentityScope();
        goodsDaoConfig.clearIdentityScope();
        goodsSortDaoConfig.clearIdentityScope();
        promotionDetailInfoDaoConfig.clearIdentityScope();
        payTypeDaoConfig.clearIdentityScope();
        mJMZInfoDaoConfig.clearIdentityScope();
        promotionDaoConfig.clearIdentityScope();
        detailsDaoConfig.clearIdentityScope();
        lFTJGoodsDaoConfig.clearIdentityScope();
        barcodeDaoConfig.clearIdentityScope();
        mJMZPriceDaoConfig.clearIdentityScope();
        mJMZPromotionDaoConfig.clearIdentityScope();
        ordersDaoConfig.clearIdentityScope();
        lSMemberDaoConfig.clearIdentityScope();
        promotionGoodsDaoConfig.clearIdentityScope();
        lFZKGoodsDaoConfig.clearIdentityScope();
        nNPromotionGoodsDaoConfig.clearIdentityScope();
        logInfoDaoConfig.clearIdentityScope();
        printInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance built in the constructor, so all callers on one session
     * share one DAO and one cache per table.
     */
    public PushLogDao getPushLogDao() {
        return pushLogDao;
    }

    public PayOrdersDao getPayOrdersDao() {
        return payOrdersDao;
    }

    public MenusDao getMenusDao() {
        return menusDao;
    }

    public LSDetailsDao getLSDetailsDao() {
        return lSDetailsDao;
    }

    public GoodsDao getGoodsDao() {
        return goodsDao;
    }

    public GoodsSortDao getGoodsSortDao() {
        return goodsSortDao;
    }

    public PromotionDetailInfoDao getPromotionDetailInfoDao() {
        return promotionDetailInfoDao;
    }

    public PayTypeDao getPayTypeDao() {
        return payTypeDao;
    }

    public MJMZInfoDao getMJMZInfoDao() {
        return mJMZInfoDao;
    }

    public PromotionDao getPromotionDao() {
        return promotionDao;
    }

    public DetailsDao getDetailsDao() {
        return detailsDao;
    }

    public LFTJGoodsDao getLFTJGoodsDao() {
        return lFTJGoodsDao;
    }

    /**
     * The BarcodeDao returned here runs on barcodeDaoConfig, so clear drops its cached Barcode
     * objects along with every other table's.
     */
    public BarcodeDao getBarcodeDao() {
        return barcodeDao;
    }

    public MJMZPriceDao getMJMZPriceDao() {
        return mJMZPriceDao;
    }

    public MJMZPromotionDao getMJMZPromotionDao() {
        return mJMZPromotionDao;
    }

    public OrdersDao getOrdersDao() {
        return ordersDao;
    }

    public LSMemberDao getLSMemberDao() {
        return lSMemberDao;
    }

    public PromotionGoodsDao getPromotionGoodsDao() {
        return promotionGoodsDao;
    }

    public LFZKGoodsDao getLFZKGoodsDao() {
        return lFZKGoodsDao;
    }

    public NNPromotionGoodsDao getNNPromotionGoodsDao() {
        return nNPromotionGoodsDao;
    }

    public LogInfoDao getLogInfoDao() {
        return logInfoDao;
    }

    /**
     * As with every getter here, the instance is tied to this session's scope type; getting DAOs
     * with a different identity scope type takes a new DaoSession from DaoMaster.newSession.
     */
    public PrintInfoDao getPrintInfoDao() {
        return printInfoDao;
    }

}
