package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for LitePal's DataSupport (no registry serves it here): a subclass is saved as a row
 * of a real SQLite table named after the class, one column per field of a plain type (String,
 * numbers, boolean), through android.database with values passed as parameters. The field "id"
 * is the row id, set by save().
 */
public class DataSupport {

    /** Inserts the object, or replaces its row when its id is already set; true when saved. */
    public synchronized boolean save() {
        try {
            SQLiteDatabase db = table(getClass());
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                if (field.getName().equals("id")) {
                    idField = field;
                    if (((Number) value).longValue() <= 0) {
                        continue;
                    }
                }
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
            long id = db.insertWithOnConflict(tableName(getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (id == -1) {
                return false;
            }
            if (idField != null) {
                if (idField.getType() == int.class) {
                    idField.setInt(this, (int) id);
                } else {
                    idField.setLong(this, id);
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Deletes the row with the id; answers how many rows went. */
    public static synchronized int delete(Class<?> modelClass, long id) {
        return table(modelClass).delete(tableName(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes every row of the class's table. */
    public static synchronized int deleteAll(Class<?> modelClass) {
        return table(modelClass).delete(tableName(modelClass), null, null);
    }

    /** Every saved object of the class, in the order saved. */
    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        List<T> result = new ArrayList<>();
        try (Cursor cursor = table(modelClass).query(tableName(modelClass), null, null, null, null, null, "id")) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<Field> fields = columns(modelClass);
            while (cursor.moveToNext()) {
                T row = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(row, cursor.getString(index));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(row, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(row, cursor.getLong(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(row, cursor.getInt(index) != 0);
                    } else if (type == double.class || type == Double.class) {
                        field.set(row, cursor.getDouble(index));
                    } else if (type == float.class || type == Float.class) {
                        field.set(row, cursor.getFloat(index));
                    }
                }
                result.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The fields saved as columns: instance fields of plain types, the class's own and its parents' below DataSupport. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                Class<?> type = field.getType();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                if (type == String.class || type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** The database, with the class's table made when missing. */
    private static SQLiteDatabase table(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(modelClass))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            if (!field.getName().equals("id")) {
                sql.append(", ").append(field.getName()).append(" TEXT");
            }
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }
}
