/*
 * Reads columns by index, so the cursor must sit on a row ordered _id, title, image.
 */
package com.selbero.azimov.data;

import android.database.Cursor;

/** The event at a cursor's row (_id, title, image). */
public class CursorMultiEvent extends MultiEvent {
  public CursorMultiEvent(Cursor cursor) {
    id = cursor.getLong(0);
    title = cursor.getString(1);
    imageUrl = cursor.getString(2);
  }
}
