/*
 * Binds the actions panel layout to a typed handle on its FrameLayout cards container. inflate
 * parses the layout detached and attaches it to the parent only when asked, then delegates to
 * bind. bind throws a NullPointerException naming the container's id if that child is absent, and
 * casts the root to LinearLayout.
 */
package tv.twitch.android.shared.creator.home.feed.actions.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.home.feed.actions.panel.R;

public final class CreatorHomeFeedActionsPanelLayoutBinding implements ViewBinding {
    public final FrameLayout actionsCardsContainer;
    private final LinearLayout rootView;

    private CreatorHomeFeedActionsPanelLayoutBinding(LinearLayout rootView, FrameLayout actionsCardsContainer) {
        this.rootView = rootView;
        this.actionsCardsContainer = actionsCardsContainer;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CreatorHomeFeedActionsPanelLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CreatorHomeFeedActionsPanelLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root rather than the parent.
        // Attaching afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.creator_home_feed_actions_panel_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CreatorHomeFeedActionsPanelLayoutBinding bind(View rootView) {
        int id = R.id.actions_cards_container;
        FrameLayout actionsCardsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (actionsCardsContainer != null) {
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new CreatorHomeFeedActionsPanelLayoutBinding((LinearLayout) rootView, actionsCardsContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
