/*
 * Turns a picked event into the activity's result; setResult has to come before finish, or the
 * caller would not receive RESULT_OK with event_id as a long extra.
 */
package com.selbero.azimov.multievent;

import android.app.Activity;
import android.content.Intent;

import com.selbero.azimov.data.MultiEvent;

/** Ends the activity with the picked event's id as result "event_id". */
public class MultiEventSelectionHandler implements MultiEventListener {
  private final Activity activity;

  public MultiEventSelectionHandler(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onEventSelected(MultiEvent event) {
    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("event_id", event.getId()));
    activity.finish();
  }
}
