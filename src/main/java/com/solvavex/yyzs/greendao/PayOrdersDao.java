/*
 * Maps PayOrders objects to rows of the PAY_ORDERS SQLite table for greenDAO's AbstractDao, keyed
 * by the Long sid stored in the _id column. createTable and dropTable manage the schema.
 * bindValues writes an entity's nine fields into a prepared statement, readEntity and readKey
 * rebuild objects or keys from a cursor, and updateKeyAfterInsert copies SQLite's new row id back
 * into the entity. Every method relies on one fixed column order: the Properties ordinal, the
 * position in createTable, the bind index minus one and the cursor offset. A column that is added
 * or moved must change in all of these places together.
 */
package com.solvavex.yyzs.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.yyzs.model.PayOrders;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PAY_ORDERS".
*/
public class PayOrdersDao extends AbstractDao<PayOrders, Long> {

    /**
     * The SQL below spells the table name out in quotes instead of reading this field, so renaming
     * the table needs both changes.
     */
    public static final String TABLENAME = "PAY_ORDERS";

    /**
     * Properties of entity PayOrders.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks sid as the primary key. Its column is _id, not SID, and ordinal 0
         * makes it bind index 1 and cursor column offset + 0.
         */
        public final static Property Sid = new Property(0, Long.class, "sid", true, "_id");
        public final static Property No = new Property(1, String.class, "no", false, "NO");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        /**
         * Amount and ZlAmount are primitive doubles, which matches their NOT NULL columns and is
         * why bindValues binds them with no null check. Example: Amount has ordinal 4, so it is
         * bound at index 5 and read from cursor column offset + 4.
         */
        public final static Property Amount = new Property(4, double.class, "amount", false, "AMOUNT");
        public final static Property ZlAmount = new Property(5, double.class, "zlAmount", false, "ZL_AMOUNT");
        public final static Property Obj1 = new Property(6, String.class, "obj1", false, "OBJ1");
        public final static Property Obj2 = new Property(7, String.class, "obj2", false, "OBJ2");
        public final static Property Obj3 = new Property(8, String.class, "obj3", false, "OBJ3");
    }


    public PayOrdersDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The two-argument form gives the DAO its owning DaoSession; the single-argument form works
     * without one.
     */
    public PayOrdersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "PAY_ORDERS", so
        // calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a null sid makes SQLite pick
        // a fresh id that is never taken from a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"PAY_ORDERS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sid
                "\"NO\" TEXT," + // 1: no
                "\"TYPE\" TEXT," + // 2: type
                "\"NAME\" TEXT," + // 3: name
                "\"AMOUNT\" REAL NOT NULL ," + // 4: amount
                "\"ZL_AMOUNT\" REAL NOT NULL ," + // 5: zlAmount
                "\"OBJ1\" TEXT," + // 6: obj1
                "\"OBJ2\" TEXT," + // 7: obj2
                "\"OBJ3\" TEXT);"); // 8: obj3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; otherwise dropping a missing table raises
        // an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAY_ORDERS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PayOrders entity) {
        // Statements are reused across entities and null fields below are skipped, not bound.
        // Clearing first is what makes a null field land as SQL NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        Long sid = entity.getSid();
        if (sid != null) {
            // A null sid leaves parameter 1 as NULL, which on insert lets SQLite assign the key; a
            // set sid is written as given.
            stmt.bindLong(1, sid);
        }
 
        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(2, no);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        // Bound unconditionally because the property is a primitive double and cannot be null.
        stmt.bindDouble(5, entity.getAmount());
 
        stmt.bindDouble(6, entity.getZlAmount());
 
        String obj1 = entity.getObj1();
        if (obj1 != null) {
            stmt.bindString(7, obj1);
        }
 
        String obj2 = entity.getObj2();
        if (obj2 != null) {
            stmt.bindString(8, obj2);
        }
 
        String obj3 = entity.getObj3();
        if (obj3 != null) {
            stmt.bindString(9, obj3);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PayOrders entity) {
        // Same bindings as the DatabaseStatement form above, for a plain Android SQLiteStatement;
        // the two must keep identical order and indexes.
        stmt.clearBindings();
 
        Long sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(1, sid);
        }
 
        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(2, no);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        stmt.bindDouble(5, entity.getAmount());
 
        stmt.bindDouble(6, entity.getZlAmount());
 
        String obj1 = entity.getObj1();
        if (obj1 != null) {
            stmt.bindString(7, obj1);
        }
 
        String obj2 = entity.getObj2();
        if (obj2 != null) {
            stmt.bindString(8, obj2);
        }
 
        String obj3 = entity.getObj3();
        if (obj3 != null) {
            stmt.bindString(9, obj3);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is where this entity's columns start in the cursor,
        // which lets queries put other columns first. A NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PayOrders readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. The two REAL columns are read with getDouble
        // and no null check, which their NOT NULL constraint allows.
        PayOrders entity = new PayOrders( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // no
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getDouble(offset + 4), // amount
            cursor.getDouble(offset + 5), // zlAmount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // obj1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // obj2
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // obj3
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PayOrders entity, int offset) {
        // Refills an existing object in place, using the same offsets and order as the constructor
        // call above.
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAmount(cursor.getDouble(offset + 4));
        entity.setZlAmount(cursor.getDouble(offset + 5));
        entity.setObj1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setObj2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setObj3(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PayOrders entity, long rowId) {
        // greenDAO calls this after an insert with SQLite's row id. For an INTEGER PRIMARY KEY
        // table that id is the _id value, so storing it lets later updates and deletes find the
        // row.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PayOrders entity) {
        // A null entity gives a null key instead of an exception; hasKey below needs a non-null
        // entity.
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PayOrders entity) {
        // True only once sid is set, either by the caller or by updateKeyAfterInsert; greenDAO's
        // save() uses this to choose between update and insert.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO run update() for this entity; rows are matched by the sid key.
        return true;
    }
    
}
