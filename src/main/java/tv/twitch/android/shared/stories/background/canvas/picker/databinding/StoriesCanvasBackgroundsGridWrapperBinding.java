/*
 * Wraps the grid wrapper layout's LinearLayout root and its one required child, the list
 * container. The inflate overloads build the view from the layout resource, add it to the parent
 * themselves when asked, and then call bind. bind finds the child by id and returns the binding,
 * or throws naming the missing id.
 */
package tv.twitch.android.shared.stories.background.canvas.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.stories.background.canvas.picker.R;

public final class StoriesCanvasBackgroundsGridWrapperBinding implements ViewBinding {
    public final FrameLayout listContainer;
    private final LinearLayout rootView;

    private StoriesCanvasBackgroundsGridWrapperBinding(LinearLayout rootView, FrameLayout listContainer) {
        this.rootView = rootView;
        this.listContainer = listContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static StoriesCanvasBackgroundsGridWrapperBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * An attachToParent of true needs a non-null parent, since addView is called on it; the
     * inflater itself is always told not to attach.
     */
    public static StoriesCanvasBackgroundsGridWrapperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.stories_canvas_backgrounds_grid_wrapper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StoriesCanvasBackgroundsGridWrapperBinding bind(View rootView) {
        int missingId;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.list_container);
        if (frameLayout != null) {
            // The root is cast to LinearLayout, so binding a view of another type throws
            // ClassCastException.
            return new StoriesCanvasBackgroundsGridWrapperBinding((LinearLayout) rootView, frameLayout);
        }
        missingId = R.id.list_container;
        // The id is turned into its full resource name only to build the exception message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
