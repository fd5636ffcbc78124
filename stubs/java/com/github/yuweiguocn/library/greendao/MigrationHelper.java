// Small working replacement for com.github.yuweiguocn.library.greendao.MigrationHelper (not served by any registry): keeps the rows
// of the given DAOs' tables across a schema upgrade. Each existing table is copied into a temporary table, all tables are dropped
// and created anew through the listener, and the columns the old and the new table share are copied back; a new NOT NULL column
// without a default gets 0.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            tables.add(new DaoConfig(db, daoClass).tablename);
        }
        for (String table : tables) {
            db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
            if (exists(db, table)) {
                db.execSQL("CREATE TEMPORARY TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
            }
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : tables) {
            if (!existsTemp(db, table + "_TEMP")) {
                continue;
            }
            List<String> oldColumns = new ArrayList<>();
            for (String[] column : columns(db, table + "_TEMP")) {
                oldColumns.add(column[0]);
            }
            List<String> targets = new ArrayList<>();
            List<String> sources = new ArrayList<>();
            List<Object> zeros = new ArrayList<>();
            for (String[] column : columns(db, table)) {
                if (oldColumns.contains(column[0])) {
                    targets.add("\"" + column[0] + "\"");
                    sources.add("\"" + column[0] + "\"");
                } else if ("1".equals(column[1]) && column[2] == null) {
                    targets.add("\"" + column[0] + "\"");
                    sources.add("?");
                    zeros.add(0);
                }
            }
            if (!targets.isEmpty()) {
                db.execSQL("INSERT INTO \"" + table + "\" (" + TextUtils.join(",", targets) + ") SELECT "
                        + TextUtils.join(",", sources) + " FROM \"" + table + "_TEMP\"", zeros.toArray());
            }
            db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
        }
    }

    private static boolean exists(Database db, String table) {
        return count(db, "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", table) > 0;
    }

    private static boolean existsTemp(Database db, String table) {
        return count(db, "SELECT COUNT(*) FROM sqlite_temp_master WHERE type = 'table' AND name = ?", table) > 0;
    }

    private static int count(Database db, String sql, String name) {
        try (Cursor cursor = db.rawQuery(sql, new String[]{name})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** name, notnull ("1"/"0") and default value of each column. */
    private static List<String[]> columns(Database db, String table) {
        List<String[]> columns = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (cursor.moveToNext()) {
                columns.add(new String[]{cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getString(cursor.getColumnIndex("notnull")),
                        cursor.getString(cursor.getColumnIndex("dflt_value"))});
            }
        }
        return columns;
    }
}
