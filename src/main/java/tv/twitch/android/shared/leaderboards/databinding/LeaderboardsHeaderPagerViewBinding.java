/*
 * Binds a FrameLayout that wraps the leaderboard header RecyclerView. inflate builds the view from
 * leaderboards_header_pager_view and passes it to bind, which requires the RecyclerView child and
 * otherwise throws with that id's name.
 */
package tv.twitch.android.shared.leaderboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.leaderboards.R;

public final class LeaderboardsHeaderPagerViewBinding implements ViewBinding {
    public final RecyclerView leaderboardsHeaderPager;
    private final FrameLayout rootView;

    private LeaderboardsHeaderPagerViewBinding(FrameLayout rootView, RecyclerView leaderboardsHeaderPager) {
        this.rootView = rootView;
        this.leaderboardsHeaderPager = leaderboardsHeaderPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static LeaderboardsHeaderPagerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so parent supplies layout params but does not
        // receive the view; addView below attaches it only when asked, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.leaderboards_header_pager_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing RecyclerView throws with the root already
        // attached to parent.
        return bind(root);
    }

    public static LeaderboardsHeaderPagerViewBinding bind(View rootView) {
        int id = R.id.leaderboards_header_pager;
        RecyclerView leaderboardsHeaderPager = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (leaderboardsHeaderPager != null) {
            return new LeaderboardsHeaderPagerViewBinding((FrameLayout) rootView, leaderboardsHeaderPager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
