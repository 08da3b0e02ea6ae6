// Stand-in for org.litepal.crud.DataSupport (the LitePal ORM's base class): each subclass is a
// table of its own, named after the class, with one column per field of a simple type (numbers,
// boolean, String, byte[]), a field named "id" being the row id. Conditions are given as
// {"where clause with ?", value...}; every value is bound as a parameter.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.annotation.Column;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

    private static final String DB_NAME = "litepal.db";
    private static SQLiteOpenHelper helper;
    private static final Set<String> CREATED = new HashSet<>();

    /** Row id once saved or read from the table; 0 before. */
    private long baseObjId;

    /** Opens the database in the given application context (see LitePal.initialize). */
    public static synchronized void attach(Context context) {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    /** Inserts this object, or updates its row when it was saved before. */
    public synchronized boolean save() {
        SQLiteDatabase db = database(getClass());
        ContentValues values = values(this);
        String table = table(getClass());
        if (baseObjId > 0) {
            return db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table, "id", values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        setIdField(this, id);
        return true;
    }

    /** Writes this object's field values (not its id) into every row matching the conditions. */
    public synchronized int updateAll(String... conditions) {
        SQLiteDatabase db = database(getClass());
        ContentValues values = values(this);
        values.remove("id");
        // Every field is written here, with zero, false and null included, unlike LitePal, whose
        // updateAll skips fields left at their default values unless setToDefault names them.
        return db.update(table(getClass()), values, whereClause(conditions), args(conditions));
    }

    /** All rows, or the rows with the given ids, in id order. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return query(modelClass, null, null);
        }
        StringBuilder in = new StringBuilder("id in (");
        String[] conditions = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ",?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = in.append(")").toString();
        return query(modelClass, conditions, null);
    }

    /** The row with the lowest id, or null when the table is empty. */
    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** Rows matching the conditions, to be read with find(Class). */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** Deletes the rows matching the conditions, or all rows without conditions. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return database(modelClass).delete(table(modelClass), whereClause(conditions), args(conditions));
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions, String limit) {
        SQLiteDatabase db = database(modelClass);
        List<T> result = new ArrayList<>();
        Cursor cursor = db.query(table(modelClass), null, whereClause(conditions), args(conditions),
                null, null, "id", limit);
        try {
            while (cursor.moveToNext()) {
                T item = modelClass.newInstance();
                for (Field f : fields(modelClass)) {
                    int index = cursor.getColumnIndex(f.getName());
                    if (index >= 0) {
                        read(cursor, index, f, item);
                    }
                }
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                ((DataSupport) item).baseObjId = id;
                setIdField(item, id);
                result.add(item);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static synchronized SQLiteDatabase database(Class<?> modelClass) {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = table(modelClass);
        // Tables are created on a class's first use and never altered afterwards, because
        // onUpgrade is empty and the version stays 1, so a field added later gets no column.
        // LitePal instead builds and upgrades tables from the classes and version listed in
        // litepal.xml.
        if (!CREATED.contains(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(modelClass)) {
                if (f.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
                Column column = f.getAnnotation(Column.class);
                if (column != null && column.unique()) {
                    sql.append(" UNIQUE");
                }
                if (column != null && !column.nullable()) {
                    sql.append(" NOT NULL");
                }
            }
            db.execSQL(sql.append(')').toString());
            CREATED.add(table);
        }
        return db;
    }

    /** The instance fields of a storable type, from the model class up to DataSupport. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /**
     * Only these types map to columns, so a java.util.Date field is neither stored nor read,
     * unlike LitePal, which stores Date fields.
     */
    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    private static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                if (f.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                Object v = f.get(model);
                String name = f.getName();
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof Boolean) {
                    values.put(name, (Boolean) v ? 1 : 0);
                } else if (v instanceof Character) {
                    values.put(name, v.toString());
                } else if (v instanceof byte[]) {
                    values.put(name, (byte[]) v);
                } else if (v instanceof Double || v instanceof Float) {
                    values.put(name, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(name, ((Number) v).longValue());
                } else {
                    values.put(name, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static void read(Cursor cursor, int index, Field f, Object target) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (cursor.isNull(index)) {
            if (!t.isPrimitive()) {
                f.set(target, null);
            }
            return;
        }
        if (t == int.class || t == Integer.class) {
            f.set(target, cursor.getInt(index));
        } else if (t == long.class || t == Long.class) {
            f.set(target, cursor.getLong(index));
        } else if (t == short.class || t == Short.class) {
            f.set(target, cursor.getShort(index));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(target, cursor.getInt(index) != 0);
        } else if (t == float.class || t == Float.class) {
            f.set(target, cursor.getFloat(index));
        } else if (t == double.class || t == Double.class) {
            f.set(target, cursor.getDouble(index));
        } else if (t == char.class || t == Character.class) {
            String s = cursor.getString(index);
            f.set(target, s.isEmpty() ? '\0' : s.charAt(0));
        } else if (t == byte[].class) {
            f.set(target, cursor.getBlob(index));
        } else {
            f.set(target, cursor.getString(index));
        }
    }

    /** Copies the row id into a field named "id" when the model has one. */
    private static void setIdField(Object model, long id) {
        for (Field f : fields(model.getClass())) {
            if (!f.getName().equalsIgnoreCase("id")) {
                continue;
            }
            try {
                if (f.getType() == int.class || f.getType() == Integer.class) {
                    f.set(model, (int) id);
                } else if (f.getType() == long.class || f.getType() == Long.class) {
                    f.set(model, id);
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            return;
        }
    }
}
