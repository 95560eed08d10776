package d.p.b;

import android.content.Context;
import android.content.Loader;

/** Stand-in for a shrunk loader: the framework's. */
public class c_2<D> extends Loader<D> {
  public c_2(Context context) {
    super(context);
  }
}
