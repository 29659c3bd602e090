/*
 * Holds typed references to the views of the bottom player control bar, so callers reach each view
 * without repeated lookups. The static bind method is the only way to build an instance. It treats
 * the given view as the root ConstraintLayout, finds twelve required child views by ID, and passes
 * them all to the private constructor. If any child is missing, bind throws instead of returning a
 * partial object, so every public field of a built instance is non-null.
 */
package tv.twitch.android.shared.player.overlay.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.player.overlay.R;

public final class BottomPlayerOverlayControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not to a child: bind casts the same view for both this field
   * and rootView.
   */
  @NonNull
  public final ConstraintLayout bottomOverlayControls;

  @NonNull
  public final ImageView chatModeButton;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final TextView playerModeLabel;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ImageView rotateButton;

  @NonNull
  public final TextView streamStatsText;

  @NonNull
  public final ImageView streamTypeIndicator;

  @NonNull
  public final TextView streamTypeLabel;

  @NonNull
  public final Chronometer streamUptimeLabel;

  @NonNull
  public final SwitchCompat togglePlayerMode;

  @NonNull
  public final FrameLayout tooltipContainer;

  @NonNull
  public final ImageView videoDebugInfoButton;

  /**
   * Called only from bind, which has already rejected null children, so the constructor stores its
   * arguments without checks.
   */
  private BottomPlayerOverlayControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomOverlayControls, @NonNull ImageView chatModeButton,
      @NonNull ImageView fullscreenButton, @NonNull TextView playerModeLabel,
      @NonNull TextView progressText, @NonNull ImageView rotateButton,
      @NonNull TextView streamStatsText, @NonNull ImageView streamTypeIndicator,
      @NonNull TextView streamTypeLabel, @NonNull Chronometer streamUptimeLabel,
      @NonNull SwitchCompat togglePlayerMode, @NonNull FrameLayout tooltipContainer,
      @NonNull ImageView videoDebugInfoButton) {
    this.rootView = rootView;
    this.bottomOverlayControls = bottomOverlayControls;
    this.chatModeButton = chatModeButton;
    this.fullscreenButton = fullscreenButton;
    this.playerModeLabel = playerModeLabel;
    this.progressText = progressText;
    this.rotateButton = rotateButton;
    this.streamStatsText = streamStatsText;
    this.streamTypeIndicator = streamTypeIndicator;
    this.streamTypeLabel = streamTypeLabel;
    this.streamUptimeLabel = streamUptimeLabel;
    this.togglePlayerMode = togglePlayerMode;
    this.tooltipContainer = tooltipContainer;
    this.videoDebugInfoButton = videoDebugInfoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that was passed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static BottomPlayerOverlayControlsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break skips the return below and falls through to the throw after the block, with id
    // still holding the ID whose lookup failed.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-view error.
      ConstraintLayout bottomOverlayControls = (ConstraintLayout) rootView;

      id = R.id.chat_mode_button;
      // The result type is inferred from the variable, so a child with this ID but of another view
      // class throws ClassCastException at this assignment.
      ImageView chatModeButton = ViewBindings.findChildViewById(rootView, id);
      if (chatModeButton == null) {
        break missingId;
      }

      id = R.id.fullscreen_button;
      ImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.player_mode_label;
      TextView playerModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (playerModeLabel == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.rotate_button;
      ImageView rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      id = R.id.stream_stats_text;
      TextView streamStatsText = ViewBindings.findChildViewById(rootView, id);
      if (streamStatsText == null) {
        break missingId;
      }

      id = R.id.stream_type_indicator;
      ImageView streamTypeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (streamTypeIndicator == null) {
        break missingId;
      }

      id = R.id.stream_type_label;
      TextView streamTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (streamTypeLabel == null) {
        break missingId;
      }

      id = R.id.stream_uptime_label;
      Chronometer streamUptimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (streamUptimeLabel == null) {
        break missingId;
      }

      id = R.id.toggle_player_mode;
      SwitchCompat togglePlayerMode = ViewBindings.findChildViewById(rootView, id);
      if (togglePlayerMode == null) {
        break missingId;
      }

      id = R.id.tooltip_container;
      FrameLayout tooltipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContainer == null) {
        break missingId;
      }

      id = R.id.video_debug_info_button;
      ImageView videoDebugInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoDebugInfoButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups above found a view.
      return new BottomPlayerOverlayControlsBinding((ConstraintLayout) rootView,
          bottomOverlayControls, chatModeButton, fullscreenButton, playerModeLabel, progressText,
          rotateButton, streamStatsText, streamTypeIndicator, streamTypeLabel, streamUptimeLabel,
          togglePlayerMode, tooltipContainer, videoDebugInfoButton);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, if
    // chat_mode_button exists but fullscreen_button does not, the message names fullscreen_button,
    // the second ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind never hold a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
