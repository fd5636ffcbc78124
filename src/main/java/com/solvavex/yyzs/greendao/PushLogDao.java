/*
 * Maps PushLog objects to the PUSH_LOG table: the auto-increment _id held in sid, then three
 * nullable text columns, SYJH, TIME and INFO. bindValues writes an entity into a prepared
 * statement and readEntity builds or refills one from a cursor. updateKeyAfterInsert stores the
 * new row id so that later updates and deletes can find the row. For every field the ordinal,
 * column position, bind index minus one and cursor offset are equal, so a change must be made in
 * all of them.
 */
package com.solvavex.yyzs.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.yyzs.model.PushLog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PUSH_LOG".
*/
public class PushLogDao extends AbstractDao<PushLog, Long> {

    public static final String TABLENAME = "PUSH_LOG";

    /**
     * Properties of entity PushLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key maps to column _id rather than SID.
         */
        public final static Property Sid = new Property(0, Long.class, "sid", true, "_id");
        public final static Property Syjh = new Property(1, String.class, "syjh", false, "SYJH");
        /**
         * TIME is stored as TEXT, so SQL ordering and comparison on it are by string, not by date.
         */
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Info = new Property(3, String.class, "info", false, "INFO");
    }


    public PushLogDao(DaoConfig config) {
        super(config);
    }
    
    public PushLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A null sid on insert lets AUTOINCREMENT assign the next id, never one taken from a
        // deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sid
                "\"SYJH\" TEXT," + // 1: syjh
                "\"TIME\" TEXT," + // 2: time
                "\"INFO\" TEXT);"); // 3: info
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PushLog entity) {
        // Null fields below are skipped, so without clearing, a null info would keep the previous
        // entity's value on this reused statement.
        stmt.clearBindings();
 
        Long sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(1, sid);
        }
 
        String syjh = entity.getSyjh();
        if (syjh != null) {
            stmt.bindString(2, syjh);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(4, info);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PushLog entity) {
        // Same bindings as the DatabaseStatement form above, for a plain SQLiteStatement; the two
        // must keep identical order and indexes.
        stmt.clearBindings();
 
        Long sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(1, sid);
        }
 
        String syjh = entity.getSyjh();
        if (syjh != null) {
            stmt.bindString(2, syjh);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(4, info);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PushLog readEntity(Cursor cursor, int offset) {
        // With offset 0, sid comes from column 0 and info from column 3; a NULL text column
        // becomes a null field.
        PushLog entity = new PushLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // syjh
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // info
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PushLog entity, int offset) {
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSyjh(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PushLog entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the row id equals _id, so after an insert hasKey
        // becomes true for this entity.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PushLog entity) {
        // A null entity gives a null key; hasKey below dereferences its argument, so it needs a
        // non-null entity.
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PushLog entity) {
        // greenDAO's save() uses this to choose update for an entity that has an id and insert for
        // one that does not.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
