/*
 * Binding for the loading view layout, whose ConstraintLayout root is the only exposed view, so
 * loadingView and getRoot return the same object.
 */
package tv.twitch.android.feature.stories.theatre.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class StoriesTheatreLoadingViewBinding implements ViewBinding {
    public final ConstraintLayout loadingView;
    private final ConstraintLayout rootView;

    private StoriesTheatreLoadingViewBinding(ConstraintLayout rootView, ConstraintLayout loadingView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
    }

    public static StoriesTheatreLoadingViewBinding bind(View rootView) {
        // A null root throws a NullPointerException with the message rootView, and a root of any
        // other type fails the cast.
        if (rootView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            return new StoriesTheatreLoadingViewBinding(constraintLayout, constraintLayout);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
