/*
 * Binds the children of the discovery_feed_home_view layout to typed final fields so callers reach
 * each one without repeated ID lookups. The inflate overloads inflate that layout, optionally add
 * it to a parent, and then hand the root to bind; bind can also be called directly on a view that
 * is already inflated. bind searches for every required child in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find, so a binding is returned only when
 * every field can be filled. The root ConstraintLayout fills both rootView and
 * discoveryFeedHomeRoot.
 */
package tv.twitch.android.feature.discovery.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tv.twitch.android.core.ui.kit.primitives.ButtonIcon;
import tv.twitch.android.core.ui.kit.principles.typography.Footnote;
import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraSmall;
import tv.twitch.android.feature.discovery.feed.DiscoveryFeedAvatarPileView;
import tv.twitch.android.feature.discovery.feed.R;
import tv.twitch.android.shared.ui.elements.viewerlanding.ViewerLandingAppBarLayout;

/**
 * Only bind calls the private constructor, so every public field is non-null once a binding
 * exists. Fields are final and set once in the constructor.
 */
public final class DiscoveryFeedHomeViewBinding implements ViewBinding {
    public final Footnote discoveryFeedFollowingIngressText;
    /**
     * Same object as rootView: bind passes the cast root for both, because
     * ViewBindings.findChildViewById searches below the root and never matches the root itself.
     */
    public final ConstraintLayout discoveryFeedHomeRoot;
    public final FrameLayout followingDrawerTooltipContainer;
    public final ViewPager2 mdfPager;
    /**
     * Declared as a plain View, so bind applies no cast and any view class under this ID is
     * accepted; viewerLandingAppbarBottomBarrier is handled the same way.
     */
    public final View mdfTabLayoutBottomBarrier;
    public final ImageView mdfTopDropShadow;
    public final Barrier mdfTopShadowBottomBarrier;
    public final Guideline middleGuideline;
    public final DiscoveryFeedAvatarPileView storiesButtonXml;
    public final FrameLayout storiesShelfContainer;
    public final FrameLayout storiesShelfSeparatorHighlightStroke;
    public final TitleExtraSmall subfeedTag;
    public final TabLayout tabLayout;
    public final ViewerLandingAppBarLayout viewerLandingAppbar;
    public final View viewerLandingAppbarBottomBarrier;
    public final ConstraintLayout viewerLandingAppbarContent;
    public final ButtonIcon viewerLandingToolbarFollowedChannelsIcon;
    public final LinearLayout viewerLandingToolbarFollowingIngress;
    public final Barrier viewerLandingToolbarFollowingIngressGroup;
    /**
     * Returned by getRoot. It is private, so callers reach the root through the ViewBinding
     * interface or through discoveryFeedHomeRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Parameters must arrive in the same order bind passes them. Several share a type (two
     * FrameLayouts, two Barriers, two Views, three ConstraintLayouts counting the root), so
     * swapping two of them would still compile but would bind the fields to the wrong views.
     */
    private DiscoveryFeedHomeViewBinding(ConstraintLayout rootView, Footnote discoveryFeedFollowingIngressText, ConstraintLayout discoveryFeedHomeRoot, FrameLayout followingDrawerTooltipContainer, ViewPager2 mdfPager, View mdfTabLayoutBottomBarrier, ImageView mdfTopDropShadow, Barrier mdfTopShadowBottomBarrier, Guideline middleGuideline, DiscoveryFeedAvatarPileView storiesButtonXml, FrameLayout storiesShelfContainer, FrameLayout storiesShelfSeparatorHighlightStroke, TitleExtraSmall subfeedTag, TabLayout tabLayout, ViewerLandingAppBarLayout viewerLandingAppbar, View viewerLandingAppbarBottomBarrier, ConstraintLayout viewerLandingAppbarContent, ButtonIcon viewerLandingToolbarFollowedChannelsIcon, LinearLayout viewerLandingToolbarFollowingIngress, Barrier viewerLandingToolbarFollowingIngressGroup) {
        this.rootView = rootView;
        this.discoveryFeedFollowingIngressText = discoveryFeedFollowingIngressText;
        this.discoveryFeedHomeRoot = discoveryFeedHomeRoot;
        this.followingDrawerTooltipContainer = followingDrawerTooltipContainer;
        this.mdfPager = mdfPager;
        this.mdfTabLayoutBottomBarrier = mdfTabLayoutBottomBarrier;
        this.mdfTopDropShadow = mdfTopDropShadow;
        this.mdfTopShadowBottomBarrier = mdfTopShadowBottomBarrier;
        this.middleGuideline = middleGuideline;
        this.storiesButtonXml = storiesButtonXml;
        this.storiesShelfContainer = storiesShelfContainer;
        this.storiesShelfSeparatorHighlightStroke = storiesShelfSeparatorHighlightStroke;
        this.subfeedTag = subfeedTag;
        this.tabLayout = tabLayout;
        this.viewerLandingAppbar = viewerLandingAppbar;
        this.viewerLandingAppbarBottomBarrier = viewerLandingAppbarBottomBarrier;
        this.viewerLandingAppbarContent = viewerLandingAppbarContent;
        this.viewerLandingToolbarFollowedChannelsIcon = viewerLandingToolbarFollowedChannelsIcon;
        this.viewerLandingToolbarFollowingIngress = viewerLandingToolbarFollowingIngress;
        this.viewerLandingToolbarFollowingIngressGroup = viewerLandingToolbarFollowingIngressGroup;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        // Returns the root view given to bind, typed as ConstraintLayout because bind casts it
        // before constructing.
        return this.rootView;
    }

    public static DiscoveryFeedHomeViewBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so LayoutInflater drops the root's layout_ attributes and nothing is
        // attached; the caller must add the root to a container and give it LayoutParams.
        return inflate(inflater, null, false);
    }

    public static DiscoveryFeedHomeViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so LayoutInflater returns the layout's own root
        // rather than parent. parent is still passed so the root's layout_ attributes become
        // LayoutParams suited to that parent.
        View root = inflater.inflate(R.layout.discovery_feed_home_view, parent, false);
        // Attaching by hand keeps the return value pointing at the new root. parent must be
        // non-null whenever attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing ID throws only after the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order, and the first one not found aborts with a
     * NullPointerException carrying its full resource name. For example, a layout lacking both
     * mdf_pager and tab_layout gives a message ending in :id/mdf_pager, since mdf_pager is
     * searched first. A view that exists under an ID but has another class fails its cast with
     * ClassCastException instead.
     */
    public static DiscoveryFeedHomeViewBinding bind(View rootView) {
        Footnote footnote = (Footnote) ViewBindings.findChildViewById(rootView, R.id.discovery_feed_following_ingress_text);
        if (footnote != null) {
            // The root is cast only after the first lookup succeeds. A root of the wrong type that
            // also lacks discovery_feed_following_ingress_text is therefore reported as a missing
            // view, not as a ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.following_drawer_tooltip_container);
            if (frameLayout != null) {
                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.mdf_pager);
                if (viewPager2 != null) {
                    // No cast, because the matching field is declared as View.
                    View findChildViewById = ViewBindings.findChildViewById(rootView, R.id.mdf_tab_layout_bottom_barrier);
                    if (findChildViewById != null) {
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mdf_top_drop_shadow);
                        if (imageView != null) {
                            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.mdf_top_shadow_bottom_barrier);
                            if (barrier != null) {
                                Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.middle_guideline);
                                if (guideline != null) {
                                    DiscoveryFeedAvatarPileView discoveryFeedAvatarPileView = (DiscoveryFeedAvatarPileView) ViewBindings.findChildViewById(rootView, R.id.stories_button_xml);
                                    if (discoveryFeedAvatarPileView != null) {
                                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.stories_shelf_container);
                                        if (frameLayout2 != null) {
                                            FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.stories_shelf_separator_highlight_stroke);
                                            if (frameLayout3 != null) {
                                                TitleExtraSmall titleExtraSmall = (TitleExtraSmall) ViewBindings.findChildViewById(rootView, R.id.subfeed_tag);
                                                if (titleExtraSmall != null) {
                                                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tab_layout);
                                                    if (tabLayout != null) {
                                                        ViewerLandingAppBarLayout viewerLandingAppBarLayout = (ViewerLandingAppBarLayout) ViewBindings.findChildViewById(rootView, R.id.viewer_landing_appbar);
                                                        if (viewerLandingAppBarLayout != null) {
                                                            View findChildViewById2 = ViewBindings.findChildViewById(rootView, R.id.viewer_landing_appbar_bottom_barrier);
                                                            if (findChildViewById2 != null) {
                                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.viewer_landing_appbar_content);
                                                                if (constraintLayout2 != null) {
                                                                    ButtonIcon buttonIcon = (ButtonIcon) ViewBindings.findChildViewById(rootView, R.id.viewer_landing_toolbar_followed_channels_icon);
                                                                    if (buttonIcon != null) {
                                                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.viewer_landing_toolbar_following_ingress);
                                                                        if (linearLayout != null) {
                                                                            Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(rootView, R.id.viewer_landing_toolbar_following_ingress_group);
                                                                            if (barrier2 != null) {
                                                                                // Every lookup succeeded. constraintLayout is passed
                                                                                // twice, as rootView and as discoveryFeedHomeRoot,
                                                                                // and the rest follow the constructor's parameter
                                                                                // order.
                                                                                return new DiscoveryFeedHomeViewBinding(constraintLayout, footnote, constraintLayout, frameLayout, viewPager2, findChildViewById, imageView, barrier, guideline, discoveryFeedAvatarPileView, frameLayout2, frameLayout3, titleExtraSmall, tabLayout, viewerLandingAppBarLayout, findChildViewById2, constraintLayout2, buttonIcon, linearLayout, barrier2);
                                                                            }
                                                                            // Each throw sits at the nesting level of the check
                                                                            // that failed, so it names the ID just searched;
                                                                            // here that is the last ID in the order, reached
                                                                            // only when all the others were found.
                                                                            String resourceName = rootView.getResources().getResourceName(R.id.viewer_landing_toolbar_following_ingress_group);
                                                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                        }
                                                                        String resourceName2 = rootView.getResources().getResourceName(R.id.viewer_landing_toolbar_following_ingress);
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
                                                                    }
                                                                    String resourceName3 = rootView.getResources().getResourceName(R.id.viewer_landing_toolbar_followed_channels_icon);
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
                                                                }
                                                                String resourceName4 = rootView.getResources().getResourceName(R.id.viewer_landing_appbar_content);
                                                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
                                                            }
                                                            String resourceName5 = rootView.getResources().getResourceName(R.id.viewer_landing_appbar_bottom_barrier);
                                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName5));
                                                        }
                                                        String resourceName6 = rootView.getResources().getResourceName(R.id.viewer_landing_appbar);
                                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName6));
                                                    }
                                                    String resourceName7 = rootView.getResources().getResourceName(R.id.tab_layout);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName7));
                                                }
                                                String resourceName8 = rootView.getResources().getResourceName(R.id.subfeed_tag);
                                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName8));
                                            }
                                            String resourceName9 = rootView.getResources().getResourceName(R.id.stories_shelf_separator_highlight_stroke);
                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName9));
                                        }
                                        String resourceName10 = rootView.getResources().getResourceName(R.id.stories_shelf_container);
                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName10));
                                    }
                                    String resourceName11 = rootView.getResources().getResourceName(R.id.stories_button_xml);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName11));
                                }
                                String resourceName12 = rootView.getResources().getResourceName(R.id.middle_guideline);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName12));
                            }
                            String resourceName13 = rootView.getResources().getResourceName(R.id.mdf_top_shadow_bottom_barrier);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName13));
                        }
                        String resourceName14 = rootView.getResources().getResourceName(R.id.mdf_top_drop_shadow);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName14));
                    }
                    String resourceName15 = rootView.getResources().getResourceName(R.id.mdf_tab_layout_bottom_barrier);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName15));
                }
                String resourceName16 = rootView.getResources().getResourceName(R.id.mdf_pager);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName16));
            }
            String resourceName17 = rootView.getResources().getResourceName(R.id.following_drawer_tooltip_container);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName17));
        }
        // Outermost branch: reached when the very first lookup fails, before any other ID is tried
        // or the root is cast.
        String resourceName18 = rootView.getResources().getResourceName(R.id.discovery_feed_following_ingress_text);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName18));
    }
}
