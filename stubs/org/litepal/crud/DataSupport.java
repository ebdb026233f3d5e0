// Stand-in for LitePal 1.x org.litepal.crud.DataSupport (not served by any registry): models kept in SQLite, one
// table per model class named after it, one column per non-static field of a supported type (String, Date,
// numbers, booleans, chars); a field named id is the primary key. Conditions come as "clause", args... .
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.annotation.Column;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DataSupport {
    /** The row id of this object once saved or read, else 0. */
    private long baseObjId;

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts a new row, or updates this object's row; false when the database refuses it. */
    public synchronized boolean save() {
        Class<?> type = getClass();
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field f : fields(type)) {
                if (isId(f)) {
                    idField = f;
                } else {
                    put(values, f.getName(), f.get(this), isSaved());
                }
            }
            SQLiteDatabase db = database(type);
            if (isSaved()) {
                if (values.size() > 0) db.update(type.getSimpleName(), values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                baseObjId = db.insertOrThrow(type.getSimpleName(), null, values);
                if (idField != null) idField.set(this, id(baseObjId, idField.getType()));
            }
            return true;
        } catch (SQLException | IllegalAccessException e) {
            return false;
        }
    }

    /** Deletes this object's row; the count of rows deleted. */
    public synchronized int delete() {
        if (!isSaved()) return 0;
        int rows = delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    public static int delete(Class<?> modelClass, long id) {
        return database(modelClass).delete(modelClass.getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return database(modelClass).delete(modelClass.getSimpleName(), clause(conditions), args(conditions));
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return database(modelClass).update(modelClass.getSimpleName(), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return database(modelClass).update(modelClass.getSimpleName(), values, clause(conditions), args(conditions));
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        List<T> result = new ArrayList<>();
        List<Field> fields = fields(modelClass);
        Cursor c = database(modelClass).query(modelClass.getSimpleName(), null, clause(conditions), args(conditions),
                null, null, orderBy, limit);
        try {
            while (c.moveToNext()) {
                T model = modelClass.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) f.set(model, read(c, i, f.getType()));
                }
                ((DataSupport) model).baseObjId = c.getLong(c.getColumnIndex("id"));
                result.add(model);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot build " + modelClass.getName(), e);
        } finally {
            c.close();
        }
        return result;
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static boolean isId(Field f) {
        return f.getName().equalsIgnoreCase("id");
    }

    /** The stored fields of a model class and its superclasses below DataSupport. */
    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Class<?> t = type; t != null && t != DataSupport.class; t = t.getSuperclass()) {
            for (Field f : t.getDeclaredFields()) {
                Column column = f.getAnnotation(Column.class);
                // Fields of any other type, such as other models or lists of them, are skipped, so
                // this stub keeps none of the associations the library stores.
                if (Modifier.isStatic(f.getModifiers()) || (column != null && column.ignore()) || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "text";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "real";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class
                || t == Date.class) return "integer";
        return null;
    }

    /**
     * In this stub the table is made on first use from the model's fields with "create table if
     * not exists", so a table already on disk keeps its old columns. The library instead reads
     * litepal.xml and alters its tables when the version rises.
     */
    private static SQLiteDatabase database(Class<?> type) {
        StringBuilder sql = new StringBuilder("create table if not exists ").append(type.getSimpleName())
                .append(" (id integer primary key autoincrement");
        for (Field f : fields(type)) {
            if (isId(f)) continue;
            sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            Column column = f.getAnnotation(Column.class);
            if (column != null) {
                if (!column.nullable()) sql.append(" not null");
                if (column.unique()) sql.append(" unique");
                if (!column.defaultValue().isEmpty()) sql.append(" default ").append(column.defaultValue());
            }
        }
        return LitePal.getDatabase(type.getSimpleName(), sql.append(')').toString());
    }

    /** A null is left out of an insert, so the column default applies, and stored as null by an update. */
    private static void put(ContentValues values, String key, Object v, boolean update) {
        if (v == null) {
            if (update) values.putNull(key);
        } else if (v instanceof Boolean) {
            values.put(key, (Boolean) v ? 1 : 0);
        } else if (v instanceof Date) {
            values.put(key, ((Date) v).getTime());
        } else if (v instanceof Double || v instanceof Float) {
            values.put(key, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            values.put(key, ((Number) v).longValue());
        } else {
            values.put(key, v.toString());
        }
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == char.class || t == Character.class) return c.getString(i).charAt(0);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == Date.class) return new Date(c.getLong(i));
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        return c.getLong(i);
    }

    private static Object id(long id, Class<?> t) {
        if (t == int.class || t == Integer.class) return (int) id;
        if (t == short.class || t == Short.class) return (short) id;
        return id;
    }
}
