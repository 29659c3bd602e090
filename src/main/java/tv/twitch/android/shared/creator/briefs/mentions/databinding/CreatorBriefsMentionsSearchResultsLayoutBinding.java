/*
 * Wraps the inflated mentions search results layout and exposes its LinearLayout root and the
 * HorizontalListRecyclerView that shows results. inflate builds a detached view, or attaches it
 * when asked, and then hands it to bind. bind is the single place where the required child is
 * looked up and checked for presence.
 */
package tv.twitch.android.shared.creator.briefs.mentions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.adapters.HorizontalListRecyclerView;
import tv.twitch.android.shared.creator.briefs.mentions.R;

public final class CreatorBriefsMentionsSearchResultsLayoutBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final HorizontalListRecyclerView horizontalList;

    private CreatorBriefsMentionsSearchResultsLayoutBinding(LinearLayout linearLayout, HorizontalListRecyclerView horizontalListRecyclerView) {
        this.rootView = linearLayout;
        this.horizontalList = horizontalListRecyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CreatorBriefsMentionsSearchResultsLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is always false during inflation, so the returned root is the inflated layout
     * itself. Calling with z true and a null viewGroup would throw a NullPointerException when
     * addView is called.
     */
    public static CreatorBriefsMentionsSearchResultsLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.creator_briefs_mentions_search_results_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CreatorBriefsMentionsSearchResultsLayoutBinding bind(View view) {
        HorizontalListRecyclerView horizontalListRecyclerView = (HorizontalListRecyclerView) ViewBindings.findChildViewById(view, R.id.horizontal_list);
        if (horizontalListRecyclerView == null) {
            // getResourceName produces a readable name for the missing ID. If someone removes or
            // renames horizontal_list in the layout, the failure appears here at bind time and not
            // later as a null field.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.horizontal_list)));
        }
        // The root is cast to LinearLayout, so changing the layout's root type would break
        // binding.
        return new CreatorBriefsMentionsSearchResultsLayoutBinding((LinearLayout) view, horizontalListRecyclerView);
    }
}
