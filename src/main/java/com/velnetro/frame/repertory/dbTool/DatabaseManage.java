/*
 * Maps entity beans onto SQLite tables by reflection: init builds a shared open helper whose
 * create and upgrade hooks both run createTables, which adds each missing table and column and
 * never drops one. Every public method is static and synchronized on the class, and each reaches
 * the database through db(), which throws until init has run. Writes go through toValues and
 * putValue, which store booleans as 1/0, enums as their names and other numbers as long or double;
 * reads rebuild beans in fromCursor through the no-argument constructor. The field list of each
 * class is cached in COLUMNS.
 */
package com.velnetro.frame.repertory.dbTool;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stores entity beans in SQLite, one table per class (its {@link Table} name), one column per
 * field, read and written by reflection. A where argument is an SQL condition as callers write it
 * ("userId=5", " 1=1", "userId=5 order by pushTime desc limit 0,20"); empty means all rows. Where
 * values are given separately they are bound as "?" parameters.
 */
public class DatabaseManage {

    /**
     * Shared by every call; replaced, after the old one is closed, each time init runs again.
     */
    private static SQLiteOpenHelper helper;
    /**
     * Column fields per bean class, computed once by columns() and reused for every later read and
     * write.
     */
    private static final Map<Class<?>, List<Field>> COLUMNS = new ConcurrentHashMap<>();

