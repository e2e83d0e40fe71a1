// Stand-in for LitePal (org.litepal), which is not served: a model saved as a row of its class's table.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    /** The row's id, set by save and by LitePal.findAll. */
    private long baseObjId;

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                values.put(field.getName(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        baseObjId = LitePal.database().insert(getClass().getSimpleName(), null, values);
        return baseObjId != -1;
    }

    public int delete() {
        int deleted = LitePal.database().delete(getClass().getSimpleName(), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return deleted;
    }
}
