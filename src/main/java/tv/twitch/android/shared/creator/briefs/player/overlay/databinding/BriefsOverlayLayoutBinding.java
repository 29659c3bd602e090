/*
 * Wraps the top-level overlay layout, whose ConstraintLayout root holds fourteen children. Eleven
 * are FrameLayouts, two are ConstraintLayout Barrier helpers and one is a ComposeView. The inflate
 * overloads inflate R.layout.briefs_overlay_layout and pass the root to bind. bind looks up all
 * fourteen ids in turn and builds the binding only when every lookup succeeds. A single absent
 * view makes the whole bind fail with a NullPointerException naming the first absent id, so every
 * child must be present in the layout.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.creator.briefs.player.overlay.R;

public final class BriefsOverlayLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout animationsContainer;
    @NonNull
    public final Barrier bottomBarrier;
    @NonNull
    public final FrameLayout bottomGradient;
    @NonNull
    public final FrameLayout descriptionContainer;
    @NonNull
    public final FrameLayout menuContainer;
    @NonNull
    public final FrameLayout metadataContainer;
    @NonNull
    public final FrameLayout progressBarsContainer;
    @NonNull
    public final FrameLayout reactionsContainer;
    @NonNull
    public final FrameLayout reactionsContainerForBarrier;
    @NonNull
    public final FrameLayout reactionsFtueContainer;
    @NonNull
    public final FrameLayout reactionsTouchController;
    /**
     * Typed as ComposeView, not as a plain View, so callers can set Compose content on it directly
     * through this field.
     */
    @NonNull
    public final ComposeView storyCtaComposeView;
    @NonNull
    public final Barrier topBarrier;
    @NonNull
    public final FrameLayout topGradient;

    /**
     * Private, so bind is the only way to get an instance. bind calls this only after all fourteen
     * lookups have returned non-null views, which keeps every public field non-null.
     */
    private BriefsOverlayLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout animationsContainer, @NonNull Barrier bottomBarrier,
            @NonNull FrameLayout bottomGradient, @NonNull FrameLayout descriptionContainer,
            @NonNull FrameLayout menuContainer, @NonNull FrameLayout metadataContainer,
            @NonNull FrameLayout progressBarsContainer, @NonNull FrameLayout reactionsContainer,
            @NonNull FrameLayout reactionsContainerForBarrier,
            @NonNull FrameLayout reactionsFtueContainer,
            @NonNull FrameLayout reactionsTouchController,
            @NonNull ComposeView storyCtaComposeView, @NonNull Barrier topBarrier,
            @NonNull FrameLayout topGradient) {
        this.rootView = rootView;
        this.animationsContainer = animationsContainer;
        this.bottomBarrier = bottomBarrier;
        this.bottomGradient = bottomGradient;
        this.descriptionContainer = descriptionContainer;
        this.menuContainer = menuContainer;
        this.metadataContainer = metadataContainer;
        this.progressBarsContainer = progressBarsContainer;
        this.reactionsContainer = reactionsContainer;
        this.reactionsContainerForBarrier = reactionsContainerForBarrier;
        this.reactionsFtueContainer = reactionsFtueContainer;
        this.reactionsTouchController = reactionsTouchController;
        this.storyCtaComposeView = storyCtaComposeView;
        this.topBarrier = topBarrier;
        this.topGradient = topGradient;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @SuppressWarnings("ConstantConditions")
    public static BriefsOverlayLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The fourteen lookups run in alphabetical order of their ids, from animations_container
        // to top_gradient. The first null leaves the block at once. If menu_container and
        // top_gradient are both absent, the message names menu_container and the later ids are
        // never checked.
        missingId:
        {
            id = R.id.animations_container;
            FrameLayout animationsContainer = ViewBindings.findChildViewById(rootView, id);
            if (animationsContainer == null) {
                break missingId;
            }

            // Barrier helpers are found and null-checked like any other child. A layout without
            // bottom_barrier or top_barrier fails bind just as one without a container would.
            id = R.id.bottom_barrier;
            Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarrier == null) {
                break missingId;
            }

            id = R.id.bottom_gradient;
            FrameLayout bottomGradient = ViewBindings.findChildViewById(rootView, id);
            if (bottomGradient == null) {
                break missingId;
            }

            id = R.id.description_container;
            FrameLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (descriptionContainer == null) {
                break missingId;
            }

            id = R.id.menu_container;
            FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
            if (menuContainer == null) {
                break missingId;
            }

            id = R.id.metadata_container;
            FrameLayout metadataContainer = ViewBindings.findChildViewById(rootView, id);
            if (metadataContainer == null) {
                break missingId;
            }

            id = R.id.progress_bars_container;
            FrameLayout progressBarsContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressBarsContainer == null) {
                break missingId;
            }

            id = R.id.reactions_container;
            FrameLayout reactionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (reactionsContainer == null) {
                break missingId;
            }

            id = R.id.reactions_container_for_barrier;
            FrameLayout reactionsContainerForBarrier = ViewBindings.findChildViewById(rootView, id);
            if (reactionsContainerForBarrier == null) {
                break missingId;
            }

            id = R.id.reactions_ftue_container;
            FrameLayout reactionsFtueContainer = ViewBindings.findChildViewById(rootView, id);
            if (reactionsFtueContainer == null) {
                break missingId;
            }

            id = R.id.reactions_touch_controller;
            FrameLayout reactionsTouchController = ViewBindings.findChildViewById(rootView, id);
            if (reactionsTouchController == null) {
                break missingId;
            }

            id = R.id.story_cta_compose_view;
            ComposeView storyCtaComposeView = ViewBindings.findChildViewById(rootView, id);
            if (storyCtaComposeView == null) {
                break missingId;
            }

            id = R.id.top_barrier;
            Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
            if (topBarrier == null) {
                break missingId;
            }

            id = R.id.top_gradient;
            FrameLayout topGradient = ViewBindings.findChildViewById(rootView, id);
            if (topGradient == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every child has been found, so a
            // root of another type throws ClassCastException here.
            return new BriefsOverlayLayoutBinding((ConstraintLayout) rootView, animationsContainer,
                    bottomBarrier, bottomGradient, descriptionContainer, menuContainer,
                    metadataContainer, progressBarsContainer, reactionsContainer,
                    reactionsContainerForBarrier, reactionsFtueContainer, reactionsTouchController,
                    storyCtaComposeView, topBarrier, topGradient);
        }
        // Reached only by a break, with id still set to the lookup that returned null. The
        // resource name is added to the message so the absent view can be identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BriefsOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BriefsOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets inflate use it for the root's layout
        // params without adding the root. The explicit addView that follows does the attaching
        // only when asked, and it needs a non-null parent then.
        View root = inflater.inflate(R.layout.briefs_overlay_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The same object passed as the bind argument. getRoot returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
}
