/*
 * Binds an already-inflated clip player layout whose ConstraintLayout root must hold a FrameLayout
 * with id player_container. This class has no inflate method; the composition binding calls bind
 * on the included view it finds.
 */
package tv.twitch.android.feature.stories.theatre.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.stories.theatre.R;

public final class StoriesTheatreClipPlayerBinding implements ViewBinding {
    public final FrameLayout playerContainer;
    private final ConstraintLayout rootView;

    private StoriesTheatreClipPlayerBinding(ConstraintLayout rootView, FrameLayout playerContainer) {
        this.rootView = rootView;
        this.playerContainer = playerContainer;
    }

    public static StoriesTheatreClipPlayerBinding bind(View rootView) {
        // Only one child is required, so a failed lookup always reports player_container.
        int id = R.id.player_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.player_container);
        if (frameLayout != null) {
            return new StoriesTheatreClipPlayerBinding((ConstraintLayout) rootView, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
