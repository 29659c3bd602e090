/*
 * Holds the views of the overlay drawn over a playing feed item: channel details, title, viewer
 * count, action buttons, several content containers and a nested indicators bar. bind walks
 * seventeen descendants in a fixed order and casts each to its expected widget type. It binds the
 * indicators bar through DiscoveryFeedOverlayIndicatorsBarBinding.bind and returns the holder only
 * when every lookup succeeds. A single id local tracks the step in progress, so the
 * NullPointerException at the end names the first missing view.
 */
package tv.twitch.android.feature.discovery.feed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.ChannelStatusTextIndicator;
import tv.twitch.android.core.ui.kit.primitives.avatar.Avatar;
import tv.twitch.android.core.ui.kit.principles.typography.Body;
import tv.twitch.android.core.ui.kit.principles.typography.FootnoteSemibold;
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault;
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.feature.discovery.feed.R;

public final class DiscoveryFeedPlayingOverlayBinding implements ViewBinding {
    public final Avatar channelAvatar;
    public final ChannelStatusTextIndicator channelStatusIndicator;
    public final TitleDefault channelText;
    /**
     * Same object as rootView: bind supplies the cast root for both, so this is not a separate
     * child container.
     */
    public final ConstraintLayout discoveryFeedOverlayContainer;
    public final FrameLayout explicitSignalsContainer;
    public final FrameLayout followButtonContainer;
    /**
     * A nested binding. Its own bind has already checked the four indicator children and cast that
     * subtree's root, so a failure inside it throws before this class continues.
     */
    public final DiscoveryFeedOverlayIndicatorsBarBinding indicatorsBarLayout;
    public final ImageButton muteButton;
    public final ConstraintLayout nudgeToEnterContainer;
    public final TitleSmall nudgeToEnterText;
    public final ImageButton overflowButton;
    public final ImageView partnerBadge;
    public final ImageButton shareButton;
    public final ImageView sparkle;
    public final LinearLayout statusContainer;
    public final FrameLayout tagsContainer;
    public final Body titleText;
    public final FootnoteSemibold viewerCountText;
    private final ConstraintLayout rootView;

    /**
     * Takes views already resolved by bind and does no checks of its own. It is private, and bind
     * is the only code here that calls it.
     */
    private DiscoveryFeedPlayingOverlayBinding(ConstraintLayout rootView, Avatar channelAvatar, ChannelStatusTextIndicator channelStatusIndicator, TitleDefault channelText, ConstraintLayout discoveryFeedOverlayContainer, FrameLayout explicitSignalsContainer, FrameLayout followButtonContainer, DiscoveryFeedOverlayIndicatorsBarBinding indicatorsBarLayout, ImageButton muteButton, ConstraintLayout nudgeToEnterContainer, TitleSmall nudgeToEnterText, ImageButton overflowButton, ImageView partnerBadge, ImageButton shareButton, ImageView sparkle, LinearLayout statusContainer, FrameLayout tagsContainer, Body titleText, FootnoteSemibold viewerCountText) {
        this.rootView = rootView;
        this.channelAvatar = channelAvatar;
        this.channelStatusIndicator = channelStatusIndicator;
        this.channelText = channelText;
        this.discoveryFeedOverlayContainer = discoveryFeedOverlayContainer;
        this.explicitSignalsContainer = explicitSignalsContainer;
        this.followButtonContainer = followButtonContainer;
        this.indicatorsBarLayout = indicatorsBarLayout;
        this.muteButton = muteButton;
        this.nudgeToEnterContainer = nudgeToEnterContainer;
        this.nudgeToEnterText = nudgeToEnterText;
        this.overflowButton = overflowButton;
        this.partnerBadge = partnerBadge;
        this.shareButton = shareButton;
        this.sparkle = sparkle;
        this.statusContainer = statusContainer;
        this.tagsContainer = tagsContainer;
        this.titleText = titleText;
        this.viewerCountText = viewerCountText;
    }

