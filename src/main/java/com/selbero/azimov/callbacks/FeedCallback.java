/*
 * FeedService calls onFeed from its own background thread, passing a null name on failure.
 */
package com.selbero.azimov.callbacks;

/** Told how a feed download ended: name is the downloaded file. */
public interface FeedCallback {
  void onFeed(boolean success, String name, boolean cache);
}
