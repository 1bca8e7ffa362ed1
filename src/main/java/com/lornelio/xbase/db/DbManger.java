/*
 * Maps plain classes onto SQLite tables by reflection. init must run first: it opens the database
 * and creates one table per class, and Select, Delete, Update and Insert all work through the
 * single instance's shared db field. Creating, reading and writing all use the same field list, so
 * a field's name is always its column name.
 */
package com.lornelio.xbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of plain classes: one table per class (its simple name), one column per instance
 * field (String, int, long, double). Values always go in as parameters.
 */
public class DbManger {
    private static final DbManger instance = new DbManger();
    private SQLiteDatabase db;

    public static DbManger getInstance() {
        return instance;
    }

    /** Opens (or creates) the database and a table for each class. */
    public void init(Context context, String name, Class<?>... tables) {
        // MODE_PRIVATE keeps the database file private to this app; calling init again replaces
        // the held handle.
        db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        for (Class<?> table : tables) {
            // IF NOT EXISTS leaves an existing table unchanged, so its columns stay as they were
            // first created; finds skips any field whose column index comes back negative.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table.getSimpleName() + " (");
            List<Field> fields = fields(table);
            for (int i = 0; i < fields.size(); i++) {
                Class<?> type = fields.get(i).getType();
                // float and double map to REAL, and every other non-String type, boolean included,
                // maps to INTEGER.
                String sqlType = type == String.class ? "TEXT" : (type == double.class || type == float.class) ? "REAL" : "INTEGER";
                // Column names are double-quoted, so a field named like an SQL keyword still
                // works, e.g. "order" INTEGER.
                sql.append(i == 0 ? "" : ", ").append('"').append(fields.get(i).getName()).append("\" ").append(sqlType);
            }
            db.execSQL(sql.append(")").toString());
        }
    }

    public boolean isCreate() {
        return db != null;
    }

    public Select createSelect() {
        return new Select();
    }

    public Delete createDelete(Class<?> table) {
        return new Delete(table);
    }

    public Update createUpdate(Class<?> table) {
        return new Update(table);
    }

    public Insert createInsert() {
        return new Insert();
    }

    private static List<Field> fields(Class<?> table) {
        List<Field> list = new ArrayList<>();
        for (Field field : table.getDeclaredFields()) {
            // Leaves out static fields and compiler-made synthetic ones, such as an inner class's
            // outer reference; setAccessible lets private fields be read and written.
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }

    public class Select {
        private String order;
        private int offset;
        private int limit = -1;

        public Select order(String order) {
            this.order = order;
            return this;
        }

        public Select offset(int offset) {
            this.offset = offset;
            return this;
        }

        public Select limit(int limit) {
            this.limit = limit;
            return this;
        }

        /**
         * Creates one object per row and copies each non-NULL column into the field of the same
         * name; fields of other types keep their default values.
         */
        public <T> List<T> finds(Class<T> table) {
            List<T> list = new ArrayList<>();
            // A negative limit omits LIMIT; otherwise SQLite's "offset,count" form is used, so
            // offset 20 with limit 10 gives "20,10", which is rows 21 to 30.
            String limitSql = limit < 0 ? null : offset + "," + limit;
            // try-with-resources closes the cursor even when reflection throws.
            try (Cursor cursor = db.query(table.getSimpleName(), null, null, null, null, null, order, limitSql)) {
                while (cursor.moveToNext()) {
                    // Needs an accessible no-argument constructor; reflective failures are
                    // rethrown unchecked below.
                    T row = table.newInstance();
                    for (Field field : fields(table)) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index < 0 || cursor.isNull(index)) continue;
                        Class<?> type = field.getType();
                        if (type == String.class) field.set(row, cursor.getString(index));
                        else if (type == int.class) field.setInt(row, cursor.getInt(index));
                        else if (type == long.class) field.setLong(row, cursor.getLong(index));
                        else if (type == double.class) field.setDouble(row, cursor.getDouble(index));
                    }
                    list.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return list;
        }
    }

    public class Delete {
        private final Class<?> table;

        Delete(Class<?> table) {
            this.table = table;
        }

        /**
         * where uses ? placeholders filled from args, and a null where deletes every row; returns
         * the number of rows deleted.
         */
        public int dell(String where, String[] args) {
            return db.delete(table.getSimpleName(), where, args);
        }
    }

    public class Update {
        private final Class<?> table;
        private String where;
        private String[] args;

        Update(Class<?> table) {
            this.table = table;
        }

        /**
         * Kept until update runs; if where is never set it stays null, and the update then applies
         * to every row.
         */
        public Update where(String where, String... args) {
            this.where = where;
            this.args = args;
            return this;
        }

        /** Returns the number of rows changed. */
        public int update(ContentValues values) {
            return db.update(table.getSimpleName(), values, where, args);
        }
    }

    public class Insert {
        public long insert(Object row) {
            ContentValues values = new ContentValues();
            try {
                // Values are matched by their boxed type; null Strings and fields of other types,
                // such as float or boolean, are not put, so those columns get NULL or their
                // default.
                for (Field field : fields(row.getClass())) {
                    Object value = field.get(row);
                    if (value instanceof String) values.put(field.getName(), (String) value);
                    else if (value instanceof Integer) values.put(field.getName(), (Integer) value);
                    else if (value instanceof Long) values.put(field.getName(), (Long) value);
                    else if (value instanceof Double) values.put(field.getName(), (Double) value);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            // Returns the new row id, or -1 when SQLite rejects the insert.
            return db.insert(row.getClass().getSimpleName(), null, values);
        }
    }
}
