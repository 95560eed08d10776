/*
 * Hosts a single Picker fragment, which adds its event list to a merge adapter, fills it from a
 * cursor loader and sets status EMPTY or SUCCESS by row count.
 */
package com.selbero.azimov.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;

import com.selbero.azimov.R;
import com.selbero.azimov.util.EventLoaderFactory;

import java.io.File;

import com.commonsware.cwac.merge.MergeAdapter;

/** Launcher activity hosting the event picker. */
public class MultiEventPickerActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only on a fresh start; after recreation the fragment manager restores the Picker itself, and
    // adding again would stack a second one.
    if (savedInstanceState == null) {
      getFragmentManager().beginTransaction().add(android.R.id.content, new Picker()).commit();
    }
  }

  public static class Picker extends AbsMultiEventPicker {
    private EventCursorAdapter events;

    @Override
    public void initAdapter(Context context, MergeAdapter adapter) {
      // No cursor at first; rows arrive later through changeCursor in onLoadFinished.
      events = new EventCursorAdapter(context, R.layout.multievent_item, getString(R.string.multievent_picker_title), null,
        onItemClickListener);
      adapter.addAdapter(events);
    }

    @Override
    public void showContent(Context context) {
      // restartLoader drops any earlier loader, so a new one is created and loads again.
      getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
      events.changeCursor(data);
      // A file holding [] gives zero rows and so EMPTY.
      status = data.getCount() > 0 ? PickerStatus.SUCCESS : PickerStatus.EMPTY;
      updateStatusIndicator();
    }

    @Override
    public void showEvents(Context context, String name) {
      // Moves the downloaded file from the cache dir to files/events.json, the file
      // EventLoaderFactory's loader parses.
      new File(name).renameTo(new File(context.getFilesDir(), EventLoaderFactory.EVENTS));
    }
  }
}
