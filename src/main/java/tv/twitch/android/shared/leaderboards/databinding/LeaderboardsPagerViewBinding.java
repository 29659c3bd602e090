/*
 * Wraps an inflated pager view (a LinearLayout root holding a header, dismiss button, title,
 * contribute button, tab strip and ViewPager) in an object whose final fields give typed access to
 * those children. Callers either let inflate() build the view from the leaderboards_pager_view
 * layout or pass an existing view to bind(). Both routes end in bind(), which looks up every child
 * once and throws if any is missing, so a binding that exists has all six children set.
 */
package tv.twitch.android.shared.leaderboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import tv.twitch.android.shared.leaderboards.R;

public final class LeaderboardsPagerViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView contributeCtaButton;
    @NonNull
    public final ImageView dismissButton;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final ViewPager leaderboardsPager;
    @NonNull
    public final FrameLayout leaderboardsPagerHeader;
    @NonNull
    public final TabLayout leaderboardsPagerTabs;

    private LeaderboardsPagerViewBinding(@NonNull LinearLayout rootView, @NonNull TextView contributeCtaButton, @NonNull ImageView dismissButton, @NonNull TextView headerTitle, @NonNull ViewPager leaderboardsPager, @NonNull FrameLayout leaderboardsPagerHeader, @NonNull TabLayout leaderboardsPagerTabs) {
        this.rootView = rootView;
        this.contributeCtaButton = contributeCtaButton;
        this.dismissButton = dismissButton;
        this.headerTitle = headerTitle;
        this.leaderboardsPager = leaderboardsPager;
        this.leaderboardsPagerHeader = leaderboardsPagerHeader;
        this.leaderboardsPagerTabs = leaderboardsPagerTabs;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LeaderboardsPagerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attachToRoot is false lets the inflater build layout params
        // from that parent without adding the view; attaching is done explicitly below, and
        // attachToParent true needs a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.leaderboards_pager_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeaderboardsPagerViewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a check fails and control drops to the
        // throw it still holds the ID that was not found; if header_title is absent, for example,
        // the message names that resource rather than the first one.
        int id = R.id.contribute_cta_button;
        TextView contributeCtaButton = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (contributeCtaButton != null) {
            id = R.id.dismiss_button;
            ImageView dismissButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dismissButton != null) {
                id = R.id.header_title;
                TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (headerTitle != null) {
                    id = R.id.leaderboards_pager;
                    ViewPager leaderboardsPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
                    if (leaderboardsPager != null) {
                        id = R.id.leaderboards_pager_header;
                        FrameLayout leaderboardsPagerHeader = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (leaderboardsPagerHeader != null) {
                            id = R.id.leaderboards_pager_tabs;
                            TabLayout leaderboardsPagerTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                            if (leaderboardsPagerTabs != null) {
                                // The root is cast to LinearLayout here, so binding a view of any
                                // other type throws ClassCastException even when all six children
                                // are present.
                                return new LeaderboardsPagerViewBinding((LinearLayout) rootView, contributeCtaButton, dismissButton, headerTitle, leaderboardsPager, leaderboardsPagerHeader, leaderboardsPagerTabs);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
