/*
 * Holds typed references to the views of the portrait clip theatre container layout, so callers
 * avoid repeated id lookups. Callers get an instance either through inflate, which inflates the
 * layout and passes the root to bind, or by calling bind directly on a root that is already
 * inflated. bind finds each required child by id and wraps the nested bottom-sheet coordinator in
 * that layout's own binding. If a child is missing, it throws an exception naming the first id it
 * could not find. All fields are final, so a binding stays tied to the one view tree it was built
 * from.
 */
package tv.twitch.android.shared.portrait.clip.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.portrait.clip.theatre.R;
import tv.twitch.android.shared.ui.elements.databinding.BottomSheetBehaviorCoordinatorLayoutBinding;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public final class PortraitClipTheatreContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final NetworkImageWidget backgroundThumbnail;
    @NonNull
    public final Guideline bottomQuarterGuideline;
    @NonNull
    public final BottomSheetBehaviorCoordinatorLayoutBinding bottomSheetBehaviorCoordinatorLayout;
    @NonNull
    public final FrameLayout composeFragmentContainer;
    @NonNull
    public final FrameLayout playerContainer;

    /**
     * Private, so only bind creates instances, and only after every lookup has succeeded; as a
     * result, no field of a built binding is null.
     */
    private PortraitClipTheatreContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull NetworkImageWidget backgroundThumbnail, @NonNull Guideline bottomQuarterGuideline,
            @NonNull BottomSheetBehaviorCoordinatorLayoutBinding bottomSheetBehaviorCoordinatorLayout,
            @NonNull FrameLayout composeFragmentContainer, @NonNull FrameLayout playerContainer) {
        this.rootView = rootView;
        this.backgroundThumbnail = backgroundThumbnail;
        this.bottomQuarterGuideline = bottomQuarterGuideline;
        this.bottomSheetBehaviorCoordinatorLayout = bottomSheetBehaviorCoordinatorLayout;
        this.composeFragmentContainer = composeFragmentContainer;
        this.playerContainer = playerContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PortraitClipTheatreContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent can still supply layout params, then
        // adds the view explicitly below; parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.portrait_clip_theatre_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PortraitClipTheatreContainerBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, so after a break it names exactly the view that
        // was missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path after it; reaching
        // the return means all five lookups found a view.
        missingId: {
            id = R.id.background_thumbnail;
            // findChildViewById searches below rootView, so the root itself never matches one of
            // these ids.
            NetworkImageWidget backgroundThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (backgroundThumbnail == null) {
                break missingId;
            }
            id = R.id.bottom_quarter_guideline;
            Guideline bottomQuarterGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bottomQuarterGuideline == null) {
                break missingId;
            }
            id = R.id.bottom_sheet_behavior_coordinator_layout;
            View bottomSheetBehaviorCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetBehaviorCoordinatorLayout == null) {
                break missingId;
            }
            // The nested bind runs its own checks, so a view missing inside the bottom-sheet
            // layout throws from there, before the remaining lookups here run.
            BottomSheetBehaviorCoordinatorLayoutBinding bottomSheetBehaviorCoordinatorLayoutBinding = BottomSheetBehaviorCoordinatorLayoutBinding.bind(bottomSheetBehaviorCoordinatorLayout);
            id = R.id.compose_fragment_container;
            FrameLayout composeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (composeFragmentContainer == null) {
                break missingId;
            }
            id = R.id.player_container;
            FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerContainer == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ConstraintLayout; a different root type
            // fails with ClassCastException instead of the missing-view error.
            return new PortraitClipTheatreContainerBinding((ConstraintLayout) rootView, backgroundThumbnail, bottomQuarterGuideline, bottomSheetBehaviorCoordinatorLayoutBinding, composeFragmentContainer, playerContainer);
        }
        // For example, if player_container is absent, id still equals R.id.player_container, so
        // the message ends with that resource's full name.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
