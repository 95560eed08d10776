/*
 * Calls the subclass's initialize from onActivityCreated, which runs after the fragment's view
 * exists and the hosting activity's onCreate has finished; subclasses also serve as loader
 * callbacks for a Cursor.
 */
package com.selbero.azimov.picker;

import android.app.ListFragment;
import android.app.LoaderManager;
import android.database.Cursor;
import android.os.Bundle;

/** List fragment that initializes its picker once view and activity exist. */
public abstract class BaseFragment extends ListFragment implements LoaderManager.LoaderCallbacks<Cursor> {
  protected abstract void initialize();

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initialize();
  }

  public boolean isDetachedOrRemoving() {
    return isDetached() || isRemoving();
  }
}
