/*
 * Wraps the story composer's video player layout: a ConstraintLayout root with a FrameLayout
 * player container and two plain ImageViews found by blur_background and thumbnail. It follows the
 * clip player binding, but here those two children are typed as ImageView instead of
 * NetworkImageWidget.
 */
package tv.twitch.android.stories.composer.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.stories.composer.background.R;

public final class StoriesComposerVideoPlayerBinding implements ViewBinding {
    public final ImageView blurBackground;
    public final FrameLayout playerContainer;
    private final ConstraintLayout rootView;
    public final ImageView thumbnail;

    private StoriesComposerVideoPlayerBinding(ConstraintLayout constraintLayout, ImageView imageView, FrameLayout frameLayout, ImageView imageView2) {
        this.rootView = constraintLayout;
        this.blurBackground = imageView;
        this.playerContainer = frameLayout;
        this.thumbnail = imageView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static StoriesComposerVideoPlayerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching, so the returned view is the ConstraintLayout root; a true
     * attachToParent then adds it to viewGroup before bind runs.
     */
    public static StoriesComposerVideoPlayerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.stories_composer_video_player, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks blur_background, player_container, then thumbnail. It returns only when all three are
     * non-null, and otherwise throws with the name of the first ID not found.
     */
    public static StoriesComposerVideoPlayerBinding bind(View view) {
        int id = R.id.blur_background;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.player_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
                id = R.id.thumbnail;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    // Any root view that is not a ConstraintLayout throws ClassCastException at
                    // this cast.
                    return new StoriesComposerVideoPlayerBinding((ConstraintLayout) view, imageView, frameLayout, imageView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
