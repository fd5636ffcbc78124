/*
 * Maps LSDetails objects to rows of the LSDETAILS table through greenDAO's AbstractDao, with no
 * key column: the key type is Void. Properties gives each column an ordinal from 0 to 35.
 * createTable declares the columns in that same order. bindValues writes each field to statement
 * parameter ordinal + 1, and both readEntity methods read cursor column offset + ordinal. All four
 * must keep one shared column order, so adding, removing or reordering a field means changing
 * Properties, the CREATE TABLE text, both bindValues methods and both readEntity methods together.
 */
package com.solvavex.yyzs.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.yyzs.model.LSDetails;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LSDETAILS".
*/
public class LSDetailsDao extends AbstractDao<LSDetails, Void> {

    /**
     * Table name used as the quoted identifier in createTable and dropTable; changing it here
     * alone would not rename the table those statements create or drop.
     */
    public static final String TABLENAME = "LSDETAILS";

    /**
     * Properties of entity LSDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which matches the column's position in createTable
         * and its cursor column offset + ordinal in readEntity; bindValues uses ordinal + 1 as the
         * parameter index. For example, Barcode has ordinal 2, is read at offset + 2 and is bound
         * at index 3. The fourth argument is false for every property here, so none is the primary
         * key.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Barcode = new Property(2, String.class, "barcode", false, "BARCODE");
        /**
         * Number is a primitive double, so its column is REAL NOT NULL. Every String property
         * instead maps to a plain TEXT column that accepts NULL.
         */
        public final static Property Number = new Property(3, double.class, "number", false, "NUMBER");
        public final static Property Dzc = new Property(4, String.class, "dzc", false, "DZC");
        public final static Property Price = new Property(5, double.class, "price", false, "PRICE");
        public final static Property Newprice = new Property(6, double.class, "newprice", false, "NEWPRICE");
        public final static Property Unit = new Property(7, String.class, "unit", false, "UNIT");
        public final static Property Catid = new Property(8, String.class, "catid", false, "CATID");
        public final static Property Brandid = new Property(9, String.class, "brandid", false, "BRANDID");
        public final static Property Supid = new Property(10, String.class, "supid", false, "SUPID");
        public final static Property Pict = new Property(11, String.class, "pict", false, "PICT");
        public final static Property Dpzkje = new Property(12, double.class, "dpzkje", false, "DPZKJE");
        public final static Property Zdzkje = new Property(13, double.class, "zdzkje", false, "ZDZKJE");
        public final static Property Mjzkje = new Property(14, double.class, "mjzkje", false, "MJZKJE");
        public final static Property Cxzkje = new Property(15, double.class, "cxzkje", false, "CXZKJE");
        public final static Property Hyzkje = new Property(16, double.class, "hyzkje", false, "HYZKJE");
        public final static Property Flzkje = new Property(17, double.class, "flzkje", false, "FLZKJE");
        public final static Property Nzkje = new Property(18, double.class, "nzkje", false, "NZKJE");
        public final static Property Lfzkje = new Property(19, double.class, "lfzkje", false, "LFZKJE");
        public final static Property Hyj = new Property(20, double.class, "hyj", false, "HYJ");
        public final static Property Hyj1 = new Property(21, double.class, "hyj1", false, "HYJ1");
        public final static Property Hyj2 = new Property(22, double.class, "hyj2", false, "HYJ2");
        public final static Property Hyj3 = new Property(23, double.class, "hyj3", false, "HYJ3");
        public final static Property Minzkl = new Property(24, double.class, "minzkl", false, "MINZKL");
        public final static Property Hyjf = new Property(25, String.class, "hyjf", false, "HYJF");
        public final static Property Hyzk = new Property(26, String.class, "hyzk", false, "HYZK");
        /**
         * The Java field name is camelCase, while the column name splits the words with an
         * underscore: totalAmount becomes TOTAL_AMOUNT, and dpAmount at ordinal 30 becomes
         * DP_AMOUNT.
         */
        public final static Property TotalAmount = new Property(27, double.class, "totalAmount", false, "TOTAL_AMOUNT");
        public final static Property Discount = new Property(28, double.class, "discount", false, "DISCOUNT");
        public final static Property Amount = new Property(29, double.class, "amount", false, "AMOUNT");
        public final static Property DpAmount = new Property(30, double.class, "dpAmount", false, "DP_AMOUNT");
        public final static Property Obj1 = new Property(31, String.class, "obj1", false, "OBJ1");
        public final static Property Obj2 = new Property(32, String.class, "obj2", false, "OBJ2");
        public final static Property Obj3 = new Property(33, String.class, "obj3", false, "OBJ3");
        public final static Property Obj4 = new Property(34, String.class, "obj4", false, "OBJ4");
        public final static Property Obj5 = new Property(35, String.class, "obj5", false, "OBJ5");
    }


    /**
     * Builds the DAO from configuration alone, with no DaoSession passed to AbstractDao.
     */
    public LSDetailsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with both the configuration and the owning DaoSession, both passed straight
     * to AbstractDao.
     */
    public LSDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there. With false, SQLite raises an error if LSDETAILS exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for primitive double fields are REAL NOT NULL, and columns for String fields are
        // TEXT and may hold NULL. No column is declared PRIMARY KEY, which fits the Void key type.
        db.execSQL("CREATE TABLE " + constraint + "\"LSDETAILS\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"BARCODE\" TEXT," + // 2: barcode
                "\"NUMBER\" REAL NOT NULL ," + // 3: number
                "\"DZC\" TEXT," + // 4: dzc
                "\"PRICE\" REAL NOT NULL ," + // 5: price
                "\"NEWPRICE\" REAL NOT NULL ," + // 6: newprice
                "\"UNIT\" TEXT," + // 7: unit
                "\"CATID\" TEXT," + // 8: catid
                "\"BRANDID\" TEXT," + // 9: brandid
                "\"SUPID\" TEXT," + // 10: supid
                "\"PICT\" TEXT," + // 11: pict
                "\"DPZKJE\" REAL NOT NULL ," + // 12: dpzkje
                "\"ZDZKJE\" REAL NOT NULL ," + // 13: zdzkje
                "\"MJZKJE\" REAL NOT NULL ," + // 14: mjzkje
                "\"CXZKJE\" REAL NOT NULL ," + // 15: cxzkje
                "\"HYZKJE\" REAL NOT NULL ," + // 16: hyzkje
                "\"FLZKJE\" REAL NOT NULL ," + // 17: flzkje
                "\"NZKJE\" REAL NOT NULL ," + // 18: nzkje
                "\"LFZKJE\" REAL NOT NULL ," + // 19: lfzkje
                "\"HYJ\" REAL NOT NULL ," + // 20: hyj
                "\"HYJ1\" REAL NOT NULL ," + // 21: hyj1
                "\"HYJ2\" REAL NOT NULL ," + // 22: hyj2
                "\"HYJ3\" REAL NOT NULL ," + // 23: hyj3
                "\"MINZKL\" REAL NOT NULL ," + // 24: minzkl
                "\"HYJF\" TEXT," + // 25: hyjf
                "\"HYZK\" TEXT," + // 26: hyzk
                "\"TOTAL_AMOUNT\" REAL NOT NULL ," + // 27: totalAmount
                "\"DISCOUNT\" REAL NOT NULL ," + // 28: discount
                "\"AMOUNT\" REAL NOT NULL ," + // 29: amount
                "\"DP_AMOUNT\" REAL NOT NULL ," + // 30: dpAmount
                "\"OBJ1\" TEXT," + // 31: obj1
                "\"OBJ2\" TEXT," + // 32: obj2
                "\"OBJ3\" TEXT," + // 33: obj3
                "\"OBJ4\" TEXT," + // 34: obj4
                "\"OBJ5\" TEXT);"); // 35: obj5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The IF EXISTS prefix, when requested, keeps SQLite from raising an error when the table
        // is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LSDETAILS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LSDetails entity) {
        // The statement is reused from one entity to the next. Null String fields are skipped
        // below rather than bound, so without this clear, a skipped parameter would keep the
        // previous entity's value. After clearBindings, every parameter is NULL until it is bound.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id is not bound, so parameter 1 stays NULL and the TEXT column stores NULL. Each
        // String field below follows the same pattern.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(3, barcode);
        }
        // Primitive doubles cannot be null, so they are always bound, which satisfies the REAL NOT
        // NULL columns. Number has ordinal 3, so it goes to parameter 4.
        stmt.bindDouble(4, entity.getNumber());
 
        String dzc = entity.getDzc();
        if (dzc != null) {
            stmt.bindString(5, dzc);
        }
        stmt.bindDouble(6, entity.getPrice());
        stmt.bindDouble(7, entity.getNewprice());
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(8, unit);
        }
 
        String catid = entity.getCatid();
        if (catid != null) {
            stmt.bindString(9, catid);
        }
 
        String brandid = entity.getBrandid();
        if (brandid != null) {
            stmt.bindString(10, brandid);
        }
 
        String supid = entity.getSupid();
        if (supid != null) {
            stmt.bindString(11, supid);
        }
 
        String pict = entity.getPict();
        if (pict != null) {
            stmt.bindString(12, pict);
        }
        // Parameters 13 to 25 carry the thirteen consecutive double fields with ordinals 12 to 24,
        // from Dpzkje through Minzkl, each at its ordinal + 1.
        stmt.bindDouble(13, entity.getDpzkje());
        stmt.bindDouble(14, entity.getZdzkje());
        stmt.bindDouble(15, entity.getMjzkje());
        stmt.bindDouble(16, entity.getCxzkje());
        stmt.bindDouble(17, entity.getHyzkje());
        stmt.bindDouble(18, entity.getFlzkje());
        stmt.bindDouble(19, entity.getNzkje());
        stmt.bindDouble(20, entity.getLfzkje());
        stmt.bindDouble(21, entity.getHyj());
        stmt.bindDouble(22, entity.getHyj1());
        stmt.bindDouble(23, entity.getHyj2());
        stmt.bindDouble(24, entity.getHyj3());
        stmt.bindDouble(25, entity.getMinzkl());
 
        String hyjf = entity.getHyjf();
        if (hyjf != null) {
            stmt.bindString(26, hyjf);
        }
 
        String hyzk = entity.getHyzk();
        if (hyzk != null) {
            stmt.bindString(27, hyzk);
        }
        // Parameters 28 to 31 hold totalAmount, discount, amount and dpAmount, the fields with
        // ordinals 27 to 30.
        stmt.bindDouble(28, entity.getTotalAmount());
        stmt.bindDouble(29, entity.getDiscount());
        stmt.bindDouble(30, entity.getAmount());
        stmt.bindDouble(31, entity.getDpAmount());
 
        // The five obj strings fill the last parameters, 32 to 36, matching ordinals 31 to 35.
        // Parameter 36 is the highest index, equal to the 36 columns in createTable.
        String obj1 = entity.getObj1();
        if (obj1 != null) {
            stmt.bindString(32, obj1);
        }
 
        String obj2 = entity.getObj2();
        if (obj2 != null) {
            stmt.bindString(33, obj2);
        }
 
        String obj3 = entity.getObj3();
        if (obj3 != null) {
            stmt.bindString(34, obj3);
        }
 
        String obj4 = entity.getObj4();
        if (obj4 != null) {
            stmt.bindString(35, obj4);
        }
 
        String obj5 = entity.getObj5();
        if (obj5 != null) {
            stmt.bindString(36, obj5);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, this time for a plain Android
     * SQLiteStatement. Both overloads must use identical indices and null handling, or rows
     * written through one path would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LSDetails entity) {
        // Clears old bindings for the same reason as the other overload: skipped nulls must end up
        // as NULL, not as leftover values from the previous entity.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(3, barcode);
        }
        stmt.bindDouble(4, entity.getNumber());
 
        String dzc = entity.getDzc();
        if (dzc != null) {
            stmt.bindString(5, dzc);
        }
        stmt.bindDouble(6, entity.getPrice());
        stmt.bindDouble(7, entity.getNewprice());
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(8, unit);
        }
 
        String catid = entity.getCatid();
        if (catid != null) {
            stmt.bindString(9, catid);
        }
 
        String brandid = entity.getBrandid();
        if (brandid != null) {
            stmt.bindString(10, brandid);
        }
 
        String supid = entity.getSupid();
        if (supid != null) {
            stmt.bindString(11, supid);
        }
 
        String pict = entity.getPict();
        if (pict != null) {
            stmt.bindString(12, pict);
        }
        stmt.bindDouble(13, entity.getDpzkje());
        stmt.bindDouble(14, entity.getZdzkje());
        stmt.bindDouble(15, entity.getMjzkje());
        stmt.bindDouble(16, entity.getCxzkje());
        stmt.bindDouble(17, entity.getHyzkje());
        stmt.bindDouble(18, entity.getFlzkje());
        stmt.bindDouble(19, entity.getNzkje());
        stmt.bindDouble(20, entity.getLfzkje());
        stmt.bindDouble(21, entity.getHyj());
        stmt.bindDouble(22, entity.getHyj1());
        stmt.bindDouble(23, entity.getHyj2());
        stmt.bindDouble(24, entity.getHyj3());
        stmt.bindDouble(25, entity.getMinzkl());
 
        String hyjf = entity.getHyjf();
        if (hyjf != null) {
            stmt.bindString(26, hyjf);
        }
 
        String hyzk = entity.getHyzk();
        if (hyzk != null) {
            stmt.bindString(27, hyzk);
        }
        stmt.bindDouble(28, entity.getTotalAmount());
        stmt.bindDouble(29, entity.getDiscount());
        stmt.bindDouble(30, entity.getAmount());
        stmt.bindDouble(31, entity.getDpAmount());
 
        String obj1 = entity.getObj1();
        if (obj1 != null) {
            stmt.bindString(32, obj1);
        }
 
        String obj2 = entity.getObj2();
        if (obj2 != null) {
            stmt.bindString(33, obj2);
        }
 
        String obj3 = entity.getObj3();
        if (obj3 != null) {
            stmt.bindString(34, obj3);
        }
 
        String obj4 = entity.getObj4();
        if (obj4 != null) {
            stmt.bindString(35, obj4);
        }
 
        String obj5 = entity.getObj5();
        if (obj5 != null) {
            stmt.bindString(36, obj5);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public LSDetails readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally to the LSDetails constructor, so their order must
        // match both the constructor's parameters and the column ordinals. offset is where this
        // entity's columns start in the cursor row. With offset 0, for example, name comes from
        // column 1 and totalAmount from column 27. Only the String columns are checked with
        // isNull; the doubles are read with getDouble directly.
        LSDetails entity = new LSDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // barcode
            cursor.getDouble(offset + 3), // number
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dzc
            cursor.getDouble(offset + 5), // price
            cursor.getDouble(offset + 6), // newprice
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // unit
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // catid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // brandid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // supid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pict
            cursor.getDouble(offset + 12), // dpzkje
            cursor.getDouble(offset + 13), // zdzkje
            cursor.getDouble(offset + 14), // mjzkje
            cursor.getDouble(offset + 15), // cxzkje
            cursor.getDouble(offset + 16), // hyzkje
            cursor.getDouble(offset + 17), // flzkje
            cursor.getDouble(offset + 18), // nzkje
            cursor.getDouble(offset + 19), // lfzkje
            cursor.getDouble(offset + 20), // hyj
            cursor.getDouble(offset + 21), // hyj1
            cursor.getDouble(offset + 22), // hyj2
            cursor.getDouble(offset + 23), // hyj3
            cursor.getDouble(offset + 24), // minzkl
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // hyjf
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // hyzk
            cursor.getDouble(offset + 27), // totalAmount
            cursor.getDouble(offset + 28), // discount
            cursor.getDouble(offset + 29), // amount
            cursor.getDouble(offset + 30), // dpAmount
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // obj1
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // obj2
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // obj3
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // obj4
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35) // obj5
        );
        // Returns a newly built object, unlike the overload below, which fills an entity the
        // caller passes in.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LSDetails entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBarcode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNumber(cursor.getDouble(offset + 3));
        entity.setDzc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrice(cursor.getDouble(offset + 5));
        entity.setNewprice(cursor.getDouble(offset + 6));
        entity.setUnit(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCatid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBrandid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSupid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPict(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDpzkje(cursor.getDouble(offset + 12));
        entity.setZdzkje(cursor.getDouble(offset + 13));
        entity.setMjzkje(cursor.getDouble(offset + 14));
        entity.setCxzkje(cursor.getDouble(offset + 15));
        entity.setHyzkje(cursor.getDouble(offset + 16));
        entity.setFlzkje(cursor.getDouble(offset + 17));
        entity.setNzkje(cursor.getDouble(offset + 18));
        entity.setLfzkje(cursor.getDouble(offset + 19));
        entity.setHyj(cursor.getDouble(offset + 20));
        entity.setHyj1(cursor.getDouble(offset + 21));
        entity.setHyj2(cursor.getDouble(offset + 22));
        entity.setHyj3(cursor.getDouble(offset + 23));
        entity.setMinzkl(cursor.getDouble(offset + 24));
        entity.setHyjf(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setHyzk(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTotalAmount(cursor.getDouble(offset + 27));
        entity.setDiscount(cursor.getDouble(offset + 28));
        entity.setAmount(cursor.getDouble(offset + 29));
        entity.setDpAmount(cursor.getDouble(offset + 30));
        entity.setObj1(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setObj2(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setObj3(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setObj4(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setObj5(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(LSDetails entity, long rowId) {
        return null;
    }
    
    @Override
    public Void getKey(LSDetails entity) {
        return null;
    }

    @Override
    public boolean hasKey(LSDetails entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
