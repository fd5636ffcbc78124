/*
 * Maps Menus objects to the MENUS SQLite table for greenDAO. Rows are keyed by an auto-incremented
 * Long sid stored in the _id column, followed by eight nullable TEXT columns. createTable and
 * dropTable manage the schema, the bindValues overloads write an entity's fields into statement
 * parameters, and readKey and the readEntity methods turn a cursor row back into a key or an
 * entity. After an insert, updateKeyAfterInsert copies the new rowId into sid, which getKey and
 * hasKey then report. Ordinals, column order, bind indices and cursor offsets must stay aligned,
 * because every method addresses columns by position.
 */
package com.solvavex.yyzs.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.yyzs.model.Menus;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MENUS".
*/
public class MenusDao extends AbstractDao<Menus, Long> {

    public static final String TABLENAME = "MENUS";

    /**
     * Properties of entity Menus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Sid is flagged as the primary key, and it is stored under _id. Id is a separate
         * text column with no uniqueness constraint.
         */
        public final static Property Sid = new Property(0, Long.class, "sid", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Num = new Property(3, String.class, "num", false, "NUM");
        public final static Property Sort = new Property(4, String.class, "sort", false, "SORT");
        public final static Property Level = new Property(5, String.class, "level", false, "LEVEL");
        public final static Property Upnum = new Property(6, String.class, "upnum", false, "UPNUM");
        public final static Property Lastflag = new Property(7, String.class, "lastflag", false, "LASTFLAG");
        public final static Property Dzc = new Property(8, String.class, "dzc", false, "DZC");
    }


    public MenusDao(DaoConfig config) {
        super(config);
    }
    
    public MenusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which makes it the row's rowid, and AUTOINCREMENT
        // stops SQLite from reusing the id of a deleted row. No index is created besides the key.
        db.execSQL("CREATE TABLE " + constraint + "\"MENUS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sid
                "\"ID\" TEXT," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"NUM\" TEXT," + // 3: num
                "\"SORT\" TEXT," + // 4: sort
                "\"LEVEL\" TEXT," + // 5: level
                "\"UPNUM\" TEXT," + // 6: upnum
                "\"LASTFLAG\" TEXT," + // 7: lastflag
                "\"DZC\" TEXT);"); // 8: dzc
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENUS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Menus entity) {
        // Clearing comes first because null fields are left unbound. A null sid therefore reaches
        // an INSERT as NULL, and SQLite then assigns the next rowid.
        stmt.clearBindings();
 
        Long sid = entity.getSid();
        if (sid != null) {
            // A non-null sid is bound at parameter 1, so a plain insert with an explicit sid uses
            // that value and fails if another row already has it.
            stmt.bindLong(1, sid);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(4, num);
        }
 
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(5, sort);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(6, level);
        }
 
        String upnum = entity.getUpnum();
        if (upnum != null) {
            stmt.bindString(7, upnum);
        }
 
        String lastflag = entity.getLastflag();
        if (lastflag != null) {
            stmt.bindString(8, lastflag);
        }
 
        String dzc = entity.getDzc();
        if (dzc != null) {
            stmt.bindString(9, dzc);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Menus entity) {
        // Mirrors the DatabaseStatement overload for the SQLiteStatement type, so the two
        // overloads must change together.
        stmt.clearBindings();
 
        Long sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(1, sid);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(4, num);
        }
 
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(5, sort);
        }
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(6, level);
        }
 
        String upnum = entity.getUpnum();
        if (upnum != null) {
            stmt.bindString(7, upnum);
        }
 
        String lastflag = entity.getLastflag();
        if (lastflag != null) {
            stmt.bindString(8, lastflag);
        }
 
        String dzc = entity.getDzc();
        if (dzc != null) {
            stmt.bindString(9, dzc);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset plus 0. A NULL there yields null instead of whatever number
        // getLong would produce.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Menus readEntity(Cursor cursor, int offset) {
        // Arguments follow Properties order: sid is read as a Long at offset plus 0 and the other
        // eight as strings. offset lets this entity's columns start partway into a wider cursor
        // row.
        Menus entity = new Menus(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // num
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sort
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // level
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // upnum
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastflag
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // dzc
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Menus entity, int offset) {
        // Overwrites all nine fields of an existing object, sid included, so a reused instance
        // takes on the identity of the row just read.
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSort(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLevel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpnum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastflag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDzc(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Menus entity, long rowId) {
        // Example: if SQLite gives the new row rowId 42, sid becomes 42 and 42 is returned, so
        // later operations by key target that row.
        entity.setSid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Menus entity) {
        // Handles null: a null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Menus entity) {
        // Returns true once sid is set, whether by the caller or by updateKeyAfterInsert; a fresh
        // object with a null sid reports no key.
        return entity.getSid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations for Menus, which locate rows by sid.
        return true;
    }
    
}
