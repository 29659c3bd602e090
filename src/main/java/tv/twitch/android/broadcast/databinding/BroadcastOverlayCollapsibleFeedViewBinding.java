/*
 * Binds the broadcast_overlay_collapsible_feed_view layout, whose ConstraintLayout root holds two
 * FrameLayout containers, one for the activity feed section and one for the preview section.
 * inflate creates the root, using the parent only for layout params, and attaches it on request.
 * It then passes the root to bind, which resolves both containers in order and throws for the
 * first one that is missing.
 */
package tv.twitch.android.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.broadcast.R;

public final class BroadcastOverlayCollapsibleFeedViewBinding implements ViewBinding {
    public final FrameLayout broadcastActivityFeedSectionContainer;
    public final FrameLayout broadcastPreviewSectionContainer;
    /**
     * The inflated root itself. bind casts it to ConstraintLayout, so a layout with a different
     * root type fails with ClassCastException.
     */
    private final ConstraintLayout rootView;

    private BroadcastOverlayCollapsibleFeedViewBinding(ConstraintLayout rootView, FrameLayout broadcastActivityFeedSectionContainer, FrameLayout broadcastPreviewSectionContainer) {
        this.rootView = rootView;
        this.broadcastActivityFeedSectionContainer = broadcastActivityFeedSectionContainer;
        this.broadcastPreviewSectionContainer = broadcastPreviewSectionContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BroadcastOverlayCollapsibleFeedViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView, so the inflater returns the root view itself rather than
        // the parent.
        View root = inflater.inflate(R.layout.broadcast_overlay_collapsible_feed_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static BroadcastOverlayCollapsibleFeedViewBinding bind(View rootView) {
        int id = R.id.broadcast_activity_feed_section_container;
        FrameLayout broadcastActivityFeedSectionContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (broadcastActivityFeedSectionContainer != null) {
            int id2 = R.id.broadcast_preview_section_container;
            FrameLayout broadcastPreviewSectionContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id2);
            if (broadcastPreviewSectionContainer != null) {
                return new BroadcastOverlayCollapsibleFeedViewBinding((ConstraintLayout) rootView, broadcastActivityFeedSectionContainer, broadcastPreviewSectionContainer);
            }
            // Example: if the activity feed container is found but the preview container is not,
            // id takes the preview container's ID and the message names that resource.
            id = id2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
