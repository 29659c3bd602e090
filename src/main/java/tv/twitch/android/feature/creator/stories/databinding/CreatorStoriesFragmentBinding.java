/*
 * Turns the creator stories fragment layout into typed view references. inflate builds the view
 * tree, adds it to the parent only when asked, and passes it to bind. bind finds the toolbar, the
 * stories view container and the title in that order, and wraps the toolbar's subtree in its own
 * nested binding. It returns one holder with the root, or throws naming the first id it could not
 * find.
 */
package tv.twitch.android.feature.creator.stories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.feature.creator.stories.R;
import tv.twitch.android.shared.creator.toolbar.databinding.CreatorModeToolbarBinding;

public final class CreatorStoriesFragmentBinding implements ViewBinding {
    public final CreatorModeToolbarBinding creatorModeToolbar;
    public final FrameLayout creatorStoriesViewContainer;
    private final ConstraintLayout rootView;
    public final TitleSmall title;

    private CreatorStoriesFragmentBinding(ConstraintLayout rootView, CreatorModeToolbarBinding creatorModeToolbar, FrameLayout creatorStoriesViewContainer, TitleSmall title) {
        this.rootView = rootView;
        this.creatorModeToolbar = creatorModeToolbar;
        this.creatorStoriesViewContainer = creatorStoriesViewContainer;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CreatorStoriesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the returned view is the inflated root. When
        // attachToParent is true, parent must be non-null for addView.
        View view = inflater.inflate(R.layout.creator_stories_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CreatorStoriesFragmentBinding bind(View rootView) {
        // Holds the id currently being looked up so a missing view can be reported by name
        int id = R.id.creator_mode_toolbar;
        View childViewById = ViewBindings.findChildViewById(rootView, id);
        if (childViewById != null) {
            // The toolbar view is kept as its own binding object rather than as a plain View,
            // giving access to the views inside it.
            CreatorModeToolbarBinding creatorModeToolbarBindingBind = CreatorModeToolbarBinding.bind(childViewById);
            id = R.id.creator_stories_view_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout != null) {
                id = R.id.title;
                TitleSmall titleSmall = (TitleSmall) ViewBindings.findChildViewById(rootView, id);
                if (titleSmall != null) {
                    return new CreatorStoriesFragmentBinding((ConstraintLayout) rootView, creatorModeToolbarBindingBind, frameLayout, titleSmall);
                }
            }
        }
        // Reached when any lookup returns null, with id naming the failing view. For example, id
        // is creator_stories_view_container if the toolbar was found but the container was not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
