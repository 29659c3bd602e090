/*
 * Binds the explore_video_list_view layout, which has a ConstraintLayout root holding a back
 * button, a Header title, a TitleDefault subtitle and a frame container for the list. inflate
 * creates the view tree and passes its root to bind. bind resolves the four children by id and
 * returns them in one object with final fields, or throws if any child is absent.
 */
package tv.twitch.android.feature.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.ButtonIcon;
import tv.twitch.android.core.ui.kit.principles.typography.Header;
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault;
import tv.twitch.android.feature.explore.R;

public final class ExploreVideoListViewBinding implements ViewBinding {
  /**
   * bind fills this by casting the given view, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonIcon backButton;

  @NonNull
  public final Header categoryTitle;

  @NonNull
  public final FrameLayout videoListContainer;

  @NonNull
  public final TitleDefault videoTypeSubtitle;

  private ExploreVideoListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonIcon backButton, @NonNull Header categoryTitle,
      @NonNull FrameLayout videoListContainer, @NonNull TitleDefault videoTypeSubtitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.categoryTitle = categoryTitle;
    this.videoListContainer = videoListContainer;
    this.videoTypeSubtitle = videoTypeSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreVideoListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root only when it is not attaching, so any attaching is
    // done afterwards with addView. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.explore_video_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreVideoListViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // The checks run in the order back_button, category_title, video_list_container,
    // video_type_subtitle. The first null stops the search, so a layout missing both the title and
    // the subtitle reports only category_title.
    missingId: {
      id = R.id.back_button;
      ButtonIcon backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.category_title;
      Header categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.video_list_container;
      FrameLayout videoListContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoListContainer == null) {
        break missingId;
      }

      id = R.id.video_type_subtitle;
      TitleDefault videoTypeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTypeSubtitle == null) {
        break missingId;
      }

      // This cast runs only after all four children were found, and it throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new ExploreVideoListViewBinding((ConstraintLayout) rootView, backButton,
          categoryTitle, videoListContainer, videoTypeSubtitle);
    }
    // Reached only through a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
