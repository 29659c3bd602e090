/*
 * Wraps the offline placeholder row: a ConstraintLayout with a circular avatar placeholder and one
 * rounded-rectangle placeholder for the channel name. inflate builds the view from its layout and
 * forwards it to bind, which checks both children before wrapping them with the root.
 */
package tv.twitch.android.feature.viewer.landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.placeholder.PlaceholderCircle;
import tv.twitch.android.core.ui.kit.primitives.placeholder.PlaceholderRoundedRectangle;
import tv.twitch.android.feature.viewer.landing.R;

public final class FollowingDrawerSectionPlaceholderOfflineBinding implements ViewBinding {
    public final PlaceholderCircle followingDrawerPlaceholderAvatar;
    public final PlaceholderRoundedRectangle followingDrawerPlaceholderChannelName;
    private final ConstraintLayout rootView;

    private FollowingDrawerSectionPlaceholderOfflineBinding(ConstraintLayout constraintLayout, PlaceholderCircle placeholderCircle, PlaceholderRoundedRectangle placeholderRoundedRectangle) {
        this.rootView = constraintLayout;
        this.followingDrawerPlaceholderAvatar = placeholderCircle;
        this.followingDrawerPlaceholderChannelName = placeholderRoundedRectangle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The avatar is looked up first; the channel name is looked up only if the avatar was found.
     * Assigning the channel-name id to i inside the call argument keeps the exception pointing at
     * whichever child was missing. The root is cast to ConstraintLayout only after both lookups
     * succeed, so a wrong root type surfaces as ClassCastException.
     */
    public static FollowingDrawerSectionPlaceholderOfflineBinding bind(View view) {
        int i = R.id.following_drawer_placeholder_avatar;
        PlaceholderCircle placeholderCircle = (PlaceholderCircle) ViewBindings.findChildViewById(view, i);
        if (placeholderCircle != null) {
            View viewFindChildViewById = ViewBindings.findChildViewById(view, (i = R.id.following_drawer_placeholder_channel_name));
            if (viewFindChildViewById != null) {
                return new FollowingDrawerSectionPlaceholderOfflineBinding((ConstraintLayout) view, placeholderCircle, (PlaceholderRoundedRectangle) viewFindChildViewById);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Passing viewGroup with attach false lets inflate take layout params from it. The view is
     * added only when z is true, which needs a non-null viewGroup, and bind then validates the
     * result.
     */
    public static FollowingDrawerSectionPlaceholderOfflineBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.following_drawer_section_placeholder_offline, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
