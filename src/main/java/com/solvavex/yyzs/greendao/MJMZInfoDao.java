/*
 * Maps MJMZInfo objects to the two-column MJMZINFO table, binding id and mid as nullable text and
 * reading them back from a cursor at a given column offset. The table declares no primary key, so
 * the key type is Void: readKey, getKey and updateKeyAfterInsert return null, hasKey is always
 * false, and identical rows can be stored more than once.
 */
package com.solvavex.yyzs.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.yyzs.model.MJMZInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MJMZINFO".
*/
public class MJMZInfoDao extends AbstractDao<MJMZInfo, Void> {

    public static final String TABLENAME = "MJMZINFO";

    /**
     * Properties of entity MJMZInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Flagged as not a primary key despite its name, which is why the DAO's key type is Void.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Mid = new Property(1, String.class, "mid", false, "MID");
    }


    public MJMZInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MJMZInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No PRIMARY KEY, UNIQUE or NOT NULL constraint, so duplicate rows and rows with both
        // columns NULL are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"MJMZINFO\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"MID\" TEXT);"); // 1: mid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MJMZINFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MJMZInfo entity) {
        // Null fields are skipped rather than bound, so clearing keeps a reused statement from
        // carrying the previous entity's value into that parameter.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(2, mid);
        }
    }

    /**
     * Must bind the same positions as the DatabaseStatement overload above: id at 1, mid at 2.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MJMZInfo entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(2, mid);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the cursor is not touched.
        return null;
    }    

    @Override
    public MJMZInfo readEntity(Cursor cursor, int offset) {
        // Column offset+0 holds id and offset+1 holds mid; NULL cells become null fields.
        MJMZInfo entity = new MJMZInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // mid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MJMZInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /**
     * The row id SQLite assigned is dropped, because the entity has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(MJMZInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(MJMZInfo entity) {
        return null;
    }

    @Override
    public boolean hasKey(MJMZInfo entity) {
        // No key column, so no entity of this type has a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
