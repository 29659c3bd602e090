/*
 * Binds the clip manager screen layout: a toolbar include, a player container, a thumbnail image,
 * a play/pause button, and frames for playback controls and a toolbar. The inflate overloads
 * create the view tree and hand it to bind. bind looks up each child by id in a fixed order and
 * wraps the toolbar include in its own binding. Later code then reads fields instead of searching
 * the tree, and a missing view stops construction with a NullPointerException that names it.
 */
package tv.twitch.android.feature.creator.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.creator.content.R;
import tv.twitch.android.shared.creator.toolbar.databinding.CreatorModeToolbarBinding;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public final class CreatorContentClipManagerLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Binding for the included toolbar layout rather than a raw view; its root is the view found
   * under creator_mode_toolbar.
   */
  public final CreatorModeToolbarBinding creatorModeToolbar;

  public final ImageView playPauseButton;

  public final FrameLayout playbackControlsContainer;

  public final FrameLayout playerContainer;

  public final NetworkImageWidget thumbnail;

  public final FrameLayout toolbar;

  private CreatorContentClipManagerLayoutBinding(ConstraintLayout rootView,
      CreatorModeToolbarBinding creatorModeToolbar, ImageView playPauseButton,
      FrameLayout playbackControlsContainer, FrameLayout playerContainer,
      NetworkImageWidget thumbnail, FrameLayout toolbar) {
    this.rootView = rootView;
    this.creatorModeToolbar = creatorModeToolbar;
    this.playPauseButton = playPauseButton;
    this.playbackControlsContainer = playbackControlsContainer;
    this.playerContainer = playerContainer;
    this.thumbnail = thumbnail;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against a container
   * until it is added to one.
   */
  public static CreatorContentClipManagerLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CreatorContentClipManagerLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added by hand below, so bind
    // always gets the layout root and not the parent. Passing parent still lets the inflater build
    // matching LayoutParams.
    View root = inflater.inflate(R.layout.creator_content_clip_manager_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreatorContentClipManagerLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.creator_mode_toolbar;
      View creatorModeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (creatorModeToolbar == null) {
        break missingId;
      }
      // The toolbar binding is built at once, before the remaining lookups. If that nested bind
      // throws, its exception passes out of this method unchanged instead of going through the
      // missing-id path.
      CreatorModeToolbarBinding binding_creatorModeToolbar = CreatorModeToolbarBinding.bind(creatorModeToolbar);

      id = R.id.play_pause_button;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.playback_controls_container;
      FrameLayout playbackControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlsContainer == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      NetworkImageWidget thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CreatorContentClipManagerLayoutBinding((ConstraintLayout) rootView,
          binding_creatorModeToolbar, playPauseButton, playbackControlsContainer, playerContainer,
          thumbnail, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
