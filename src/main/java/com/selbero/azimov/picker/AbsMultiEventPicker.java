/*
 * Shows a list of events from which the user picks one, using a MergeAdapter that subclasses fill
 * through initAdapter. On initialize it builds a click listener that hands the tapped row's tagged
 * MultiEvent to the selection handler created in onAttach, installs the adapter, then refreshes
 * from the configured feed. refresh shows cached content when the feed URL is cached and fetches
 * remotely when the cache needs an update; being offline with no cache gives FAILED. The status
 * field decides which message and button the empty layout shows, and fetch callbacks move to the
 * UI thread before touching views. EventCursorAdapter binds each cursor row and tags its view with
 * the event.
 */
package com.selbero.azimov.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.selbero.azimov.Controller;
import com.selbero.azimov.LoginActivity;
import com.selbero.azimov.R;
import com.selbero.azimov.data.CursorMultiEvent;
import com.selbero.azimov.data.FeedServices;
import com.selbero.azimov.data.MultiEvent;
import com.selbero.azimov.data.MultiEventConfig;
import com.selbero.azimov.data.cache.FeedCache;
import com.selbero.azimov.multievent.MultiEventListener;
import com.selbero.azimov.multievent.MultiEventSelectionHandler;
import com.selbero.azimov.services.FeedService;
import com.selbero.azimov.util.EventLoaderFactory;
import com.selbero.azimov.util.ImageLoader;
import com.selbero.azimov.util.Logger;
import com.selbero.azimov.util.NetworkUtils;
import com.selbero.azimov.util.UiUtils;

import com.commonsware.cwac.merge.MergeAdapter;

/**
 * Class that renders a list of available events from which it is possible to pick one.
 */
public abstract class AbsMultiEventPicker extends BaseFragment {
  public enum PickerStatus {
    LOADING, AUTH_REQUIRED, FAILED, EMPTY, LOC_WAIT, Page, SUCCESS
  }

  protected View.OnClickListener onItemClickListener;
  protected MultiEventListener eventListener;
  /**
   * Starts as LOADING so the loading message shows until a result replaces it; a failed fetch only
   * replaces LOADING.
   */
  protected PickerStatus status = PickerStatus.LOADING;

  // Status views when updating the event list
  protected View emptyLayout;
  /**
   * These views and extraButton are assigned in onCreateView and dereferenced by
   * updateStatusIndicator, so status updates rely on the view having been created.
   */
  protected TextView emptyText;

  /**
   * Button that appears when the user needs to login before the user can view them.
   */
  protected Button extraButton;

  @Override
  protected void initialize() {
    // The listener is built before setup so that initAdapter can pass onItemClickListener to the
    // adapters it creates instead of null; refresh runs last so the adapter is in place before any
    // content is shown.
    createClickListener();
    setup(getActivity());
    refresh(createSource());
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reapplies the current status to the views each time the fragment resumes.
    updateStatusIndicator();
  }

  /**
   * The source of the event data.
   */
  protected FeedService createSource() {
    // A subclass may override this; returning null makes refresh call showContent without checking
    // the cache or the network.
    return FeedServices.create(MultiEventConfig.getPickerFeed(Controller.getAppContext()));
  }

  /**
   * Set up this instance's adapter.
   */
  protected void setup(Context context) {
    MergeAdapter adapter = new MergeAdapter();
    initAdapter(context, adapter);
    setListAdapter(adapter);
  }

  /**
   * Setup the adapter for this picker.
   */
  public abstract void initAdapter(Context context, MergeAdapter adapter);

  /**
   * Create the click listener for the items in the picker, forwarding the tapped event to the
   * event listener.
   */
  protected void createClickListener() {
    // Reads the MultiEvent tag that EventCursorAdapter.bindView sets; a click before onAttach sets
    // eventListener, or on a view with no tag, does nothing.
    onItemClickListener = view -> {
      if (eventListener != null) {
        MultiEvent mevent = (MultiEvent) view.getTag();
        if (mevent != null) {
          eventListener.onEventSelected(mevent);
        }
      }
    };
  }

