/*
 * Wraps a FrameLayout that serves both as the root and as discoveryFeedAdFrame; no children are
 * looked up.
 */
package tv.twitch.android.shared.in_feed_ads.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class DiscoveryFeedAdItemLayoutBinding implements ViewBinding {
    public final FrameLayout discoveryFeedAdFrame;
    private final FrameLayout rootView;

    private DiscoveryFeedAdItemLayoutBinding(FrameLayout frameLayout, FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.discoveryFeedAdFrame = frameLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static DiscoveryFeedAdItemLayoutBinding bind(View view) {
        // Only null is checked here; any other view that is not a FrameLayout fails at the cast
        // below with ClassCastException.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout frameLayout = (FrameLayout) view;
        // Because the same view is passed twice, getRoot and discoveryFeedAdFrame return one
        // object.
        return new DiscoveryFeedAdItemLayoutBinding(frameLayout, frameLayout);
    }
}
