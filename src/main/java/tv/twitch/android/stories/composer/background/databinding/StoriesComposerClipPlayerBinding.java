/*
 * Wraps the story composer's clip player layout: a ConstraintLayout root holding a FrameLayout for
 * the player and two NetworkImageWidget views found by blur_background and thumbnail. Both inflate
 * overloads end in bind, which finds all three children before building the holder.
 */
package tv.twitch.android.stories.composer.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;
import tv.twitch.android.stories.composer.background.R;

public final class StoriesComposerClipPlayerBinding implements ViewBinding {
    public final NetworkImageWidget blurBackground;
    public final FrameLayout playerContainer;
    private final ConstraintLayout rootView;
    public final NetworkImageWidget thumbnail;

    private StoriesComposerClipPlayerBinding(ConstraintLayout constraintLayout, NetworkImageWidget networkImageWidget, FrameLayout frameLayout, NetworkImageWidget networkImageWidget2) {
        this.rootView = constraintLayout;
        this.blurBackground = networkImageWidget;
        this.playerContainer = frameLayout;
        this.thumbnail = networkImageWidget2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static StoriesComposerClipPlayerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent is applied by hand after inflating with attachToRoot false, so the view
     * handed to bind is the layout root and not viewGroup. The one-argument overload passes a null
     * viewGroup together with false, so it never attaches.
     */
    public static StoriesComposerClipPlayerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.stories_composer_clip_player, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks blur_background, player_container and thumbnail in that order and throws on the first
     * one that is absent, reading its resource name from the root's Resources.
     */
    public static StoriesComposerClipPlayerBinding bind(View view) {
        int id = R.id.blur_background;
        // A child with the right ID but a different view class fails at this cast rather than in
        // the null check.
        NetworkImageWidget networkImageWidget = (NetworkImageWidget) ViewBindings.findChildViewById(view, id);
        if (networkImageWidget != null) {
            id = R.id.player_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
                id = R.id.thumbnail;
                NetworkImageWidget networkImageWidget2 = (NetworkImageWidget) ViewBindings.findChildViewById(view, id);
                if (networkImageWidget2 != null) {
                    return new StoriesComposerClipPlayerBinding((ConstraintLayout) view, networkImageWidget, frameLayout, networkImageWidget2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
