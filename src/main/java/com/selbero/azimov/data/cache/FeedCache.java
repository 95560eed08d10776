/*
 * Stores each feed url's cache expiry as epoch milliseconds in the private feed_cache preferences;
 * every instance reads and writes that same file.
 */
package com.selbero.azimov.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

/** The expiry time of each feed's cached content. */
public class FeedCache {
  private final SharedPreferences expiries;

  private FeedCache(Context context) {
    expiries = context.getSharedPreferences("feed_cache", Context.MODE_PRIVATE);
  }

  public static FeedCache getInstance(Context context) {
    return new FeedCache(context);
  }

  public boolean hasCache(String url) {
    return expiries.contains(url);
  }

  public boolean needsUpdate(String url) {
    // A url never recorded reads 0 and so always needs an update.
    return expiries.getLong(url, 0) <= System.currentTimeMillis();
  }

  public void setExpiry(String url, long seconds) {
    // Seconds times 1000 are added to now, so -1 gives a time already one second past.
    expiries.edit().putLong(url, System.currentTimeMillis() + seconds * 1000).apply();
  }
}
