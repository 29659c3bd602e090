/*
 * Holds typed references to the views of the phone-verification-required layout, whose root must
 * be a ScrollView. A caller either uses inflate, which builds the layout and hands the root to
 * bind, or passes an already inflated view straight to bind. bind looks up the icon, button,
 * subtitle and title by ID and constructs the holder only after all four are found, so every
 * public field is non-null on any instance that exists.
 */
package tv.twitch.android.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.broadcast.R;
import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraLarge;

public final class GameBroadcastPhoneVerificationRequiredFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ScrollView, so a layout with another root
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView gameBroadcastPhoneVerificationIcon;

  @NonNull
  public final TextView gameBroadcastPhoneVerificationRequiredButton;

  @NonNull
  public final TextView gameBroadcastPhoneVerificationRequiredSubtitle;

  @NonNull
  public final TitleExtraLarge gameBroadcastPhoneVerificationRequiredTitle;

  private GameBroadcastPhoneVerificationRequiredFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ImageView gameBroadcastPhoneVerificationIcon,
      @NonNull TextView gameBroadcastPhoneVerificationRequiredButton,
      @NonNull TextView gameBroadcastPhoneVerificationRequiredSubtitle,
      @NonNull TitleExtraLarge gameBroadcastPhoneVerificationRequiredTitle) {
    this.rootView = rootView;
    this.gameBroadcastPhoneVerificationIcon = gameBroadcastPhoneVerificationIcon;
    this.gameBroadcastPhoneVerificationRequiredButton = gameBroadcastPhoneVerificationRequiredButton;
    this.gameBroadcastPhoneVerificationRequiredSubtitle = gameBroadcastPhoneVerificationRequiredSubtitle;
    this.gameBroadcastPhoneVerificationRequiredTitle = gameBroadcastPhoneVerificationRequiredTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameBroadcastPhoneVerificationRequiredFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards makes the returned root
    // the layout itself rather than the parent, which bind needs to find the children; passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.game_broadcast_phone_verification_required_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameBroadcastPhoneVerificationRequiredFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break the error message names exactly the
    // view that was missing.
    int id;
    // A null lookup breaks out of this block, skipping the constructor and falling through to the
    // exception; for example, if the icon and button are found but the subtitle is not, id still
    // holds the subtitle ID at the break.
    missingId: {
      id = R.id.game_broadcast_phone_verification_icon;
      ImageView gameBroadcastPhoneVerificationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gameBroadcastPhoneVerificationIcon == null) {
        break missingId;
      }

      id = R.id.game_broadcast_phone_verification_required_button;
      TextView gameBroadcastPhoneVerificationRequiredButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameBroadcastPhoneVerificationRequiredButton == null) {
        break missingId;
      }

      id = R.id.game_broadcast_phone_verification_required_subtitle;
      TextView gameBroadcastPhoneVerificationRequiredSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameBroadcastPhoneVerificationRequiredSubtitle == null) {
        break missingId;
      }

      id = R.id.game_broadcast_phone_verification_required_title;
      // The lookup checks only presence, not class, so a view of another type under this ID fails
      // at the cast rather than taking the missing-view path.
      TitleExtraLarge gameBroadcastPhoneVerificationRequiredTitle = (TitleExtraLarge) ViewBindings.findChildViewById(rootView, id);
      if (gameBroadcastPhoneVerificationRequiredTitle == null) {
        break missingId;
      }

      return new GameBroadcastPhoneVerificationRequiredFragmentBinding((ScrollView) rootView,
          gameBroadcastPhoneVerificationIcon, gameBroadcastPhoneVerificationRequiredButton,
          gameBroadcastPhoneVerificationRequiredSubtitle,
          gameBroadcastPhoneVerificationRequiredTitle);
    }
    // Turns the numeric ID into its resource name so the message reads as a layout ID rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
