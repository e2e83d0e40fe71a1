// Stand-in for LitePal (org.litepal), which is not served: a SQLite database named in assets/litepal.xml, with a
// table per mapped class and a column per instance field, each value kept as text.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class LitePal {

    private static SQLiteDatabase database;

    /** Opens the database that assets/litepal.xml names and makes a table for each class it maps. */
    public static void initialize(Context context) {
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            List<Class<?>> mapped = new ArrayList<>();
            // Only dbname and mapping are read and the version tag is ignored, so a changed model
            // never alters a table made earlier, where LitePal would upgrade it.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "dbname".equals(parser.getName())) {
                    database = context.openOrCreateDatabase(parser.getAttributeValue(null, "value") + ".db", 0, null);
                } else if (event == XmlPullParser.START_TAG && "mapping".equals(parser.getName())) {
                    mapped.add(Class.forName(parser.getAttributeValue(null, "class")));
                }
            }
            for (Class<?> type : mapped) {
                StringBuilder sql = new StringBuilder("create table if not exists " + type.getSimpleName()
                        + " (id integer primary key autoincrement");
                for (Field field : columns(type)) {
                    sql.append(", ").append(field.getName());
                }
                database.execSQL(sql.append(")").toString());
            }
        } catch (Exception e) {
            throw new IllegalStateException("assets/litepal.xml can't be used", e);
        }
    }

    /** For LitePalSupport: the open database. */
    public static SQLiteDatabase database() {
        return database;
    }

    /** For LitePalSupport: the instance fields of a model, one column each. */
    public static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static <T> List<T> findAll(Class<T> type) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = database.query(type.getSimpleName(), null, null, null, null, null, "id")) {
            Field id = LitePalSupport.class.getDeclaredField("baseObjId");
            id.setAccessible(true);
            while (cursor.moveToNext()) {
                T row = type.getDeclaredConstructor().newInstance();
                id.setLong(row, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                for (Field field : columns(type)) {
                    String text = cursor.getString(cursor.getColumnIndexOrThrow(field.getName()));
                    // A field type with no static valueOf(String), such as char or Date, makes
                    // findAll throw here, though LitePal stores both.
                    Class<?> boxed = MethodType.methodType(field.getType()).wrap().returnType();
                    // String as it is, other types through their valueOf(String)
                    field.set(row, text == null || boxed == String.class
                            ? text : boxed.getMethod("valueOf", String.class).invoke(null, text));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type + " can't be read back", e);
        }
        return rows;
    }
}
