/*
 * Maps LogInfo objects to rows of the LOG_INFO SQLite table for greenDAO. createTable and
 * dropTable manage the schema, and the two bindValues overloads write an entity's fields into a
 * statement. readEntity and readKey rebuild objects and keys from a cursor. All of them share one
 * column order: Properties ordinal n is cursor column offset+n and statement parameter n+1. The
 * key is the autoincrementing _id column held in Sid, and an entity inserted without one gets the
 * new row id written back by updateKeyAfterInsert.
 */
package com.solvavex.yyzs.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.yyzs.model.LogInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOG_INFO".
*/
public class LogInfoDao extends AbstractDao<LogInfo, Long> {

    /**
     * Matches the quoted table name used in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "LOG_INFO";

    /**
     * Properties of entity LogInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key and stored in the _id column; ordinal 0, so it
         * is read from offset+0 and bound at parameter 1.
         */
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        /**
         * Each remaining property is a nullable TEXT column whose ordinal plus one is its bind
         * position, so optdt goes to parameter 2 and memo to parameter 8.
         */
        public final static Property Optdt = new Property(1, String.class, "optdt", false, "OPTDT");
        public final static Property Userid = new Property(2, String.class, "userid", false, "USERID");
        public final static Property Username = new Property(3, String.class, "username", false, "USERNAME");
        public final static Property Market = new Property(4, String.class, "market", false, "MARKET");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Syjh = new Property(6, String.class, "syjh", false, "SYJH");
        public final static Property Memo = new Property(7, String.class, "memo", false, "MEMO");
    }


    public LogInfoDao(DaoConfig config) {
        super(config);
    }
    
    public LogInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without the IF NOT EXISTS clause, running this on a database that already has LOG_INFO
        // raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the SQLite row id, and AUTOINCREMENT keeps
        // ids of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"LOG_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"OPTDT\" TEXT," + // 1: optdt
                "\"USERID\" TEXT," + // 2: userid
                "\"USERNAME\" TEXT," + // 3: username
                "\"MARKET\" TEXT," + // 4: market
                "\"TYPE\" TEXT," + // 5: type
                "\"SYJH\" TEXT," + // 6: syjh
                "\"MEMO\" TEXT);"); // 7: memo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LogInfo entity) {
        // The statement is reused between rows and null fields are skipped rather than bound, so
        // clearing first makes every skipped parameter NULL instead of a leftover value from the
        // previous entity.
        stmt.clearBindings();
 
        Long Sid = entity.getSid();
        if (Sid != null) {
            // A null Sid leaves parameter 1 NULL, which lets SQLite choose the id; if the largest
            // id ever used is 5, the new row gets 6.
            stmt.bindLong(1, Sid);
        }
 
        String optdt = entity.getOptdt();
        if (optdt != null) {
            stmt.bindString(2, optdt);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(3, userid);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(4, username);
        }
 
        String market = entity.getMarket();
        if (market != null) {
            stmt.bindString(5, market);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String syjh = entity.getSyjh();
        if (syjh != null) {
            stmt.bindString(7, syjh);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(8, memo);
        }
    }

    /**
     * Binds the same values at the same positions as the DatabaseStatement overload, for Android's
     * own statement type; the two must be kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LogInfo entity) {
        stmt.clearBindings();
 
        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }
 
        String optdt = entity.getOptdt();
        if (optdt != null) {
            stmt.bindString(2, optdt);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(3, userid);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(4, username);
        }
 
        String market = entity.getMarket();
        if (market != null) {
            stmt.bindString(5, market);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String syjh = entity.getSyjh();
        if (syjh != null) {
            stmt.bindString(7, syjh);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(8, memo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so a key can be taken from a row without building the whole
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LogInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so with offset 3 Sid is
        // column 3 and memo column 10; each NULL cell becomes a null field.
        LogInfo entity = new LogInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // optdt
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // username
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // market
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // syjh
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // memo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LogInfo entity, int offset) {
        // Overwrites every field of an existing object in place, using the same column layout as
        // the constructor path above, including setting fields to null.
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOptdt(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUsername(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMarket(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSyjh(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMemo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LogInfo entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; storing it in Sid lets later key-based
        // calls find that row.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LogInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LogInfo entity) {
        // Unlike getKey, this dereferences the entity directly, so a null entity throws
        // NullPointerException.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write changes to an existing row back through an update.
        return true;
    }
    
}
