/*
 * Gives typed access to the views of the full player control overlay, including a nested binding
 * for the bottom control bar. Callers either inflate the layout through inflate, which then calls
 * bind, or pass an already inflated root straight to bind. bind looks up eighteen children by ID.
 * One of them, the bottom bar, is handed to that bar's own bind before the remaining lookups
 * continue. The first missing view stops the process with an exception naming its ID, so a
 * returned binding has every field set.
 */
package tv.twitch.android.shared.player.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.player.overlay.R;

public final class PlayerControlOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioAndSubtitles;

  @NonNull
  public final ImageView backButton;

  /**
   * A binding rather than a view; the bar's view itself is this binding's getRoot, the child found
   * under bottom_overlay_controls.
   */
  @NonNull
  public final BottomPlayerOverlayControlsBinding bottomOverlayControls;

  @NonNull
  public final MediaRouteButton castButton;

  /**
   * A ConstraintLayout Group, a helper that references other views so that a visibility change on
   * it applies to all of them together.
   */
  @NonNull
  public final Group collapsiblePlayerOverlay;

  @NonNull
  public final TextView contentMetadataDetails;

  @NonNull
  public final TextView contentMetadataTitle;

  @NonNull
  public final ImageView createClipButton;

  @NonNull
  public final FrameLayout embeddedCollapsibleOverlay;

  @NonNull
  public final FrameLayout embeddedPersistentOverlay;

  /**
   * A ConstraintLayout Guideline, an invisible positioning line that other views are constrained
   * against.
   */
  @NonNull
  public final Guideline headerGuideline;

  @NonNull
  public final ImageView info;

  @NonNull
  public final FrameLayout matureDisclosureContainer;

  @NonNull
  public final ProgressBar overlayProgressBar;

  @NonNull
  public final FrameLayout playPauseContainer;

  /**
   * The same object as rootView; bind casts the root view for both fields.
   */
  @NonNull
  public final ConstraintLayout playerOverlay;

  @NonNull
  public final View playerOverlayBackground;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final ImageView shareButton;

  /**
   * Called only from bind after every lookup succeeded.
   */
  private PlayerControlOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioAndSubtitles, @NonNull ImageView backButton,
      @NonNull BottomPlayerOverlayControlsBinding bottomOverlayControls,
      @NonNull MediaRouteButton castButton, @NonNull Group collapsiblePlayerOverlay,
      @NonNull TextView contentMetadataDetails, @NonNull TextView contentMetadataTitle,
      @NonNull ImageView createClipButton, @NonNull FrameLayout embeddedCollapsibleOverlay,
      @NonNull FrameLayout embeddedPersistentOverlay, @NonNull Guideline headerGuideline,
      @NonNull ImageView info, @NonNull FrameLayout matureDisclosureContainer,
      @NonNull ProgressBar overlayProgressBar, @NonNull FrameLayout playPauseContainer,
      @NonNull ConstraintLayout playerOverlay, @NonNull View playerOverlayBackground,
      @NonNull ImageView settingsButton, @NonNull ImageView shareButton) {
    this.rootView = rootView;
    this.audioAndSubtitles = audioAndSubtitles;
    this.backButton = backButton;
    this.bottomOverlayControls = bottomOverlayControls;
    this.castButton = castButton;
    this.collapsiblePlayerOverlay = collapsiblePlayerOverlay;
    this.contentMetadataDetails = contentMetadataDetails;
    this.contentMetadataTitle = contentMetadataTitle;
    this.createClipButton = createClipButton;
    this.embeddedCollapsibleOverlay = embeddedCollapsibleOverlay;
    this.embeddedPersistentOverlay = embeddedPersistentOverlay;
    this.headerGuideline = headerGuideline;
    this.info = info;
    this.matureDisclosureContainer = matureDisclosureContainer;
    this.overlayProgressBar = overlayProgressBar;
    this.playPauseContainer = playPauseContainer;
    this.playerOverlay = playerOverlay;
    this.playerOverlayBackground = playerOverlayBackground;
    this.settingsButton = settingsButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the returned view is the layout root, not the parent.
    // The parent is still passed so that the root's layout params are built for that parent type.
    View root = inflater.inflate(R.layout.player_control_overlay, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static PlayerControlOverlayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break skips the return below and reaches the throw after the block, with id holding the
    // ID that was not found.
    missingId: {
      id = R.id.audio_and_subtitles;
      ImageView audioAndSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (audioAndSubtitles == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_overlay_controls;
      // Looked up as a plain View because the nested bind casts it to ConstraintLayout and checks
      // its own children.
      View bottomOverlayControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlayControls == null) {
        break missingId;
      }
      // The nested bind runs at once. If one of the bar's children is missing, its exception,
      // naming the inner ID, leaves from here and the outer lookups after this point never run.
      // For example, with both share_button and the bar's rotate_button absent, the error names
      // rotate_button.
      BottomPlayerOverlayControlsBinding bottomOverlayControlsBinding = BottomPlayerOverlayControlsBinding.bind(bottomOverlayControls);

      id = R.id.cast_button;
      MediaRouteButton castButton = ViewBindings.findChildViewById(rootView, id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.collapsible_player_overlay;
      Group collapsiblePlayerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (collapsiblePlayerOverlay == null) {
        break missingId;
      }

      id = R.id.content_metadata_details;
      TextView contentMetadataDetails = ViewBindings.findChildViewById(rootView, id);
      if (contentMetadataDetails == null) {
        break missingId;
      }

      id = R.id.content_metadata_title;
      TextView contentMetadataTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentMetadataTitle == null) {
        break missingId;
      }

      id = R.id.create_clip_button;
      ImageView createClipButton = ViewBindings.findChildViewById(rootView, id);
      if (createClipButton == null) {
        break missingId;
      }

      id = R.id.embedded_collapsible_overlay;
      FrameLayout embeddedCollapsibleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (embeddedCollapsibleOverlay == null) {
        break missingId;
      }

      id = R.id.embedded_persistent_overlay;
      FrameLayout embeddedPersistentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (embeddedPersistentOverlay == null) {
        break missingId;
      }

      id = R.id.header_guideline;
      Guideline headerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (headerGuideline == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.mature_disclosure_container;
      FrameLayout matureDisclosureContainer = ViewBindings.findChildViewById(rootView, id);
      if (matureDisclosureContainer == null) {
        break missingId;
      }

      id = R.id.overlay_progress_bar;
      ProgressBar overlayProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (overlayProgressBar == null) {
        break missingId;
      }

      id = R.id.play_pause_container;
      FrameLayout playPauseContainer = ViewBindings.findChildViewById(rootView, id);
      if (playPauseContainer == null) {
        break missingId;
      }

      // Unlike the bottom bar's bind, this cast comes after the first fifteen lookups. A root of
      // the wrong ViewGroup type therefore fails here only when those children were all found.
      ConstraintLayout playerOverlay = (ConstraintLayout) rootView;

      id = R.id.player_overlay_background;
      View playerOverlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayBackground == null) {
        break missingId;
      }

      id = R.id.settings_button;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field; it is the same object as
      // playerOverlay.
      return new PlayerControlOverlayBinding((ConstraintLayout) rootView, audioAndSubtitles,
          backButton, bottomOverlayControlsBinding, castButton, collapsiblePlayerOverlay,
          contentMetadataDetails, contentMetadataTitle, createClipButton,
          embeddedCollapsibleOverlay, embeddedPersistentOverlay, headerGuideline, info,
          matureDisclosureContainer, overlayProgressBar, playPauseContainer, playerOverlay,
          playerOverlayBackground, settingsButton, shareButton);
    }
    // getResourceName gives the full resource name for the last ID tried, which is the first one
    // missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
