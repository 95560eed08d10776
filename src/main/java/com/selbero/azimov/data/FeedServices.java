/*
 * Each call gives a new FeedService for the url, not yet started.
 */
package com.selbero.azimov.data;

import com.selbero.azimov.services.FeedService;

/** Creates feed services. */
public class FeedServices {
  public static FeedService create(String url) {
    return new FeedService(url);
  }
}
