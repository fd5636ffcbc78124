/*
 * Maps Details objects to rows of the SQLite table DETAILS through greenDAO's AbstractDao, using
 * the nullable Long Sid as the key. Properties gives each of the 34 fields an ordinal. createTable
 * lays the columns out in that same order. bindValues writes each field to statement position
 * ordinal + 1, and both readEntity overloads read cursor column offset + ordinal. After an insert,
 * updateKeyAfterInsert stores the new row id in Sid, so getKey and hasKey then see it. Properties,
 * the CREATE TABLE text, both bindValues overloads and both readEntity overloads must keep one
 * column order; changing only one of them misaligns every later field.
 */
package com.solvavex.yyzs.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.yyzs.model.Details;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DETAILS".
*/
public class DetailsDao extends AbstractDao<Details, Long> {

    /**
     * The same table name is written quoted inside the SQL of createTable and dropTable, so a
     * rename has to change all three places.
     */
    public static final String TABLENAME = "DETAILS";

    /**
     * Properties of entity Details.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument, true, marks Sid as the primary key, and Sid is the only property
         * marked that way. It is stored in column "_id", read at cursor offset + 0 and bound at
         * statement position 1.
         */
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        /**
         * The first argument is the ordinal that fixes the column position. String properties such
         * as this one become nullable TEXT columns and are bound only when non-null.
         */
        public final static Property No = new Property(1, String.class, "no", false, "NO");
        public final static Property Id = new Property(2, String.class, "id", false, "ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Barcode = new Property(4, String.class, "barcode", false, "BARCODE");
        /**
         * Properties typed double.class become REAL NOT NULL columns. A primitive can't be null,
         * so bindValues binds these with no null check and readEntity reads them with no isNull
         * test.
         */
        public final static Property Number = new Property(5, double.class, "number", false, "NUMBER");
        /**
         * Dzc is a String, unlike the double columns on either side of it, so it is nullable TEXT
         * and goes through the null checks.
         */
        public final static Property Dzc = new Property(6, String.class, "dzc", false, "DZC");
        public final static Property Price = new Property(7, double.class, "price", false, "PRICE");
        public final static Property Newprice = new Property(8, double.class, "newprice", false, "NEWPRICE");
        public final static Property Unit = new Property(9, String.class, "unit", false, "UNIT");
        public final static Property Dpzkje = new Property(10, double.class, "dpzkje", false, "DPZKJE");
        public final static Property Zdzkje = new Property(11, double.class, "zdzkje", false, "ZDZKJE");
        public final static Property Mjzkje = new Property(12, double.class, "mjzkje", false, "MJZKJE");
        public final static Property Cxzkje = new Property(13, double.class, "cxzkje", false, "CXZKJE");
        public final static Property Hyzkje = new Property(14, double.class, "hyzkje", false, "HYZKJE");
        public final static Property Flzkje = new Property(15, double.class, "flzkje", false, "FLZKJE");
        public final static Property Nzkje = new Property(16, double.class, "nzkje", false, "NZKJE");
        public final static Property Lfzkje = new Property(17, double.class, "lfzkje", false, "LFZKJE");
        public final static Property Hyj = new Property(18, double.class, "hyj", false, "HYJ");
        public final static Property Hyj1 = new Property(19, double.class, "hyj1", false, "HYJ1");
        public final static Property Hyj2 = new Property(20, double.class, "hyj2", false, "HYJ2");
        public final static Property Hyj3 = new Property(21, double.class, "hyj3", false, "HYJ3");
        public final static Property Minzkl = new Property(22, double.class, "minzkl", false, "MINZKL");
        public final static Property Hyjf = new Property(23, String.class, "hyjf", false, "HYJF");
        public final static Property Hyzk = new Property(24, String.class, "hyzk", false, "HYZK");
        /**
         * The Java name totalAmount is stored in the underscored column TOTAL_AMOUNT. Queries
         * built from this Property use the column name, not the field name.
         */
        public final static Property TotalAmount = new Property(25, double.class, "totalAmount", false, "TOTAL_AMOUNT");
        public final static Property Discount = new Property(26, double.class, "discount", false, "DISCOUNT");
        public final static Property Amount = new Property(27, double.class, "amount", false, "AMOUNT");
        public final static Property DpAmount = new Property(28, double.class, "dpAmount", false, "DP_AMOUNT");
        /**
         * Obj1 to Obj5 take the last five ordinals, 29 to 33, which makes 34 columns in all. Their
         * bind positions run from 30 to 34.
         */
        public final static Property Obj1 = new Property(29, String.class, "obj1", false, "OBJ1");
        public final static Property Obj2 = new Property(30, String.class, "obj2", false, "OBJ2");
        public final static Property Obj3 = new Property(31, String.class, "obj3", false, "OBJ3");
        public final static Property Obj4 = new Property(32, String.class, "obj4", false, "OBJ4");
        public final static Property Obj5 = new Property(33, String.class, "obj5", false, "OBJ5");
    }


