package com.commonsware.cwac.merge;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/** Stand-in for the CWAC merge adapter: shows the added adapters one after another. */
public class MergeAdapter extends BaseAdapter {
  private final List<ListAdapter> pieces = new ArrayList<>();

  public void addAdapter(ListAdapter adapter) {
    pieces.add(adapter);
    adapter.registerDataSetObserver(new DataSetObserver() {
      @Override
      public void onChanged() {
        notifyDataSetChanged();
      }
    });
  }

  @Override
  public int getCount() {
    int count = 0;
    for (ListAdapter piece : pieces) {
      count += piece.getCount();
    }
    return count;
  }

  @Override
  public Object getItem(int position) {
    return at(position, ListAdapter::getItem);
  }

  @Override
  public long getItemId(int position) {
    // Returns the merged position itself in this stub, whereas the CWAC merge adapter returns the
    // item id from the owning piece's adapter.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return at(position, (piece, local) -> piece.getView(local, convertView, parent));
  }

  private <T> T at(int position, BiFunction<ListAdapter, Integer, T> get) {
    for (ListAdapter piece : pieces) {
      if (position < piece.getCount()) {
        return get.apply(piece, position);
      }
      position -= piece.getCount();
    }
    return null;
  }
}