    /**
     * Returns the ConstraintLayout cast in bind, which is the same view that was passed to bind.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * DiscoveryFeedOverlayContainerBinding calls this with its playing_overlay child. Each lookup
     * overwrites id before searching, so a failure leaves id on that step. For example, if both
     * sparkle and title_text are missing, the message names sparkle because it is checked first.
     */
    public static DiscoveryFeedPlayingOverlayBinding bind(View rootView) {
        int id = R.id.channel_avatar;
        Avatar avatar = (Avatar) ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = R.id.channel_status_indicator;
            ChannelStatusTextIndicator channelStatusTextIndicator = (ChannelStatusTextIndicator) ViewBindings.findChildViewById(rootView, id);
            if (channelStatusTextIndicator != null) {
                id = R.id.channel_text;
                TitleDefault titleDefault = (TitleDefault) ViewBindings.findChildViewById(rootView, id);
                if (titleDefault != null) {
                    // The root cast sits after three lookups. A root of another type raises a
                    // ClassCastException here, but only once the first three children exist.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    id = R.id.explicit_signals_container;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (frameLayout != null) {
                        id = R.id.follow_button_container;
                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (frameLayout2 != null) {
                            id = R.id.indicators_bar_layout;
                            // Looked up as a plain View because only its subtree matters. The
                            // found view goes to the indicators bar's bind, which casts it to
                            // HorizontalScrollView.
                            View viewFindChildViewById = ViewBindings.findChildViewById(rootView, id);
                            if (viewFindChildViewById != null) {
                                // If this nested bind throws, its message names an id inside the
                                // indicators bar, not one from this layout.
                                DiscoveryFeedOverlayIndicatorsBarBinding discoveryFeedOverlayIndicatorsBarBindingBind = DiscoveryFeedOverlayIndicatorsBarBinding.bind(viewFindChildViewById);
                                id = R.id.mute_button;
                                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                if (imageButton != null) {
                                    id = R.id.nudge_to_enter_container;
                                    // Cast to ConstraintLayout. The nudge text below is still
                                    // searched from the overlay root by id, not from inside this
                                    // container.
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (constraintLayout2 != null) {
                                        id = R.id.nudge_to_enter_text;
                                        TitleSmall titleSmall = (TitleSmall) ViewBindings.findChildViewById(rootView, id);
                                        if (titleSmall != null) {
                                            id = R.id.overflow_button;
                                            ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                            if (imageButton2 != null) {
                                                id = R.id.partner_badge;
                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (imageView != null) {
                                                    id = R.id.share_button;
                                                    ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                                    if (imageButton3 != null) {
                                                        id = R.id.sparkle;
                                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (imageView2 != null) {
                                                            id = R.id.status_container;
                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (linearLayout != null) {
                                                                id = R.id.tags_container;
                                                                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (frameLayout3 != null) {
                                                                    id = R.id.title_text;
                                                                    Body body = (Body) ViewBindings.findChildViewById(rootView, id);
                                                                    if (body != null) {
                                                                        id = R.id.viewer_count_text;
                                                                        FootnoteSemibold footnoteSemibold = (FootnoteSemibold) ViewBindings.findChildViewById(rootView, id);
                                                                        if (footnoteSemibold != null) {
                                                                            // Argument order must match the constructor's
                                                                            // parameter order. Several neighbouring parameters
                                                                            // share a type (three ImageButtons, three
                                                                            // FrameLayouts, two ImageViews, and the root passed
                                                                            // twice), so a swap would compile but wire the wrong
                                                                            // views to fields.
                                                                            return new DiscoveryFeedPlayingOverlayBinding(constraintLayout, avatar, channelStatusTextIndicator, titleDefault, constraintLayout, frameLayout, frameLayout2, discoveryFeedOverlayIndicatorsBarBindingBind, imageButton, constraintLayout2, titleSmall, imageButton2, imageView, imageButton3, imageView2, linearLayout, frameLayout3, body, footnoteSemibold);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for every failed lookup in the chain; at this point id is the step whose
        // lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
