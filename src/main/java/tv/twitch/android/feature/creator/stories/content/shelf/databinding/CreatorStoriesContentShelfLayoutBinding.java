/*
 * Turns the creator stories content shelf layout into typed view references. inflate builds the
 * view tree, adds it to a parent only when asked, and hands the root to bind. bind looks up the
 * horizontal list and then the title by id, and wraps them with the root in one holder whose
 * fields are final. bind throws if either child is absent, so callers get either a complete
 * binding or an exception.
 */
package tv.twitch.android.feature.creator.stories.content.shelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.adapters.HorizontalListRecyclerView;
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.feature.creator.stories.content.shelf.R;

public final class CreatorStoriesContentShelfLayoutBinding implements ViewBinding {
    public final HorizontalListRecyclerView horizontalList;
    private final ConstraintLayout rootView;
    public final TitleSmall title;

    private CreatorStoriesContentShelfLayoutBinding(ConstraintLayout rootView, HorizontalListRecyclerView horizontalList, TitleSmall title) {
        this.rootView = rootView;
        this.horizontalList = horizontalList;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root is not sized by any parent's layout
     * params.
     */
    public static CreatorStoriesContentShelfLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CreatorStoriesContentShelfLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Always inflates unattached, so the returned view is the inflated root rather than the
        // parent. When z is true, viewGroup must be non-null or addView fails.
        View viewInflate = layoutInflater.inflate(R.layout.creator_stories_content_shelf_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static CreatorStoriesContentShelfLayoutBinding bind(View rootView) {
        // Holds the id currently being looked up so a missing view can be reported by name
        int id = R.id.horizontal_list;
        HorizontalListRecyclerView horizontalListRecyclerView = (HorizontalListRecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (horizontalListRecyclerView != null) {
            // id is reassigned before each lookup, so it names the first lookup that fails.
            id = R.id.title;
            TitleSmall titleSmall = (TitleSmall) ViewBindings.findChildViewById(rootView, id);
            if (titleSmall != null) {
                // The cast requires the layout's root to be a ConstraintLayout.
                return new CreatorStoriesContentShelfLayoutBinding((ConstraintLayout) rootView, horizontalListRecyclerView, titleSmall);
            }
        }
        // Reached when either lookup returns null. For example, if the list is found but the title
        // is not, id is R.id.title and its resource name is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
