/*
 * Builds a loader that, each time loading starts, parses files/events.json into a MatrixCursor on
 * the calling thread and delivers it; the column order matches what CursorMultiEvent reads by
 * index.
 */
package com.selbero.azimov.util;

import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.database.MatrixCursor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.file.Files;

/** Creates the loader of the events file, [{"id", "title", "image"}]. */
public class EventLoaderFactory {
  public static final String EVENTS = "events.json";

  public static Loader<Cursor> createLoader(Context context) {
    return new Loader<Cursor>(context) {
      @Override
      protected void onStartLoading() {
        MatrixCursor rows = new MatrixCursor(new String[] {"_id", "title", "image"});
        try {
          // Reads the whole file and decodes it with the platform default charset.
          JSONArray events = new JSONArray(
            new String(Files.readAllBytes(getContext().getFilesDir().toPath().resolve(EVENTS))));
          for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            rows.addRow(new Object[] {event.getLong("id"), event.getString("title"), event.getString("image")});
          }
        } catch (Exception e) {
          // A missing file or bad JSON is only logged, and the rows added before the error are
          // still delivered, possibly none.
          Logger.error("EventLoaderFactory", "load", e);
        }
        deliverResult(rows);
      }
    };
  }
}
