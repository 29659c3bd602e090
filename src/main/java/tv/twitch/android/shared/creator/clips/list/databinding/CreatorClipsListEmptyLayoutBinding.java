/*
 * Binds an empty-state layout whose ConstraintLayout root holds an ImageView and a TitleSmall. It
 * has no inflate method, so it is only built by bind from a view that already exists, such as the
 * nested child found by CreatorClipsListLayoutBinding.
 */
package tv.twitch.android.shared.creator.clips.list.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.shared.creator.clips.list.R;

public final class CreatorClipsListEmptyLayoutBinding implements ViewBinding {
    public final ImageView image;
    private final ConstraintLayout rootView;
    public final TitleSmall title;

    private CreatorClipsListEmptyLayoutBinding(ConstraintLayout constraintLayout, ImageView imageView, TitleSmall titleSmall) {
        this.rootView = constraintLayout;
        this.image = imageView;
        this.title = titleSmall;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up image and then title among the descendants of view. The first lookup that finds
     * nothing ends the search, and i still holds that ID for the error.
     */
    public static CreatorClipsListEmptyLayoutBinding bind(View view) {
        int i = R.id.image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.title;
            TitleSmall titleSmall = (TitleSmall) ViewBindings.findChildViewById(view, i);
            if (titleSmall != null) {
                // Casting the root to ConstraintLayout throws ClassCastException if view is some
                // other type.
                return new CreatorClipsListEmptyLayoutBinding((ConstraintLayout) view, imageView, titleSmall);
            }
        }
        // Reached only when a lookup failed. For example, if image exists but title does not, i
        // equals R.id.title and the message gives title's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
