/*
 * Wraps the color background layout, whose root is itself an
 * AspectRatioMaintainingNetworkImageWidget with no children to find, so the binding only holds and
 * returns that root.
 */
package tv.twitch.android.stories.composer.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import tv.twitch.android.shared.ui.elements.image.AspectRatioMaintainingNetworkImageWidget;
import tv.twitch.android.stories.composer.background.R;

public final class StoriesComposerColorBackgroundBinding implements ViewBinding {
    private final AspectRatioMaintainingNetworkImageWidget rootView;

    private StoriesComposerColorBackgroundBinding(AspectRatioMaintainingNetworkImageWidget aspectRatioMaintainingNetworkImageWidget) {
        this.rootView = aspectRatioMaintainingNetworkImageWidget;
    }

    @Override
    public AspectRatioMaintainingNetworkImageWidget getRoot() {
        return this.rootView;
    }

    public static StoriesComposerColorBackgroundBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static StoriesComposerColorBackgroundBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.stories_composer_color_background, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Unlike the other bindings, bind does no child lookup. It only rejects a null view, throwing
     * a NullPointerException whose message is the literal "rootView", and casts anything else to
     * the widget type, so a view of another class fails with ClassCastException.
     */
    public static StoriesComposerColorBackgroundBinding bind(View view) {
        if (view != null) {
            return new StoriesComposerColorBackgroundBinding((AspectRatioMaintainingNetworkImageWidget) view);
        }
        throw new NullPointerException("rootView");
    }
}
