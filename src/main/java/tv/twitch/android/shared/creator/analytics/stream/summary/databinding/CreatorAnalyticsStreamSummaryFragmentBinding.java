/*
 * Binds the stream summary screen layout: a ConstraintLayout root holding two included layouts, a
 * bottom sheet coordinator and a creator mode toolbar, plus two FrameLayout containers for the
 * date switcher and the summary view. inflate inflates the layout without attaching it, adds it to
 * the parent if asked, then hands it to bind. bind finds each child under the root and wraps each
 * of the two included views in that layout's own binding class. Callers therefore reach those
 * children through nested bindings rather than raw views. The FrameLayout fields hold only the
 * containers, and nothing here adds views to them.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.analytics.stream.summary.R;
import tv.twitch.android.shared.creator.toolbar.databinding.CreatorModeToolbarBinding;
import tv.twitch.android.shared.ui.elements.databinding.BottomSheetBehaviorCoordinatorLayoutBinding;

public final class CreatorAnalyticsStreamSummaryFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the binding built from the included coordinator view, not the view itself.
     */
    @NonNull
    public final BottomSheetBehaviorCoordinatorLayoutBinding bottomSheetBehaviorCoordinatorLayout;

    @NonNull
    public final CreatorModeToolbarBinding creatorModeToolbar;

    @NonNull
    public final FrameLayout dateSwitcherContainer;

    @NonNull
    public final FrameLayout streamSummaryViewContainer;

    private CreatorAnalyticsStreamSummaryFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomSheetBehaviorCoordinatorLayoutBinding bottomSheetBehaviorCoordinatorLayout,
            @NonNull CreatorModeToolbarBinding creatorModeToolbar,
            @NonNull FrameLayout dateSwitcherContainer,
            @NonNull FrameLayout streamSummaryViewContainer) {
        this.rootView = rootView;
        this.bottomSheetBehaviorCoordinatorLayout = bottomSheetBehaviorCoordinatorLayout;
        this.creatorModeToolbar = creatorModeToolbar;
        this.dateSwitcherContainer = dateSwitcherContainer;
        this.streamSummaryViewContainer = streamSummaryViewContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreatorAnalyticsStreamSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This three-argument form is the only inflate for this layout, so callers always pass a
        // parent argument. It may be null only when attachToParent is false, since addView is then
        // skipped.
        View root = inflater.inflate(R.layout.creator_analytics_stream_summary_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreatorAnalyticsStreamSummaryFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.bottom_sheet_behavior_coordinator_layout;
            // The included layout's root is found as a plain View. The null check runs before the
            // nested bind, so that bind is never handed null.
            View bottomSheetBehaviorCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetBehaviorCoordinatorLayout == null) {
                break missingId;
            }
            BottomSheetBehaviorCoordinatorLayoutBinding binding_bottomSheetBehaviorCoordinatorLayout = BottomSheetBehaviorCoordinatorLayoutBinding.bind(bottomSheetBehaviorCoordinatorLayout);

            id = R.id.creator_mode_toolbar;
            View creatorModeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (creatorModeToolbar == null) {
                break missingId;
            }
            // Same order as for the coordinator: lookup, null check, then the nested bind, with
            // the nested result kept in place of the view.
            CreatorModeToolbarBinding binding_creatorModeToolbar = CreatorModeToolbarBinding.bind(creatorModeToolbar);

            id = R.id.date_switcher_container;
            FrameLayout dateSwitcherContainer = ViewBindings.findChildViewById(rootView, id);
            if (dateSwitcherContainer == null) {
                break missingId;
            }

            id = R.id.stream_summary_view_container;
            FrameLayout streamSummaryViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (streamSummaryViewContainer == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. For the two included layouts,
            // the nested bindings are passed in, not the views found.
            return new CreatorAnalyticsStreamSummaryFragmentBinding((ConstraintLayout) rootView,
                    binding_bottomSheetBehaviorCoordinatorLayout, binding_creatorModeToolbar, dateSwitcherContainer,
                    streamSummaryViewContainer);
        }
        // id holds whichever of the four ids failed. For example, a missing creator_mode_toolbar
        // gives a message ending in id/creator_mode_toolbar, and the two containers are never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
