/*
 * Binds the not-invited content view tree, a ConstraintLayout with five required children
 * including a layout guideline, into typed final fields. Instances are only made by bind from a
 * view that already exists, as GuestStarNotInvitedLayoutBinding does for its included container.
 * bind searches each child by id in a fixed order and throws on the first absent one, so no field
 * of a built instance is null.
 */
package tv.twitch.android.feature.gueststar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.Body;
import tv.twitch.android.core.ui.kit.principles.typography.TitleLarge;
import tv.twitch.android.feature.gueststar.R;

public final class GuestStarNotInvitedLayoutPortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Body guestStarNotInvitedBody;

  /**
   * A Guideline is a layout helper, not drawn content, yet it is required here like the visible
   * children, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guestStarNotInvitedCenterGuide;

  @NonNull
  public final TextView guestStarNotInvitedChannelNavigate;

  @NonNull
  public final ImageView guestStarNotInvitedHeroImg;

  /**
   * Same object as rootView, held as a public field under the root's id.
   */
  @NonNull
  public final ConstraintLayout guestStarNotInvitedLayout;

  @NonNull
  public final TitleLarge guestStarNotInvitedTitle;

  private GuestStarNotInvitedLayoutPortBinding(@NonNull ConstraintLayout rootView,
      @NonNull Body guestStarNotInvitedBody, @NonNull Guideline guestStarNotInvitedCenterGuide,
      @NonNull TextView guestStarNotInvitedChannelNavigate,
      @NonNull ImageView guestStarNotInvitedHeroImg,
      @NonNull ConstraintLayout guestStarNotInvitedLayout,
      @NonNull TitleLarge guestStarNotInvitedTitle) {
    this.rootView = rootView;
    this.guestStarNotInvitedBody = guestStarNotInvitedBody;
    this.guestStarNotInvitedCenterGuide = guestStarNotInvitedCenterGuide;
    this.guestStarNotInvitedChannelNavigate = guestStarNotInvitedChannelNavigate;
    this.guestStarNotInvitedHeroImg = guestStarNotInvitedHeroImg;
    this.guestStarNotInvitedLayout = guestStarNotInvitedLayout;
    this.guestStarNotInvitedTitle = guestStarNotInvitedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestStarNotInvitedLayoutPortBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.guest_star_not_invited_body;
      Body guestStarNotInvitedBody = ViewBindings.findChildViewById(rootView, id);
      if (guestStarNotInvitedBody == null) {
        break missingId;
      }

      // Ordered after the body; with both body and guideline absent, only the body's id appears in
      // the message.
      id = R.id.guest_star_not_invited_center_guide;
      Guideline guestStarNotInvitedCenterGuide = ViewBindings.findChildViewById(rootView, id);
      if (guestStarNotInvitedCenterGuide == null) {
        break missingId;
      }

      id = R.id.guest_star_not_invited_channel_navigate;
      TextView guestStarNotInvitedChannelNavigate = ViewBindings.findChildViewById(rootView, id);
      if (guestStarNotInvitedChannelNavigate == null) {
        break missingId;
      }

      id = R.id.guest_star_not_invited_hero_img;
      ImageView guestStarNotInvitedHeroImg = ViewBindings.findChildViewById(rootView, id);
      if (guestStarNotInvitedHeroImg == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than lookup, so it cannot trigger the missing-id path;
      // a non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout guestStarNotInvitedLayout = (ConstraintLayout) rootView;

      id = R.id.guest_star_not_invited_title;
      TitleLarge guestStarNotInvitedTitle = ViewBindings.findChildViewById(rootView, id);
      if (guestStarNotInvitedTitle == null) {
        break missingId;
      }

      return new GuestStarNotInvitedLayoutPortBinding((ConstraintLayout) rootView,
          guestStarNotInvitedBody, guestStarNotInvitedCenterGuide,
          guestStarNotInvitedChannelNavigate, guestStarNotInvitedHeroImg,
          guestStarNotInvitedLayout, guestStarNotInvitedTitle);
    }
    // Reached only by a break; id then holds the resource id assigned just before the failed
    // lookup, e.g. R.id.guest_star_not_invited_title when the title is the only absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
