/*
 * Maps PrintInfo objects to the PRINT_INFO table, whose only column is the auto-increment _id held
 * in sid. An insert with a null sid binds nothing, so the new row holds only a fresh id, which
 * updateKeyAfterInsert writes back into the object. readEntity and readKey read that same single
 * column from a cursor.
 */
package com.solvavex.yyzs.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.yyzs.model.PrintInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PRINT_INFO".
*/
public class PrintInfoDao extends AbstractDao<PrintInfo, Long> {

    public static final String TABLENAME = "PRINT_INFO";

    /**
     * Properties of entity PrintInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only property and the primary key; ordinal 0 maps to bind index 1 and cursor
         * column offset + 0.
         */
        public final static Property Sid = new Property(0, Long.class, "sid", true, "_id");
    }


    public PrintInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PrintInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"PRINT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: sid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRINT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PrintInfo entity) {
        // Clearing matters even with one parameter: without it a null sid would reuse the previous
        // entity's id, and the insert would collide with that existing primary key.
        stmt.clearBindings();
 
        Long sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(1, sid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PrintInfo entity) {
        stmt.clearBindings();
 
        Long sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(1, sid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null; offset lets a query place this column after other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PrintInfo readEntity(Cursor cursor, int offset) {
        PrintInfo entity = new PrintInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // sid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PrintInfo entity, int offset) {
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PrintInfo entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the row id equals _id, so after an insert hasKey
        // becomes true for this entity.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PrintInfo entity) {
        // A null entity gives a null key; hasKey below needs a non-null entity.
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PrintInfo entity) {
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
