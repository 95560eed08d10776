/*
 * MultiEventSelectionHandler implements this by ending the activity with the picked event.
 */
package com.selbero.azimov.multievent;

import com.selbero.azimov.data.MultiEvent;

/** Told which event the user picked. */
public interface MultiEventListener {
  void onEventSelected(MultiEvent event);
}
