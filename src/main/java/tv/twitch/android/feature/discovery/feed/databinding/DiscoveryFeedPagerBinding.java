/*
 * Holds the views of the discovery feed pager screen, including a ViewPager2, progress bars,
 * guidelines, overlay hosts and a nested error page binding. The inflate overloads create the
 * layout from its resource and route the result through bind. bind resolves each child by id in a
 * fixed order and builds the holder only when all of them are present. Callers then reach views
 * through the public final fields, and getRoot returns the top ConstraintLayout to hand to a
 * container.
 */
package tv.twitch.android.feature.discovery.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import tv.twitch.android.feature.discovery.feed.R;

public final class DiscoveryFeedPagerBinding implements ViewBinding {
    public final FrameLayout blockReportSnackbarParent;
    /**
     * Refers to the same ConstraintLayout as rootView, because bind passes the cast root for both
     * constructor parameters.
     */
    public final ConstraintLayout discoveryFeedPagerContainer;
    /**
     * A binding over an included layout rather than a raw view; bind creates it by handing the
     * found error_container view to its own bind method.
     */
    public final DiscoveryFeedErrorPageBinding errorContainer;
    public final FrameLayout fullscreenOverlayContainer;
    public final Guideline leftSpacing;
    public final ProgressBar loader;
    public final ViewPager2 pager;
    public final Guideline rightSpace;
    private final ConstraintLayout rootView;
    public final Guideline topSpacing;
    public final ProgressBar videoProgress;

    private DiscoveryFeedPagerBinding(ConstraintLayout rootView, FrameLayout blockReportSnackbarParent, ConstraintLayout discoveryFeedPagerContainer, DiscoveryFeedErrorPageBinding errorContainer, FrameLayout fullscreenOverlayContainer, Guideline leftSpacing, ProgressBar loader, ViewPager2 pager, Guideline rightSpace, Guideline topSpacing, ProgressBar videoProgress) {
        this.rootView = rootView;
        this.blockReportSnackbarParent = blockReportSnackbarParent;
        this.discoveryFeedPagerContainer = discoveryFeedPagerContainer;
        this.errorContainer = errorContainer;
        this.fullscreenOverlayContainer = fullscreenOverlayContainer;
        this.leftSpacing = leftSpacing;
        this.loader = loader;
        this.pager = pager;
        this.rightSpace = rightSpace;
        this.topSpacing = topSpacing;
        this.videoProgress = videoProgress;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root view receives no layout params from a container and is
     * not attached anywhere.
     */
    public static DiscoveryFeedPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DiscoveryFeedPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets fitting layout params, and attachToRoot stays
        // false here. Attaching happens separately below, so the inflated root, not the parent, is
        // what gets bound.
        View viewInflate = inflater.inflate(R.layout.discovery_feed_pager, parent, false);
        // When attachToParent is true, parent must be non-null or addView fails with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * Lookups run in the order of the id assignments, and the first null leaves id on that entry
     * for the message. For example, a layout lacking both loader and pager reports loader. The
     * error page is bound as soon as it is found, before the later children are checked.
     */
    public static DiscoveryFeedPagerBinding bind(View rootView) {
        int id = R.id.block_report_snackbar_parent;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            // Casting here means a root that is not a ConstraintLayout fails with a
            // ClassCastException as soon as the snackbar parent exists, before the remaining
            // checks run.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            id = R.id.error_container;
            View viewFindChildViewById = ViewBindings.findChildViewById(rootView, id);
            if (viewFindChildViewById != null) {
                DiscoveryFeedErrorPageBinding discoveryFeedErrorPageBindingBind = DiscoveryFeedErrorPageBinding.bind(viewFindChildViewById);
                id = R.id.fullscreen_overlay_container;
                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (frameLayout2 != null) {
                    id = R.id.left_spacing;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                    if (guideline != null) {
                        id = R.id.loader;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            id = R.id.pager;
                            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                            if (viewPager2 != null) {
                                id = R.id.right_space;
                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                if (guideline2 != null) {
                                    id = R.id.top_spacing;
                                    Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                    if (guideline3 != null) {
                                        id = R.id.video_progress;
                                        ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                        if (progressBar2 != null) {
                                            return new DiscoveryFeedPagerBinding(constraintLayout, frameLayout, constraintLayout, discoveryFeedErrorPageBindingBind, frameLayout2, guideline, progressBar, viewPager2, guideline2, guideline3, progressBar2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // identifies the missing view by its layout name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
