/*
 * Maps NNPromotionGoods objects to the NNPROMOTION_GOODS table, which has fifteen nullable TEXT
 * columns and no primary key. Every value, including ones named like counts such as num or rowno,
 * is stored and read as a string with no conversion either way. Properties fixes the column order
 * that createTable, both bindValues overloads and both readEntity methods repeat by hand: ordinal
 * n is cursor column offset+n and statement parameter n+1. With no key, the key type is Void, all
 * key methods return null or false, and inserting the same goods twice stores two rows.
 */
package com.solvavex.yyzs.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solvavex.yyzs.model.NNPromotionGoods;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NNPROMOTION_GOODS".
*/
public class NNPromotionGoodsDao extends AbstractDao<NNPromotionGoods, Void> {

    public static final String TABLENAME = "NNPROMOTION_GOODS";

    /**
     * Properties of entity NNPromotionGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Not flagged as a primary key, so id is an ordinary nullable column and does not identify
         * a row.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Mid = new Property(1, String.class, "mid", false, "MID");
        /**
         * Declared as String like every property here, so comparing this column against string
         * values in a query uses text order, where "10" sorts before "9".
         */
        public final static Property Num = new Property(2, String.class, "num", false, "NUM");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Barcode = new Property(4, String.class, "barcode", false, "BARCODE");
        public final static Property Goodsid = new Property(5, String.class, "goodsid", false, "GOODSID");
        public final static Property Artno = new Property(6, String.class, "artno", false, "ARTNO");
        public final static Property Lsj = new Property(7, String.class, "lsj", false, "LSJ");
        public final static Property Poplsj = new Property(8, String.class, "poplsj", false, "POPLSJ");
        public final static Property Singnum = new Property(9, String.class, "singnum", false, "SINGNUM");
        public final static Property Muchnum = new Property(10, String.class, "muchnum", false, "MUCHNUM");
        public final static Property Rowno = new Property(11, String.class, "rowno", false, "ROWNO");
        public final static Property Sup_ratio = new Property(12, String.class, "sup_ratio", false, "SUP_RATIO");
        public final static Property Unit = new Property(13, String.class, "unit", false, "UNIT");
        /**
         * Last property, ordinal 14, so it is read from offset+14 and bound at parameter 15.
         */
        public final static Property Asle_num = new Property(14, String.class, "asle_num", false, "ASLE_NUM");
    }


    public NNPromotionGoodsDao(DaoConfig config) {
        super(config);
    }
    
    public NNPromotionGoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, calling this when the table already exists raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is plain TEXT with no NOT NULL, key or unique constraint, so any field may
        // be stored as NULL and duplicates are allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"NNPROMOTION_GOODS\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"MID\" TEXT," + // 1: mid
                "\"NUM\" TEXT," + // 2: num
                "\"NAME\" TEXT," + // 3: name
                "\"BARCODE\" TEXT," + // 4: barcode
                "\"GOODSID\" TEXT," + // 5: goodsid
                "\"ARTNO\" TEXT," + // 6: artno
                "\"LSJ\" TEXT," + // 7: lsj
                "\"POPLSJ\" TEXT," + // 8: poplsj
                "\"SINGNUM\" TEXT," + // 9: singnum
                "\"MUCHNUM\" TEXT," + // 10: muchnum
                "\"ROWNO\" TEXT," + // 11: rowno
                "\"SUP_RATIO\" TEXT," + // 12: sup_ratio
                "\"UNIT\" TEXT," + // 13: unit
                "\"ASLE_NUM\" TEXT);"); // 14: asle_num
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NNPROMOTION_GOODS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NNPromotionGoods entity) {
        // Null fields are skipped instead of bound as NULL, so clearing first keeps a reused
        // statement from carrying the previous entity's value into the same parameter.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Statement parameters start at 1, so id, ordinal 0, is bound at position 1.
            stmt.bindString(1, id);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(2, mid);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(3, num);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            // barcode, ordinal 4, goes to parameter 5; each block follows the same
            // ordinal-plus-one rule.
            stmt.bindString(5, barcode);
        }
 
        String goodsid = entity.getGoodsid();
        if (goodsid != null) {
            stmt.bindString(6, goodsid);
        }
 
        String artno = entity.getArtno();
        if (artno != null) {
            stmt.bindString(7, artno);
        }
 
        String lsj = entity.getLsj();
        if (lsj != null) {
            stmt.bindString(8, lsj);
        }
 
        String poplsj = entity.getPoplsj();
        if (poplsj != null) {
            stmt.bindString(9, poplsj);
        }
 
        String singnum = entity.getSingnum();
        if (singnum != null) {
            // singnum and muchnum sit at positions 10 and 11; swapping these indexes would store
            // each value in the other's column with no error raised.
            stmt.bindString(10, singnum);
        }
 
        String muchnum = entity.getMuchnum();
        if (muchnum != null) {
            stmt.bindString(11, muchnum);
        }
 
        String rowno = entity.getRowno();
        if (rowno != null) {
            stmt.bindString(12, rowno);
        }
 
        String sup_ratio = entity.getSup_ratio();
        if (sup_ratio != null) {
            stmt.bindString(13, sup_ratio);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(14, unit);
        }
 
        String asle_num = entity.getAsle_num();
        if (asle_num != null) {
            // Parameter 15 is the last of the fifteen placeholders; a new column needs a matching
            // position here, in the other bindValues overload and in both readers.
            stmt.bindString(15, asle_num);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NNPromotionGoods entity) {
        // Duplicates the DatabaseStatement overload for Android's own statement type; the two must
        // bind identical positions or rows written through one path would read back shifted.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(2, mid);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(3, num);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(5, barcode);
        }
 
        String goodsid = entity.getGoodsid();
        if (goodsid != null) {
            stmt.bindString(6, goodsid);
        }
 
        String artno = entity.getArtno();
        if (artno != null) {
            stmt.bindString(7, artno);
        }
 
        String lsj = entity.getLsj();
        if (lsj != null) {
            stmt.bindString(8, lsj);
        }
 
        String poplsj = entity.getPoplsj();
        if (poplsj != null) {
            stmt.bindString(9, poplsj);
        }
 
        String singnum = entity.getSingnum();
        if (singnum != null) {
            stmt.bindString(10, singnum);
        }
 
        String muchnum = entity.getMuchnum();
        if (muchnum != null) {
            stmt.bindString(11, muchnum);
        }
 
        String rowno = entity.getRowno();
        if (rowno != null) {
            stmt.bindString(12, rowno);
        }
 
        String sup_ratio = entity.getSup_ratio();
        if (sup_ratio != null) {
            stmt.bindString(13, sup_ratio);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(14, unit);
        }
 
        String asle_num = entity.getAsle_num();
        if (asle_num != null) {
            stmt.bindString(15, asle_num);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so nothing is read from the cursor.
        return null;
    }    

    @Override
    public NNPromotionGoods readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so with offset 2, id is
        // column 2 and asle_num column 16; each NULL cell becomes a null field.
        NNPromotionGoods entity = new NNPromotionGoods( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // num
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // barcode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // goodsid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // artno
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lsj
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // poplsj
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // singnum
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // muchnum
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // rowno
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sup_ratio
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // unit
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // asle_num
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NNPromotionGoods entity, int offset) {
        // Refreshes an existing object in place using the same fifteen-column layout as the
        // constructor path; every field is overwritten, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBarcode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoodsid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setArtno(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLsj(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPoplsj(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSingnum(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMuchnum(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRowno(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSup_ratio(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUnit(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAsle_num(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /**
     * The SQLite row id of the insert is discarded, since the entity has no key field to receive
     * it.
     */
    @Override
    protected final Void updateKeyAfterInsert(NNPromotionGoods entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Always null, so no entity of this type carries a key that could single out its row.
     */
    @Override
    public Void getKey(NNPromotionGoods entity) {
        return null;
    }

    @Override
    public boolean hasKey(NNPromotionGoods entity) {
        // No key column, so no entity of this type has a key.
        return false;
    }

    /**
     * Returns true although no key identifies a row of this table.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
