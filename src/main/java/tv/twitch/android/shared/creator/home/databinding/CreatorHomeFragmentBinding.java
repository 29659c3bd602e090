/*
 * Binds the creator home layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up each required child by id, then either builds
 * the holder or throws, naming the first view it could not find. The root also fills
 * creatorHomeContainer, so callers reach one NestedScrollView under two names. Every field is
 * final and set once in the private constructor, so bind is the only path that fills them.
 */
package tv.twitch.android.shared.creator.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.home.R;

public final class CreatorHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout activityFeedEventsContainer;

  @NonNull
  public final CardView creatorCalloutsContainer;

  @NonNull
  public final NestedScrollView creatorHomeContainer;

  @NonNull
  public final TextView seeAllActivityButton;

  @NonNull
  public final TextView streamManagerDescription;

  @NonNull
  public final FrameLayout streamPreviewContainer;

  @NonNull
  public final FrameLayout streamStatsContainer;

  private CreatorHomeFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout activityFeedEventsContainer, @NonNull CardView creatorCalloutsContainer,
      @NonNull NestedScrollView creatorHomeContainer, @NonNull TextView seeAllActivityButton,
      @NonNull TextView streamManagerDescription, @NonNull FrameLayout streamPreviewContainer,
      @NonNull FrameLayout streamStatsContainer) {
    this.rootView = rootView;
    this.activityFeedEventsContainer = activityFeedEventsContainer;
    this.creatorCalloutsContainer = creatorCalloutsContainer;
    this.creatorHomeContainer = creatorHomeContainer;
    this.seeAllActivityButton = seeAllActivityButton;
    this.streamManagerDescription = streamManagerDescription;
    this.streamPreviewContainer = streamPreviewContainer;
    this.streamStatsContainer = streamStatsContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build fitting layout params for the root. Attaching
    // is done by hand on the next lines.
    View root = inflater.inflate(R.layout.creator_home_fragment, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorHomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labelled block leaves id
    // holding the first missing view. If both the callouts card and the stats container are
    // absent, only the callouts id is reported, because it is checked earlier.
    missingId: {
      id = R.id.activity_feed_events_container;
      FrameLayout activityFeedEventsContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityFeedEventsContainer == null) {
        break missingId;
      }

      id = R.id.creator_callouts_container;
      CardView creatorCalloutsContainer = ViewBindings.findChildViewById(rootView, id);
      if (creatorCalloutsContainer == null) {
        break missingId;
      }

      // Needs no lookup, since the container is the root itself. The cast throws
      // ClassCastException if the layout's root is some other view type.
      NestedScrollView creatorHomeContainer = (NestedScrollView) rootView;

      id = R.id.see_all_activity_button;
      TextView seeAllActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllActivityButton == null) {
        break missingId;
      }

      id = R.id.stream_manager_description;
      TextView streamManagerDescription = ViewBindings.findChildViewById(rootView, id);
      if (streamManagerDescription == null) {
        break missingId;
      }

      id = R.id.stream_preview_container;
      FrameLayout streamPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamPreviewContainer == null) {
        break missingId;
      }

      id = R.id.stream_stats_container;
      FrameLayout streamStatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamStatsContainer == null) {
        break missingId;
      }

      return new CreatorHomeFragmentBinding((NestedScrollView) rootView,
          activityFeedEventsContainer, creatorCalloutsContainer, creatorHomeContainer,
          seeAllActivityButton, streamManagerDescription, streamPreviewContainer,
          streamStatsContainer);
    }
    // Turns the numeric id into its full resource name for the exception message, so the failure
    // points at the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