    /**
     * This constructor takes only a DaoConfig and passes no DaoSession to the base class.
     */
    public DetailsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor also passes the owning DaoSession to the base class.
     */
    public DetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the SQL gains "IF NOT EXISTS ", so calling it on an existing
        // table does nothing. When it is false, SQLite raises an error if DETAILS already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals. Because _id is INTEGER PRIMARY
        // KEY AUTOINCREMENT, SQLite assigns an id whenever a row is inserted with _id left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DETAILS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"NO\" TEXT," + // 1: no
                "\"ID\" TEXT," + // 2: id
                "\"NAME\" TEXT," + // 3: name
                "\"BARCODE\" TEXT," + // 4: barcode
                "\"NUMBER\" REAL NOT NULL ," + // 5: number
                "\"DZC\" TEXT," + // 6: dzc
                "\"PRICE\" REAL NOT NULL ," + // 7: price
                "\"NEWPRICE\" REAL NOT NULL ," + // 8: newprice
                "\"UNIT\" TEXT," + // 9: unit
                "\"DPZKJE\" REAL NOT NULL ," + // 10: dpzkje
                "\"ZDZKJE\" REAL NOT NULL ," + // 11: zdzkje
                "\"MJZKJE\" REAL NOT NULL ," + // 12: mjzkje
                "\"CXZKJE\" REAL NOT NULL ," + // 13: cxzkje
                "\"HYZKJE\" REAL NOT NULL ," + // 14: hyzkje
                "\"FLZKJE\" REAL NOT NULL ," + // 15: flzkje
                "\"NZKJE\" REAL NOT NULL ," + // 16: nzkje
                "\"LFZKJE\" REAL NOT NULL ," + // 17: lfzkje
                "\"HYJ\" REAL NOT NULL ," + // 18: hyj
                "\"HYJ1\" REAL NOT NULL ," + // 19: hyj1
                "\"HYJ2\" REAL NOT NULL ," + // 20: hyj2
                "\"HYJ3\" REAL NOT NULL ," + // 21: hyj3
                "\"MINZKL\" REAL NOT NULL ," + // 22: minzkl
                "\"HYJF\" TEXT," + // 23: hyjf
                "\"HYZK\" TEXT," + // 24: hyzk
                "\"TOTAL_AMOUNT\" REAL NOT NULL ," + // 25: totalAmount
                "\"DISCOUNT\" REAL NOT NULL ," + // 26: discount
                "\"AMOUNT\" REAL NOT NULL ," + // 27: amount
                "\"DP_AMOUNT\" REAL NOT NULL ," + // 28: dpAmount
                "\"OBJ1\" TEXT," + // 29: obj1
                "\"OBJ2\" TEXT," + // 30: obj2
                "\"OBJ3\" TEXT," + // 31: obj3
                "\"OBJ4\" TEXT," + // 32: obj4
                "\"OBJ5\" TEXT);"); // 33: obj5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that doesn't exist makes SQLite raise an error;
        // with true it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DETAILS\"";
        db.execSQL(sql);
    }

    /**
     * This overload binds through greenDAO's DatabaseStatement wrapper. Position n holds the
     * property with ordinal n - 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Details entity) {
        // Clearing first matters because the statement is reused. Any position skipped below
        // because its value is null stays NULL, instead of keeping the value from the previous
        // entity.
        stmt.clearBindings();
 
        // A new entity with a null Sid leaves position 1 unbound, so SQLite picks the next id. For
        // example, if the insert yields row id 5, updateKeyAfterInsert later writes 5 back into
        // Sid.
        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }
 
        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(2, no);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(5, barcode);
        }
        // getNumber returns a primitive double, so position 6 is always bound, and the NOT NULL
        // constraint on NUMBER is always met.
        stmt.bindDouble(6, entity.getNumber());
 
        String dzc = entity.getDzc();
        if (dzc != null) {
            stmt.bindString(7, dzc);
        }
        stmt.bindDouble(8, entity.getPrice());
        stmt.bindDouble(9, entity.getNewprice());
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(10, unit);
        }
        // Positions 11 to 23 are all double columns bound without checks, matching ordinals 10 to
        // 22 from DPZKJE through MINZKL.
        stmt.bindDouble(11, entity.getDpzkje());
        stmt.bindDouble(12, entity.getZdzkje());
        stmt.bindDouble(13, entity.getMjzkje());
        stmt.bindDouble(14, entity.getCxzkje());
        stmt.bindDouble(15, entity.getHyzkje());
        stmt.bindDouble(16, entity.getFlzkje());
        stmt.bindDouble(17, entity.getNzkje());
        stmt.bindDouble(18, entity.getLfzkje());
        stmt.bindDouble(19, entity.getHyj());
        stmt.bindDouble(20, entity.getHyj1());
        stmt.bindDouble(21, entity.getHyj2());
        stmt.bindDouble(22, entity.getHyj3());
        stmt.bindDouble(23, entity.getMinzkl());
 
        String hyjf = entity.getHyjf();
        if (hyjf != null) {
            stmt.bindString(24, hyjf);
        }
 
        String hyzk = entity.getHyzk();
        if (hyzk != null) {
            stmt.bindString(25, hyzk);
        }
        // Positions 26 to 29 bind TOTAL_AMOUNT, DISCOUNT, AMOUNT and DP_AMOUNT, all REAL NOT NULL.
        stmt.bindDouble(26, entity.getTotalAmount());
        stmt.bindDouble(27, entity.getDiscount());
        stmt.bindDouble(28, entity.getAmount());
        stmt.bindDouble(29, entity.getDpAmount());
 
        String obj1 = entity.getObj1();
        if (obj1 != null) {
            stmt.bindString(30, obj1);
        }
 
        String obj2 = entity.getObj2();
        if (obj2 != null) {
            stmt.bindString(31, obj2);
        }
 
        String obj3 = entity.getObj3();
        if (obj3 != null) {
            stmt.bindString(32, obj3);
        }
 
        String obj4 = entity.getObj4();
        if (obj4 != null) {
            stmt.bindString(33, obj4);
        }
 
        String obj5 = entity.getObj5();
        if (obj5 != null) {
            // Position 34 is the last one, matching ordinal 33 and the final OBJ5 column.
            stmt.bindString(34, obj5);
        }
    }

    /**
     * This overload repeats the DatabaseStatement version for Android's SQLiteStatement, with the
     * same positions and the same null handling. A column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Details entity) {
        // Skipped positions again stay NULL, as in the other overload.
        stmt.clearBindings();
 
        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
        }
 
        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(2, no);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(5, barcode);
        }
        stmt.bindDouble(6, entity.getNumber());
 
        String dzc = entity.getDzc();
        if (dzc != null) {
            stmt.bindString(7, dzc);
        }
        stmt.bindDouble(8, entity.getPrice());
        stmt.bindDouble(9, entity.getNewprice());
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(10, unit);
        }
        stmt.bindDouble(11, entity.getDpzkje());
        stmt.bindDouble(12, entity.getZdzkje());
        stmt.bindDouble(13, entity.getMjzkje());
        stmt.bindDouble(14, entity.getCxzkje());
        stmt.bindDouble(15, entity.getHyzkje());
        stmt.bindDouble(16, entity.getFlzkje());
        stmt.bindDouble(17, entity.getNzkje());
        stmt.bindDouble(18, entity.getLfzkje());
        stmt.bindDouble(19, entity.getHyj());
        stmt.bindDouble(20, entity.getHyj1());
        stmt.bindDouble(21, entity.getHyj2());
        stmt.bindDouble(22, entity.getHyj3());
        stmt.bindDouble(23, entity.getMinzkl());
 
        String hyjf = entity.getHyjf();
        if (hyjf != null) {
            stmt.bindString(24, hyjf);
        }
 
        String hyzk = entity.getHyzk();
        if (hyzk != null) {
            stmt.bindString(25, hyzk);
        }
        stmt.bindDouble(26, entity.getTotalAmount());
        stmt.bindDouble(27, entity.getDiscount());
        stmt.bindDouble(28, entity.getAmount());
        stmt.bindDouble(29, entity.getDpAmount());
 
        String obj1 = entity.getObj1();
        if (obj1 != null) {
            stmt.bindString(30, obj1);
        }
 
        String obj2 = entity.getObj2();
        if (obj2 != null) {
            stmt.bindString(31, obj2);
        }
 
        String obj3 = entity.getObj3();
        if (obj3 != null) {
            stmt.bindString(32, obj3);
        }
 
        String obj4 = entity.getObj4();
        if (obj4 != null) {
            stmt.bindString(33, obj4);
        }
 
        String obj5 = entity.getObj5();
        if (obj5 != null) {
            stmt.bindString(34, obj5);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0, matching Sid's ordinal 0. A NULL _id yields a null key
        // instead of the 0 that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Details readEntity(Cursor cursor, int offset) {
        // Each column is read at offset + ordinal, so a row whose Details columns start later in
        // the cursor still maps correctly. With offset 0, Sid comes from column 0 and obj5 from
        // column 33. Nullable columns are tested with isNull so that NULL gives null and not an
        // empty value. The arguments must follow the Details constructor's parameter order, which
        // is the ordinal order.
        Details entity = new Details(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // no
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // barcode
            cursor.getDouble(offset + 5), // number
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dzc
            cursor.getDouble(offset + 7), // price
            cursor.getDouble(offset + 8), // newprice
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // unit
            cursor.getDouble(offset + 10), // dpzkje
            cursor.getDouble(offset + 11), // zdzkje
            cursor.getDouble(offset + 12), // mjzkje
            cursor.getDouble(offset + 13), // cxzkje
            cursor.getDouble(offset + 14), // hyzkje
            cursor.getDouble(offset + 15), // flzkje
            cursor.getDouble(offset + 16), // nzkje
            cursor.getDouble(offset + 17), // lfzkje
            cursor.getDouble(offset + 18), // hyj
            cursor.getDouble(offset + 19), // hyj1
            cursor.getDouble(offset + 20), // hyj2
            cursor.getDouble(offset + 21), // hyj3
            cursor.getDouble(offset + 22), // minzkl
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // hyjf
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // hyzk
            cursor.getDouble(offset + 25), // totalAmount
            cursor.getDouble(offset + 26), // discount
            cursor.getDouble(offset + 27), // amount
            cursor.getDouble(offset + 28), // dpAmount
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // obj1
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // obj2
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // obj3
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // obj4
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // obj5
        );
        // The new instance holds every column of the current cursor row.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Details entity, int offset) {
        // This overload fills an existing instance in place, using the same offset + ordinal
        // mapping as the constructor version. Every field is overwritten, including Sid.
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBarcode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // The NOT NULL double columns are read straight into the primitive setters with no isNull
        // test.
        entity.setNumber(cursor.getDouble(offset + 5));
        entity.setDzc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPrice(cursor.getDouble(offset + 7));
        entity.setNewprice(cursor.getDouble(offset + 8));
        entity.setUnit(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDpzkje(cursor.getDouble(offset + 10));
        entity.setZdzkje(cursor.getDouble(offset + 11));
        entity.setMjzkje(cursor.getDouble(offset + 12));
        entity.setCxzkje(cursor.getDouble(offset + 13));
        entity.setHyzkje(cursor.getDouble(offset + 14));
        entity.setFlzkje(cursor.getDouble(offset + 15));
        entity.setNzkje(cursor.getDouble(offset + 16));
        entity.setLfzkje(cursor.getDouble(offset + 17));
        entity.setHyj(cursor.getDouble(offset + 18));
        entity.setHyj1(cursor.getDouble(offset + 19));
        entity.setHyj2(cursor.getDouble(offset + 20));
        entity.setHyj3(cursor.getDouble(offset + 21));
        entity.setMinzkl(cursor.getDouble(offset + 22));
        entity.setHyjf(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setHyzk(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTotalAmount(cursor.getDouble(offset + 25));
        entity.setDiscount(cursor.getDouble(offset + 26));
        entity.setAmount(cursor.getDouble(offset + 27));
        entity.setDpAmount(cursor.getDouble(offset + 28));
        // The last five setters read offsets 29 to 33, matching Obj1 to Obj5.
        entity.setObj1(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setObj2(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setObj3(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setObj4(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setObj5(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Details entity, long rowId) {
        // rowId is the id SQLite returned for the inserted row. Storing it in Sid makes hasKey
        // true and lets getKey return it. For example, a rowId of 12 sets Sid to 12 and returns
        // 12L.
        entity.setSid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Details entity) {
        // A null entity yields a null key here rather than being dereferenced.
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Details entity) {
        // The result is true when Sid has been set, for example by updateKeyAfterInsert or by
        // readEntity, and false for a Details object that hasn't been stored yet.
        return entity.getSid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true reports that Details instances can be changed after creation, which
        // matches the setters used by the in-place readEntity and updateKeyAfterInsert.
        return true;
    }
    
}
