/*
 * Sends an error with its throwable to Android's log at error level.
 */
package com.selbero.azimov.util;

import android.util.Log;

/** Writes errors to the log. */
public class Logger {
  public static void error(String tag, String where, Throwable throwable) {
    Log.e(tag, where, throwable);
  }
}
