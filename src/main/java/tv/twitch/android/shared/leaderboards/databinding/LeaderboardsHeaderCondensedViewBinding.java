/*
 * Binds a ConstraintLayout that holds three leaderboard rank rows and wraps each row in a
 * LeaderboardsHeaderItemBinding. bind looks the rows up in the order rank 1, 2, 3 and builds the
 * object only once all three exist, so the public fields are never null.
 */
package tv.twitch.android.shared.leaderboards.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.leaderboards.R;

public final class LeaderboardsHeaderCondensedViewBinding implements ViewBinding {
    /**
     * Cast from the bound view, so a root that is not a ConstraintLayout makes bind fail with
     * ClassCastException.
     */
    private final ConstraintLayout rootView;
    public final LeaderboardsHeaderItemBinding rank1Contribution;
    public final LeaderboardsHeaderItemBinding rank2Contribution;
    public final LeaderboardsHeaderItemBinding rank3Contribution;

    private LeaderboardsHeaderCondensedViewBinding(ConstraintLayout rootView, LeaderboardsHeaderItemBinding rank1Contribution, LeaderboardsHeaderItemBinding rank2Contribution, LeaderboardsHeaderItemBinding rank3Contribution) {
        this.rootView = rootView;
        this.rank1Contribution = rank1Contribution;
        this.rank2Contribution = rank2Contribution;
        this.rank3Contribution = rank3Contribution;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each row is bound as soon as it is found, so a row missing one of its own children throws
     * from LeaderboardsHeaderItemBinding.bind before the later rows are even looked up.
     */
    public static LeaderboardsHeaderCondensedViewBinding bind(View rootView) {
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
                    return new LeaderboardsHeaderCondensedViewBinding((ConstraintLayout) view, rank1Contribution, rank2Contribution, LeaderboardsHeaderItemBinding.bind(rank3View));
                }
            }
        }
        // id still holds the last id tried; for example, with rank 1 present but rank 2 absent,
        // the message names rank_2_contribution.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
