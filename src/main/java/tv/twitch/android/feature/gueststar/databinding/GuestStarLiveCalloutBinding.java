/*
 * Binds the guest_star_live_callout layout, a ConstraintLayout with a channel status indicator and
 * a title, into typed final fields. Both inflate overloads end in bind, which looks children up by
 * id and throws on the first that is absent, so a returned binding never holds a null view.
 */
package tv.twitch.android.feature.gueststar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.ChannelStatusTextIndicator;
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault;
import tv.twitch.android.feature.gueststar.R;

public final class GuestStarLiveCalloutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChannelStatusTextIndicator guestStarCalloutChannelIndicator;

  @NonNull
  public final TitleDefault guestStarCalloutTitle;

  /**
   * Same object as rootView, typed as the layout's root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout guestStarLiveCalloutRoot;

  private GuestStarLiveCalloutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChannelStatusTextIndicator guestStarCalloutChannelIndicator,
      @NonNull TitleDefault guestStarCalloutTitle,
      @NonNull ConstraintLayout guestStarLiveCalloutRoot) {
    this.rootView = rootView;
    this.guestStarCalloutChannelIndicator = guestStarCalloutChannelIndicator;
    this.guestStarCalloutTitle = guestStarCalloutTitle;
    this.guestStarLiveCalloutRoot = guestStarLiveCalloutRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestStarLiveCalloutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestStarLiveCalloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; parent, if given, only
    // supplies layout params until addView attaches it, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.guest_star_live_callout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestStarLiveCalloutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // The channel indicator is checked first; if it is absent, id names it and the title is
      // never searched.
      id = R.id.guest_star_callout_channel_indicator;
      ChannelStatusTextIndicator guestStarCalloutChannelIndicator = ViewBindings.findChildViewById(rootView, id);
      if (guestStarCalloutChannelIndicator == null) {
        break missingId;
      }

      id = R.id.guest_star_callout_title;
      TitleDefault guestStarCalloutTitle = ViewBindings.findChildViewById(rootView, id);
      if (guestStarCalloutTitle == null) {
        break missingId;
      }

      // Cast of the root itself, not a lookup; a root of another type throws ClassCastException
      // here instead of the NullPointerException below.
      ConstraintLayout guestStarLiveCalloutRoot = (ConstraintLayout) rootView;

      return new GuestStarLiveCalloutBinding((ConstraintLayout) rootView,
          guestStarCalloutChannelIndicator, guestStarCalloutTitle, guestStarLiveCalloutRoot);
    }
    // Builds the message from the resource name of whichever id was last assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
