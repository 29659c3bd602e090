/*
 * Static helpers that write the context wrapper and the presenter into a StoriesTheatreFragment by
 * plain field assignment. Each call overwrites whatever value the field held before.
 */
package tv.twitch.android.feature.stories.theatre;

import android.content.ContextWrapper;

import javax.inject.Named;

public final class StoriesTheatreFragment_MembersInjector {
    @Named("context")
    public static void injectContextWrapper(StoriesTheatreFragment storiesTheatreFragment, ContextWrapper contextWrapper) {
        storiesTheatreFragment.contextWrapper = contextWrapper;
    }

    public static void injectPresenter(StoriesTheatreFragment storiesTheatreFragment, StoriesTheatrePresenter storiesTheatrePresenter) {
        storiesTheatreFragment.presenter = storiesTheatrePresenter;
    }
}
