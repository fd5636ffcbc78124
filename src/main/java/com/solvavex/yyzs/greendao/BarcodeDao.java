/*
 * Maps Barcode objects to rows of the BARCODE table through greenDAO, with the nullable Long Sid
 * as the auto-incremented primary key. DaoMaster calls the static createTable and dropTable to run
 * this table's DDL. The inherited insert and update paths call bindValues to fill a statement, and
 * query paths call readKey and readEntity to turn cursor rows back into objects. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity, so getKey and hasKey report it from
 * then on.
 */
package com.solvavex.yyzs.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.yyzs.model.Barcode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BARCODE".
*/
public class BarcodeDao extends AbstractDao<Barcode, Long> {

    public static final String TABLENAME = "BARCODE";

    /**
     * Properties of entity Barcode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Goodsid = new Property(2, String.class, "goodsid", false, "GOODSID");
        public final static Property Barcode = new Property(3, String.class, "barcode", false, "BARCODE");
    }


    public BarcodeDao(DaoConfig config) {
        super(config);
    }
    
    public BarcodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, a plain CREATE TABLE is issued, and execSQL throws if BARCODE
        // already exists; with true, the statement does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BARCODE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"ID\" TEXT," + // 1: id
                "\"GOODSID\" TEXT," + // 2: goodsid
                "\"BARCODE\" TEXT);"); // 3: barcode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BARCODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Barcode entity) {
        // The statement is reused from row to row, so clearing first stops a value from the
        // previous entity staying bound where this entity has null; an unbound parameter is
        // written as SQL NULL.
        stmt.clearBindings();
 
        Long Sid = entity.getSid();
        // A null Sid leaves parameter 1 unbound, so on insert SQLite picks the row id for the
        // AUTOINCREMENT key.
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String goodsid = entity.getGoodsid();
        if (goodsid != null) {
            stmt.bindString(3, goodsid);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(4, barcode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Barcode entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement type;
        // indices 1 to 4 must stay in step with that overload and with the column order in
        // createTable.
        stmt.clearBindings();
 
        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String goodsid = entity.getGoodsid();
        if (goodsid != null) {
            stmt.bindString(3, goodsid);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(4, barcode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; if the Barcode columns begin
        // at index 5, the key is read from column 5, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Barcode readEntity(Cursor cursor, int offset) {
        // Columns are read in Property ordinal order from offset, each turned into null when the
        // stored value is NULL; with offset 5, Sid, id, goodsid and barcode come from columns 5,
        // 6, 7 and 8.
        Barcode entity = new Barcode(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goodsid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // barcode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Barcode entity, int offset) {
        // Refills an existing entity in place instead of allocating a new one, using the same
        // column layout as the constructing readEntity.
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoodsid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBarcode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Barcode entity, long rowId) {
        // The row id returned by the insert becomes the entity's Sid, so a later update or delete
        // of this object targets the new row.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Barcode entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(Barcode entity) {
        // An entity counts as stored once Sid is set, whether by the caller or by
        // updateKeyAfterInsert.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