  /**
   * Update the status indicator.
   */
  protected void updateStatusIndicator() {
    // getString and the views need an attached fragment, so a detached one skips the update.
    if (!isAdded()) {
      return;
    }

    // An IllegalStateException while updating is logged instead of crashing the screen.
    try {

      switch (status) {

        case LOADING:
          emptyLayout.setVisibility(View.VISIBLE);
          extraButton.setVisibility(View.INVISIBLE);
          emptyText.setText(getString(R.string.loading) + "...");
          break;
        case AUTH_REQUIRED:
          emptyLayout.setVisibility(View.VISIBLE);
          extraButton.setVisibility(View.VISIBLE);
          extraButton.setText(getString(R.string.login).toUpperCase());
          extraButton.setOnClickListener(view -> {
            // Open the login screen
            startActivity(new Intent(getActivity(), LoginActivity.class));
          });
          emptyText.setText(getString(R.string.multievent_picker_authentication_required));
          break;
        case FAILED:
          emptyLayout.setVisibility(View.VISIBLE);
          extraButton.setVisibility(View.INVISIBLE);
          emptyText.setText(getString(R.string.multievent_picker_update_error_msg));
          break;
        case EMPTY:
          emptyLayout.setVisibility(View.VISIBLE);
          extraButton.setVisibility(View.INVISIBLE);
          emptyText.setText(getString(R.string.multievent_picker_empty_msg));
          break;
        case LOC_WAIT:
          emptyLayout.setVisibility(View.VISIBLE);
          extraButton.setVisibility(View.INVISIBLE);
          emptyText.setText(getString(R.string.multievent_picker_location_wait));
          break;

        case SUCCESS:
          // GONE makes the empty layout take no space, so the list fills the screen.
          emptyLayout.setVisibility(View.GONE);
          extraButton.setVisibility(View.INVISIBLE);
          break;

      }

    } catch (IllegalStateException e) {
      Logger.error("com.selbero.azimov.fragments.AbsMultiEventPicker_F", "updateStatusIndicator", e);
    }
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState
  ) {

    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.multieventpicker, container, false);
    // These three views are the ones updateStatusIndicator changes for each status.
    extraButton = view.findViewById(R.id.extra_button);
    emptyLayout = view.findViewById(R.id.empty_layout);
    emptyText = view.findViewById(R.id.empty_text);

