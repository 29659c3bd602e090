/*
 * Wraps the stories shelf layout, a ConstraintLayout holding one RecyclerView. The inflate
 * overloads load the layout resource and pass it to bind. bind finds the RecyclerView by id and
 * throws a NullPointerException naming that id if it is absent.
 */
package tv.twitch.android.feature.discovery.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.discovery.feed.R;

public final class DiscoveryFeedStoriesShelfBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView storiesShelf;

    private DiscoveryFeedStoriesShelfBinding(ConstraintLayout rootView, RecyclerView storiesShelf) {
        this.rootView = rootView;
        this.storiesShelf = storiesShelf;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DiscoveryFeedStoriesShelfBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so bind always receives the inflated root. With attachToParent
     * true, parent must be non-null for addView to succeed.
     */
    public static DiscoveryFeedStoriesShelfBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View viewInflate = inflater.inflate(R.layout.discovery_feed_stories_shelf, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static DiscoveryFeedStoriesShelfBinding bind(View rootView) {
        int id = R.id.stories_shelf;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            // The root is cast only after the shelf is found, so a wrong root type surfaces as a
            // ClassCastException instead of the missing-view error.
            return new DiscoveryFeedStoriesShelfBinding((ConstraintLayout) rootView, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
