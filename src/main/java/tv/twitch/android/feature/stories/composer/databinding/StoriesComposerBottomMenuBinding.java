/*
 * Binds the stories composer bottom menu layout, a FrameLayout root holding a publish menu
 * container and a type menu container. inflate creates the views and calls bind, which requires
 * both children and otherwise throws NullPointerException naming the missing id.
 */
package tv.twitch.android.feature.stories.composer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.stories.composer.R;

public final class StoriesComposerBottomMenuBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout storiesPublishMenu;
    public final FrameLayout storiesTypeMenu;

    private StoriesComposerBottomMenuBinding(FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3) {
        this.rootView = frameLayout;
        this.storiesPublishMenu = frameLayout2;
        this.storiesTypeMenu = frameLayout3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static StoriesComposerBottomMenuBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static StoriesComposerBottomMenuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached with viewGroup only supplying layout params; it is attached only when
        // z is true, which then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.stories_composer_bottom_menu, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static StoriesComposerBottomMenuBinding bind(View view) {
        // The publish menu is checked first, so if both children are missing the message names
        // stories_publish_menu.
        int id = R.id.stories_publish_menu;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.stories_type_menu;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout2 != null) {
                // The root view is cast to FrameLayout, so a layout whose root is another type
                // throws ClassCastException.
                return new StoriesComposerBottomMenuBinding((FrameLayout) view, frameLayout, frameLayout2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
