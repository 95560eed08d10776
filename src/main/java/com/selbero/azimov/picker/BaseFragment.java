package com.selbero.azimov.picker;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import d.p.b.c_2;

/** List fragment handing its pickers' short names on to the framework's. */
public abstract class BaseFragment extends ListFragment {
  protected abstract void initialize();

  public abstract View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

  public abstract c_2<Cursor> a(int id, Bundle args);

  public abstract void a(c_2<Cursor> loader, Cursor data);

  public abstract void a(c_2<Cursor> loader);

  public void a(Context context) {
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    a(context);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return a(inflater, container, savedInstanceState);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initialize();
  }

  public Activity b() {
    return getActivity();
  }

  public String f(int resId) {
    return getString(resId);
  }

  public boolean z0() {
    return isAdded();
  }

  public boolean A0() {
    return isDetached() || isRemoving();
  }

  public void a(Intent intent) {
    startActivity(intent);
  }

  public void a(ListAdapter adapter) {
    setListAdapter(adapter);
  }
}
