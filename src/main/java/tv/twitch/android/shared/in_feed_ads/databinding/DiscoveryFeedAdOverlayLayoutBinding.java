/*
 * Binds an ad overlay ConstraintLayout by finding a FrameLayout container and a small title named
 * as a learn-more button; the display ad binding binds it for its included overlay.
 */
package tv.twitch.android.shared.in_feed_ads.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.shared.in_feed_ads.R;

public final class DiscoveryFeedAdOverlayLayoutBinding implements ViewBinding {
    public final FrameLayout inFeedAdDsaContainer;
    public final TitleSmall inFeedAdLearnMoreButton;
    private final ConstraintLayout rootView;

    private DiscoveryFeedAdOverlayLayoutBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, TitleSmall titleSmall) {
        this.rootView = constraintLayout;
        this.inFeedAdDsaContainer = frameLayout;
        this.inFeedAdLearnMoreButton = titleSmall;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DiscoveryFeedAdOverlayLayoutBinding bind(View view) {
        // Lookups run container first, then button; i tracks the current id so a missing view is
        // named in the exception, and the button is only searched for once the container has been
        // found.
        int i = R.id.in_feed_ad_dsa_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.in_feed_ad_learn_more_button;
            TitleSmall titleSmall = (TitleSmall) ViewBindings.findChildViewById(view, i);
            if (titleSmall != null) {
                // view must itself be a ConstraintLayout, or this cast throws.
                return new DiscoveryFeedAdOverlayLayoutBinding((ConstraintLayout) view, frameLayout, titleSmall);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
