/*
 * Binds the views of a minimized theatre overlay, whose root is a ConstraintLayout, to typed final
 * fields. There is no inflate method, so the caller passes in a view tree that is already
 * inflated. bind looks up each required child by id, stops at the first one missing and throws a
 * NullPointerException naming it; otherwise it passes the root and the found views to the private
 * constructor.
 */
package tv.twitch.android.feature.theatre.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.ButtonIcon;
import tv.twitch.android.feature.theatre.R;

public final class TheatreMinimizedOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View minimizedOverlayBackgroundView;

  @NonNull
  public final ButtonIcon minimizedOverlayClose;

  @NonNull
  public final ButtonIcon minimizedOverlayExpand;

  @NonNull
  public final ButtonIcon minimizedOverlayPlaybackButton;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references, so those
   * views are shown or hidden together.
   */
  @NonNull
  public final Group overlayViews;

  private TheatreMinimizedOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull View minimizedOverlayBackgroundView,
      @NonNull ButtonIcon minimizedOverlayClose, @NonNull ButtonIcon minimizedOverlayExpand,
      @NonNull ButtonIcon minimizedOverlayPlaybackButton, @NonNull Group overlayViews) {
    this.rootView = rootView;
    this.minimizedOverlayBackgroundView = minimizedOverlayBackgroundView;
    this.minimizedOverlayClose = minimizedOverlayClose;
    this.minimizedOverlayExpand = minimizedOverlayExpand;
    this.minimizedOverlayPlaybackButton = minimizedOverlayPlaybackButton;
    this.overlayViews = overlayViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout containing all five ids below. A child with the right id
   * but the wrong class fails with ClassCastException at its typed assignment rather than at the
   * null check.
   */
  @NonNull
  public static TheatreMinimizedOverlayBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.minimized_overlay_background_view;
      View minimizedOverlayBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (minimizedOverlayBackgroundView == null) {
        break missingId;
      }

      id = R.id.minimized_overlay_close;
      ButtonIcon minimizedOverlayClose = ViewBindings.findChildViewById(rootView, id);
      if (minimizedOverlayClose == null) {
        break missingId;
      }

      id = R.id.minimized_overlay_expand;
      ButtonIcon minimizedOverlayExpand = ViewBindings.findChildViewById(rootView, id);
      if (minimizedOverlayExpand == null) {
        break missingId;
      }

      id = R.id.minimized_overlay_playback_button;
      ButtonIcon minimizedOverlayPlaybackButton = ViewBindings.findChildViewById(rootView, id);
      if (minimizedOverlayPlaybackButton == null) {
        break missingId;
      }

      id = R.id.overlay_views;
      Group overlayViews = ViewBindings.findChildViewById(rootView, id);
      if (overlayViews == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view exception.
      return new TheatreMinimizedOverlayBinding((ConstraintLayout) rootView,
          minimizedOverlayBackgroundView, minimizedOverlayClose, minimizedOverlayExpand,
          minimizedOverlayPlaybackButton, overlayViews);
    }
    // id holds the value set before the failed lookup and becomes its package-qualified resource
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