    return view;
  }

  /**
   * Show the picker content.
   */
  public abstract void showContent(Context context);

  /**
   * Refresh the event list.
   */
  protected void refresh(FeedService source) {
    Context context = Controller.getAppContext();
    if (source == null) {
      showContent(context);
      return;
    }

    // The URL is the key for every FeedCache check and for the expiry set after a fetch.
    String URL = source.getUrl();

    // Offline, cached content is shown or the status becomes FAILED. Online, cached content is
    // shown at once and a fetch also starts if needsUpdate, so showContent can run twice: now and
    // again after the fetch succeeds.
    if (!NetworkUtils.isConnected()) {

      // Load from cache if possible
      if (FeedCache.getInstance(context).hasCache(URL)) {
        showContent(context);
      } else {
        status = PickerStatus.FAILED;
        updateStatusIndicator();
      }
    } else {

      // Load from cache if possible
      if (FeedCache.getInstance(context).hasCache(URL)) {
        showContent(context);
      }

      // Check to see if remote download is necessary
      if (FeedCache.getInstance(context).needsUpdate(URL)) {
        fetchEvents(source);
      }
    }
  }

  /**
   * Load events from the source and show them.
   */
  protected void fetchEvents(final FeedService source) {
    if (source == null) {
      return;
    }

    // On success the events are stored through showEvents, the cache expiry is set to the
    // configured minutes times 60 (15 gives 900), and content is shown on the UI thread.
    source.setCallback((boolean success, final String name, boolean cache) -> {
      if (success) {

        Context context = Controller.getAppContext();
        if (context == null) {
          return;
        }

        // showEvents and the expiry use the application context, so they run even when the
        // fragment is detached; only the UI steps below are skipped.
        showEvents(context, name);

        // Set the time till expiry
        FeedCache.getInstance(context).setExpiry(
          source.getUrl(),
          MultiEventConfig.getFeedCacheMinutes() * 60
        );

        // Skip UI changes if the fragment can't be updated
        if (isDetachedOrRemoving()) {
          return;
        }

        // Get current activity
        Activity activity = getActivity();
        if (activity == null) {
          return;
        }

        // The callback may not be on the UI thread, so view work is posted through the activity
        // captured just above.
        activity.runOnUiThread(() -> showContent(activity.getApplicationContext()));
      } else {

        // Skip UI changes if the fragment can't be updated
        if (isDetachedOrRemoving()) {
          return;
        }

        // Get current activity
        Activity activity = getActivity();
        if (activity == null) {
          return;
        }

        activity.runOnUiThread(() -> {

          // A failure only replaces LOADING; any other status is left unchanged.
          if (status == PickerStatus.LOADING) {
            status = PickerStatus.FAILED;
            updateStatusIndicator();
          }
        });
      }
    });
    // The callback is set before start so that no result arrives without a handler.
    source.start();
  }

  /**
   * Show the events.
   */
  public abstract void showEvents(Context context, String name);

  // Creates the loader for the event list
  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    // The id and args are ignored; every loader comes from the factory with the application
    // context.
    return EventLoaderFactory.createLoader(Controller.getAppContext());
  }

  @Override
  public void onAttach(Context activity) {
    super.onAttach(activity);
    // A new selection handler is made on each attach, bound to the host activity.
    eventListener = new MultiEventSelectionHandler(getActivity());
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader) {

  }

  /**
   * Cursor adapter that shows an image and caption.
   */
  protected static class EventCursorAdapter extends ResourceCursorAdapter {
    private View.OnClickListener clickListener;
    /**
     * Stays null when the four-argument constructor is used, so no header is drawn.
     */
    private String headerTitle;

    public EventCursorAdapter(
      Context context,
      int layout,
      String headerTitle,
      Cursor c,
      View.OnClickListener listener
    ) {
      this(context, layout, c, listener);
      this.headerTitle = headerTitle;
    }

    public EventCursorAdapter(
      Context context, int layout, Cursor c, View.OnClickListener listener
    ) {
      // The true flag asks CursorAdapter to requery automatically when the cursor's data changes.
      super(context, layout, c, true);

      // set the listener
      clickListener = listener;
    }

    // Binds an event row
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
      // Wraps the cursor at its current row; the tag is what the click listener reads back.
      CursorMultiEvent mevent = new CursorMultiEvent(cursor);
      view.setTag(mevent);
      view.setOnClickListener(clickListener);

      // Bind thumbnail
      ImageView thumbnail = view.findViewById(R.id.thumbnail);
      thumbnail.setVisibility(View.VISIBLE);

      ImageLoader.Request builder = ImageLoader.Request.create(thumbnail, mevent.getImageUrl());
      builder.placeholder(UiUtils.getPlaceholder(context, UiUtils.PlaceholderType.GENERIC));
      builder.load();

      ((TextView) view.findViewById(R.id.title)).setText(mevent.toString());

      // Add header layout at top
      LinearLayout headerLayout = view.findViewById(R.id.header_layout);
      if (headerLayout != null) {
        // Row views are recycled, so old header views are cleared first; otherwise a reused row
        // could keep the header from row 0.
        headerLayout.removeAllViews();

        // Show header if necessary
        if (cursor.getPosition() == 0 && !TextUtils.isEmpty(headerTitle)) {
          UiUtils.HeaderBuilder header = UiUtils.HeaderBuilder.create(context, headerTitle);
          header.setPrefix("multievent_");
          headerLayout.addView(header.build(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
          headerLayout.setVisibility(View.VISIBLE);
        } else {
          headerLayout.setVisibility(View.GONE);
        }
      }
    }
  }
}
