/*
 * Wraps the story composer's background layout, giving typed access to its ConstraintLayout root
 * and four FrameLayout containers. Callers either build a new tree through one of the inflate
 * overloads, both of which end in bind, or call bind on a tree that already exists. bind checks
 * that every container is present before it builds the binding, so a holder is never created with
 * a null field.
 */
package tv.twitch.android.stories.composer.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.stories.composer.background.R;

public final class StoriesComposerBackgroundBinding implements ViewBinding {
    public final FrameLayout playerContainer;
    private final ConstraintLayout rootView;
    public final FrameLayout storyBackgroundContainer;
    public final FrameLayout storyPhotoContainer;
    public final FrameLayout storyVideoContainer;

    private StoriesComposerBackgroundBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4) {
        this.rootView = constraintLayout;
        this.playerContainer = frameLayout;
        this.storyBackgroundContainer = frameLayout2;
        this.storyPhotoContainer = frameLayout3;
        this.storyVideoContainer = frameLayout4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static StoriesComposerBackgroundBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates against the parent so its layout parameters apply, but never lets the inflater
     * attach. Attaching here instead means the returned view is the layout root rather than the
     * parent, which is what bind expects.
     */
    public static StoriesComposerBackgroundBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.stories_composer_background, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up the containers in a fixed order and updates id before each lookup. If, say,
     * story_photo_container is absent, the exception names that ID rather than an earlier one.
     */
    public static StoriesComposerBackgroundBinding bind(View view) {
        int id = R.id.player_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.story_background_container;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout2 != null) {
                id = R.id.story_photo_container;
                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (frameLayout3 != null) {
                    id = R.id.story_video_container;
                    FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (frameLayout4 != null) {
                        // The root itself is cast, so a layout whose root is not a
                        // ConstraintLayout fails here with a ClassCastException.
                        return new StoriesComposerBackgroundBinding((ConstraintLayout) view, frameLayout, frameLayout2, frameLayout3, frameLayout4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
