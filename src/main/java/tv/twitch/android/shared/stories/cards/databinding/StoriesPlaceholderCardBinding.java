/*
 * Wraps a ConstraintLayout root that has no bound children, so bind only checks for null and
 * casts.
 */
package tv.twitch.android.shared.stories.cards.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class StoriesPlaceholderCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private StoriesPlaceholderCardBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Throws NullPointerException with the message rootView when view is null, and
     * ClassCastException when it is not a ConstraintLayout.
     */
    public static StoriesPlaceholderCardBinding bind(View view) {
        if (view != null) {
            return new StoriesPlaceholderCardBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
