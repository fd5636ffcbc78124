/*
 * Maps LSMember objects to the two-column LSMEMBER table. A Long sid is stored in SQLite's "_id"
 * autoincrement primary key, and txt is stored as text. When sid is null, bindValues leaves the
 * key parameter NULL so SQLite assigns the id. updateKeyAfterInsert then writes that new row id
 * back into sid, and getKey and hasKey read it from there.
 */
package com.solvavex.yyzs.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.yyzs.model.LSMember;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LSMEMBER".
*/
public class LSMemberDao extends AbstractDao<LSMember, Long> {

    public static final String TABLENAME = "LSMEMBER";

    /**
     * Properties of entity LSMember.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument true marks sid as the primary key, stored in the column named "_id"
         * rather than an upper-cased field name.
         */
        public final static Property Sid = new Property(0, Long.class, "sid", true, "_id");
        public final static Property Txt = new Property(1, String.class, "txt", false, "TXT");
    }


    public LSMemberDao(DaoConfig config) {
        super(config);
    }
    
    public LSMemberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite choose an id larger than any id the table has ever used, so
        // the ids of deleted rows are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"LSMEMBER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sid
                "\"TXT\" TEXT);"); // 1: txt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LSMEMBER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LSMember entity) {
        stmt.clearBindings();
 
        Long sid = entity.getSid();
        // A null sid leaves parameter 1 as NULL after clearBindings, and SQLite then generates the
        // id itself. For example, if 7 is the largest id ever used in the table, the next insert
        // gets 8.
        if (sid != null) {
            stmt.bindLong(1, sid);
        }
 
        String txt = entity.getTxt();
        if (txt != null) {
            stmt.bindString(2, txt);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LSMember entity) {
        stmt.clearBindings();
 
        Long sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(1, sid);
        }
 
        String txt = entity.getTxt();
        if (txt != null) {
            stmt.bindString(2, txt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns a null key when the _id column is NULL, which is why the key type is the boxed
        // Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LSMember readEntity(Cursor cursor, int offset) {
        LSMember entity = new LSMember( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // txt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LSMember entity, int offset) {
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTxt(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LSMember entity, long rowId) {
        // Stores the new row id into sid, so the entity from the example above holds 8 after the
        // insert.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LSMember entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LSMember entity) {
        // Returns true once sid is set, whether the caller set it or updateKeyAfterInsert did. The
        // entity is used without a null check here, unlike in getKey.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
