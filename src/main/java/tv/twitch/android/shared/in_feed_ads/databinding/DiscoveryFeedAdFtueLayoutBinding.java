/*
 * Binds a ConstraintLayout that holds a large title and a Lottie animation, looking both up by id;
 * the display ad binding uses it for its included first-feed layout.
 */
package tv.twitch.android.shared.in_feed_ads.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import tv.twitch.android.core.ui.kit.principles.typography.TitleLarge;
import tv.twitch.android.shared.in_feed_ads.R;

public final class DiscoveryFeedAdFtueLayoutBinding implements ViewBinding {
    public final TitleLarge adFtueDescription;
    public final LottieAnimationView adScrollAnimation;
    private final ConstraintLayout rootView;

    private DiscoveryFeedAdFtueLayoutBinding(ConstraintLayout constraintLayout, TitleLarge titleLarge, LottieAnimationView lottieAnimationView) {
        this.rootView = constraintLayout;
        this.adFtueDescription = titleLarge;
        this.adScrollAnimation = lottieAnimationView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DiscoveryFeedAdFtueLayoutBinding bind(View view) {
        // i is reassigned before each lookup so that, on failure, the message names the id that
        // was not found; for example, if the title is present but the animation is absent, it
        // names ad_scroll_animation.
        int i = R.id.ad_ftue_description;
        TitleLarge titleLarge = (TitleLarge) ViewBindings.findChildViewById(view, i);
        if (titleLarge != null) {
            i = R.id.ad_scroll_animation;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
            if (lottieAnimationView != null) {
                // The root is cast without a type check, so a root that is not a ConstraintLayout
                // throws ClassCastException here.
                return new DiscoveryFeedAdFtueLayoutBinding((ConstraintLayout) view, titleLarge, lottieAnimationView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
