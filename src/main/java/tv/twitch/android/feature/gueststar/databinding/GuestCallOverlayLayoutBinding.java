/*
 * Holds typed references to the overlay drawn over a guest call: top and bottom gradient views
 * with matching spacers, stream title and category text, two callout frames, a constraint Group
 * and the nested call controls. bind is its only entry point and takes an already inflated view.
 * It checks ten child ids in a fixed order. It hands the call controls view to
 * GuestCallControlsBinding.bind so that those four buttons are checked as well, and it returns the
 * holder only when everything is present.
 */
package tv.twitch.android.feature.gueststar.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.BodySmall;
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.feature.gueststar.R;

public final class GuestCallOverlayLayoutBinding implements ViewBinding {
    public final View bottomMarginGradient;
    public final Space bottomSpacerForGradient;
    /**
     * A nested holder rather than a plain view. Its own root is the LinearLayout found under
     * call_controls_container.
     */
    public final GuestCallControlsBinding callControlsContainer;
    public final FrameLayout guestStarCallout;
    public final FrameLayout guestStarLiveCallout;
    public final Group overlayViews;
    public final BodySmall streamCategory;
    public final TitleSmall streamTitle;
    public final View topMarginGradient;
    public final Space topSpacerForGradient;
    /**
     * Typed as plain View, so unlike the other holders, bind places no cast or type requirement on
     * the root.
     */
    private final View rootView;

    private GuestCallOverlayLayoutBinding(View rootView, View bottomMarginGradient, Space bottomSpacerForGradient, GuestCallControlsBinding callControlsContainer, FrameLayout guestStarCallout, FrameLayout guestStarLiveCallout, Group overlayViews, BodySmall streamCategory, TitleSmall streamTitle, View topMarginGradient, Space topSpacerForGradient) {
        this.rootView = rootView;
        this.bottomMarginGradient = bottomMarginGradient;
        this.bottomSpacerForGradient = bottomSpacerForGradient;
        this.callControlsContainer = callControlsContainer;
        this.guestStarCallout = guestStarCallout;
        this.guestStarLiveCallout = guestStarLiveCallout;
        this.overlayViews = overlayViews;
        this.streamCategory = streamCategory;
        this.streamTitle = streamTitle;
        this.topMarginGradient = topMarginGradient;
        this.topSpacerForGradient = topSpacerForGradient;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run in alphabetical id order. The id variable always holds the id being looked up,
     * so the exception names the first missing one.
     */
    public static GuestCallOverlayLayoutBinding bind(View rootView) {
        int id = R.id.bottom_margin_gradient;
        View bottomGradient = ViewBindings.findChildViewById(rootView, id);
        if (bottomGradient != null) {
            id = R.id.bottom_spacer_for_gradient;
            Space space = (Space) ViewBindings.findChildViewById(rootView, id);
            if (space != null) {
                id = R.id.call_controls_container;
                View callControlsView = ViewBindings.findChildViewById(rootView, id);
                if (callControlsView != null) {
                    // The nested controls are bound here, before the remaining overlay views are
                    // checked. A missing control button therefore throws from
                    // GuestCallControlsBinding.bind with that inner id, and a container that is
                    // not a LinearLayout throws ClassCastException.
                    GuestCallControlsBinding callControls = GuestCallControlsBinding.bind(callControlsView);
                    id = R.id.guest_star_callout;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (frameLayout != null) {
                        id = R.id.guest_star_live_callout;
                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (frameLayout2 != null) {
                            id = R.id.overlay_views;
                            Group group = (Group) ViewBindings.findChildViewById(rootView, id);
                            if (group != null) {
                                id = R.id.stream_category;
                                BodySmall bodySmall = (BodySmall) ViewBindings.findChildViewById(rootView, id);
                                if (bodySmall != null) {
                                    id = R.id.stream_title;
                                    TitleSmall titleSmall = (TitleSmall) ViewBindings.findChildViewById(rootView, id);
                                    if (titleSmall != null) {
                                        id = R.id.top_margin_gradient;
                                        View topGradient = ViewBindings.findChildViewById(rootView, id);
                                        if (topGradient != null) {
                                            id = R.id.top_spacer_for_gradient;
                                            Space space2 = (Space) ViewBindings.findChildViewById(rootView, id);
                                            if (space2 != null) {
                                                return new GuestCallOverlayLayoutBinding(rootView, bottomGradient, space, callControls, frameLayout, frameLayout2, group, bodySmall, titleSmall, topGradient, space2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup. At this point id is the first view not found, for
        // example stream_title when the category exists but the title does not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
