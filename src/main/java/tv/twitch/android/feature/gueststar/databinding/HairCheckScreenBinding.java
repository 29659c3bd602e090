/*
 * Inflates or wraps the hair check screen layout and holds typed references to its views, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind. bind looks up
 * each required child by id, wraps the preview controls subtree in its own nested binding, and
 * then builds the instance through the private constructor. If a required view is absent from the
 * layout, bind throws at once, so a returned binding never has a null field.
 */
package tv.twitch.android.feature.gueststar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.core.ui.kit.primitives.LoadingSpinner;
import tv.twitch.android.core.ui.kit.primitives.avatar.Avatar;
import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.feature.gueststar.R;

/**
 * Every public field is final and set once in the constructor. guestStarHairCheckRoot and the
 * value returned by getRoot are the same root object.
 */
public final class HairCheckScreenBinding implements ViewBinding {
  @NonNull
  public final ImageView audioLevelIndicator;

  @NonNull
  public final FrameLayout cameraPreviewContainer;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final FrameLayout guestStarCallout;

  @NonNull
  public final ConstraintLayout guestStarHairCheckRoot;

  @NonNull
  public final Avatar guestStarHostAvatar;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final FrameLayout hairCheckOverlayOutline;

  @NonNull
  public final BodySmall hairCheckTitle;

  @NonNull
  public final ConstraintLayout joinBackstageContainer;

  @NonNull
  public final LoadingSpinner joinBackstageLoadingIndicator;

  @NonNull
  public final Button joinBackstageLoadingText;

  /**
   * This is a ConstraintLayout Group: setting its visibility applies to each view it references,
   * so those views are shown or hidden together.
   */
  @NonNull
  public final Group joinBackstageLoadingUi;

  /**
   * This holds a nested binding for the included controls layout rather than a raw view, and the
   * included layout's children are resolved when bind runs.
   */
  @NonNull
  public final GuestCallControlsBinding previewControlsContainer;

  @NonNull
  public final TitleSmall streamTitle;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded. Each argument is stored as passed.
   */
  private HairCheckScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioLevelIndicator, @NonNull FrameLayout cameraPreviewContainer,
      @NonNull Button continueButton, @NonNull FrameLayout guestStarCallout,
      @NonNull ConstraintLayout guestStarHairCheckRoot, @NonNull Avatar guestStarHostAvatar,
      @NonNull Guideline guideline50, @NonNull FrameLayout hairCheckOverlayOutline,
      @NonNull BodySmall hairCheckTitle, @NonNull ConstraintLayout joinBackstageContainer,
      @NonNull LoadingSpinner joinBackstageLoadingIndicator, @NonNull Button joinBackstageLoadingText,
      @NonNull Group joinBackstageLoadingUi, @NonNull GuestCallControlsBinding previewControlsContainer,
      @NonNull TitleSmall streamTitle) {
    this.rootView = rootView;
    this.audioLevelIndicator = audioLevelIndicator;
    this.cameraPreviewContainer = cameraPreviewContainer;
    this.continueButton = continueButton;
    this.guestStarCallout = guestStarCallout;
    this.guestStarHairCheckRoot = guestStarHairCheckRoot;
    this.guestStarHostAvatar = guestStarHostAvatar;
    this.guideline50 = guideline50;
    this.hairCheckOverlayOutline = hairCheckOverlayOutline;
    this.hairCheckTitle = hairCheckTitle;
    this.joinBackstageContainer = joinBackstageContainer;
    this.joinBackstageLoadingIndicator = joinBackstageLoadingIndicator;
    this.joinBackstageLoadingText = joinBackstageLoadingText;
    this.joinBackstageLoadingUi = joinBackstageLoadingUi;
    this.previewControlsContainer = previewControlsContainer;
    this.streamTitle = streamTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Holds the root that was handed to bind and is returned by getRoot. The same object is also
   * stored in guestStarHairCheckRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static HairCheckScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root view, so layout_*
    // attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HairCheckScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false but still passes the parent, so the root gets
    // layout params generated by that parent. Attaching is done by hand below, so bind always
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.hair_check_screen, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HairCheckScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this block while id still holds the failing resource, which
    // skips the return and reaches the throw below. Lookups run in declaration order, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.audio_level_indicator;
      ImageView audioLevelIndicator = ViewBindings.findChildViewById(rootView, id);
      if (audioLevelIndicator == null) {
        break missingId;
      }

      id = R.id.camera_preview_container;
      FrameLayout cameraPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewContainer == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.guest_star_callout;
      FrameLayout guestStarCallout = ViewBindings.findChildViewById(rootView, id);
      if (guestStarCallout == null) {
        break missingId;
      }

      // The root itself fills this field instead of a child lookup, so id is not updated here. If
      // the root is not a ConstraintLayout, the cast throws ClassCastException instead of the
      // missing-view error.
      ConstraintLayout guestStarHairCheckRoot = (ConstraintLayout) rootView;

      id = R.id.guest_star_host_avatar;
      Avatar guestStarHostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (guestStarHostAvatar == null) {
        break missingId;
      }

      id = R.id.guideline_50;
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.hair_check_overlay_outline;
      FrameLayout hairCheckOverlayOutline = ViewBindings.findChildViewById(rootView, id);
      if (hairCheckOverlayOutline == null) {
        break missingId;
      }

      id = R.id.hair_check_title;
      BodySmall hairCheckTitle = ViewBindings.findChildViewById(rootView, id);
      if (hairCheckTitle == null) {
        break missingId;
      }

      id = R.id.join_backstage_container;
      ConstraintLayout joinBackstageContainer = ViewBindings.findChildViewById(rootView, id);
      if (joinBackstageContainer == null) {
        break missingId;
      }

      id = R.id.join_backstage_loading_indicator;
      LoadingSpinner joinBackstageLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (joinBackstageLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.join_backstage_loading_text;
      Button joinBackstageLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (joinBackstageLoadingText == null) {
        break missingId;
      }

      id = R.id.join_backstage_loading_ui;
      Group joinBackstageLoadingUi = ViewBindings.findChildViewById(rootView, id);
      if (joinBackstageLoadingUi == null) {
        break missingId;
      }

      id = R.id.preview_controls_container;
      // This is fetched as a plain View because GuestCallControlsBinding.bind resolves the
      // included layout's own children. Any exception from that call escapes before stream_title
      // is checked.
      View previewControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewControlsContainer == null) {
        break missingId;
      }
      GuestCallControlsBinding binding_previewControlsContainer = GuestCallControlsBinding.bind(previewControlsContainer);

      id = R.id.stream_title;
      TitleSmall streamTitle = ViewBindings.findChildViewById(rootView, id);
      if (streamTitle == null) {
        break missingId;
      }

      // rootView is passed twice: once as the binding root and once, cast, as
      // guestStarHairCheckRoot.
      return new HairCheckScreenBinding((ConstraintLayout) rootView, audioLevelIndicator,
          cameraPreviewContainer, continueButton, guestStarCallout, guestStarHairCheckRoot,
          guestStarHostAvatar, guideline50, hairCheckOverlayOutline, hairCheckTitle,
          joinBackstageContainer, joinBackstageLoadingIndicator, joinBackstageLoadingText,
          joinBackstageLoadingUi, binding_previewControlsContainer, streamTitle);
    }
    // This is reached only after a break. getResourceName turns the id into package:type/name
    // form, so a missing continue button gives a message ending in id/continue_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
