/*
 * Binds the guest_star_not_invited_layout, a ScrollView whose single bound child is an included
 * container, by handing that container to GuestStarNotInvitedLayoutPortBinding.bind. The outer
 * bind only checks that the container id exists. Checks for the container's own children happen
 * inside the nested bind, and a failure there surfaces as its own NullPointerException naming the
 * inner id.
 */
package tv.twitch.android.feature.gueststar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.gueststar.R;

public final class GuestStarNotInvitedLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GuestStarNotInvitedLayoutPortBinding guestStarNotInvitedLayoutContainer;

  private GuestStarNotInvitedLayoutBinding(@NonNull ScrollView rootView,
      @NonNull GuestStarNotInvitedLayoutPortBinding guestStarNotInvitedLayoutContainer) {
    this.rootView = rootView;
    this.guestStarNotInvitedLayoutContainer = guestStarNotInvitedLayoutContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestStarNotInvitedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the ScrollView itself comes back; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.guest_star_not_invited_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestStarNotInvitedLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.guest_star_not_invited_layout_container;
      View guestStarNotInvitedLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (guestStarNotInvitedLayoutContainer == null) {
        break missingId;
      }
      // Wraps the found container as a nested binding; if any of its required children is absent,
      // this call throws and the outer binding is never built.
      GuestStarNotInvitedLayoutPortBinding binding_guestStarNotInvitedLayoutContainer = GuestStarNotInvitedLayoutPortBinding.bind(guestStarNotInvitedLayoutContainer);

      // Casting rootView to ScrollView throws ClassCastException when the layout root is of
      // another type.
      return new GuestStarNotInvitedLayoutBinding((ScrollView) rootView,
          binding_guestStarNotInvitedLayoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
