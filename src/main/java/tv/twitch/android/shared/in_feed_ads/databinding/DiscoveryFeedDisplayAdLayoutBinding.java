/*
 * Binds the display ad item layout: bind looks up seven children of a ConstraintLayout root in a
 * fixed order, two of them included layouts that are bound again by their own binding classes, and
 * throws NullPointerException naming the first id it cannot find. inflate builds the layout from
 * the display ad layout id, optionally attaches it to the parent, and then hands it to bind, so
 * both paths end with the same checks.
 */
package tv.twitch.android.shared.in_feed_ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.in_feed_ads.InFeedAdDisplayAdContainer;
import tv.twitch.android.shared.in_feed_ads.R;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public final class DiscoveryFeedDisplayAdLayoutBinding implements ViewBinding {
    public final View adView;
    public final NetworkImageWidget backgroundImage;
    /**
     * Typed as the module's own container class, so the view with this id in the layout must be of
     * that class or bind fails at the cast.
     */
    public final InFeedAdDisplayAdContainer displayAdContainer;
    /**
     * Nested bindings expose the children of the included layouts, such as the ftue title and
     * animation, through this object.
     */
    public final DiscoveryFeedAdFtueLayoutBinding firstFeedFtueLayout;
    public final Guideline gradientTopGuideline;
    public final DiscoveryFeedAdOverlayLayoutBinding inFeedAdOverlayContainer;
    private final ConstraintLayout rootView;
    public final View storiesShelfGestureInterceptorOverlay;

    private DiscoveryFeedDisplayAdLayoutBinding(ConstraintLayout constraintLayout, View view, NetworkImageWidget networkImageWidget, InFeedAdDisplayAdContainer inFeedAdDisplayAdContainer, DiscoveryFeedAdFtueLayoutBinding discoveryFeedAdFtueLayoutBinding, Guideline guideline, DiscoveryFeedAdOverlayLayoutBinding discoveryFeedAdOverlayLayoutBinding, View view2) {
        this.rootView = constraintLayout;
        this.adView = view;
        this.backgroundImage = networkImageWidget;
        this.displayAdContainer = inFeedAdDisplayAdContainer;
        this.firstFeedFtueLayout = discoveryFeedAdFtueLayoutBinding;
        this.gradientTopGuideline = guideline;
        this.inFeedAdOverlayContainer = discoveryFeedAdOverlayLayoutBinding;
        this.storiesShelfGestureInterceptorOverlay = view2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DiscoveryFeedDisplayAdLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with the parent but with attach set to false lets the parent generate the
        // root's layout params and leaves attachment to the step below; when z is true, viewGroup
        // must not be null.
        View inflate = layoutInflater.inflate(R.layout.discovery_feed_display_ad_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DiscoveryFeedDisplayAdLayoutBinding bind(View view) {
        int i = R.id.ad_view;
        // ad_view is looked up as a plain View, so a view of any type with this id passes.
        View findChildViewById = ViewBindings.findChildViewById(view, i);
        if (findChildViewById != null) {
            i = R.id.background_image;
            NetworkImageWidget networkImageWidget = (NetworkImageWidget) ViewBindings.findChildViewById(view, i);
            if (networkImageWidget != null) {
                i = R.id.display_ad_container;
                InFeedAdDisplayAdContainer inFeedAdDisplayAdContainer = (InFeedAdDisplayAdContainer) ViewBindings.findChildViewById(view, i);
                if (inFeedAdDisplayAdContainer != null) {
                    i = R.id.first_feed_ftue_layout;
                    View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                    if (findChildViewById2 != null) {
                        // If a child is missing inside the included ftue layout, this nested bind
                        // throws with that child's id before the outer lookups continue.
                        DiscoveryFeedAdFtueLayoutBinding bind = DiscoveryFeedAdFtueLayoutBinding.bind(findChildViewById2);
                        i = R.id.gradient_top_guideline;
                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                        if (guideline != null) {
                            i = R.id.in_feed_ad_overlay_container;
                            View findChildViewById3 = ViewBindings.findChildViewById(view, i);
                            if (findChildViewById3 != null) {
                                DiscoveryFeedAdOverlayLayoutBinding bind2 = DiscoveryFeedAdOverlayLayoutBinding.bind(findChildViewById3);
                                i = R.id.stories_shelf_gesture_interceptor_overlay;
                                View findChildViewById4 = ViewBindings.findChildViewById(view, i);
                                if (findChildViewById4 != null) {
                                    // Reached only when all seven lookups succeed; any null falls
                                    // through to the throw below, with i holding the id that
                                    // failed.
                                    return new DiscoveryFeedDisplayAdLayoutBinding((ConstraintLayout) view, findChildViewById, networkImageWidget, inFeedAdDisplayAdContainer, bind, guideline, bind2, findChildViewById4);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
