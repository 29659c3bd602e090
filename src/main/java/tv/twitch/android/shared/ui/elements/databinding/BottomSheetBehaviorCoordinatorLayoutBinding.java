/*
 * Holds typed references to a coordinator-layout root and its two FrameLayout children. bind() is
 * the only way to build it, because the constructor is private. bind() finds the children inside a
 * view that was already inflated and fails right away if either one is missing.
 */
package tv.twitch.android.shared.ui.elements.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.ui.elements.R;
import tv.twitch.android.shared.ui.elements.layout.TwitchCoordinatorLayout;

public final class BottomSheetBehaviorCoordinatorLayoutBinding implements ViewBinding {
    public final FrameLayout background;
    public final FrameLayout bottomSheet;
    private final TwitchCoordinatorLayout rootView;

    private BottomSheetBehaviorCoordinatorLayoutBinding(TwitchCoordinatorLayout rootView, FrameLayout background, FrameLayout bottomSheet) {
        this.rootView = rootView;
        this.background = background;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public TwitchCoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up background first, then bottom_sheet. The id variable always holds the last id it
     * tried, so the exception names the child that was missing. The cast to
     * TwitchCoordinatorLayout throws if the root is any other view type.
     */
    public static BottomSheetBehaviorCoordinatorLayoutBinding bind(View rootView) {
        int id = R.id.background;
        FrameLayout background = ViewBindings.findChildViewById(rootView, id);
        if (background != null) {
            id = R.id.bottom_sheet;
            FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet != null) {
                return new BottomSheetBehaviorCoordinatorLayoutBinding((TwitchCoordinatorLayout) rootView, background, bottomSheet);
            }
        }
        // Both a missing background and a missing bottom sheet end up at this line.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }
}
