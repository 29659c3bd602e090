/*
 * Wraps an inflated overlay layout whose root is a RelativeLayout and exposes two nested overlay
 * bindings found beneath it. The static bind method looks up each child by id and binds each one
 * through its own binding class. It builds the instance only after both are found; a missing child
 * aborts with a NullPointerException naming the id that failed.
 */
package tv.twitch.android.feature.discovery.feed.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.discovery.feed.R;

public final class DiscoveryFeedOverlayContainerBinding implements ViewBinding {
    public final DiscoveryFeedCompletedOverlayBinding completedOverlay;
    public final DiscoveryFeedPlayingOverlayBinding playingOverlay;
    private final RelativeLayout rootView;

    private DiscoveryFeedOverlayContainerBinding(RelativeLayout rootView, DiscoveryFeedCompletedOverlayBinding completedOverlay, DiscoveryFeedPlayingOverlayBinding playingOverlay) {
        this.rootView = rootView;
        this.completedOverlay = completedOverlay;
        this.playingOverlay = playingOverlay;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * The id local holds the id most recently searched for, so the exception names the first child
     * that is missing.
     */
    public static DiscoveryFeedOverlayContainerBinding bind(View rootView) {
        int id = R.id.completed_overlay;
        View viewFindChildViewById = ViewBindings.findChildViewById(rootView, id);
        if (viewFindChildViewById != null) {
            DiscoveryFeedCompletedOverlayBinding discoveryFeedCompletedOverlayBindingBind = DiscoveryFeedCompletedOverlayBinding.bind(viewFindChildViewById);
            int playingOverlayId = R.id.playing_overlay;
            View viewFindChildViewById2 = ViewBindings.findChildViewById(rootView, playingOverlayId);
            if (viewFindChildViewById2 != null) {
                // The root is cast only after both children are found, so a root that is not a
                // RelativeLayout fails with a ClassCastException rather than the missing-view
                // error.
                return new DiscoveryFeedOverlayContainerBinding((RelativeLayout) rootView, discoveryFeedCompletedOverlayBindingBind, DiscoveryFeedPlayingOverlayBinding.bind(viewFindChildViewById2));
            }
            // Reached only when completed_overlay exists but playing_overlay does not; moving id
            // here makes the message name playing_overlay instead of completed_overlay.
            id = playingOverlayId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
