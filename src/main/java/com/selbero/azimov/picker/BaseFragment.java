package com.selbero.azimov.picker;

import android.app.ListFragment;
import android.database.Cursor;
import android.os.Bundle;

import d.p.b.c_2;

/** List fragment that initializes its picker once view and activity exist. */
public abstract class BaseFragment extends ListFragment {
  protected abstract void initialize();

  public abstract c_2<Cursor> a(int id, Bundle args);

  public abstract void a(c_2<Cursor> loader, Cursor data);

  public abstract void a(c_2<Cursor> loader);

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initialize();
  }

  public boolean isDetachedOrRemoving() {
    return isDetached() || isRemoving();
  }
}
