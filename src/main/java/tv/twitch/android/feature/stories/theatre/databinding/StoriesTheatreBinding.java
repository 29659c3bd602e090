/*
 * View binding for the stories_theatre layout that pulls out the drag-dismiss player container and
 * the theatre background by id, keeping the ConstraintLayout root for getRoot. inflate always
 * inflates detached and then adds the view itself when asked. bind throws a NullPointerException
 * naming the first required child it could not find.
 */
package tv.twitch.android.feature.stories.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.stories.theatre.R;
import tv.twitch.android.feature.stories.theatre.dragging.ElasticDragDismissFrameLayout;

public final class StoriesTheatreBinding implements ViewBinding {
    public final ElasticDragDismissFrameLayout playerContainer;
    private final ConstraintLayout rootView;
    public final View theatreBackground;

    private StoriesTheatreBinding(ConstraintLayout rootView, ElasticDragDismissFrameLayout playerContainer, View theatreBackground) {
        this.rootView = rootView;
        this.playerContainer = playerContainer;
        this.theatreBackground = theatreBackground;
    }

    public static StoriesTheatreBinding bind(View rootView) {
        // id tracks the lookup in progress for the error message. For example, with
        // player_container present but theatre_background absent, id is switched to
        // theatre_background just before the throw.
        int id = R.id.player_container;
        ElasticDragDismissFrameLayout playerContainer = (ElasticDragDismissFrameLayout) ViewBindings.findChildViewById(rootView, R.id.player_container);
        if (playerContainer != null) {
            View theatreBackground = ViewBindings.findChildViewById(rootView, R.id.theatre_background);
            if (theatreBackground != null) {
                // The cast needs the layout root to be a ConstraintLayout; any other root type
                // throws ClassCastException.
                return new StoriesTheatreBinding((ConstraintLayout) rootView, playerContainer, theatreBackground);
            }
            id = R.id.theatre_background;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static StoriesTheatreBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static StoriesTheatreBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach set to false still lets viewGroup supply layout params, and
        // addView then attaches only when requested. A true flag with a null viewGroup throws.
        View root = layoutInflater.inflate(R.layout.stories_theatre, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
