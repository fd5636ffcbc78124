/*
 * Maps Promotion objects to rows of the SQLite table PROMOTION for greenDAO's AbstractDao. The
 * static createTable and dropTable methods manage the schema. The two bindValues overloads copy an
 * entity's fields into an insert or update statement, and the two readEntity methods copy a cursor
 * row into a new or existing Promotion. Every column is addressed by position, so four things must
 * stay aligned: the Properties ordinals, the column order in createTable, the bind indexes
 * (ordinal plus one) and the cursor offsets. The Long sid is the row key; it is stored in _id and
 * written back to the entity after each insert.
 */
package com.solvavex.yyzs.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.yyzs.model.Promotion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PROMOTION".
 */
public class PromotionDao extends AbstractDao<Promotion, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which don't use this
     * constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "PROMOTION";

    /**
     * Properties of entity Promotion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, whether it is the primary key, and
         * column name. Sid is the only one marked as key and maps to the _id column. Every other
         * field is a String stored as TEXT, so query conditions on them compare strings; for
         * example '10' sorts before '9'.
         */
        public final static Property Sid = new Property(0, Long.class, "sid", true, "_id");
        /**
         * Id is a text field separate from the row key Sid; createTable puts a unique index on its
         * ID column.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Pname = new Property(2, String.class, "pname", false, "PNAME");
        public final static Property Ptype = new Property(3, String.class, "ptype", false, "PTYPE");
        public final static Property Starttime = new Property(4, String.class, "starttime", false, "STARTTIME");
        public final static Property Stime = new Property(5, String.class, "stime", false, "STIME");
        public final static Property Endtime = new Property(6, String.class, "endtime", false, "ENDTIME");
        public final static Property Etime = new Property(7, String.class, "etime", false, "ETIME");
        public final static Property Counterlimit = new Property(8, String.class, "counterlimit", false, "COUNTERLIMIT");
        public final static Property Customerlimit = new Property(9, String.class, "customerlimit", false, "CUSTOMERLIMIT");
        public final static Property Pinpailimit = new Property(10, String.class, "pinpailimit", false, "PINPAILIMIT");
        public final static Property Classlimit = new Property(11, String.class, "classlimit", false, "CLASSLIMIT");
        public final static Property Ordercountlimit = new Property(12, String.class, "ordercountlimit", false, "ORDERCOUNTLIMIT");
        public final static Property Longtimecountlimit = new Property(13, String.class, "longtimecountlimit", false, "LONGTIMECOUNTLIMIT");
        public final static Property Goodsdiscou = new Property(14, String.class, "goodsdiscou", false, "GOODSDISCOU");
        /**
         * Week1 through Week7 take consecutive ordinals 15 to 21 and are bound at statement
         * indexes 16 to 22.
         */
        public final static Property Week1 = new Property(15, String.class, "week1", false, "WEEK1");
        public final static Property Week2 = new Property(16, String.class, "week2", false, "WEEK2");
        public final static Property Week3 = new Property(17, String.class, "week3", false, "WEEK3");
        public final static Property Week4 = new Property(18, String.class, "week4", false, "WEEK4");
        public final static Property Week5 = new Property(19, String.class, "week5", false, "WEEK5");
        public final static Property Week6 = new Property(20, String.class, "week6", false, "WEEK6");
        public final static Property Week7 = new Property(21, String.class, "week7", false, "WEEK7");
        public final static Property Auditdt = new Property(22, String.class, "auditdt", false, "AUDITDT");
        /**
         * Iszsz has the last ordinal, 23, so the table has 24 columns and readEntity reads offset
         * + 0 through offset + 23.
         */
        public final static Property Iszsz = new Property(23, String.class, "iszsz", false, "ISZSZ");
    }


    public PromotionDao(DaoConfig config) {
        super(config);
    }

    /**
     * Both constructors only pass their arguments to AbstractDao, which takes the table and column
     * metadata from the DaoConfig; this form also hands over the DaoSession.
     */
    public PromotionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the unique index get IF NOT EXISTS, so calling
        // this on an existing schema does nothing. With false, a second call fails because the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a NULL bound there on insert makes SQLite
        // pick a rowid larger than any used before in this table. The index IDX_PROMOTION_ID then
        // rejects a second row whose ID equals an existing non-NULL ID, while rows with a NULL ID
        // don't collide with each other.
        db.execSQL("CREATE TABLE " + constraint + "\"PROMOTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sid
                "\"ID\" TEXT," + // 1: id
                "\"PNAME\" TEXT," + // 2: pname
                "\"PTYPE\" TEXT," + // 3: ptype
                "\"STARTTIME\" TEXT," + // 4: starttime
                "\"STIME\" TEXT," + // 5: stime
                "\"ENDTIME\" TEXT," + // 6: endtime
                "\"ETIME\" TEXT," + // 7: etime
                "\"COUNTERLIMIT\" TEXT," + // 8: counterlimit
                "\"CUSTOMERLIMIT\" TEXT," + // 9: customerlimit
                "\"PINPAILIMIT\" TEXT," + // 10: pinpailimit
                "\"CLASSLIMIT\" TEXT," + // 11: classlimit
                "\"ORDERCOUNTLIMIT\" TEXT," + // 12: ordercountlimit
                "\"LONGTIMECOUNTLIMIT\" TEXT," + // 13: longtimecountlimit
                "\"GOODSDISCOU\" TEXT," + // 14: goodsdiscou
                "\"WEEK1\" TEXT," + // 15: week1
                "\"WEEK2\" TEXT," + // 16: week2
                "\"WEEK3\" TEXT," + // 17: week3
                "\"WEEK4\" TEXT," + // 18: week4
                "\"WEEK5\" TEXT," + // 19: week5
                "\"WEEK6\" TEXT," + // 20: week6
                "\"WEEK7\" TEXT," + // 21: week7
                "\"AUDITDT\" TEXT," + // 22: auditdt
                "\"ISZSZ\" TEXT);"); // 23: iszsz
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PROMOTION_ID ON \"PROMOTION\"" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the DROP fails when the table is missing; dropping the table also
        // removes IDX_PROMOTION_ID.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROMOTION\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from entity. clearBindings runs first so every
     * parameter starts as NULL. A null field is then skipped and its column stays NULL, instead of
     * keeping a value from an entity bound earlier on the same reused statement. Indexes are
     * 1-based: Pname, ordinal 2, goes to index 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Promotion entity) {
        stmt.clearBindings();
 
        // Sid is bound with bindLong because _id is an INTEGER column; a null sid stays unbound,
        // so SQLite assigns _id on insert.
        Long sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(1, sid);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(3, pname);
        }
 
        String ptype = entity.getPtype();
        if (ptype != null) {
            stmt.bindString(4, ptype);
        }
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(5, starttime);
        }
 
        String stime = entity.getStime();
        if (stime != null) {
            stmt.bindString(6, stime);
        }
 
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(7, endtime);
        }
 
        String etime = entity.getEtime();
        if (etime != null) {
            stmt.bindString(8, etime);
        }
 
        String counterlimit = entity.getCounterlimit();
        if (counterlimit != null) {
            stmt.bindString(9, counterlimit);
        }
 
        String customerlimit = entity.getCustomerlimit();
        if (customerlimit != null) {
            stmt.bindString(10, customerlimit);
        }
 
        String pinpailimit = entity.getPinpailimit();
        if (pinpailimit != null) {
            stmt.bindString(11, pinpailimit);
        }
 
        String classlimit = entity.getClasslimit();
        if (classlimit != null) {
            stmt.bindString(12, classlimit);
        }
 
        String ordercountlimit = entity.getOrdercountlimit();
        if (ordercountlimit != null) {
            stmt.bindString(13, ordercountlimit);
        }
 
        String longtimecountlimit = entity.getLongtimecountlimit();
        if (longtimecountlimit != null) {
            stmt.bindString(14, longtimecountlimit);
        }
 
        String goodsdiscou = entity.getGoodsdiscou();
        if (goodsdiscou != null) {
            stmt.bindString(15, goodsdiscou);
        }
 
        String week1 = entity.getWeek1();
        if (week1 != null) {
            stmt.bindString(16, week1);
        }
 
        String week2 = entity.getWeek2();
        if (week2 != null) {
            stmt.bindString(17, week2);
        }
 
        String week3 = entity.getWeek3();
        if (week3 != null) {
            stmt.bindString(18, week3);
        }
 
        String week4 = entity.getWeek4();
        if (week4 != null) {
            stmt.bindString(19, week4);
        }
 
        String week5 = entity.getWeek5();
        if (week5 != null) {
            stmt.bindString(20, week5);
        }
 
        String week6 = entity.getWeek6();
        if (week6 != null) {
            stmt.bindString(21, week6);
        }
 
        String week7 = entity.getWeek7();
        if (week7 != null) {
            stmt.bindString(22, week7);
        }
 
        String auditdt = entity.getAuditdt();
        if (auditdt != null) {
            stmt.bindString(23, auditdt);
        }
 
        String iszsz = entity.getIszsz();
        if (iszsz != null) {
            stmt.bindString(24, iszsz);
        }
    }

    /**
     * Binds the same way as the DatabaseStatement overload, but against Android's SQLiteStatement
     * directly. Both must use the same indexes, or rows would differ depending on which statement
     * type the base class passes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Promotion entity) {
        stmt.clearBindings();
 
        Long sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(1, sid);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(3, pname);
        }
 
        String ptype = entity.getPtype();
        if (ptype != null) {
            stmt.bindString(4, ptype);
        }
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(5, starttime);
        }
 
        String stime = entity.getStime();
        if (stime != null) {
            stmt.bindString(6, stime);
        }
 
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(7, endtime);
        }
 
        String etime = entity.getEtime();
        if (etime != null) {
            stmt.bindString(8, etime);
        }
 
        String counterlimit = entity.getCounterlimit();
        if (counterlimit != null) {
            stmt.bindString(9, counterlimit);
        }
 
        String customerlimit = entity.getCustomerlimit();
        if (customerlimit != null) {
            stmt.bindString(10, customerlimit);
        }
 
        String pinpailimit = entity.getPinpailimit();
        if (pinpailimit != null) {
            stmt.bindString(11, pinpailimit);
        }
 
        String classlimit = entity.getClasslimit();
        if (classlimit != null) {
            stmt.bindString(12, classlimit);
        }
 
        String ordercountlimit = entity.getOrdercountlimit();
        if (ordercountlimit != null) {
            stmt.bindString(13, ordercountlimit);
        }
 
        String longtimecountlimit = entity.getLongtimecountlimit();
        if (longtimecountlimit != null) {
            stmt.bindString(14, longtimecountlimit);
        }
 
        String goodsdiscou = entity.getGoodsdiscou();
        if (goodsdiscou != null) {
            stmt.bindString(15, goodsdiscou);
        }
 
        String week1 = entity.getWeek1();
        if (week1 != null) {
            stmt.bindString(16, week1);
        }
 
        String week2 = entity.getWeek2();
        if (week2 != null) {
            stmt.bindString(17, week2);
        }
 
        String week3 = entity.getWeek3();
        if (week3 != null) {
            stmt.bindString(18, week3);
        }
 
        String week4 = entity.getWeek4();
        if (week4 != null) {
            stmt.bindString(19, week4);
        }
 
        String week5 = entity.getWeek5();
        if (week5 != null) {
            stmt.bindString(20, week5);
        }
 
        String week6 = entity.getWeek6();
        if (week6 != null) {
            stmt.bindString(21, week6);
        }
 
        String week7 = entity.getWeek7();
        if (week7 != null) {
            stmt.bindString(22, week7);
        }
 
        String auditdt = entity.getAuditdt();
        if (auditdt != null) {
            stmt.bindString(23, auditdt);
        }
 
        String iszsz = entity.getIszsz();
        if (iszsz != null) {
            stmt.bindString(24, iszsz);
        }
    }

    /**
     * Reads the key from the first column of this entity's block in the cursor. offset is where
     * that block starts, and it need not be 0 when the row holds other columns first. A NULL _id
     * yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Promotion readEntity(Cursor cursor, int offset) {
        // Builds a new Promotion through its all-fields constructor, whose argument order must
        // match the ordinals. Each column is checked with isNull first, so SQL NULL becomes null.
        // For example, with offset 5, WEEK3 (ordinal 17) is read from cursor column 22.
        Promotion entity = new Promotion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ptype
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // starttime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // stime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // endtime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // etime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // counterlimit
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // customerlimit
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pinpailimit
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // classlimit
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ordercountlimit
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // longtimecountlimit
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // goodsdiscou
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // week1
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // week2
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // week3
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // week4
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // week5
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // week6
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // week7
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // auditdt
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // iszsz
        );
        return entity;
    }
     
    /**
     * Refreshes an existing Promotion in place from the same column layout. Every field is
     * overwritten, including sid, so a NULL column clears the matching field rather than keeping
     * its old value.
     */
    @Override
    public void readEntity(Cursor cursor, Promotion entity, int offset) {
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPtype(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStarttime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEndtime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEtime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCounterlimit(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCustomerlimit(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPinpailimit(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setClasslimit(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOrdercountlimit(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLongtimecountlimit(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGoodsdiscou(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWeek1(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWeek2(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWeek3(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWeek4(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWeek5(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setWeek6(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setWeek7(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAuditdt(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIszsz(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /**
     * After an insert, copies the rowid SQLite assigned into sid so the entity now carries its
     * key. For example, inserting with sid null and getting rowId 12 sets sid to 12 and returns 12
     * to the base class.
     */
    @Override
    protected final Long updateKeyAfterInsert(Promotion entity, long rowId) {
        entity.setSid(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity; otherwise returns sid, which is null until the entity has
     * been inserted or read from the table.
     */
    @Override
    public Long getKey(Promotion entity) {
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls entity.getSid() directly, so callers must pass a non-null entity.
     * An entity not yet inserted has a null sid and reports false.
     */
    @Override
    public boolean hasKey(Promotion entity) {
        return entity.getSid() != null;
    }

    /**
     * Returning true tells AbstractDao that existing Promotion objects can be refreshed in place,
     * which the three-argument readEntity does through the setters.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
