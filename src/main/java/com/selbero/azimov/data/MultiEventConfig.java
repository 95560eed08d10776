/*
 * Gives the feed url from default shared preferences under picker_feed, falling back to the
 * picker_feed string resource, and a fixed cache lifetime.
 */
package com.selbero.azimov.data;

import android.content.Context;
import android.preference.PreferenceManager;

import com.selbero.azimov.R;

/** Settings of the event picker. */
public class MultiEventConfig {
  public static String getPickerFeed(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context)
      .getString("picker_feed", context.getString(R.string.picker_feed));
  }

  /** The lifetime of a cached feed in minutes. */
  public static int getFeedCacheMinutes() {
    return 60;
  }
}
