/*
 * Binds the stories composer screen layout to typed view fields. inflate builds the view tree and
 * hands it to bind, which looks up each required child by resource id in a fixed order and, only
 * when every one is found, builds the binding around the root ConstraintLayout. A single missing
 * child aborts with NullPointerException naming that child's id, so a layout edit that drops or
 * renames a view fails at bind time rather than later. The bottom sheet coordinator child is
 * wrapped in its own nested binding.
 */
package tv.twitch.android.feature.stories.composer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.stories.composer.R;
import tv.twitch.android.shared.ui.elements.databinding.BottomSheetBehaviorCoordinatorLayoutBinding;

public final class StoriesComposerBinding implements ViewBinding {
    public final FrameLayout bottomMenuContainer;
    /**
     * Nested binding for the included bottom sheet coordinator layout, so its children are reached
     * through this field rather than directly.
     */
    public final BottomSheetBehaviorCoordinatorLayoutBinding bottomSheetBehaviorCoordinatorLayout;
    public final Barrier composerBottomBarrier;
    public final Barrier compositionBottomBarrier;
    public final Guideline keyboardGuideline;
    public final ComposeView loadingAlertComposeView;
    /**
     * Private and exposed only through getRoot, unlike the child fields.
     */
    private final ConstraintLayout rootView;
    public final CardView storyCompositionContainer;
    public final FrameLayout storyOverlayContainer;
    public final FrameLayout storyTextEditorContainer;
    public final ComposeView trimmerComposeView;
    public final FrameLayout videoTrimmerEditorOverlayContainer;

    /**
     * Argument order must match the call at the end of bind; several parameters share a type (four
     * FrameLayouts, two Barriers, two ComposeViews), so a swap would still compile but wire the
     * wrong views.
     */
    private StoriesComposerBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, BottomSheetBehaviorCoordinatorLayoutBinding bottomSheetBehaviorCoordinatorLayoutBinding, Barrier barrier, Barrier barrier2, Guideline guideline, ComposeView composeView, CardView cardView, FrameLayout frameLayout2, FrameLayout frameLayout3, ComposeView composeView2, FrameLayout frameLayout4) {
        this.rootView = constraintLayout;
        this.bottomMenuContainer = frameLayout;
        this.bottomSheetBehaviorCoordinatorLayout = bottomSheetBehaviorCoordinatorLayoutBinding;
        this.composerBottomBarrier = barrier;
        this.compositionBottomBarrier = barrier2;
        this.keyboardGuideline = guideline;
        this.loadingAlertComposeView = composeView;
        this.storyCompositionContainer = cardView;
        this.storyOverlayContainer = frameLayout2;
        this.storyTextEditorContainer = frameLayout3;
        this.trimmerComposeView = composeView2;
        this.videoTrimmerEditorOverlayContainer = frameLayout4;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static StoriesComposerBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent and without attaching, so the root gets no parent-derived
        // layout params.
        return inflate(layoutInflater, null, false);
    }

    public static StoriesComposerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing false keeps the inflater from attaching; the parent only supplies layout params,
        // and the explicit addView below does the attaching. When z is true viewGroup must be
        // non-null, or addView throws.
        View inflate = layoutInflater.inflate(R.layout.stories_composer, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static StoriesComposerBinding bind(View view) {
        // id always holds the last id looked up, so when a lookup fails and control falls out of
        // the nested checks, the exception names exactly that missing view.
        int id = R.id.bottom_menu_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.bottom_sheet_behavior_coordinator_layout;
            View coordinatorLayoutView = ViewBindings.findChildViewById(view, id);
            if (coordinatorLayoutView != null) {
                // This child is found as a plain View and passed to the nested binding's bind
                // instead of being cast to a widget type.
                BottomSheetBehaviorCoordinatorLayoutBinding bind = BottomSheetBehaviorCoordinatorLayoutBinding.bind(coordinatorLayoutView);
                id = R.id.composer_bottom_barrier;
                Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
                if (barrier != null) {
                    id = R.id.composition_bottom_barrier;
                    Barrier barrier2 = (Barrier) ViewBindings.findChildViewById(view, id);
                    if (barrier2 != null) {
                        id = R.id.keyboard_guideline;
                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                        if (guideline != null) {
                            id = R.id.loading_alert_compose_view;
                            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, id);
                            if (composeView != null) {
                                id = R.id.story_composition_container;
                                CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
                                if (cardView != null) {
                                    id = R.id.story_overlay_container;
                                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (frameLayout2 != null) {
                                        id = R.id.story_text_editor_container;
                                        FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                        if (frameLayout3 != null) {
                                            id = R.id.trimmer_compose_view;
                                            ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, id);
                                            if (composeView2 != null) {
                                                id = R.id.video_trimmer_editor_overlay_container;
                                                FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                if (frameLayout4 != null) {
                                                    // Reached only when all eleven children were found;
                                                    // the root itself is cast to ConstraintLayout, so a
                                                    // layout with a different root type would fail with
                                                    // ClassCastException here.
                                                    return new StoriesComposerBinding((ConstraintLayout) view, frameLayout, bind, barrier, barrier2, guideline, composeView, cardView, frameLayout2, frameLayout3, composeView2, frameLayout4);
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
        }
        // For example, if the trimmer ComposeView is absent, id still equals
        // R.id.trimmer_compose_view, and getResourceName turns it into the full
        // package:id/trimmer_compose_view form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
