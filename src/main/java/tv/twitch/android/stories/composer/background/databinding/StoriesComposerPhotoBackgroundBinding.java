/*
 * Wraps the story composer's photo background layout: a FrameLayout root with three ImageView
 * children found by blurred_background_photo, interactive_photo_container and photo_container.
 * bind finds all three before building the holder, and both inflate overloads route through it.
 */
package tv.twitch.android.stories.composer.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.stories.composer.background.R;

public final class StoriesComposerPhotoBackgroundBinding implements ViewBinding {
    public final ImageView blurredBackgroundPhoto;
    public final ImageView interactivePhotoContainer;
    public final ImageView photoContainer;
    private final FrameLayout rootView;

    private StoriesComposerPhotoBackgroundBinding(FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3) {
        this.rootView = frameLayout;
        this.blurredBackgroundPhoto = imageView;
        this.interactivePhotoContainer = imageView2;
        this.photoContainer = imageView3;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static StoriesComposerPhotoBackgroundBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached and attaches afterwards when asked, so bind always receives the layout's
     * own root FrameLayout.
     */
    public static StoriesComposerPhotoBackgroundBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.stories_composer_photo_background, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * id holds the last ID tried. When, for example, interactive_photo_container is absent, the
     * thrown message names it, even though blurred_background_photo was already found.
     */
    public static StoriesComposerPhotoBackgroundBinding bind(View view) {
        int id = R.id.blurred_background_photo;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.interactive_photo_container;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.photo_container;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView3 != null) {
                    // Reached only once all three ImageViews were found; the root is cast to
                    // FrameLayout, so a root of another class throws ClassCastException.
                    return new StoriesComposerPhotoBackgroundBinding((FrameLayout) view, imageView, imageView2, imageView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
