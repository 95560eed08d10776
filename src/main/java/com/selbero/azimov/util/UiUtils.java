/*
 * Shared UI helpers: a placeholder drawable, and a builder that inflates a header layout looked up
 * by name at run time and sets its title.
 */
package com.selbero.azimov.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selbero.azimov.R;

/** Shared pieces of the user interface. */
public class UiUtils {
  public enum PlaceholderType {
    GENERIC
  }

  public static Drawable getPlaceholder(Context context, PlaceholderType type) {
    // The type is not read; every type gives placeholder_generic.
    return context.getDrawable(R.drawable.placeholder_generic);
  }

  /** Shows title in the layout named prefix + "header". */
  public static class HeaderBuilder {
    private Context context;
    private String title;
    private String prefix = "";

    public static HeaderBuilder create(Context context, String title) {
      HeaderBuilder header = new HeaderBuilder();
      header.context = context;
      header.title = title;
      return header;
    }

    public void setPrefix(String prefix) {
      this.prefix = prefix;
    }

    public View build() {
      // With the default empty prefix this looks up a layout named header, and with prefix list_
      // one named list_header; its root must be a TextView for the cast to hold.
      TextView header = (TextView) LayoutInflater.from(context).inflate(
        context.getResources().getIdentifier(prefix + "header", "layout", context.getPackageName()), null);
      header.setText(title);
      return header;
    }
  }
}
