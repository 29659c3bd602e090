/*
 * Binds the guest_star_participant_view layout, a ConstraintLayout that contains an included
 * overlay and a FrameLayout preview container. inflate always ends in bind. bind first binds the
 * overlay through GuestStarParticipantOverlayBinding.bind, then looks up the preview container, so
 * a failure inside the overlay is reported before the container is checked.
 */
package tv.twitch.android.feature.gueststar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.gueststar.R;

public final class GuestStarParticipantViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the included overlay view, giving access to its children through typed
   * fields.
   */
  @NonNull
  public final GuestStarParticipantOverlayBinding participantOverlay;

  /**
   * A FrameLayout slot under the root, bound as a plain view.
   */
  @NonNull
  public final FrameLayout participantPreviewContainer;

  private GuestStarParticipantViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GuestStarParticipantOverlayBinding participantOverlay,
      @NonNull FrameLayout participantPreviewContainer) {
    this.rootView = rootView;
    this.participantOverlay = participantOverlay;
    this.participantPreviewContainer = participantPreviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestStarParticipantViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestStarParticipantViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root; the parent only
    // lends layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.guest_star_participant_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestStarParticipantViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.participant_overlay;
      View participantOverlay = ViewBindings.findChildViewById(rootView, id);
      if (participantOverlay == null) {
        break missingId;
      }
      // If any overlay child is absent, this nested bind throws its own NullPointerException
      // naming that child, and the preview container lookup below never runs.
      GuestStarParticipantOverlayBinding binding_participantOverlay = GuestStarParticipantOverlayBinding.bind(participantOverlay);

      id = R.id.participant_preview_container;
      FrameLayout participantPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (participantPreviewContainer == null) {
        break missingId;
      }

      return new GuestStarParticipantViewBinding((ConstraintLayout) rootView,
          binding_participantOverlay, participantPreviewContainer);
    }
    // id is R.id.participant_overlay or R.id.participant_preview_container, whichever lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
