/*
 * Runs the picker activity under Robolectric, pointing the picker_feed preference at a file: url
 * under the app files dir and setting connectivity before each launch. The tests check the loading
 * text, a list row through to the picked event_id, the status reached for each mix of network,
 * cached feed and expiry, and the login button. settle waits for the background threads and then
 * drains the main looper, so the checks read state after the posted callbacks have run.
 */
package com.selbero.azimov.picker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.selbero.azimov.LoginActivity;
import com.selbero.azimov.R;
import com.selbero.azimov.data.cache.FeedCache;
import com.selbero.azimov.picker.AbsMultiEventPicker.PickerStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MultiEventPickerTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Path feed = app.getFilesDir().toPath().resolve("feed");
  private final Path events = Paths.get("stubs/feed.json");

  @Test
  public void listsFeedEvents() throws Exception {
    // A named pipe keeps the download blocked on reading until the test writes to it, so the
    // Loading... text can be checked in between.
    new ProcessBuilder("mkfifo", feed.toString()).start().waitFor();
    AbsMultiEventPicker picker = launch(true);
    assertEquals("Loading...", picker.emptyText.getText());
    Files.write(feed, Files.readAllBytes(events));
    // Settles twice because the feed download and the event load each finish off the main looper.
    View row = settle(settle(picker)).getListView().getChildAt(1);
    assertEquals(false, picker.emptyLayout.isShown());
    // -1 means the thumbnail drawable was not made from a resource, so a loaded bitmap has
    // replaced the placeholder.
    assertEquals(-1, shadowOf(((ImageView) row.findViewById(R.id.thumbnail)).getDrawable()).getCreatedFromResId());
    row.performClick();
    assertEquals(2, shadowOf(picker.getActivity()).getResultIntent().getLongExtra("event_id", 0));
  }

  @Test
  public void statesFollowNetworkCacheAndFeed() throws Exception {
    assertEquals(PickerStatus.FAILED, launch(false).status);
    // Online, but no file exists at the feed path yet, so the download fails.
    assertEquals(PickerStatus.FAILED, launch(true).status);
    Files.write(feed, "[]".getBytes());
    // The empty array downloads and loads zero rows.
    assertEquals(PickerStatus.EMPTY, launch(true).status);
    Files.write(feed, Files.readAllBytes(events));
    // EMPTY although the file now has events: offline, the earlier stored empty list is what
    // loads.
    assertEquals(PickerStatus.EMPTY, launch(false).status);
    // Still EMPTY online, because the expiry set by the last download has not passed.
    assertEquals(PickerStatus.EMPTY, launch(true).status);
    // The key must equal the url the service was given; -1 seconds puts expiry in the past, so
    // needsUpdate is true.
    FeedCache.getInstance(app).setExpiry("file:" + feed, -1);
    assertEquals(PickerStatus.SUCCESS, launch(true).status);
  }

  @Test
  public void loginButtonOpensLogin() throws Exception {
    AbsMultiEventPicker picker = launch(false);
    // onResume is called again so the forced status is shown.
    picker.status = PickerStatus.AUTH_REQUIRED;
    picker.onResume();
    assertEquals("LOGIN", picker.extraButton.getText());
    picker.extraButton.performClick();
    assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  private AbsMultiEventPicker launch(boolean online) throws Exception {
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("picker_feed", "file:" + feed).commit();
    // Sets the active network's state, which NetworkUtils.isConnected reads.
    shadowOf(app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo()).setConnectionStatus(online);
    // setup runs create through resume, so the Picker added in onCreate is fragment 0.
    return settle((AbsMultiEventPicker) Robolectric.buildActivity(MultiEventPickerActivity.class).setup().get()
      .getFragmentManager().getFragments().get(0));
  }

  private static AbsMultiEventPicker settle(AbsMultiEventPicker picker) throws Exception {
    // The fixed sleep gives the download and image threads time to finish before the looper is
    // drained.
    Thread.sleep(500);
    shadowOf(Looper.getMainLooper()).idle();
    return picker;
  }
}
