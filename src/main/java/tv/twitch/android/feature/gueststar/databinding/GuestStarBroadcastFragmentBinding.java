/*
 * Holds typed references to the guest star broadcast fragment's layout under a ConstraintLayout
 * root: a FrameLayout container and a nested BottomSheetBehaviorCoordinatorLayoutBinding. The
 * layout is inflated only through the three-argument inflate, which passes the result to bind.
 * bind first builds the nested bottom sheet holder from its view, then checks the container, and
 * throws naming the first id it could not find.
 */
package tv.twitch.android.feature.gueststar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.gueststar.R;
import tv.twitch.android.shared.ui.elements.databinding.BottomSheetBehaviorCoordinatorLayoutBinding;

public final class GuestStarBroadcastFragmentBinding implements ViewBinding {
    public final BottomSheetBehaviorCoordinatorLayoutBinding bottomSheetBehaviorCoordinatorLayout;
    public final FrameLayout guestStarBroadcastContainer;
    private final ConstraintLayout rootView;

    private GuestStarBroadcastFragmentBinding(ConstraintLayout rootView, BottomSheetBehaviorCoordinatorLayoutBinding bottomSheetBehaviorCoordinatorLayout, FrameLayout guestStarBroadcastContainer) {
        this.rootView = rootView;
        this.bottomSheetBehaviorCoordinatorLayout = bottomSheetBehaviorCoordinatorLayout;
        this.guestStarBroadcastContainer = guestStarBroadcastContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * There is no parentless overload, so callers always pass parent. It may be null only when
     * attachToParent is false, since addView is called on it otherwise.
     */
    public static GuestStarBroadcastFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.guest_star_broadcast_fragment, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static GuestStarBroadcastFragmentBinding bind(View rootView) {
        int id = R.id.bottom_sheet_behavior_coordinator_layout;
        View bottomSheetView = ViewBindings.findChildViewById(rootView, id);
        if (bottomSheetView != null) {
            // The nested bind runs before guest_star_broadcast_container is looked up, so anything
            // that call throws propagates before the container is checked.
            BottomSheetBehaviorCoordinatorLayoutBinding bottomSheetBinding = BottomSheetBehaviorCoordinatorLayoutBinding.bind(bottomSheetView);
            id = R.id.guest_star_broadcast_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout != null) {
                return new GuestStarBroadcastFragmentBinding((ConstraintLayout) rootView, bottomSheetBinding, frameLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
