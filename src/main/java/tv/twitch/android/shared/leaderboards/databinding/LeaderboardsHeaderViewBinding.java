/*
 * Binds the leaderboard header LinearLayout that holds both a condensed and a flat header, each
 * with its own three rank rows. bind requires the condensed child first, then the flat one, and
 * nests their bind calls, so the whole tree of rows is checked before this object exists.
 */
package tv.twitch.android.shared.leaderboards.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.leaderboards.R;

public final class LeaderboardsHeaderViewBinding implements ViewBinding {
    public final LeaderboardsHeaderCondensedViewBinding leaderboardsCondensedView;
    public final LeaderboardsHeaderFlatViewBinding leaderboardsFlatView;
    /**
     * Cast from the bound view, so bind throws ClassCastException unless the root is a
     * LinearLayout.
     */
    private final LinearLayout rootView;

    private LeaderboardsHeaderViewBinding(LinearLayout rootView, LeaderboardsHeaderCondensedViewBinding leaderboardsCondensedView, LeaderboardsHeaderFlatViewBinding leaderboardsFlatView) {
        this.rootView = rootView;
        this.leaderboardsCondensedView = leaderboardsCondensedView;
        this.leaderboardsFlatView = leaderboardsFlatView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LeaderboardsHeaderViewBinding bind(View rootView) {
        View view = rootView;
        int id = R.id.leaderboards_condensed_view;
        View condensedView = ViewBindings.findChildViewById(view, id);
        if (condensedView != null) {
            // Bound before the flat child is even looked up, so a fault inside the condensed
            // header is reported before a missing flat view.
            LeaderboardsHeaderCondensedViewBinding leaderboardsCondensedView = LeaderboardsHeaderCondensedViewBinding.bind(condensedView);
            id = R.id.leaderboards_flat_view;
            View flatView = ViewBindings.findChildViewById(view, id);
            if (flatView != null) {
                return new LeaderboardsHeaderViewBinding((LinearLayout) view, leaderboardsCondensedView, LeaderboardsHeaderFlatViewBinding.bind(flatView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
