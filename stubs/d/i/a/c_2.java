package d.i.a;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ResourceCursorAdapter;

/** Stand-in for a shrunk cursor adapter: binds each row through a(). */
public abstract class c_2 extends ResourceCursorAdapter {
  public c_2(Context context, int layout, Cursor c, boolean autoRequery) {
    super(context, layout, c, autoRequery);
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    a(view, context, cursor);
  }

  public abstract void a(View view, Context context, Cursor cursor);
}
