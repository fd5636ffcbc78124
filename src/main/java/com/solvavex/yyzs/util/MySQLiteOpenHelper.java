/*
 * Opens the greenDAO database for the app's entity tables and handles schema version changes. It
 * does this by handing the upgrade to MigrationHelper rather than simply dropping the tables. The
 * helper is given two table hooks that call the generated DaoMaster, plus the list of DAO classes
 * whose rows should survive the upgrade. On first creation, the generated DaoMaster.OpenHelper
 * base class builds all tables.
 */
package com.solvavex.yyzs.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.solvavex.yyzs.greendao.BarcodeDao;
import com.solvavex.yyzs.greendao.DaoMaster;
import com.solvavex.yyzs.greendao.DetailsDao;
import com.solvavex.yyzs.greendao.GoodsDao;
import com.solvavex.yyzs.greendao.GoodsSortDao;
import com.solvavex.yyzs.greendao.LFTJGoodsDao;
import com.solvavex.yyzs.greendao.LFZKGoodsDao;
import com.solvavex.yyzs.greendao.LSDetailsDao;
import com.solvavex.yyzs.greendao.LSMemberDao;
import com.solvavex.yyzs.greendao.LogInfoDao;
import com.solvavex.yyzs.greendao.MJMZInfoDao;
import com.solvavex.yyzs.greendao.MJMZPriceDao;
import com.solvavex.yyzs.greendao.MJMZPromotionDao;
import com.solvavex.yyzs.greendao.MenusDao;
import com.solvavex.yyzs.greendao.NNPromotionGoodsDao;
import com.solvavex.yyzs.greendao.OrdersDao;
import com.solvavex.yyzs.greendao.PayOrdersDao;
import com.solvavex.yyzs.greendao.PayTypeDao;
import com.solvavex.yyzs.greendao.PrintInfoDao;
import com.solvavex.yyzs.greendao.PromotionDao;
import com.solvavex.yyzs.greendao.PromotionDetailInfoDao;
import com.solvavex.yyzs.greendao.PromotionGoodsDao;
import com.solvavex.yyzs.greendao.PushLogDao;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    /**
     * Passes through to DaoMaster.OpenHelper, which creates every table when the database file is
     * first made.
     */
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // MigrationHelper copies the rows of the listed DAO tables aside, then drops and recreates
        // all tables through the listener below. After that it copies back the columns that still
        // exist. A new entity's DAO has to be added to this list for its rows to be carried across
        // a version bump.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // ifNotExists is passed through unchanged, so the helper decides whether an
                // existing table is an error.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                // Drops every generated table, not only the listed ones, so a table left out of
                // the list comes back empty.
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, BarcodeDao.class, DetailsDao.class, GoodsDao.class, GoodsSortDao.class, LogInfoDao.class
        , LSDetailsDao.class, LSMemberDao.class, MenusDao.class, MJMZInfoDao.class, MJMZPriceDao.class
        , MJMZPromotionDao.class, NNPromotionGoodsDao.class, OrdersDao.class, PayOrdersDao.class
        , PrintInfoDao.class, PromotionDao.class, PromotionGoodsDao.class, PromotionDetailInfoDao.class
        ,LFTJGoodsDao.class,LFZKGoodsDao.class,PayTypeDao.class,PushLogDao.class);
    }
}
