/*
 * Binds the guest_star_user_removed_screen layout, a ConstraintLayout with two buttons, a title
 * and a FrameLayout callout slot, into typed final fields. The three-argument inflate always ends
 * in bind, which can also be called on an existing tree. bind looks up each child by id and throws
 * on the first absent one, so a built instance has no null fields.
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

import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.core.ui.kit.principles.typography.TitleLarge;
import tv.twitch.android.feature.gueststar.R;

public final class GuestStarUserRemovedScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button exitGuestStarButton;

  /**
   * A plain FrameLayout slot, bound as a container rather than as a nested binding, so its
   * contents are not checked by bind.
   */
  @NonNull
  public final FrameLayout guestStarCallout;

  /**
   * Same object as rootView, exposed under the root's id.
   */
  @NonNull
  public final ConstraintLayout guestStarUserRemovedRoot;

  @NonNull
  public final TitleLarge guestStarUserRemovedTitle;

  @NonNull
  public final Button reportHostButton;

  private GuestStarUserRemovedScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button exitGuestStarButton, @NonNull FrameLayout guestStarCallout,
      @NonNull ConstraintLayout guestStarUserRemovedRoot,
      @NonNull TitleLarge guestStarUserRemovedTitle, @NonNull Button reportHostButton) {
    this.rootView = rootView;
    this.exitGuestStarButton = exitGuestStarButton;
    this.guestStarCallout = guestStarCallout;
    this.guestStarUserRemovedRoot = guestStarUserRemovedRoot;
    this.guestStarUserRemovedTitle = guestStarUserRemovedTitle;
    this.reportHostButton = reportHostButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestStarUserRemovedScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root instead of parent; addView below
    // then attaches it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.guest_star_user_removed_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestStarUserRemovedScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.exit_guest_star_button;
      Button exitGuestStarButton = ViewBindings.findChildViewById(rootView, id);
      if (exitGuestStarButton == null) {
        break missingId;
      }

      id = R.id.guest_star_callout;
      FrameLayout guestStarCallout = ViewBindings.findChildViewById(rootView, id);
      if (guestStarCallout == null) {
        break missingId;
      }

      // Cast of rootView itself; it needs no lookup and never breaks to the error path, though a
      // non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout guestStarUserRemovedRoot = (ConstraintLayout) rootView;

      id = R.id.guest_star_user_removed_title;
      TitleLarge guestStarUserRemovedTitle = ViewBindings.findChildViewById(rootView, id);
      if (guestStarUserRemovedTitle == null) {
        break missingId;
      }

      id = R.id.report_host_button;
      Button reportHostButton = ViewBindings.findChildViewById(rootView, id);
      if (reportHostButton == null) {
        break missingId;
      }

      return new GuestStarUserRemovedScreenBinding((ConstraintLayout) rootView, exitGuestStarButton,
          guestStarCallout, guestStarUserRemovedRoot, guestStarUserRemovedTitle, reportHostButton);
    }
    // With e.g. only the report host button absent, every earlier check passes, id holds
    // R.id.report_host_button, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
