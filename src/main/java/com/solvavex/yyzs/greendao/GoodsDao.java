/*
 * Maps Goods objects to rows of the SQLite table GOODS and back, as a greenDAO AbstractDao keyed
 * by the Long Sid. The column order is fixed by the Properties ordinals and repeated in
 * createTable, in both bindValues overloads and in both readEntity methods, so a column change
 * must be made in every one of them at the same position. Writing goes from the entity through
 * bindValues into a statement, and reading goes from a cursor row through readEntity. After an
 * insert, updateKeyAfterInsert copies the row id SQLite assigned back into the entity, so getKey
 * and hasKey then see it.
 */
package com.solvavex.yyzs.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.yyzs.model.Goods;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GOODS".
*/
public class GoodsDao extends AbstractDao<Goods, Long> {

    /**
     * Table name. createTable and dropTable spell the same name out as literals rather than
     * reading this constant, so a rename must change all three.
     */
    public static final String TABLENAME = "GOODS";

    /**
     * Properties of entity Goods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the column's 0-based index in the table and in the cursor, while
         * statement parameters are ordinal + 1. Sid is the only key and maps to _id.
         */
        public final static Property Sid = new Property(0, Long.class, "Sid", true, "_id");
        /**
         * Id is a plain nullable TEXT column, separate from the Sid key, so nothing here stops two
         * rows from having the same id.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Num = new Property(3, String.class, "num", false, "NUM");
        public final static Property Artno = new Property(4, String.class, "artno", false, "ARTNO");
        public final static Property Pym = new Property(5, String.class, "pym", false, "PYM");
        public final static Property Bmlx = new Property(6, String.class, "bmlx", false, "BMLX");
        /**
         * Lsj and the other Double.class properties are nullable and stored as REAL; a null value
         * is written as SQL NULL.
         */
        public final static Property Lsj = new Property(7, Double.class, "lsj", false, "LSJ");
        public final static Property Barcode = new Property(8, String.class, "barcode", false, "BARCODE");
        public final static Property Status = new Property(9, String.class, "status", false, "STATUS");
        public final static Property Catid = new Property(10, String.class, "catid", false, "CATID");
        public final static Property Brandid = new Property(11, String.class, "brandid", false, "BRANDID");
        public final static Property Supid = new Property(12, String.class, "supid", false, "SUPID");
        public final static Property Unit = new Property(13, String.class, "unit", false, "UNIT");
        public final static Property Spec = new Property(14, String.class, "spec", false, "SPEC");
        public final static Property Dzc = new Property(15, String.class, "dzc", false, "DZC");
        public final static Property Pict = new Property(16, String.class, "pict", false, "PICT");
        public final static Property Hyj = new Property(17, Double.class, "hyj", false, "HYJ");
        public final static Property Hyj1 = new Property(18, Double.class, "hyj1", false, "HYJ1");
        public final static Property Hyj2 = new Property(19, Double.class, "hyj2", false, "HYJ2");
        public final static Property Hyj3 = new Property(20, Double.class, "hyj3", false, "HYJ3");
        public final static Property Minzkl = new Property(21, Double.class, "minzkl", false, "MINZKL");
        public final static Property Hyjf = new Property(22, String.class, "hyjf", false, "HYJF");
        public final static Property Hyzk = new Property(23, String.class, "hyzk", false, "HYZK");
        public final static Property Plu = new Property(24, String.class, "plu", false, "PLU");
        public final static Property Bzts = new Property(25, String.class, "bzts", false, "BZTS");
        /**
         * Number is the only property typed as primitive double.class. This matches its NOT NULL
         * column, so bindValues always binds it and the readers never check it for null.
         */
        public final static Property Number = new Property(26, double.class, "number", false, "NUMBER");
    }


    /**
     * Both constructors hand config to AbstractDao; the second also links this DAO to a
     * DaoSession.
     */
    public GoodsDao(DaoConfig config) {
        super(config);
    }
    
    public GoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing. With false, a
        // second call fails with an SQL error because GOODS already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with no bound id gets a new row
        // id larger than any this table has used before. NUMBER is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"GOODS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Sid
                "\"ID\" TEXT," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"NUM\" TEXT," + // 3: num
                "\"ARTNO\" TEXT," + // 4: artno
                "\"PYM\" TEXT," + // 5: pym
                "\"BMLX\" TEXT," + // 6: bmlx
                "\"LSJ\" REAL," + // 7: lsj
                "\"BARCODE\" TEXT," + // 8: barcode
                "\"STATUS\" TEXT," + // 9: status
                "\"CATID\" TEXT," + // 10: catid
                "\"BRANDID\" TEXT," + // 11: brandid
                "\"SUPID\" TEXT," + // 12: supid
                "\"UNIT\" TEXT," + // 13: unit
                "\"SPEC\" TEXT," + // 14: spec
                "\"DZC\" TEXT," + // 15: dzc
                "\"PICT\" TEXT," + // 16: pict
                "\"HYJ\" REAL," + // 17: hyj
                "\"HYJ1\" REAL," + // 18: hyj1
                "\"HYJ2\" REAL," + // 19: hyj2
                "\"HYJ3\" REAL," + // 20: hyj3
                "\"MINZKL\" REAL," + // 21: minzkl
                "\"HYJF\" TEXT," + // 22: hyjf
                "\"HYZK\" TEXT," + // 23: hyzk
                "\"PLU\" TEXT," + // 24: plu
                "\"BZTS\" TEXT," + // 25: bzts
                "\"NUMBER\" REAL NOT NULL );"); // 26: number
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error, while true makes it a
        // no-op. Every row is lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Goods entity) {
        // Clearing first means a field that is null now leaves its parameter unbound, and SQLite
        // stores an unbound parameter as NULL. A reused statement therefore never carries a value
        // over from the previous entity.
        stmt.clearBindings();
 
        // A null Sid leaves parameter 1 as NULL, which makes SQLite assign a new _id on insert. A
        // set Sid writes that exact id.
        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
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
 
        String artno = entity.getArtno();
        if (artno != null) {
            stmt.bindString(5, artno);
        }
 
        String pym = entity.getPym();
        if (pym != null) {
            stmt.bindString(6, pym);
        }
 
        String bmlx = entity.getBmlx();
        if (bmlx != null) {
            stmt.bindString(7, bmlx);
        }
 
        // Parameters are ordinal + 1: Lsj has ordinal 7 and binds at 8, and Bzts, ordinal 25,
        // binds at 26.
        Double lsj = entity.getLsj();
        if (lsj != null) {
            stmt.bindDouble(8, lsj);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(9, barcode);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(10, status);
        }
 
        String catid = entity.getCatid();
        if (catid != null) {
            stmt.bindString(11, catid);
        }
 
        String brandid = entity.getBrandid();
        if (brandid != null) {
            stmt.bindString(12, brandid);
        }
 
        String supid = entity.getSupid();
        if (supid != null) {
            stmt.bindString(13, supid);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(14, unit);
        }
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(15, spec);
        }
 
        String dzc = entity.getDzc();
        if (dzc != null) {
            stmt.bindString(16, dzc);
        }
 
        String pict = entity.getPict();
        if (pict != null) {
            stmt.bindString(17, pict);
        }
 
        Double hyj = entity.getHyj();
        if (hyj != null) {
            stmt.bindDouble(18, hyj);
        }
 
        Double hyj1 = entity.getHyj1();
        if (hyj1 != null) {
            stmt.bindDouble(19, hyj1);
        }
 
        Double hyj2 = entity.getHyj2();
        if (hyj2 != null) {
            stmt.bindDouble(20, hyj2);
        }
 
        Double hyj3 = entity.getHyj3();
        if (hyj3 != null) {
            stmt.bindDouble(21, hyj3);
        }
 
        Double minzkl = entity.getMinzkl();
        if (minzkl != null) {
            stmt.bindDouble(22, minzkl);
        }
 
        String hyjf = entity.getHyjf();
        if (hyjf != null) {
            stmt.bindString(23, hyjf);
        }
 
        String hyzk = entity.getHyzk();
        if (hyzk != null) {
            stmt.bindString(24, hyzk);
        }
 
        String plu = entity.getPlu();
        if (plu != null) {
            stmt.bindString(25, plu);
        }
 
        String bzts = entity.getBzts();
        if (bzts != null) {
            stmt.bindString(26, bzts);
        }
 
        // Bound unconditionally at 27, the last parameter (ordinal 26 plus one), because NUMBER
        // may not be NULL.
        stmt.bindDouble(27, entity.getNumber());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Goods entity) {
        // Same binding as the DatabaseStatement overload, but on the raw Android SQLiteStatement.
        // AbstractDao can call either one, so the two must stay identical column for column.
        stmt.clearBindings();
 
        Long Sid = entity.getSid();
        if (Sid != null) {
            stmt.bindLong(1, Sid);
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
 
        String artno = entity.getArtno();
        if (artno != null) {
            stmt.bindString(5, artno);
        }
 
        String pym = entity.getPym();
        if (pym != null) {
            stmt.bindString(6, pym);
        }
 
        String bmlx = entity.getBmlx();
        if (bmlx != null) {
            stmt.bindString(7, bmlx);
        }
 
        Double lsj = entity.getLsj();
        if (lsj != null) {
            stmt.bindDouble(8, lsj);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(9, barcode);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(10, status);
        }
 
        String catid = entity.getCatid();
        if (catid != null) {
            stmt.bindString(11, catid);
        }
 
        String brandid = entity.getBrandid();
        if (brandid != null) {
            stmt.bindString(12, brandid);
        }
 
        String supid = entity.getSupid();
        if (supid != null) {
            stmt.bindString(13, supid);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(14, unit);
        }
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(15, spec);
        }
 
        String dzc = entity.getDzc();
        if (dzc != null) {
            stmt.bindString(16, dzc);
        }
 
        String pict = entity.getPict();
        if (pict != null) {
            stmt.bindString(17, pict);
        }
 
        Double hyj = entity.getHyj();
        if (hyj != null) {
            stmt.bindDouble(18, hyj);
        }
 
        Double hyj1 = entity.getHyj1();
        if (hyj1 != null) {
            stmt.bindDouble(19, hyj1);
        }
 
        Double hyj2 = entity.getHyj2();
        if (hyj2 != null) {
            stmt.bindDouble(20, hyj2);
        }
 
        Double hyj3 = entity.getHyj3();
        if (hyj3 != null) {
            stmt.bindDouble(21, hyj3);
        }
 
        Double minzkl = entity.getMinzkl();
        if (minzkl != null) {
            stmt.bindDouble(22, minzkl);
        }
 
        String hyjf = entity.getHyjf();
        if (hyjf != null) {
            stmt.bindString(23, hyjf);
        }
 
        String hyzk = entity.getHyzk();
        if (hyzk != null) {
            stmt.bindString(24, hyzk);
        }
 
        String plu = entity.getPlu();
        if (plu != null) {
            stmt.bindString(25, plu);
        }
 
        String bzts = entity.getBzts();
        if (bzts != null) {
            stmt.bindString(26, bzts);
        }
 
        // Always bound, as in the other overload, to satisfy NOT NULL on NUMBER.
        stmt.bindDouble(27, entity.getNumber());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0, _id; a NULL there yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Goods readEntity(Cursor cursor, int offset) {
        // Each column is read at offset + ordinal, so one method serves a cursor whose GOODS
        // columns start anywhere. For example, with offset 5, Sid comes from column 5 and name
        // from column 7. Every nullable column is checked with isNull first, so SQL NULL becomes a
        // Java null. NUMBER is read directly because it is NOT NULL.
        Goods entity = new Goods( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Sid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // num
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // artno
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pym
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bmlx
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // lsj
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // barcode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // status
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // catid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // brandid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // supid
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // unit
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // spec
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // dzc
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // pict
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // hyj
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // hyj1
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // hyj2
            cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20), // hyj3
            cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21), // minzkl
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // hyjf
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // hyzk
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // plu
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // bzts
            cursor.getDouble(offset + 26) // number
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Goods entity, int offset) {
        // Refills an existing object instead of creating one, using the same offset rule and null
        // handling as the constructing readEntity. Every field is overwritten, Sid included.
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArtno(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPym(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBmlx(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLsj(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setBarcode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCatid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBrandid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSupid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUnit(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSpec(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDzc(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPict(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHyj(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setHyj1(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setHyj2(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setHyj3(cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20));
        entity.setMinzkl(cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21));
        entity.setHyjf(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setHyzk(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPlu(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setBzts(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // No isNull check is needed because NUMBER is declared NOT NULL.
        entity.setNumber(cursor.getDouble(offset + 26));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Goods entity, long rowId) {
        // rowId is the value SQLite returned for the insert. Writing it into Sid makes the entity
        // keyed, so hasKey turns true and later updates target this row. For example, inserting
        // with Sid null into a table that has never held rows gives rowId 1, and Sid becomes 1.
        entity.setSid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Goods entity) {
        // A null entity yields null rather than an exception. hasKey has no such guard and throws
        // NullPointerException for a null entity.
        if(entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Goods entity) {
        // An entity counts as keyed only once Sid is set, for example after updateKeyAfterInsert
        // or after readEntity from a stored row.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing GOODS rows through this DAO.
        return true;
    }
    
}
