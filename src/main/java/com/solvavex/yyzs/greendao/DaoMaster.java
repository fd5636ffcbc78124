/*
 * Owns schema version 3 and the list of 22 DAO types in the database, and is the entry point for
 * obtaining a DaoSession. createAllTables and dropAllTables run each DAO's static DDL in one fixed
 * list. OpenHelper calls createAllTables when the database is first created, and DevOpenHelper
 * answers a version change by dropping and recreating every table. The constructors register each
 * DAO class so the base class builds one DaoConfig per table in daoConfigMap, which newSession
 * passes to a DaoSession together with the open database. newDevSession strings these steps
 * together: it opens a writable database, wraps it and returns a session.
 */
package com.solvavex.yyzs.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the open helper and to the base class; raising it on a device with an older
     * database makes the helper run onUpgrade, which for DevOpenHelper drops every stored row.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A table added to the schema has to appear here, in dropAllTables and in the
        // constructor's registrations. If one of the three is missed, the table is left out of
        // creation, out of upgrades or out of sessions.
        PushLogDao.createTable(db, ifNotExists);
        PayOrdersDao.createTable(db, ifNotExists);
        MenusDao.createTable(db, ifNotExists);
        LSDetailsDao.createTable(db, ifNotExists);
        GoodsDao.createTable(db, ifNotExists);
        GoodsSortDao.createTable(db, ifNotExists);
        PromotionDetailInfoDao.createTable(db, ifNotExists);
        PayTypeDao.createTable(db, ifNotExists);
        MJMZInfoDao.createTable(db, ifNotExists);
        PromotionDao.createTable(db, ifNotExists);
        DetailsDao.createTable(db, ifNotExists);
        LFTJGoodsDao.createTable(db, ifNotExists);
        BarcodeDao.createTable(db, ifNotExists);
        MJMZPriceDao.createTable(db, ifNotExists);
        MJMZPromotionDao.createTable(db, ifNotExists);
        OrdersDao.createTable(db, ifNotExists);
        LSMemberDao.createTable(db, ifNotExists);
        PromotionGoodsDao.createTable(db, ifNotExists);
        LFZKGoodsDao.createTable(db, ifNotExists);
        NNPromotionGoodsDao.createTable(db, ifNotExists);
        LogInfoDao.createTable(db, ifNotExists);
        PrintInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a table that was never created is skipped instead of raising an
        // error, so onUpgrade still works on a database that holds only some of the tables.
        PushLogDao.dropTable(db, ifExists);
        PayOrdersDao.dropTable(db, ifExists);
        MenusDao.dropTable(db, ifExists);
        LSDetailsDao.dropTable(db, ifExists);
        GoodsDao.dropTable(db, ifExists);
        GoodsSortDao.dropTable(db, ifExists);
        PromotionDetailInfoDao.dropTable(db, ifExists);
        PayTypeDao.dropTable(db, ifExists);
        MJMZInfoDao.dropTable(db, ifExists);
        PromotionDao.dropTable(db, ifExists);
        DetailsDao.dropTable(db, ifExists);
        LFTJGoodsDao.dropTable(db, ifExists);
        BarcodeDao.dropTable(db, ifExists);
        MJMZPriceDao.dropTable(db, ifExists);
        MJMZPromotionDao.dropTable(db, ifExists);
        OrdersDao.dropTable(db, ifExists);
        LSMemberDao.dropTable(db, ifExists);
        PromotionGoodsDao.dropTable(db, ifExists);
        LFZKGoodsDao.dropTable(db, ifExists);
        NNPromotionGoodsDao.dropTable(db, ifExists);
        LogInfoDao.dropTable(db, ifExists);
        PrintInfoDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Both constructors fix the helper to SCHEMA_VERSION, which is compared with the
            // version stored in the database file when it is opened.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false suffices because onCreate runs only for a newly created database with no
            // tables yet; a plain CREATE TABLE would throw if a table already existed.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every version change takes this same path, including a jump over several versions:
            // all 22 tables and their rows are dropped, then onCreate rebuilds an empty schema.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the named database and first runs onCreate or onUpgrade
        // when needed.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface, so both constructors share
        // one registration path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base class keeps db and fills daoConfigMap, with one configuration built per
        // registered DAO class. DaoSession later looks up each of these entries, so a DAO left out
        // here makes the session constructor fail.
        super(db, SCHEMA_VERSION);
        registerDaoClass(PushLogDao.class);
        registerDaoClass(PayOrdersDao.class);
        registerDaoClass(MenusDao.class);
        registerDaoClass(LSDetailsDao.class);
        registerDaoClass(GoodsDao.class);
        registerDaoClass(GoodsSortDao.class);
        registerDaoClass(PromotionDetailInfoDao.class);
        registerDaoClass(PayTypeDao.class);
        registerDaoClass(MJMZInfoDao.class);
        registerDaoClass(PromotionDao.class);
        registerDaoClass(DetailsDao.class);
        registerDaoClass(LFTJGoodsDao.class);
        registerDaoClass(BarcodeDao.class);
        registerDaoClass(MJMZPriceDao.class);
        registerDaoClass(MJMZPromotionDao.class);
        registerDaoClass(OrdersDao.class);
        registerDaoClass(LSMemberDao.class);
        registerDaoClass(PromotionGoodsDao.class);
        registerDaoClass(LFZKGoodsDao.class);
        registerDaoClass(NNPromotionGoodsDao.class);
        registerDaoClass(LogInfoDao.class);
        registerDaoClass(PrintInfoDao.class);
    }
    
    public DaoSession newSession() {
        // The default session uses IdentityScopeType.Session, so loading the same key twice within
        // it returns the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Passing IdentityScopeType.None gives a session that builds a new object for each row it
     * reads.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
