/*
 * Binds the in-feed video ad overlay layout. bind takes a root view that was inflated elsewhere,
 * finds eight required children by ID, and returns an immutable holder whose public fields expose
 * them with their exact widget types. The search happens once, so callers read fields instead of
 * walking the tree again. A missing child makes bind throw rather than return a partial binding.
 */
package tv.twitch.android.shared.in_feed_ads.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.avatar.Avatar;
import tv.twitch.android.core.ui.kit.principles.typography.Body;
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault;
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.shared.in_feed_ads.R;

public final class DiscoveryFeedVideoAdOverlayLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Avatar advertiserAvatar;

  @NonNull
  public final Body advertiserBodyText;

  @NonNull
  public final TitleDefault advertiserChannelText;

  @NonNull
  public final FrameLayout inFeedAdDsaContainer;

  @NonNull
  public final TitleSmall inFeedAdLearnMoreButton;

  @NonNull
  public final ImageButton overflowButton;

  @NonNull
  public final ImageView partnerBadge;

  @NonNull
  public final ImageButton shareButton;

  /**
   * The constructor is private, so the only way to get a binding is through bind, which passes
   * only children it found non-null.
   */
  private DiscoveryFeedVideoAdOverlayLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Avatar advertiserAvatar, @NonNull Body advertiserBodyText,
      @NonNull TitleDefault advertiserChannelText, @NonNull FrameLayout inFeedAdDsaContainer,
      @NonNull TitleSmall inFeedAdLearnMoreButton, @NonNull ImageButton overflowButton,
      @NonNull ImageView partnerBadge, @NonNull ImageButton shareButton) {
    this.rootView = rootView;
    this.advertiserAvatar = advertiserAvatar;
    this.advertiserBodyText = advertiserBodyText;
    this.advertiserChannelText = advertiserChannelText;
    this.inFeedAdDsaContainer = inFeedAdDsaContainer;
    this.inFeedAdLearnMoreButton = inFeedAdLearnMoreButton;
    this.overflowButton = overflowButton;
    this.partnerBadge = partnerBadge;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each call searches the tree again and caches nothing. It either returns a complete binding or
   * throws.
   */
  @NonNull
  public static DiscoveryFeedVideoAdOverlayLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Each ID is stored in id before its lookup, so a break still leaves the failing ID there. For
    // example, if advertiser_channel_text is absent, the avatar and body text lookups succeed and
    // the message names advertiser_channel_text.
    missingId: {
      id = R.id.advertiser_avatar;
      // findChildViewById returns null when no child has the ID, and the null check turns that
      // into a break.
      Avatar advertiserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (advertiserAvatar == null) {
        break missingId;
      }

      id = R.id.advertiser_body_text;
      Body advertiserBodyText = ViewBindings.findChildViewById(rootView, id);
      if (advertiserBodyText == null) {
        break missingId;
      }

      id = R.id.advertiser_channel_text;
      TitleDefault advertiserChannelText = ViewBindings.findChildViewById(rootView, id);
      if (advertiserChannelText == null) {
        break missingId;
      }

      id = R.id.in_feed_ad_dsa_container;
      FrameLayout inFeedAdDsaContainer = ViewBindings.findChildViewById(rootView, id);
      if (inFeedAdDsaContainer == null) {
        break missingId;
      }

      id = R.id.in_feed_ad_learn_more_button;
      TitleSmall inFeedAdLearnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (inFeedAdLearnMoreButton == null) {
        break missingId;
      }

      id = R.id.overflow_button;
      ImageButton overflowButton = ViewBindings.findChildViewById(rootView, id);
      if (overflowButton == null) {
        break missingId;
      }

      id = R.id.partner_badge;
      ImageView partnerBadge = ViewBindings.findChildViewById(rootView, id);
      if (partnerBadge == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeed. The cast assumes the root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DiscoveryFeedVideoAdOverlayLayoutBinding((ConstraintLayout) rootView,
          advertiserAvatar, advertiserBodyText, advertiserChannelText, inFeedAdDsaContainer,
          inFeedAdLearnMoreButton, overflowButton, partnerBadge, shareButton);
    }
    // getResourceName turns the integer ID back into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
