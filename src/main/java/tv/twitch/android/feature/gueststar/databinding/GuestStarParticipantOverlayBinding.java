/*
 * Binds the participant overlay, a ConstraintLayout with eight required child views of mixed
 * image, text, pill, indicator and spinner types, into typed final fields. It is created only
 * through bind, which GuestStarParticipantViewBinding calls on the view it finds under the
 * participant_overlay id. bind resolves the eight children in a fixed order and throws on the
 * first one absent. Only when all are present is the instance built, so callers can use every
 * field without null checks.
 */
package tv.twitch.android.feature.gueststar.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.ChannelStatusTextIndicator;
import tv.twitch.android.core.ui.kit.primitives.LoadingSpinner;
import tv.twitch.android.core.ui.kit.primitives.Pill;
import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraSmall;
import tv.twitch.android.feature.gueststar.R;

public final class GuestStarParticipantOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioLevelIndicator;

  @NonNull
  public final Pill backstagePill;

  @NonNull
  public final ImageView overflowMenuButton;

  @NonNull
  public final TitleExtraSmall participantDisplayName;

  @NonNull
  public final ChannelStatusTextIndicator participantOverlayLiveIndicator;

  @NonNull
  public final LoadingSpinner participantOverlayLoadingSpinner;

  @NonNull
  public final ImageView participantOverlayRefreshButton;

  @NonNull
  public final ImageView screenshareIcon;

  private GuestStarParticipantOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioLevelIndicator, @NonNull Pill backstagePill,
      @NonNull ImageView overflowMenuButton,
      @NonNull TitleExtraSmall participantDisplayName,
      @NonNull ChannelStatusTextIndicator participantOverlayLiveIndicator,
      @NonNull LoadingSpinner participantOverlayLoadingSpinner,
      @NonNull ImageView participantOverlayRefreshButton,
      @NonNull ImageView screenshareIcon) {
    this.rootView = rootView;
    this.audioLevelIndicator = audioLevelIndicator;
    this.backstagePill = backstagePill;
    this.overflowMenuButton = overflowMenuButton;
    this.participantDisplayName = participantDisplayName;
    this.participantOverlayLiveIndicator = participantOverlayLiveIndicator;
    this.participantOverlayLoadingSpinner = participantOverlayLoadingSpinner;
    this.participantOverlayRefreshButton = participantOverlayRefreshButton;
    this.screenshareIcon = screenshareIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestStarParticipantOverlayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // First of eight lookups; each reassigns id before searching, so the throw below names the
      // view whose lookup failed.
      id = R.id.audio_level_indicator;
      ImageView audioLevelIndicator = ViewBindings.findChildViewById(rootView, id);
      if (audioLevelIndicator == null) {
        break missingId;
      }

      id = R.id.backstage_pill;
      Pill backstagePill = ViewBindings.findChildViewById(rootView, id);
      if (backstagePill == null) {
        break missingId;
      }

      id = R.id.overflow_menu_button;
      ImageView overflowMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (overflowMenuButton == null) {
        break missingId;
      }

      id = R.id.participant_display_name;
      TitleExtraSmall participantDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (participantDisplayName == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view found under this id with another class fails with
      // ClassCastException at this assignment rather than with the missing-id error.
      id = R.id.participant_overlay_live_indicator;
      ChannelStatusTextIndicator participantOverlayLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (participantOverlayLiveIndicator == null) {
        break missingId;
      }

      id = R.id.participant_overlay_loading_spinner;
      LoadingSpinner participantOverlayLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (participantOverlayLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.participant_overlay_refresh_button;
      ImageView participantOverlayRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (participantOverlayRefreshButton == null) {
        break missingId;
      }

      // Last check; passing it means all eight children exist and the constructor receives no
      // nulls.
      id = R.id.screenshare_icon;
      ImageView screenshareIcon = ViewBindings.findChildViewById(rootView, id);
      if (screenshareIcon == null) {
        break missingId;
      }

      // Cast of rootView to ConstraintLayout; a root of another type throws ClassCastException.
      return new GuestStarParticipantOverlayBinding((ConstraintLayout) rootView, audioLevelIndicator,
          backstagePill, overflowMenuButton, participantDisplayName,
          participantOverlayLiveIndicator, participantOverlayLoadingSpinner,
          participantOverlayRefreshButton, screenshareIcon);
    }
    // getResourceName maps the id kept from the failed step to its package:type/entry name, so
    // with only the screenshare icon absent the message ends with that icon's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
