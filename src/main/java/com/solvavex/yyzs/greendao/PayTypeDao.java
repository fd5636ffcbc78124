/*
 * Maps PayType objects to the PAY_TYPE table, which has two nullable text columns, NAME and PAYID,
 * and no declared primary key; that is why the DAO's key type is Void. bindValues writes entities
 * and readEntity reads them back, both in the column order fixed by Properties and createTable.
 * Every key method reports that no key exists, so greenDAO has no id to store in an object or to
 * match a row by.
 */
package com.solvavex.yyzs.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.yyzs.model.PayType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PAY_TYPE".
*/
public class PayTypeDao extends AbstractDao<PayType, Void> {

    public static final String TABLENAME = "PAY_TYPE";

    /**
     * Properties of entity PayType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * NAME is an ordinary column (key flag false) and comes first in the table, so it binds at
         * index 1 and is read from cursor offset + 0.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Payid = new Property(1, String.class, "payid", false, "PAYID");
    }


    public PayTypeDao(DaoConfig config) {
        super(config);
    }
    
    public PayTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No _id column is declared, so rows carry only SQLite's hidden rowid, which this DAO
        // never reads or writes.
        db.execSQL("CREATE TABLE " + constraint + "\"PAY_TYPE\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"PAYID\" TEXT);"); // 1: payid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAY_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PayType entity) {
        // The null checks below skip binding, so clearing first makes a null name or payid go in
        // as NULL instead of the last entity's value.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String payid = entity.getPayid();
        if (payid != null) {
            stmt.bindString(2, payid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PayType entity) {
        // Must stay identical to the DatabaseStatement form above in order and indexes.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String payid = entity.getPayid();
        if (payid != null) {
            stmt.bindString(2, payid);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the result is null for every row.
        return null;
    }    

    @Override
    public PayType readEntity(Cursor cursor, int offset) {
        // Arguments follow column order: name comes from offset and payid from offset + 1. A NULL
        // column gives a null field.
        PayType entity = new PayType( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // payid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PayType entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPayid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /**
     * The row id SQLite returns after an insert is dropped because the entity has no field to hold
     * it.
     */
    @Override
    protected final Void updateKeyAfterInsert(PayType entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(PayType entity) {
        // Returns null for every entity, including a null one.
        return null;
    }

    @Override
    public boolean hasKey(PayType entity) {
        // No key column, so no entity of this type has a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
