/*
 * Maps PromotionDetailInfo objects to rows of the SQLite table PROMOTION_DETAIL_INFO, which has
 * nine TEXT columns and no primary key column, through greenDAO's AbstractDao. The static methods
 * build and drop the table, the two matching bindValues overloads write entities, and the two
 * readEntity methods read them back. All of these address columns by ordinal, so the Properties
 * order, the column list in createTable, the bind indexes (ordinal plus one) and the cursor
 * offsets must stay in step. The key type is Void, so every key method returns null or false and
 * entities carry no row identity.
 */
package com.solvavex.yyzs.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.yyzs.model.PromotionDetailInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PROMOTION_DETAIL_INFO".
*/
@SuppressWarnings("unused")
public class PromotionDetailInfoDao extends AbstractDao<PromotionDetailInfo, Void> {

    /**
     * Must match the literal table name in createTable and dropTable, which don't use this
     * constant.
     */
    public static final String TABLENAME = "PROMOTION_DETAIL_INFO";

    /**
     * Properties of entity PromotionDetailInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * No property is flagged as primary key and every one is a String; Id and Mid are ordinary
         * text columns here, not row keys.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Mid = new Property(1, String.class, "mid", false, "MID");
        public final static Property Pname = new Property(2, String.class, "pname", false, "PNAME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Classify_id = new Property(4, String.class, "classify_id", false, "CLASSIFY_ID");
        public final static Property Num = new Property(5, String.class, "num", false, "NUM");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property Sj_discount_rate = new Property(7, String.class, "sj_discount_rate", false, "SJ_DISCOUNT_RATE");
        public final static Property Jj_discount_rate = new Property(8, String.class, "jj_discount_rate", false, "JJ_DISCOUNT_RATE");
    }


    public PromotionDetailInfoDao(DaoConfig config) {
        super(config);
    }

    public PromotionDetailInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Unlike PROMOTION, this table has neither a key nor a unique index, so inserting the same
        // values twice stores two identical rows. ifNotExists guards only the CREATE TABLE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROMOTION_DETAIL_INFO\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"MID\" TEXT," + // 1: mid
                "\"PNAME\" TEXT," + // 2: pname
                "\"TYPE\" TEXT," + // 3: type
                "\"CLASSIFY_ID\" TEXT," + // 4: classify_id
                "\"NUM\" TEXT," + // 5: num
                "\"NAME\" TEXT," + // 6: name
                "\"SJ_DISCOUNT_RATE\" TEXT," + // 7: sj_discount_rate
                "\"JJ_DISCOUNT_RATE\" TEXT);"); // 8: jj_discount_rate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that isn't there fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROMOTION_DETAIL_INFO\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings first resets all nine parameters to NULL, so a null field leaves its column
     * NULL rather than a value from an earlier entity on the same statement. For example,
     * Sj_discount_rate, ordinal 7, binds at index 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PromotionDetailInfo entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(2, mid);
        }
 
        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(3, pname);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String classify_id = entity.getClassify_id();
        if (classify_id != null) {
            stmt.bindString(5, classify_id);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(6, num);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String sj_discount_rate = entity.getSj_discount_rate();
        if (sj_discount_rate != null) {
            stmt.bindString(8, sj_discount_rate);
        }
 
        String jj_discount_rate = entity.getJj_discount_rate();
        if (jj_discount_rate != null) {
            stmt.bindString(9, jj_discount_rate);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does; the indexes in both must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PromotionDetailInfo entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(2, mid);
        }
 
        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(3, pname);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String classify_id = entity.getClassify_id();
        if (classify_id != null) {
            stmt.bindString(5, classify_id);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(6, num);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String sj_discount_rate = entity.getSj_discount_rate();
        if (sj_discount_rate != null) {
            stmt.bindString(8, sj_discount_rate);
        }
 
        String jj_discount_rate = entity.getJj_discount_rate();
        if (jj_discount_rate != null) {
            stmt.bindString(9, jj_discount_rate);
        }
    }

    /**
     * There is no key column, so offset is never read and the key is always null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public PromotionDetailInfo readEntity(Cursor cursor, int offset) {
        // Creates a new entity through the nine-argument constructor in ordinal order, turning SQL
        // NULL into null. For example, with offset 3, NAME (ordinal 6) comes from cursor column 9.
        PromotionDetailInfo entity = new PromotionDetailInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // classify_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // num
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sj_discount_rate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // jj_discount_rate
        );
        return entity;
    }
     
    /**
     * Overwrites all nine fields of an existing entity from the row, clearing any field whose
     * column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, PromotionDetailInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClassify_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSj_discount_rate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setJj_discount_rate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /**
     * The rowId SQLite assigns on insert is discarded because the entity has no field to hold it,
     * so an entity can't later be matched to its row by key.
     */
    @Override
    protected final Void updateKeyAfterInsert(PromotionDetailInfo entity, long rowId) {
        return null;
    }
    
    /**
     * Returns null for every entity, a null one included, since no key exists.
     */
    @Override
    public Void getKey(PromotionDetailInfo entity) {
        return null;
    }

    /**
     * Always false, so even an inserted entity reports that it has no key.
     */
    @Override
    public boolean hasKey(PromotionDetailInfo entity) {
        return false;
    }

    /**
     * Returns true, letting the base class refresh existing instances through the three-argument
     * readEntity, which needs no key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
