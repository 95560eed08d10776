/*
 * Fetches the url on a new thread into a fresh temp file under the app cache dir, then reports
 * through the callback from that same thread; setCallback must be called before start.
 */
package com.selbero.azimov.services;

import com.selbero.azimov.Controller;
import com.selbero.azimov.callbacks.FeedCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Downloads a feed into the cache dir off the UI thread, then calls back. */
public class FeedService {
  private final String url;
  private FeedCallback callback;

  public FeedService(String url) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }

  public void setCallback(FeedCallback callback) {
    this.callback = callback;
  }

  public void start() {
    new Thread(() -> {
      try (InputStream in = new URL(url).openStream()) {
        // Needs Controller.onCreate to have run, since the cache dir comes from the static app
        // context.
        File file = File.createTempFile("feed", null, Controller.getAppContext().getCacheDir());
        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        callback.onFeed(true, file.getPath(), false);
      } catch (IOException e) {
        // Any IO error, an unreachable url included, reports failure with no file name.
        callback.onFeed(false, null, false);
      }
    }).start();
  }
}
