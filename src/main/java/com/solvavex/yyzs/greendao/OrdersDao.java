/*
 * Maps Orders objects to rows of the ORDERS SQLite table through greenDAO's AbstractDao, keyed by
 * the Long held in Sid. The static createTable and dropTable calls set up or remove the table and
 * its unique index on NO. The Properties ordinals fix each column's position, and every other
 * method depends on that shared order. On write, bindValues copies an entity's fields into a
 * prepared statement, and after an insert updateKeyAfterInsert stores the new row id back into the
 * entity. On read, readKey and the two readEntity methods pull the same columns back out of a
 * cursor, starting at a given offset.
 */
package com.solvavex.yyzs.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.yyzs.model.Orders;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ORDERS".
*/
public class OrdersDao extends AbstractDao<Orders, Long> {

    /**
     * The SQL strings in createTable and dropTable spell out the same name literally, so renaming
     * the table means changing all three places together.
     */
    public static final String TABLENAME = "ORDERS";

    /**
     * Properties of entity Orders.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes (ordinal, Java type, field name, primary-key flag, column name). The
         * ordinal is the column's position in the CREATE TABLE list and the cursor offset that
         * readEntity reads from, and bindValues binds it at ordinal plus one. Sid is the only
         * entry flagged as key, and it maps to the "_id" column.
         */
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        public final static Property No = new Property(1, String.class, "no", false, "NO");
        public final static Property Oldno = new Property(2, String.class, "oldno", false, "OLDNO");
        public final static Property Storename = new Property(3, String.class, "storename", false, "STORENAME");
        public final static Property Storeid = new Property(4, String.class, "storeid", false, "STOREID");
        public final static Property Syjno = new Property(5, String.class, "syjno", false, "SYJNO");
        public final static Property Liushuino = new Property(6, String.class, "liushuino", false, "LIUSHUINO");
        /**
         * The field yyyyMMdd maps to the column YYYY_MMDD, so raw SQL must use that column name
         * rather than the field name.
         */
        public final static Property YyyyMMdd = new Property(7, String.class, "yyyyMMdd", false, "YYYY_MMDD");
        public final static Property Hhmmss = new Property(8, String.class, "hhmmss", false, "HHMMSS");
        public final static Property StartTime = new Property(9, String.class, "startTime", false, "START_TIME");
        public final static Property CheckoutTime = new Property(10, String.class, "checkoutTime", false, "CHECKOUT_TIME");
        /**
         * Fields with primitive Java types (double here, int further down) line up with the NOT
         * NULL columns in createTable, and bindValues always binds them rather than skipping them
         * as null.
         */
        public final static Property Ys_money = new Property(11, double.class, "ys_money", false, "YS_MONEY");
        public final static Property Ss_money = new Property(12, double.class, "ss_money", false, "SS_MONEY");
        public final static Property Zl_money = new Property(13, double.class, "zl_money", false, "ZL_MONEY");
        public final static Property Yj_money = new Property(14, double.class, "yj_money", false, "YJ_MONEY");
        public final static Property Zk_money = new Property(15, double.class, "zk_money", false, "ZK_MONEY");
        public final static Property Stutas = new Property(16, String.class, "stutas", false, "STUTAS");
        public final static Property Member = new Property(17, String.class, "member", false, "MEMBER");
        /**
         * goodsSize and paysSize are int in Java but stored as INTEGER and bound with bindLong,
         * which widens them without loss.
         */
        public final static Property GoodsSize = new Property(18, int.class, "goodsSize", false, "GOODS_SIZE");
        public final static Property PaysSize = new Property(19, int.class, "paysSize", false, "PAYS_SIZE");
        public final static Property Syyid = new Property(20, String.class, "syyid", false, "SYYID");
        public final static Property SyyNo = new Property(21, String.class, "syyNo", false, "SYY_NO");
        public final static Property SyyName = new Property(22, String.class, "syyName", false, "SYY_NAME");
        public final static Property Sysy = new Property(23, double.class, "sysy", false, "SYSY");
        public final static Property Up = new Property(24, String.class, "up", false, "UP");
        public final static Property PrintNumber = new Property(25, int.class, "printNumber", false, "PRINT_NUMBER");
        public final static Property Obj1 = new Property(26, String.class, "obj1", false, "OBJ1");
        public final static Property Obj2 = new Property(27, String.class, "obj2", false, "OBJ2");
        public final static Property Obj3 = new Property(28, String.class, "obj3", false, "OBJ3");
        public final static Property Obj4 = new Property(29, String.class, "obj4", false, "OBJ4");
        public final static Property Obj5 = new Property(30, String.class, "obj5", false, "OBJ5");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession attached.
     */
    public OrdersDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the owning DaoSession to the base class.
     */
    public OrdersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the DDL reads CREATE TABLE IF NOT EXISTS "ORDERS" (...), so
        // calling it on a database that already has the table does nothing instead of failing. The
        // same prefix is applied to the index statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL gets a
        // fresh row id from SQLite. The second statement builds a unique index on NO, so two rows
        // cannot share a non-null NO, although SQLite still allows several rows whose NO is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDERS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"NO\" TEXT," + // 1: no
                "\"OLDNO\" TEXT," + // 2: oldno
                "\"STORENAME\" TEXT," + // 3: storename
                "\"STOREID\" TEXT," + // 4: storeid
                "\"SYJNO\" TEXT," + // 5: syjno
                "\"LIUSHUINO\" TEXT," + // 6: liushuino
                "\"YYYY_MMDD\" TEXT," + // 7: yyyyMMdd
                "\"HHMMSS\" TEXT," + // 8: hhmmss
                "\"START_TIME\" TEXT," + // 9: startTime
                "\"CHECKOUT_TIME\" TEXT," + // 10: checkoutTime
                "\"YS_MONEY\" REAL NOT NULL ," + // 11: ys_money
                "\"SS_MONEY\" REAL NOT NULL ," + // 12: ss_money
                "\"ZL_MONEY\" REAL NOT NULL ," + // 13: zl_money
                "\"YJ_MONEY\" REAL NOT NULL ," + // 14: yj_money
                "\"ZK_MONEY\" REAL NOT NULL ," + // 15: zk_money
                "\"STUTAS\" TEXT," + // 16: stutas
                "\"MEMBER\" TEXT," + // 17: member
                "\"GOODS_SIZE\" INTEGER NOT NULL ," + // 18: goodsSize
                "\"PAYS_SIZE\" INTEGER NOT NULL ," + // 19: paysSize
                "\"SYYID\" TEXT," + // 20: syyid
                "\"SYY_NO\" TEXT," + // 21: syyNo
                "\"SYY_NAME\" TEXT," + // 22: syyName
                "\"SYSY\" REAL NOT NULL ," + // 23: sysy
                "\"UP\" TEXT," + // 24: up
                "\"PRINT_NUMBER\" INTEGER NOT NULL ," + // 25: printNumber
                "\"OBJ1\" TEXT," + // 26: obj1
                "\"OBJ2\" TEXT," + // 27: obj2
                "\"OBJ3\" TEXT," + // 28: obj3
                "\"OBJ4\" TEXT," + // 29: obj4
                "\"OBJ5\" TEXT);"); // 30: obj5
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ORDERS_NO ON \"ORDERS\"" +
                " (\"NO\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there is an SQL error; with true that
        // case is skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDERS\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement through greenDAO's Database abstraction. SQL binding is 1-based,
     * so each slot is the Properties ordinal plus one: no (ordinal 1) binds at 2 and obj5 (ordinal
     * 30) binds at 31.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Orders entity) {
        // Clearing first matters because null String fields are skipped below rather than bound.
        // Without it, a reused statement would keep the previous entity's value in that slot
        // instead of NULL.
        stmt.clearBindings();
 
        // A null Sid leaves slot 1 as NULL, which on insert lets AUTOINCREMENT choose the key.
        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }
 
        // no feeds the unique index on NO, so an insert whose no matches an existing row fails
        // when the statement executes.
        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(2, no);
        }
 
        String oldno = entity.getOldno();
        if (oldno != null) {
            stmt.bindString(3, oldno);
        }
 
        String storename = entity.getStorename();
        if (storename != null) {
            stmt.bindString(4, storename);
        }
 
        String storeid = entity.getStoreid();
        if (storeid != null) {
            stmt.bindString(5, storeid);
        }
 
        String syjno = entity.getSyjno();
        if (syjno != null) {
            stmt.bindString(6, syjno);
        }
 
        String liushuino = entity.getLiushuino();
        if (liushuino != null) {
            stmt.bindString(7, liushuino);
        }
 
        String yyyyMMdd = entity.getYyyyMMdd();
        if (yyyyMMdd != null) {
            stmt.bindString(8, yyyyMMdd);
        }
 
        String hhmmss = entity.getHhmmss();
        if (hhmmss != null) {
            stmt.bindString(9, hhmmss);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(10, startTime);
        }
 
        String checkoutTime = entity.getCheckoutTime();
        if (checkoutTime != null) {
            stmt.bindString(11, checkoutTime);
        }
        // These five doubles come from primitive getters, so they are bound unconditionally and
        // satisfy the NOT NULL columns. A value of 0.0 is stored as 0.0, never as NULL.
        stmt.bindDouble(12, entity.getYs_money());
        stmt.bindDouble(13, entity.getSs_money());
        stmt.bindDouble(14, entity.getZl_money());
        stmt.bindDouble(15, entity.getYj_money());
        stmt.bindDouble(16, entity.getZk_money());
 
        String stutas = entity.getStutas();
        if (stutas != null) {
            stmt.bindString(17, stutas);
        }
 
        String member = entity.getMember();
        if (member != null) {
            stmt.bindString(18, member);
        }
        // The int counts are widened to long for bindLong.
        stmt.bindLong(19, entity.getGoodsSize());
        stmt.bindLong(20, entity.getPaysSize());
 
        String syyid = entity.getSyyid();
        if (syyid != null) {
            stmt.bindString(21, syyid);
        }
 
        String syyNo = entity.getSyyNo();
        if (syyNo != null) {
            stmt.bindString(22, syyNo);
        }
 
        String syyName = entity.getSyyName();
        if (syyName != null) {
            stmt.bindString(23, syyName);
        }
        // sysy is a primitive double bound every time, like the money columns above.
        stmt.bindDouble(24, entity.getSysy());
 
        String up = entity.getUp();
        if (up != null) {
            stmt.bindString(25, up);
        }
        // printNumber is an int, bound unconditionally into its NOT NULL INTEGER column.
        stmt.bindLong(26, entity.getPrintNumber());
 
        String obj1 = entity.getObj1();
        if (obj1 != null) {
            stmt.bindString(27, obj1);
        }
 
        String obj2 = entity.getObj2();
        if (obj2 != null) {
            stmt.bindString(28, obj2);
        }
 
        String obj3 = entity.getObj3();
        if (obj3 != null) {
            stmt.bindString(29, obj3);
        }
 
        String obj4 = entity.getObj4();
        if (obj4 != null) {
            stmt.bindString(30, obj4);
        }
 
        String obj5 = entity.getObj5();
        if (obj5 != null) {
            stmt.bindString(31, obj5);
        }
    }

    /**
     * Binds the same values into the same slots as the Database version, this time for a raw
     * Android SQLiteStatement. The two methods must stay in step whenever a column is added or
     * moved.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Orders entity) {
        // The statement is cleared for the same reason: a skipped null must end up as NULL, not as
        // a leftover from an earlier bind.
        stmt.clearBindings();
 
        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }
 
        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(2, no);
        }
 
        String oldno = entity.getOldno();
        if (oldno != null) {
            stmt.bindString(3, oldno);
        }
 
        String storename = entity.getStorename();
        if (storename != null) {
            stmt.bindString(4, storename);
        }
 
        String storeid = entity.getStoreid();
        if (storeid != null) {
            stmt.bindString(5, storeid);
        }
 
        String syjno = entity.getSyjno();
        if (syjno != null) {
            stmt.bindString(6, syjno);
        }
 
        String liushuino = entity.getLiushuino();
        if (liushuino != null) {
            stmt.bindString(7, liushuino);
        }
 
        String yyyyMMdd = entity.getYyyyMMdd();
        if (yyyyMMdd != null) {
            stmt.bindString(8, yyyyMMdd);
        }
 
        String hhmmss = entity.getHhmmss();
        if (hhmmss != null) {
            stmt.bindString(9, hhmmss);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(10, startTime);
        }
 
        String checkoutTime = entity.getCheckoutTime();
        if (checkoutTime != null) {
            stmt.bindString(11, checkoutTime);
        }
        stmt.bindDouble(12, entity.getYs_money());
        stmt.bindDouble(13, entity.getSs_money());
        stmt.bindDouble(14, entity.getZl_money());
        stmt.bindDouble(15, entity.getYj_money());
        stmt.bindDouble(16, entity.getZk_money());
 
        String stutas = entity.getStutas();
        if (stutas != null) {
            stmt.bindString(17, stutas);
        }
 
        String member = entity.getMember();
        if (member != null) {
            stmt.bindString(18, member);
        }
        stmt.bindLong(19, entity.getGoodsSize());
        stmt.bindLong(20, entity.getPaysSize());
 
        String syyid = entity.getSyyid();
        if (syyid != null) {
            stmt.bindString(21, syyid);
        }
 
        String syyNo = entity.getSyyNo();
        if (syyNo != null) {
            stmt.bindString(22, syyNo);
        }
 
        String syyName = entity.getSyyName();
        if (syyName != null) {
            stmt.bindString(23, syyName);
        }
        stmt.bindDouble(24, entity.getSysy());
 
        String up = entity.getUp();
        if (up != null) {
            stmt.bindString(25, up);
        }
        stmt.bindLong(26, entity.getPrintNumber());
 
        String obj1 = entity.getObj1();
        if (obj1 != null) {
            stmt.bindString(27, obj1);
        }
 
        String obj2 = entity.getObj2();
        if (obj2 != null) {
            stmt.bindString(28, obj2);
        }
 
        String obj3 = entity.getObj3();
        if (obj3 != null) {
            stmt.bindString(29, obj3);
        }
 
        String obj4 = entity.getObj4();
        if (obj4 != null) {
            stmt.bindString(30, obj4);
        }
 
        String obj5 = entity.getObj5();
        if (obj5 != null) {
            stmt.bindString(31, obj5);
        }
    }

    /**
     * After an insert, the base class passes in the row id SQLite assigned. Writing it into Sid
     * makes hasKey true, so a later update or delete targets that row. For example, inserting an
     * Orders with a null Sid into a table whose largest id so far is 41 gives rowId 42, and Sid
     * becomes 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(Orders entity, long rowId) {
        entity.setSid(rowId);
        return rowId;
    }
    
    /**
     * Returns the key null-safely: a null entity gives null, and so does an entity whose Sid was
     * never set.
     */
    @Override
    public Long getKey(Orders entity) {
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    /**
     * Only checks whether Sid is set, so a non-null Sid counts as a key even if no row with that
     * id exists.
     */
    @Override
    public boolean hasKey(Orders entity) {
        return entity.getSid() != null;
    }

    /**
     * Tells the base class that Orders entities can be changed and written back with update.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The key is the first column of this entity's block, so it is read at offset + 0. The offset
     * lets the same code read Orders columns that start partway through a wider cursor row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /**
     * Builds a new Orders from the 31 columns starting at offset, in Properties order. The key and
     * the nullable TEXT columns check isNull first, so a NULL becomes a Java null. The NOT NULL
     * numeric columns are read straight into primitives. With offset 0 the key is column 0 and
     * obj5 is column 30; with offset 5 they shift to columns 5 and 35.
     */
    @Override
    public Orders readEntity(Cursor cursor, int offset) {
        // The argument order here must match the Orders constructor's parameter order, which
        // mirrors the ordinals, since values are passed by position only.
        Orders entity = new Orders( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // no
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // oldno
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // storename
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // storeid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // syjno
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // liushuino
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // yyyyMMdd
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hhmmss
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // startTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // checkoutTime
            cursor.getDouble(offset + 11), // ys_money
            cursor.getDouble(offset + 12), // ss_money
            cursor.getDouble(offset + 13), // zl_money
            cursor.getDouble(offset + 14), // yj_money
            cursor.getDouble(offset + 15), // zk_money
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // stutas
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // member
            cursor.getInt(offset + 18), // goodsSize
            cursor.getInt(offset + 19), // paysSize
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // syyid
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // syyNo
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // syyName
            cursor.getDouble(offset + 23), // sysy
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // up
            cursor.getInt(offset + 25), // printNumber
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // obj1
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // obj2
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // obj3
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // obj4
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // obj5
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the cursor, in the same column order,
     * instead of allocating a new object, so a caller can refresh an entity it already holds.
     */
    @Override
    public void readEntity(Cursor cursor, Orders entity, int offset) {
        // Sid is reloaded too, so the instance takes the key of whatever row the cursor is on.
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOldno(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStorename(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStoreid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSyjno(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLiushuino(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setYyyyMMdd(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHhmmss(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStartTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCheckoutTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // The numeric columns skip the isNull check because the schema declares them NOT NULL.
        entity.setYs_money(cursor.getDouble(offset + 11));
        entity.setSs_money(cursor.getDouble(offset + 12));
        entity.setZl_money(cursor.getDouble(offset + 13));
        entity.setYj_money(cursor.getDouble(offset + 14));
        entity.setZk_money(cursor.getDouble(offset + 15));
        entity.setStutas(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMember(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGoodsSize(cursor.getInt(offset + 18));
        entity.setPaysSize(cursor.getInt(offset + 19));
        entity.setSyyid(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSyyNo(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSyyName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSysy(cursor.getDouble(offset + 23));
        entity.setUp(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPrintNumber(cursor.getInt(offset + 25));
        entity.setObj1(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setObj2(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setObj3(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setObj4(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // obj5 at offset + 30 is the last of the 31 columns. A new column would have to be added
        // after it here, in both bindValues methods, in the other readEntity, in Properties and in
        // createTable, all at the same position.
        entity.setObj5(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
}
