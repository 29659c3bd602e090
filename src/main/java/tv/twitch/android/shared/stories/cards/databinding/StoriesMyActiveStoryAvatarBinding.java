/*
 * Binds a ConstraintLayout root holding an avatar, a name label, two spacing frames, and paired
 * normal and larger views for a create button, an inner border and a publishing spinner. bind
 * finds ten children in alphabetical ID order and builds the binding only if every one is found. A
 * layout that omits either view of a pair therefore cannot be bound.
 */
package tv.twitch.android.shared.stories.cards.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.primitives.avatar.AvatarStories;
import tv.twitch.android.core.ui.kit.principles.typography.SubtitleExtraSmall;
import tv.twitch.android.shared.stories.cards.R;

/**
 * Every field is final and non-null once bind returns, and the private constructor makes bind the
 * only way to get an instance.
 */
public final class StoriesMyActiveStoryAvatarBinding implements ViewBinding {
    public final FrameLayout belowAvatarSpacing;
    /**
     * Each normal/larger pair (create button, inner border, publishing spinner) is two separate
     * views, so changing one view of a pair leaves the other untouched.
     */
    public final AppCompatImageView createButton;
    public final AppCompatImageView createButtonLarger;
    public final AvatarStories creatorAvatar;
    public final SubtitleExtraSmall creatorName;
    public final FrameLayout endAvatarSpacing;
    public final FrameLayout innerBorder;
    public final FrameLayout innerBorderLarger;
    public final ProgressBar publishingSpinner;
    public final ProgressBar publishingSpinnerLarger;
    /**
     * Typed as ConstraintLayout, unlike the CardView roots of the card bindings, so getRoot
     * returns that type.
     */
    private final ConstraintLayout rootView;

    private StoriesMyActiveStoryAvatarBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AvatarStories avatarStories, SubtitleExtraSmall subtitleExtraSmall, FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, ProgressBar progressBar, ProgressBar progressBar2) {
        this.rootView = constraintLayout;
        this.belowAvatarSpacing = frameLayout;
        this.createButton = appCompatImageView;
        this.createButtonLarger = appCompatImageView2;
        this.creatorAvatar = avatarStories;
        this.creatorName = subtitleExtraSmall;
        this.endAvatarSpacing = frameLayout2;
        this.innerBorder = frameLayout3;
        this.innerBorderLarger = frameLayout4;
        this.publishingSpinner = progressBar;
        this.publishingSpinnerLarger = progressBar2;
    }

    /**
     * Returns the root given to bind, with its ConstraintLayout type kept for callers.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * view must be a ConstraintLayout, or the cast on success throws ClassCastException; a missing
     * child throws NullPointerException before that cast is reached.
     */
    public static StoriesMyActiveStoryAvatarBinding bind(View view) {
        // Lookup order only decides which ID is reported. With below_avatar_spacing present and
        // create_button absent, the message names create_button even if later children are also
        // missing.
        int id = R.id.below_avatar_spacing;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.create_button;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = R.id.create_button_larger;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView2 != null) {
                    id = R.id.creator_avatar;
                    // A creator_avatar view that is not an AvatarStories fails this cast with
                    // ClassCastException rather than reaching the null check.
                    AvatarStories avatarStories = (AvatarStories) ViewBindings.findChildViewById(view, id);
                    if (avatarStories != null) {
                        id = R.id.creator_name;
                        SubtitleExtraSmall subtitleExtraSmall = (SubtitleExtraSmall) ViewBindings.findChildViewById(view, id);
                        if (subtitleExtraSmall != null) {
                            id = R.id.end_avatar_spacing;
                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (frameLayout2 != null) {
                                id = R.id.inner_border;
                                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                if (frameLayout3 != null) {
                                    id = R.id.inner_border_larger;
                                    FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (frameLayout4 != null) {
                                        id = R.id.publishing_spinner;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                        if (progressBar != null) {
                                            id = R.id.publishing_spinner_larger;
                                            ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                            if (progressBar2 != null) {
                                                // Several arguments share a type: four FrameLayouts,
                                                // two image views and two progress bars. Swapping
                                                // two of them would still compile but would bind
                                                // fields to the wrong views.
                                                return new StoriesMyActiveStoryAvatarBinding((ConstraintLayout) view, frameLayout, appCompatImageView, appCompatImageView2, avatarStories, subtitleExtraSmall, frameLayout2, frameLayout3, frameLayout4, progressBar, progressBar2);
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
        // Single exit for all ten failed checks; the message carries the resource name of id at
        // the point the chain stopped.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
