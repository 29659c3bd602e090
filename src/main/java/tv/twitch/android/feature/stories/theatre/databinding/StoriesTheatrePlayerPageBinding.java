/*
 * Holds typed references to the views of the stories_theatre_player_page layout, so callers can
 * reach them without repeated id lookups. inflate builds the view tree from that layout and passes
 * its root to bind. bind resolves seven required children by id and fails fast with a
 * NullPointerException naming the first id it cannot find. The root must be a ConstraintLayout,
 * because bind casts it and getRoot returns it as that type. All fields are final and are set only
 * by the private constructor, which bind alone calls, so every instance comes out of bind.
 */
package tv.twitch.android.feature.stories.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import tv.twitch.android.feature.stories.theatre.R;

public final class StoriesTheatrePlayerPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomBannerContainer;

  @NonNull
  public final FrameLayout interactiveViewContainer;

  @NonNull
  public final ConstraintLayout loadingView;

  @NonNull
  public final FrameLayout storiesCompositionContainer;

  @NonNull
  public final ViewPager2 storiesViewPager;

  @NonNull
  public final FrameLayout storyOverlayContainer;

  @NonNull
  public final View touchArea;

  private StoriesTheatrePlayerPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomBannerContainer, @NonNull FrameLayout interactiveViewContainer,
      @NonNull ConstraintLayout loadingView, @NonNull FrameLayout storiesCompositionContainer,
      @NonNull ViewPager2 storiesViewPager, @NonNull FrameLayout storyOverlayContainer,
      @NonNull View touchArea) {
    this.rootView = rootView;
    this.bottomBannerContainer = bottomBannerContainer;
    this.interactiveViewContainer = interactiveViewContainer;
    this.loadingView = loadingView;
    this.storiesCompositionContainer = storiesCompositionContainer;
    this.storiesViewPager = storiesViewPager;
    this.storyOverlayContainer = storyOverlayContainer;
    this.touchArea = touchArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload that inflates with no parent, so the root is created without layout params from any
   * container until someone adds it elsewhere.
   */
  @NonNull
  public static StoriesTheatrePlayerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly to add the
   * inflated view.
   */
  @NonNull
  public static StoriesTheatrePlayerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent then only supplies
    // layout params, and the call returns the inflated layout root rather than the parent, which
    // is the view bind needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.stories_theatre_player_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the root of this layout. Any other view either lacks the ids and
   * throws, or fails the ConstraintLayout cast.
   */
  @NonNull
  public static StoriesTheatrePlayerPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The labeled block lets every failed lookup jump to the one error path below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.bottom_banner_container;
      FrameLayout bottomBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerContainer == null) {
        break missingId;
      }

      id = R.id.interactive_view_container;
      FrameLayout interactiveViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (interactiveViewContainer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ConstraintLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.stories_composition_container;
      FrameLayout storiesCompositionContainer = ViewBindings.findChildViewById(rootView, id);
      if (storiesCompositionContainer == null) {
        break missingId;
      }

      id = R.id.stories_view_pager;
      ViewPager2 storiesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (storiesViewPager == null) {
        break missingId;
      }

      id = R.id.story_overlay_container;
      FrameLayout storyOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyOverlayContainer == null) {
        break missingId;
      }

      id = R.id.touch_area;
      View touchArea = ViewBindings.findChildViewById(rootView, id);
      if (touchArea == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new StoriesTheatrePlayerPageBinding((ConstraintLayout) rootView, bottomBannerContainer,
          interactiveViewContainer, loadingView, storiesCompositionContainer, storiesViewPager,
          storyOverlayContainer, touchArea);
    }
    // Example: if loading_view is absent, id was last set to R.id.loading_view, so the message
    // names that resource, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
