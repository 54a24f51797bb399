/*
 * Stand-in for LitePal, the ORM, which no registry serves: the calls the app makes, keeping real
 * rows in SQLite through Android's own database classes. Each entity class gets a table of its
 * own name with an id column and one column for each of its fields.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        // The database name is fixed here; LitePal takes the name and version from litepal.xml.
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery(new String[0]).find(modelClass);
    }

    static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** The database with the model's table created. */
    static SQLiteDatabase table(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("create table if not exists " + modelClass.getSimpleName()
                + " (id integer primary key autoincrement");
        for (Field field : fields(modelClass)) {
            // Every column is text here, unlike LitePal, which gives numeric and boolean fields
            // typed columns.
            sql.append(", ").append(field.getName()).append(" text");
        }
        database.execSQL(sql.append(")").toString());
        return database;
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String limit) {
        // Rows always come sorted by id here; LitePal adds an ORDER BY only when order() is
        // called.
        String sql = "select * from " + modelClass.getSimpleName()
                + (conditions.length > 0 ? " where " + conditions[0] : "") + " order by id" + limit;
        String[] args = new String[Math.max(conditions.length - 1, 0)];
        System.arraycopy(conditions, conditions.length - args.length, args, 0, args.length);
        List<T> models = new ArrayList<>();
        try (Cursor cursor = table(modelClass).rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                for (Field field : fields(modelClass)) {
                    // Each field is set from a String, so only String fields load back here;
                    // LitePal converts stored values to the field's own type.
                    field.set(model, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return models;
    }

    static long save(LitePalSupport model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : fields(model.getClass())) {
            Object value = field.get(model);
            values.put(field.getName(), value == null ? null : value.toString());
        }
        SQLiteDatabase db = table(model.getClass());
        if (model.baseObjId > 0) {
            db.update(model.getClass().getSimpleName(), values, "id = ?", new String[]{String.valueOf(model.baseObjId)});
            return model.baseObjId;
        }
        return db.insert(model.getClass().getSimpleName(), null, values);
    }
}