    /**
     * Calling init again closes the previous helper first, so a database obtained earlier from it
     * should no longer be used.
     */
    public static synchronized void init(Context context, DatabaseInfo info) {
        if (helper != null) {
            helper.close();
        }
        // Captured here, so the hooks below create tables only for the classes listed at init
        // time.
        Class<?>[] beanClasses = info.getBeanClass();
        helper = new SQLiteOpenHelper(context.getApplicationContext(), info.getDbPath(), null, info.getDbVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(db, beanClasses);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Upgrades only add: createTables creates missing tables and columns and leaves
                // old columns and rows in place; no data is migrated or removed.
                createTables(db, beanClasses);
            }
        };
    }

    /** Inserts the bean when no row matches where, else writes its fields into every matching row. */
    public static synchronized void save(Object bean, String where, String... whereArgs) {
        // A blank where matches all rows: with any row present, every row is overwritten, and
        // insert runs only on an empty table. The count and the write are two statements; the
        // synchronized method keeps other DatabaseManage calls out between them.
        if (getCount(bean.getClass(), where, whereArgs) > 0) {
            // toValues includes every column field, so a null field overwrites the stored value
            // with NULL in each matching row.
            db().update(tableName(bean.getClass()), toValues(bean), blankToNull(where), argsOrNull(whereArgs));
        } else {
            insert(bean);
        }
    }

    public static synchronized void insert(Object bean) {
        // No field maps to _id, so SQLite assigns it; the row id that insert returns is not kept.
        db().insert(tableName(bean.getClass()), null, toValues(bean));
    }

    public static synchronized void delete(Class<?> beanClass, String where, String... whereArgs) {
        // A blank where becomes null, which deletes every row of the table.
        db().delete(tableName(beanClass), blankToNull(where), argsOrNull(whereArgs));
    }

    /** The first matching row, or null. */
    public static synchronized <T> T getBean(Class<T> beanClass, String where, String... whereArgs) {
        // Loads every matching row and keeps the first; which row comes first depends on any order
        // by written into where.
        List<T> list = getList(beanClass, where, whereArgs);
        return list.isEmpty() ? null : list.get(0);
    }

    public static synchronized <T> List<T> getList(Class<T> beanClass, String where, String... whereArgs) {
        List<T> list = new ArrayList<>();
        // The table name is quoted, but where is appended as raw SQL text; values passed as
        // whereArgs fill its "?" placeholders in order.
        try (Cursor cursor = db().rawQuery("SELECT * FROM " + quote(tableName(beanClass)) + whereSql(where), argsOrNull(whereArgs))) {
            while (cursor.moveToNext()) {
                // Each row becomes a fresh bean; columns without a matching field, such as _id,
                // are ignored.
                list.add(fromCursor(cursor, beanClass));
            }
        }
        return list;
    }

    public static synchronized int getCount(Class<?> beanClass, String where, String... whereArgs) {
        try (Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM " + quote(tableName(beanClass)) + whereSql(where), argsOrNull(whereArgs))) {
            // COUNT(*) returns one row; the 0 fallback covers an empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** Sets the given columns (field name to value) in every row matching where. */
    public static synchronized void updateAll(Class<?> beanClass, Map<String, Object> values, String where, String... whereArgs) {
        // Keys are used as column names unchanged, so they must match field names; putValue
        // converts the values as save does.
        ContentValues contentValues = new ContentValues();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            putValue(contentValues, entry.getKey(), entry.getValue());
        }
        // Only the listed columns change; the other columns of matching rows keep their values,
        // unlike save, which writes every field.
        db().update(tableName(beanClass), contentValues, blankToNull(where), argsOrNull(whereArgs));
    }

    private static SQLiteDatabase db() {
        if (helper == null) {
            throw new IllegalStateException("DatabaseManage.init was not called");
        }
        // getWritableDatabase opens or creates the file on first use and runs onCreate or
        // onUpgrade then, so the first call also does the schema work.
        return helper.getWritableDatabase();
    }

    private static void createTables(SQLiteDatabase db, Class<?>[] beanClasses) {
        for (Class<?> beanClass : beanClasses) {
            String table = quote(tableName(beanClass));
            // Each table starts with only the auto-increment _id key; the field columns are added
            // below, so the same path serves new and existing tables.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> existing = new HashSet<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (cursor.moveToNext()) {
                    // Lower-cased so the check below ignores case when comparing field names with
                    // column names.
                    existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase());
                }
            }
            for (Field field : columns(beanClass)) {
                if (!existing.contains(field.getName().toLowerCase())) {
                    // Only columns are added: a field removed or retyped keeps its old column, and
                    // existing rows get NULL in a new one.
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + quote(field.getName()) + " " + sqlType(field.getType()));
                }
            }
        }
    }

    static String tableName(Class<?> beanClass) {
        Table table = beanClass.getAnnotation(Table.class);
        // Without @Table the simple class name is the table name, so two classes with the same
        // simple name share one table.
        return table != null ? table.name() : beanClass.getSimpleName();
    }

    private static List<Field> columns(Class<?> beanClass) {
        // Walks the class and its superclasses up to Object, so inherited fields become columns
        // too.
        return COLUMNS.computeIfAbsent(beanClass, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    // Skips static, transient and compiler-made fields and any type isColumnType
                    // rejects, such as lists or nested beans.
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || !isColumnType(field.getType())) {
                        continue;
                    }
                    // Lets toValues and fromCursor read and write private fields.
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            return fields;
        });
    }

    private static boolean isColumnType(Class<?> t) {
        // Primitives, String, enums, any Number subclass, Boolean and Character become columns.
        return t.isPrimitive() || t == String.class || t.isEnum() || Number.class.isAssignableFrom(t)
                || t == Boolean.class || t == Character.class;
    }

    private static String sqlType(Class<?> t) {
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class || t.isEnum()) {
            return "TEXT";
        }
        // Covers boolean, stored as 1/0, and the integral types.
        return "INTEGER";
    }

    private static ContentValues toValues(Object bean) {
        ContentValues values = new ContentValues();
        for (Field field : columns(bean.getClass())) {
            try {
                putValue(values, field.getName(), field.get(bean));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return values;
    }

    private static void putValue(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            // Booleans are stored as 1 or 0 and read back in fromCursor as getInt != 0.
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            // Other numbers go in as long, so a Number type with a fraction loses it: 2.7 held in
            // such a type is stored as 2.
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof Enum) {
            // Stores the enum name, not the ordinal, so reordering constants keeps stored rows
            // readable, while renaming a constant makes valueOf in fromCursor throw.
            values.put(column, ((Enum<?>) value).name());
        } else {
            values.put(column, value.toString());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> T fromCursor(Cursor cursor, Class<T> beanClass) {
        try {
            // Each entity needs a no-argument constructor; without one, NoSuchMethodException
            // becomes the IllegalStateException below.
            Constructor<T> constructor = beanClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            for (Field field : columns(beanClass)) {
                int i = cursor.getColumnIndex(field.getName());
                // A field with no matching column in the result keeps the value its constructor
                // gave it.
                if (i < 0) {
                    continue;
                }
                Class<?> t = field.getType();
                if (cursor.isNull(i)) {
                    // A primitive field keeps its default, since a primitive can't hold null.
                    if (!t.isPrimitive()) {
                        field.set(bean, null);
                    }
                } else if (t == long.class || t == Long.class) {
                    field.set(bean, cursor.getLong(i));
                } else if (t == int.class || t == Integer.class) {
                    field.set(bean, cursor.getInt(i));
                } else if (t == short.class || t == Short.class) {
                    field.set(bean, cursor.getShort(i));
                } else if (t == byte.class || t == Byte.class) {
                    // Byte has no cursor getter, so the int is narrowed: a stored 300 reads back
                    // as 44.
                    field.set(bean, (byte) cursor.getInt(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(bean, cursor.getInt(i) != 0);
                } else if (t == double.class || t == Double.class) {
                    field.set(bean, cursor.getDouble(i));
                } else if (t == float.class || t == Float.class) {
                    field.set(bean, cursor.getFloat(i));
                } else if (t == char.class || t == Character.class) {
                    String s = cursor.getString(i);
                    // Only the first character is kept; an empty string leaves the field as the
                    // constructor set it.
                    if (!s.isEmpty()) {
                        field.set(bean, s.charAt(0));
                    }
                } else if (t.isEnum()) {
                    // valueOf throws IllegalArgumentException for a stored name that isn't a
                    // constant of the enum; it is not caught here.
                    field.set(bean, Enum.valueOf((Class) t, cursor.getString(i)));
                } else {
                    field.set(bean, cursor.getString(i));
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + beanClass.getName(), e);
        }
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static String whereSql(String where) {
        // The leading space is added here, so a where string needs none.
        return isBlank(where) ? "" : " WHERE " + where;
    }

    private static String blankToNull(String where) {
        return isBlank(where) ? null : where;
    }

    private static String[] argsOrNull(String[] args) {
        // An empty args array is passed on as null rather than as an empty array.
        return args == null || args.length == 0 ? null : args;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
