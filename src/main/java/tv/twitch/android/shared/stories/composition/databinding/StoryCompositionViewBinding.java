/*
 * Wraps the story composition layout in a typed holder for its composition view, delete and player
 * containers, prompt text, static noise overlay and background wrapper. The inflate overloads
 * create the view tree, optionally attach it, and then call bind. bind resolves all six children
 * in a fixed order before building the holder. Any missing child stops binding with an exception,
 * so a holder is never built with a null field.
 */
package tv.twitch.android.shared.stories.composition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleLarge;
import tv.twitch.android.shared.stories.composition.R;
import tv.twitch.android.shared.stories.composition.StoryComposition;
import tv.twitch.android.shared.ui.elements.overlay.AnimatedStaticNoiseView;

public final class StoryCompositionViewBinding implements ViewBinding {
    public final StoryComposition composition;
    public final FrameLayout deleteContainer;
    public final FrameLayout playerContainer;
    public final TitleLarge promptText;
    private final ConstraintLayout rootView;
    public final AnimatedStaticNoiseView staticNoiseOverlay;
    public final FrameLayout storyBackgroundWrapper;

    private StoryCompositionViewBinding(ConstraintLayout constraintLayout, StoryComposition storyComposition, FrameLayout frameLayout, FrameLayout frameLayout2, TitleLarge titleLarge, AnimatedStaticNoiseView animatedStaticNoiseView, FrameLayout frameLayout3) {
        this.rootView = constraintLayout;
        this.composition = storyComposition;
        this.deleteContainer = frameLayout;
        this.playerContainer = frameLayout2;
        this.promptText = titleLarge;
        this.staticNoiseOverlay = animatedStaticNoiseView;
        this.storyBackgroundWrapper = frameLayout3;
    }

    /**
     * Checks children in declaration order and reassigns id before each lookup. When a lookup
     * returns null, id still holds that child's resource, so the exception names the first missing
     * view. For example, if composition is found but delete_container is not, the message reports
     * delete_container and the later lookups never run.
     */
    public static StoryCompositionViewBinding bind(View view) {
        int id = R.id.composition;
        // Each cast assumes the layout declares that id on the matching view type; a view of
        // another type fails with ClassCastException instead of the missing-view message.
        StoryComposition storyComposition = (StoryComposition) ViewBindings.findChildViewById(view, id);
        if (storyComposition != null) {
            id = R.id.delete_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
                id = R.id.player_container;
                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (frameLayout2 != null) {
                    id = R.id.prompt_text;
                    TitleLarge titleLarge = (TitleLarge) ViewBindings.findChildViewById(view, id);
                    if (titleLarge != null) {
                        id = R.id.static_noise_overlay;
                        AnimatedStaticNoiseView animatedStaticNoiseView = (AnimatedStaticNoiseView) ViewBindings.findChildViewById(view, id);
                        if (animatedStaticNoiseView != null) {
                            id = R.id.story_background_wrapper;
                            FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (frameLayout3 != null) {
                                // The root itself is cast to ConstraintLayout, so bind must
                                // receive the layout's top view, not a parent or a child.
                                return new StoryCompositionViewBinding((ConstraintLayout) view, storyComposition, frameLayout, frameLayout2, titleLarge, animatedStaticNoiseView, frameLayout3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static StoryCompositionViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static StoryCompositionViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching so the returned view is the new root, which bind needs;
        // attaching through inflate would return viewGroup instead.
        View inflate = layoutInflater.inflate(R.layout.story_composition_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
