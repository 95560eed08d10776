/*
 * A Request pairs a view with a url; placeholder sets a drawable at once, while load fetches and
 * decodes the image on a new thread.
 */
package com.selbero.azimov.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/** Shows images from urls in image views, loaded off the UI thread. */
public class ImageLoader {
  public static class Request {
    private ImageView view;
    private String url;

    public static Request create(ImageView view, String url) {
      Request request = new Request();
      request.view = view;
      request.url = url;
      return request;
    }

    public void placeholder(Drawable drawable) {
      view.setImageDrawable(drawable);
    }

    public void load() {
      new Thread(() -> {
        try (InputStream in = new URL(url).openStream()) {
          Bitmap image = BitmapFactory.decodeStream(in);
          // The bitmap is posted because views may only be changed on the UI thread.
          view.post(() -> view.setImageBitmap(image));
        } catch (Exception e) {
          // Failures are only logged, tagged with the url, so the placeholder stays.
          Logger.error("ImageLoader", url, e);
        }
      }).start();
    }
  }
}
