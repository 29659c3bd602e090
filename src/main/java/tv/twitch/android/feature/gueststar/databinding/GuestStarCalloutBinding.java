/*
 * Binds the guest_star_callout layout, a ConstraintLayout with three required children, into one
 * object with typed final fields. Callers either inflate the layout through inflate, which always
 * ends in bind, or call bind on a view tree they already hold. bind finds each child by id and
 * throws before any object is built if one cannot be found, so every field of a returned instance
 * is non-null.
 */
package tv.twitch.android.feature.gueststar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault;
import tv.twitch.android.feature.gueststar.R;

public final class GuestStarCalloutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BodySmall guestStarCalloutDescription;

  @NonNull
  public final ImageView guestStarCalloutDismissIcon;

  /**
   * Refers to the same ConstraintLayout as the private rootView that getRoot returns, exposed
   * under the layout's root id.
   */
  @NonNull
  public final ConstraintLayout guestStarCalloutRoot;

  @NonNull
  public final TitleDefault guestStarCalloutTitle;

  private GuestStarCalloutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BodySmall guestStarCalloutDescription,
      @NonNull ImageView guestStarCalloutDismissIcon,
      @NonNull ConstraintLayout guestStarCalloutRoot,
      @NonNull TitleDefault guestStarCalloutTitle) {
    this.rootView = rootView;
    this.guestStarCalloutDescription = guestStarCalloutDescription;
    this.guestStarCalloutDismissIcon = guestStarCalloutDismissIcon;
    this.guestStarCalloutRoot = guestStarCalloutRoot;
    this.guestStarCalloutTitle = guestStarCalloutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestStarCalloutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestStarCalloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent; the
    // parent still supplies layout params, and the manual addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.guest_star_callout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestStarCalloutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.guest_star_callout_description;
      BodySmall guestStarCalloutDescription = ViewBindings.findChildViewById(rootView, id);
      if (guestStarCalloutDescription == null) {
        break missingId;
      }

      id = R.id.guest_star_callout_dismiss_icon;
      ImageView guestStarCalloutDismissIcon = ViewBindings.findChildViewById(rootView, id);
      if (guestStarCalloutDismissIcon == null) {
        break missingId;
      }

      // Reuses rootView as the root field; the cast throws ClassCastException if the layout's root
      // is not a ConstraintLayout.
      ConstraintLayout guestStarCalloutRoot = (ConstraintLayout) rootView;

      id = R.id.guest_star_callout_title;
      TitleDefault guestStarCalloutTitle = ViewBindings.findChildViewById(rootView, id);
      if (guestStarCalloutTitle == null) {
        break missingId;
      }

      return new GuestStarCalloutBinding((ConstraintLayout) rootView, guestStarCalloutDescription,
          guestStarCalloutDismissIcon, guestStarCalloutRoot, guestStarCalloutTitle);
    }
    // id still holds the last id tried, e.g. R.id.guest_star_callout_title when only the title is
    // absent, and getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
