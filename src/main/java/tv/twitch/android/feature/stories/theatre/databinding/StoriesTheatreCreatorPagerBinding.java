/*
 * Binding for the stories_theatre_creator_pager layout, whose root is itself the ViewPager2, so
 * both fields refer to the same object.
 */
package tv.twitch.android.feature.stories.theatre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import tv.twitch.android.feature.stories.theatre.R;

public final class StoriesTheatreCreatorPagerBinding implements ViewBinding {
    private final ViewPager2 rootView;
    public final ViewPager2 storiesTheatreCreatorPager;

    private StoriesTheatreCreatorPagerBinding(ViewPager2 rootView, ViewPager2 storiesTheatreCreatorPager) {
        this.rootView = rootView;
        this.storiesTheatreCreatorPager = storiesTheatreCreatorPager;
    }

    @Override
    public ViewPager2 getRoot() {
        return this.rootView;
    }

    public static StoriesTheatreCreatorPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, then adds the view to parent only when attachToParent is true; a true
     * flag with a null parent throws.
     */
    public static StoriesTheatreCreatorPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.stories_theatre_creator_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StoriesTheatreCreatorPagerBinding bind(View rootView) {
        // Only a null check is needed because there are no children to find. A root that is not a
        // ViewPager2 fails on the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ViewPager2 viewPager2 = (ViewPager2) rootView;
        return new StoriesTheatreCreatorPagerBinding(viewPager2, viewPager2);
    }
}
