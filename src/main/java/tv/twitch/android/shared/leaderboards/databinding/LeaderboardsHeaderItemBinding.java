/*
 * Binds one leaderboard rank row: a ConstraintLayout with text views for the callout, quantities,
 * suggestion and contributor name, and network image widgets for the quantity icons, rank icon and
 * top contributor badge. bind walks nine child ids in a fixed order and builds the binding only if
 * every lookup succeeds, so each public field is non-null afterwards. The condensed and flat
 * header bindings call it once per rank row, so both layouts must put all nine children inside
 * each row.
 */
package tv.twitch.android.shared.leaderboards.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.leaderboards.R;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public final class LeaderboardsHeaderItemBinding implements ViewBinding {
    /**
     * Quantity text and quantity icon each come as a normal and a condensed view; this class holds
     * all four and does not decide which one is shown.
     */
    public final TextView calloutText;
    public final TextView contributionQuantity;
    public final TextView contributionQuantityCondensed;
    public final NetworkImageWidget contributionQuantityIcon;
    public final NetworkImageWidget contributionQuantityIconCondensed;
    public final NetworkImageWidget contributionRankIcon;
    public final TextView contributionSuggestion;
    public final TextView contributorName;
    /**
     * Cast from the bound view, so a root other than a ConstraintLayout makes bind throw
     * ClassCastException.
     */
    private final ConstraintLayout rootView;
    public final NetworkImageWidget topContributorBadge;

    /**
     * Private, so bind is the only way to get an instance.
     */
    private LeaderboardsHeaderItemBinding(ConstraintLayout rootView, TextView calloutText, TextView contributionQuantity, TextView contributionQuantityCondensed, NetworkImageWidget contributionQuantityIcon, NetworkImageWidget contributionQuantityIconCondensed, NetworkImageWidget contributionRankIcon, TextView contributionSuggestion, TextView contributorName, NetworkImageWidget topContributorBadge) {
        this.rootView = rootView;
        this.calloutText = calloutText;
        this.contributionQuantity = contributionQuantity;
        this.contributionQuantityCondensed = contributionQuantityCondensed;
        this.contributionQuantityIcon = contributionQuantityIcon;
        this.contributionQuantityIconCondensed = contributionQuantityIconCondensed;
        this.contributionRankIcon = contributionRankIcon;
        this.contributionSuggestion = contributionSuggestion;
        this.contributorName = contributorName;
        this.topContributorBadge = topContributorBadge;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each found view is cast to its field type, so an id that matches a view of another class
     * throws ClassCastException and not the missing-view error.
     */
    public static LeaderboardsHeaderItemBinding bind(View rootView) {
        View view = rootView;
        // id is reassigned before every lookup so that, if the lookup fails, the exception below
        // can name it.
        int id = R.id.callout_text;
        TextView calloutText = (TextView) ViewBindings.findChildViewById(view, id);
        if (calloutText != null) {
            id = R.id.contribution_quantity;
            TextView contributionQuantity = (TextView) ViewBindings.findChildViewById(view, id);
            if (contributionQuantity != null) {
                id = R.id.contribution_quantity_condensed;
                TextView contributionQuantityCondensed = (TextView) ViewBindings.findChildViewById(view, id);
                if (contributionQuantityCondensed != null) {
                    id = R.id.contribution_quantity_icon;
                    NetworkImageWidget contributionQuantityIcon = (NetworkImageWidget) ViewBindings.findChildViewById(view, id);
                    if (contributionQuantityIcon != null) {
                        id = R.id.contribution_quantity_icon_condensed;
                        NetworkImageWidget contributionQuantityIconCondensed = (NetworkImageWidget) ViewBindings.findChildViewById(view, id);
                        if (contributionQuantityIconCondensed != null) {
                            id = R.id.contribution_rank_icon;
                            NetworkImageWidget contributionRankIcon = (NetworkImageWidget) ViewBindings.findChildViewById(view, id);
                            if (contributionRankIcon != null) {
                                id = R.id.contribution_suggestion;
                                TextView contributionSuggestion = (TextView) ViewBindings.findChildViewById(view, id);
                                if (contributionSuggestion != null) {
                                    id = R.id.contributor_name;
                                    TextView contributorName = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (contributorName != null) {
                                        id = R.id.top_contributor_badge;
                                        NetworkImageWidget topContributorBadge = (NetworkImageWidget) ViewBindings.findChildViewById(view, id);
                                        if (topContributorBadge != null) {
                                            return new LeaderboardsHeaderItemBinding((ConstraintLayout) view, calloutText, contributionQuantity, contributionQuantityCondensed, contributionQuantityIcon, contributionQuantityIconCondensed, contributionRankIcon, contributionSuggestion, contributorName, topContributorBadge);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the first absent child in lookup order; for example, if callout_text and
        // contribution_quantity exist but contribution_quantity_condensed does not, the message
        // ends with that condensed id's resource name and no later ids are checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
