/*
 * Wraps the loading placeholder row for a live channel: a ConstraintLayout with a circular avatar
 * placeholder and three rounded-rectangle placeholders for category, channel name and live count.
 * inflate creates the view and passes it to bind. bind looks up the four children by id and stops
 * at the first one absent, reporting its resource name. The fields are public and final, so
 * callers read the placeholders directly once bound.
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

public final class FollowingDrawerSectionPlaceholderLiveBinding implements ViewBinding {
    public final PlaceholderCircle followingDrawerPlaceholderAvatar;
    public final PlaceholderRoundedRectangle followingDrawerPlaceholderCategory;
    public final PlaceholderRoundedRectangle followingDrawerPlaceholderChannelName;
    public final PlaceholderRoundedRectangle followingDrawerPlaceholderLiveCount;
    private final ConstraintLayout rootView;

    /**
     * The three rounded rectangles share a type and are matched by position only: category, then
     * channel name, then live count. Swapping arguments here or in bind would compile but bind the
     * wrong views.
     */
    private FollowingDrawerSectionPlaceholderLiveBinding(ConstraintLayout constraintLayout, PlaceholderCircle placeholderCircle, PlaceholderRoundedRectangle placeholderRoundedRectangle, PlaceholderRoundedRectangle placeholderRoundedRectangle2, PlaceholderRoundedRectangle placeholderRoundedRectangle3) {
        this.rootView = constraintLayout;
        this.followingDrawerPlaceholderAvatar = placeholderCircle;
        this.followingDrawerPlaceholderCategory = placeholderRoundedRectangle;
        this.followingDrawerPlaceholderChannelName = placeholderRoundedRectangle2;
        this.followingDrawerPlaceholderLiveCount = placeholderRoundedRectangle3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookup order is avatar, category, channel name, live count. Each id is assigned to i before
     * or inside its lookup, so when short-circuit evaluation stops at a null result, i still names
     * that child. For example, if channel name is absent, the throw reports
     * following_drawer_placeholder_channel_name.
     */
    public static FollowingDrawerSectionPlaceholderLiveBinding bind(View view) {
        View viewFindChildViewById;
        View viewFindChildViewById2;
        View viewFindChildViewById3;
        int i = R.id.following_drawer_placeholder_avatar;
        PlaceholderCircle placeholderCircle = (PlaceholderCircle) ViewBindings.findChildViewById(view, i);
        if (placeholderCircle != null && (viewFindChildViewById = ViewBindings.findChildViewById(view, (i = R.id.following_drawer_placeholder_category))) != null) {
            PlaceholderRoundedRectangle placeholderRoundedRectangle = (PlaceholderRoundedRectangle) viewFindChildViewById;
            i = R.id.following_drawer_placeholder_channel_name;
            // The live-count lookup runs only when channel name was found, because &&
            // short-circuits. Its id is written to i inside the call argument so a failure there
            // is reported correctly.
            if ((viewFindChildViewById2 = ViewBindings.findChildViewById(view, i)) != null && (viewFindChildViewById3 = ViewBindings.findChildViewById(view, (i = R.id.following_drawer_placeholder_live_count))) != null) {
                return new FollowingDrawerSectionPlaceholderLiveBinding((ConstraintLayout) view, placeholderCircle, placeholderRoundedRectangle, (PlaceholderRoundedRectangle) viewFindChildViewById2, (PlaceholderRoundedRectangle) viewFindChildViewById3);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Attaches to viewGroup only when z is true, which then needs a non-null viewGroup. Otherwise
     * the returned root is left for the caller to add.
     */
    public static FollowingDrawerSectionPlaceholderLiveBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.following_drawer_section_placeholder_live, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
