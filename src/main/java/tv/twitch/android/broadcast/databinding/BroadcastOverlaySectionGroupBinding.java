/*
 * Binds the broadcast_overlay_section_group layout: a LinearLayout root, a FrameLayout for section
 * content, and an included header that BroadcastOverlaySectionHeaderBinding binds. bind finds the
 * content container, then the header view, and builds the header's own binding from it. A missing
 * view at either level ends in NullPointerException.
 */
package tv.twitch.android.broadcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.broadcast.R;

public final class BroadcastOverlaySectionGroupBinding implements ViewBinding {
    public final FrameLayout broadcastOverlayContentContainer;
    /**
     * Refers to the same object as rootView, because the layout's root also serves as the group
     * container.
     */
    public final LinearLayout broadcastOverlayGroupContainer;
    public final BroadcastOverlaySectionHeaderBinding broadcastOverlaySectionHeader;
    private final LinearLayout rootView;

    private BroadcastOverlaySectionGroupBinding(LinearLayout rootView, FrameLayout broadcastOverlayContentContainer, LinearLayout broadcastOverlayGroupContainer, BroadcastOverlaySectionHeaderBinding broadcastOverlaySectionHeader) {
        this.rootView = rootView;
        this.broadcastOverlayContentContainer = broadcastOverlayContentContainer;
        this.broadcastOverlayGroupContainer = broadcastOverlayGroupContainer;
        this.broadcastOverlaySectionHeader = broadcastOverlaySectionHeader;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BroadcastOverlaySectionGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.broadcast_overlay_section_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the content container first and the header second, and the message reports whichever
     * check fails first.
     */
    public static BroadcastOverlaySectionGroupBinding bind(View rootView) {
        int id = R.id.broadcast_overlay_content_container;
        FrameLayout broadcastOverlayContentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (broadcastOverlayContentContainer != null) {
            // Taken from the root instead of looked up, so it can never be missing and needs no
            // check.
            LinearLayout broadcastOverlayGroupContainer = (LinearLayout) rootView;
            int id2 = R.id.broadcast_overlay_section_header;
            View broadcastOverlaySectionHeader = ViewBindings.findChildViewById(rootView, id2);
            if (broadcastOverlaySectionHeader != null) {
                // The nested bind checks the header's icon and title on its own and throws for
                // whichever is missing first, even after both checks here have passed.
                return new BroadcastOverlaySectionGroupBinding((LinearLayout) rootView, broadcastOverlayContentContainer, broadcastOverlayGroupContainer, BroadcastOverlaySectionHeaderBinding.bind(broadcastOverlaySectionHeader));
            }
            // Reached only when the content container exists but the header does not.
            id = id2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
