/*
 * Maps MJMZPromotion objects to and from the MJMZPROMOTION SQLite table for greenDAO, storing each
 * of the 25 fields as nullable TEXT. createTable and dropTable manage the schema, including a
 * unique index on ID. The two bindValues overloads copy an entity into a statement's parameters
 * for writes, and the two readEntity methods build or refill an entity from a cursor row. The
 * Properties ordinals, the column order in createTable, the bind indices and the cursor offsets
 * must stay in the same order, because each method addresses columns only by position. The DAO has
 * no key: readKey, getKey and updateKeyAfterInsert return null, and hasKey returns false.
 */
package com.solvavex.yyzs.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.yyzs.model.MJMZPromotion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MJMZPROMOTION".
*/
public class MJMZPromotionDao extends AbstractDao<MJMZPromotion, Void> {

    /**
     * The same name is written out again, quoted, inside createTable and dropTable, so changing it
     * here alone would not rename the table those methods create or drop.
     */
    public static final String TABLENAME = "MJMZPROMOTION";

    /**
     * Properties of entity MJMZPromotion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * A Property's first argument is its position. It is the cursor column read at offset plus
         * that number and the statement parameter bound at that number plus one, so Id at 0 binds
         * to parameter 1. The false flag means none of these properties is a primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Actno = new Property(1, String.class, "actno", false, "ACTNO");
        public final static Property Pname = new Property(2, String.class, "pname", false, "PNAME");
        public final static Property Pnote = new Property(3, String.class, "pnote", false, "PNOTE");
        public final static Property Ptype = new Property(4, String.class, "ptype", false, "PTYPE");
        public final static Property Promotion = new Property(5, String.class, "promotion", false, "PROMOTION");
        public final static Property Starttime = new Property(6, String.class, "starttime", false, "STARTTIME");
        public final static Property Stime = new Property(7, String.class, "stime", false, "STIME");
        public final static Property Endtime = new Property(8, String.class, "endtime", false, "ENDTIME");
        public final static Property Etime = new Property(9, String.class, "etime", false, "ETIME");
        public final static Property Counterlimit = new Property(10, String.class, "counterlimit", false, "COUNTERLIMIT");
        public final static Property Customerlimit = new Property(11, String.class, "customerlimit", false, "CUSTOMERLIMIT");
        public final static Property Pinpailimit = new Property(12, String.class, "pinpailimit", false, "PINPAILIMIT");
        public final static Property Classlimit = new Property(13, String.class, "classlimit", false, "CLASSLIMIT");
        public final static Property Ordercountlimit = new Property(14, String.class, "ordercountlimit", false, "ORDERCOUNTLIMIT");
        public final static Property Longtimecountlimit = new Property(15, String.class, "longtimecountlimit", false, "LONGTIMECOUNTLIMIT");
        /**
         * Each column name is the property name in upper case, so Goodsdiscou maps to GOODSDISCOU,
         * and QueryBuilder conditions built from these constants use those column names.
         */
        public final static Property Goodsdiscou = new Property(16, String.class, "goodsdiscou", false, "GOODSDISCOU");
        public final static Property Week1 = new Property(17, String.class, "week1", false, "WEEK1");
        public final static Property Week2 = new Property(18, String.class, "week2", false, "WEEK2");
        public final static Property Week3 = new Property(19, String.class, "week3", false, "WEEK3");
        public final static Property Week4 = new Property(20, String.class, "week4", false, "WEEK4");
        public final static Property Week5 = new Property(21, String.class, "week5", false, "WEEK5");
        public final static Property Week6 = new Property(22, String.class, "week6", false, "WEEK6");
        public final static Property Week7 = new Property(23, String.class, "week7", false, "WEEK7");
        public final static Property Auditdt = new Property(24, String.class, "auditdt", false, "AUDITDT");
    }


    /**
     * Both constructors only pass their arguments on to AbstractDao; the second also hands over
     * the DaoSession this DAO belongs to.
     */
    public MJMZPromotionDao(DaoConfig config) {
        super(config);
    }
    
    public MJMZPromotionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both the CREATE TABLE and the CREATE UNIQUE INDEX statements.
        // With ifNotExists true, a repeat call skips both. With false, a repeat call fails at the
        // table statement before the index is attempted.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in Properties order and none is a PRIMARY KEY, so SQLite keeps only
        // its hidden rowid. The unique index created next makes inserting a second row with an
        // equal non-null ID fail, while rows whose ID is NULL are not blocked by it.
        db.execSQL("CREATE TABLE " + constraint + "\"MJMZPROMOTION\" (" +
                "\"ID\" TEXT," + // 0: id
                "\"ACTNO\" TEXT," + // 1: actno
                "\"PNAME\" TEXT," + // 2: pname
                "\"PNOTE\" TEXT," + // 3: pnote
                "\"PTYPE\" TEXT," + // 4: ptype
                "\"PROMOTION\" TEXT," + // 5: promotion
                "\"STARTTIME\" TEXT," + // 6: starttime
                "\"STIME\" TEXT," + // 7: stime
                "\"ENDTIME\" TEXT," + // 8: endtime
                "\"ETIME\" TEXT," + // 9: etime
                "\"COUNTERLIMIT\" TEXT," + // 10: counterlimit
                "\"CUSTOMERLIMIT\" TEXT," + // 11: customerlimit
                "\"PINPAILIMIT\" TEXT," + // 12: pinpailimit
                "\"CLASSLIMIT\" TEXT," + // 13: classlimit
                "\"ORDERCOUNTLIMIT\" TEXT," + // 14: ordercountlimit
                "\"LONGTIMECOUNTLIMIT\" TEXT," + // 15: longtimecountlimit
                "\"GOODSDISCOU\" TEXT," + // 16: goodsdiscou
                "\"WEEK1\" TEXT," + // 17: week1
                "\"WEEK2\" TEXT," + // 18: week2
                "\"WEEK3\" TEXT," + // 19: week3
                "\"WEEK4\" TEXT," + // 20: week4
                "\"WEEK5\" TEXT," + // 21: week5
                "\"WEEK6\" TEXT," + // 22: week6
                "\"WEEK7\" TEXT," + // 23: week7
                "\"AUDITDT\" TEXT);"); // 24: auditdt
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MJMZPROMOTION_ID ON \"MJMZPROMOTION\"" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes a table's indexes with the table, so IDX_MJMZPROMOTION_ID goes too. With
        // ifExists false, the statement fails when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MJMZPROMOTION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MJMZPromotion entity) {
        // Clearing comes first because null fields are skipped below rather than bound. A
        // statement reused for another entity would otherwise keep the previous entity's value in
        // that slot, while a cleared, unbound parameter is written as NULL.
        stmt.clearBindings();
 
        // Every block follows one pattern: read the getter, then bind only a non-null value at the
        // property's ordinal plus one, since statement parameters count from 1 while Properties
        // ordinals count from 0.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String actno = entity.getActno();
        if (actno != null) {
            stmt.bindString(2, actno);
        }
 
        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(3, pname);
        }
 
        String pnote = entity.getPnote();
        if (pnote != null) {
            stmt.bindString(4, pnote);
        }
 
        String ptype = entity.getPtype();
        if (ptype != null) {
            stmt.bindString(5, ptype);
        }
 
        String promotion = entity.getPromotion();
        if (promotion != null) {
            stmt.bindString(6, promotion);
        }
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(7, starttime);
        }
 
        String stime = entity.getStime();
        if (stime != null) {
            stmt.bindString(8, stime);
        }
 
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(9, endtime);
        }
 
        String etime = entity.getEtime();
        if (etime != null) {
            stmt.bindString(10, etime);
        }
 
        String counterlimit = entity.getCounterlimit();
        if (counterlimit != null) {
            stmt.bindString(11, counterlimit);
        }
 
        String customerlimit = entity.getCustomerlimit();
        if (customerlimit != null) {
            stmt.bindString(12, customerlimit);
        }
 
        String pinpailimit = entity.getPinpailimit();
        if (pinpailimit != null) {
            stmt.bindString(13, pinpailimit);
        }
 
        String classlimit = entity.getClasslimit();
        if (classlimit != null) {
            stmt.bindString(14, classlimit);
        }
 
        String ordercountlimit = entity.getOrdercountlimit();
        if (ordercountlimit != null) {
            stmt.bindString(15, ordercountlimit);
        }
 
        String longtimecountlimit = entity.getLongtimecountlimit();
        if (longtimecountlimit != null) {
            stmt.bindString(16, longtimecountlimit);
        }
 
        String goodsdiscou = entity.getGoodsdiscou();
        if (goodsdiscou != null) {
            stmt.bindString(17, goodsdiscou);
        }
 
        // Example: week1 has ordinal 17, so it is bound to parameter 18, which matches WEEK1 as
        // the eighteenth column in createTable.
        String week1 = entity.getWeek1();
        if (week1 != null) {
            stmt.bindString(18, week1);
        }
 
        String week2 = entity.getWeek2();
        if (week2 != null) {
            stmt.bindString(19, week2);
        }
 
        String week3 = entity.getWeek3();
        if (week3 != null) {
            stmt.bindString(20, week3);
        }
 
        String week4 = entity.getWeek4();
        if (week4 != null) {
            stmt.bindString(21, week4);
        }
 
        String week5 = entity.getWeek5();
        if (week5 != null) {
            stmt.bindString(22, week5);
        }
 
        String week6 = entity.getWeek6();
        if (week6 != null) {
            stmt.bindString(23, week6);
        }
 
        String week7 = entity.getWeek7();
        if (week7 != null) {
            stmt.bindString(24, week7);
        }
 
        String auditdt = entity.getAuditdt();
        if (auditdt != null) {
            // auditdt, ordinal 24, fills the last of the 25 parameters. A statement whose columns
            // differ in count or order would put these values into the wrong columns.
            stmt.bindString(25, auditdt);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MJMZPromotion entity) {
        // Performs the same binding as the DatabaseStatement overload, for the platform
        // SQLiteStatement type, so any column change must be made identically in both overloads.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String actno = entity.getActno();
        if (actno != null) {
            stmt.bindString(2, actno);
        }
 
        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(3, pname);
        }
 
        String pnote = entity.getPnote();
        if (pnote != null) {
            stmt.bindString(4, pnote);
        }
 
        String ptype = entity.getPtype();
        if (ptype != null) {
            stmt.bindString(5, ptype);
        }
 
        String promotion = entity.getPromotion();
        if (promotion != null) {
            stmt.bindString(6, promotion);
        }
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(7, starttime);
        }
 
        String stime = entity.getStime();
        if (stime != null) {
            stmt.bindString(8, stime);
        }
 
        String endtime = entity.getEndtime();
        if (endtime != null) {
            stmt.bindString(9, endtime);
        }
 
        String etime = entity.getEtime();
        if (etime != null) {
            stmt.bindString(10, etime);
        }
 
        String counterlimit = entity.getCounterlimit();
        if (counterlimit != null) {
            stmt.bindString(11, counterlimit);
        }
 
        String customerlimit = entity.getCustomerlimit();
        if (customerlimit != null) {
            stmt.bindString(12, customerlimit);
        }
 
        String pinpailimit = entity.getPinpailimit();
        if (pinpailimit != null) {
            stmt.bindString(13, pinpailimit);
        }
 
        String classlimit = entity.getClasslimit();
        if (classlimit != null) {
            stmt.bindString(14, classlimit);
        }
 
        String ordercountlimit = entity.getOrdercountlimit();
        if (ordercountlimit != null) {
            stmt.bindString(15, ordercountlimit);
        }
 
        String longtimecountlimit = entity.getLongtimecountlimit();
        if (longtimecountlimit != null) {
            stmt.bindString(16, longtimecountlimit);
        }
 
        String goodsdiscou = entity.getGoodsdiscou();
        if (goodsdiscou != null) {
            stmt.bindString(17, goodsdiscou);
        }
 
        String week1 = entity.getWeek1();
        if (week1 != null) {
            stmt.bindString(18, week1);
        }
 
        String week2 = entity.getWeek2();
        if (week2 != null) {
            stmt.bindString(19, week2);
        }
 
        String week3 = entity.getWeek3();
        if (week3 != null) {
            stmt.bindString(20, week3);
        }
 
        String week4 = entity.getWeek4();
        if (week4 != null) {
            stmt.bindString(21, week4);
        }
 
        String week5 = entity.getWeek5();
        if (week5 != null) {
            stmt.bindString(22, week5);
        }
 
        String week6 = entity.getWeek6();
        if (week6 != null) {
            stmt.bindString(23, week6);
        }
 
        String week7 = entity.getWeek7();
        if (week7 != null) {
            stmt.bindString(24, week7);
        }
 
        String auditdt = entity.getAuditdt();
        if (auditdt != null) {
            stmt.bindString(25, auditdt);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read from the cursor. The entity's id is an
        // ordinary column here, not the DAO key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public MJMZPromotion readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row (0 for a plain query on
        // this table). Each argument reads column offset plus the property ordinal and turns SQL
        // NULL into null explicitly. The argument order must match the order of the MJMZPromotion
        // constructor's parameters.
        MJMZPromotion entity = new MJMZPromotion(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // actno
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pnote
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ptype
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // promotion
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // starttime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // stime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // endtime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // etime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // counterlimit
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // customerlimit
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pinpailimit
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // classlimit
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ordercountlimit
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // longtimecountlimit
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // goodsdiscou
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // week1
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // week2
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // week3
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // week4
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // week5
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // week6
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // week7
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // auditdt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MJMZPromotion entity, int offset) {
        // Refills an existing object in place, using the same offset arithmetic as the constructor
        // path. Every field is overwritten, and a NULL column sets its field to null, so no value
        // from the object's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setActno(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPnote(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPtype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPromotion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStarttime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEndtime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEtime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCounterlimit(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCustomerlimit(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPinpailimit(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setClasslimit(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOrdercountlimit(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLongtimecountlimit(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGoodsdiscou(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWeek1(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWeek2(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWeek3(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setWeek4(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setWeek5(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setWeek6(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setWeek7(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // The last setter reads offset plus 24, so the cursor needs at least 25 columns from
        // offset onward; reading past its columns is an error.
        entity.setAuditdt(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(MJMZPromotion entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(MJMZPromotion entity) {
        // Always returns null, and updateKeyAfterInsert likewise discards the rowId SQLite
        // assigned, so an entity of this type carries no key the DAO could use to find its row
        // again.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MJMZPromotion entity) {
        // Reports every entity as keyless regardless of its id field, consistent with the Void key
        // type.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations to be issued for this entity type.
        return true;
    }
    
}
