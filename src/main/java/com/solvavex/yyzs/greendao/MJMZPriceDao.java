/*
 * Maps MJMZPrice objects to the MJMZPRICE table, which holds one nullable text mid and two double
 * amounts declared NOT NULL. bindValues writes them as parameters 1 to 3, and the readEntity
 * methods read them back from cursor columns offset to offset+2. No primary key exists, so every
 * key method returns null or false and identical rows may be stored repeatedly.
 */
package com.solvavex.yyzs.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.yyzs.model.MJMZPrice;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MJMZPRICE".
*/
public class MJMZPriceDao extends AbstractDao<MJMZPrice, Void> {

    public static final String TABLENAME = "MJMZPRICE";

    /**
     * Properties of entity MJMZPrice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Mid = new Property(0, String.class, "mid", false, "MID");
        /**
         * A primitive double, so unlike mid it can never be null and is always bound.
         */
        public final static Property Startamount = new Property(1, double.class, "startamount", false, "STARTAMOUNT");
        public final static Property Discountamount = new Property(2, double.class, "discountamount", false, "DISCOUNTAMOUNT");
    }


    public MJMZPriceDao(DaoConfig config) {
        super(config);
    }
    
    public MJMZPriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The two REAL columns are NOT NULL, matching the primitive double fields, while mid stays
        // nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"MJMZPRICE\" (" + //
                "\"MID\" TEXT," + // 0: mid
                "\"STARTAMOUNT\" REAL NOT NULL ," + // 1: startamount
                "\"DISCOUNTAMOUNT\" REAL NOT NULL );"); // 2: discountamount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MJMZPRICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MJMZPrice entity) {
        // Only mid can be skipped, but clearing still stops a null mid from keeping the value
        // bound for the previous entity.
        stmt.clearBindings();
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(1, mid);
        }
 
        // Bound without a null check; for startamount 100.0 and discountamount 10.0, parameters 2
        // and 3 receive exactly those values.
        stmt.bindDouble(2, entity.getStartamount());
 
        stmt.bindDouble(3, entity.getDiscountamount());
    }

    /**
     * Parameter positions must match the DatabaseStatement overload: mid 1, startamount 2,
     * discountamount 3.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MJMZPrice entity) {
        stmt.clearBindings();
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(1, mid);
        }
 
        stmt.bindDouble(2, entity.getStartamount());
 
        stmt.bindDouble(3, entity.getDiscountamount());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so nothing is read.
        return null;
    }    

    @Override
    public MJMZPrice readEntity(Cursor cursor, int offset) {
        // The amounts are read without an isNull check, relying on the NOT NULL columns; only mid
        // is tested for NULL.
        MJMZPrice entity = new MJMZPrice( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mid
            cursor.getDouble(offset + 1), // startamount
            cursor.getDouble(offset + 2) // discountamount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MJMZPrice entity, int offset) {
        entity.setMid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Same layout as the constructor path: the amounts come from offset+1 and offset+2.
        entity.setStartamount(cursor.getDouble(offset + 1));
        entity.setDiscountamount(cursor.getDouble(offset + 2));
     }
    
    /**
     * rowId is ignored because there is no key field to store it in.
     */
    @Override
    protected final Void updateKeyAfterInsert(MJMZPrice entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(MJMZPrice entity) {
        return null;
    }

    @Override
    public boolean hasKey(MJMZPrice entity) {
        // No key column, so no entity of this type has a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
