/*
 * Does the same three-row binding as the condensed header but over a LinearLayout root, giving the
 * flat header its rank 1, 2 and 3 LeaderboardsHeaderItemBinding fields, none of which is null once
 * bind returns.
 */
package tv.twitch.android.shared.leaderboards.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.leaderboards.R;

public final class LeaderboardsHeaderFlatViewBinding implements ViewBinding {
    /**
     * Cast from the bound view, so bind throws ClassCastException if the root is not a
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final LeaderboardsHeaderItemBinding rank1Contribution;
    public final LeaderboardsHeaderItemBinding rank2Contribution;
    public final LeaderboardsHeaderItemBinding rank3Contribution;

    private LeaderboardsHeaderFlatViewBinding(LinearLayout rootView, LeaderboardsHeaderItemBinding rank1Contribution, LeaderboardsHeaderItemBinding rank2Contribution, LeaderboardsHeaderItemBinding rank3Contribution) {
        this.rootView = rootView;
        this.rank1Contribution = rank1Contribution;
        this.rank2Contribution = rank2Contribution;
        this.rank3Contribution = rank3Contribution;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks rows in rank order and binds each one at once; a failure in an inner binding surfaces
     * first, with the inner id in its message.
     */
    public static LeaderboardsHeaderFlatViewBinding bind(View rootView) {
        View view = rootView;
        int id = R.id.rank_1_contribution;
        View rank1View = ViewBindings.findChildViewById(view, id);
        if (rank1View != null) {
            LeaderboardsHeaderItemBinding rank1Contribution = LeaderboardsHeaderItemBinding.bind(rank1View);
            id = R.id.rank_2_contribution;
            View rank2View = ViewBindings.findChildViewById(view, id);
            if (rank2View != null) {
                LeaderboardsHeaderItemBinding rank2Contribution = LeaderboardsHeaderItemBinding.bind(rank2View);
                id = R.id.rank_3_contribution;
                View rank3View = ViewBindings.findChildViewById(view, id);
                if (rank3View != null) {
                    return new LeaderboardsHeaderFlatViewBinding((LinearLayout) view, rank1Contribution, rank2Contribution, LeaderboardsHeaderItemBinding.bind(rank3View));
                }
            }
        }
        // Reached only if a rank row is missing; id then names the first missing one, for example
        // rank_3_contribution when rows 1 and 2 were found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
