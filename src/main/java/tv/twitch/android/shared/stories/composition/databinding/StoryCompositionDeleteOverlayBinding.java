/*
 * Turns the delete-overlay layout into a typed holder for its root and its delete button. The
 * inflate overloads build the view tree, add it to the parent only when asked, and hand the
 * inflated root to bind. bind looks up the button and fails fast if it is absent.
 */
package tv.twitch.android.shared.stories.composition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.stories.composition.R;

public final class StoryCompositionDeleteOverlayBinding implements ViewBinding {
    public final ImageView deleteButton;
    private final ConstraintLayout rootView;

    private StoryCompositionDeleteOverlayBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.rootView = constraintLayout;
        this.deleteButton = imageView;
    }

    /**
     * Casts the given view to ConstraintLayout, so it must be the layout's root. A missing delete
     * button raises NullPointerException carrying the resource name.
     */
    public static StoryCompositionDeleteOverlayBinding bind(View view) {
        int id = R.id.delete_button;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            return new StoryCompositionDeleteOverlayBinding((ConstraintLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static StoryCompositionDeleteOverlayBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static StoryCompositionDeleteOverlayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so the call returns the new root rather than the parent;
        // attaching afterwards with addView requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.story_composition_delete_overlay, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
