/*
 * Stores the application in a static field during onCreate so code without a context can fetch
 * one; before that the getter gives null.
 */
package com.selbero.azimov;

import android.app.Application;
import android.content.Context;

/** The application, handing out its context. */
public class Controller extends Application {
  private static Context appContext;

  @Override
  public void onCreate() {
    super.onCreate();
    appContext = this;
  }

  public static Context getAppContext() {
    return appContext;
  }
}
