/*
 * Assigns the presenter and the context wrapper straight into StoriesComposerFragment's fields,
 * one static method each, with no null checks and no required order.
 */
package tv.twitch.android.feature.stories.composer;

import android.content.ContextWrapper;

public final class StoriesComposerFragment_MembersInjector {
    public static void injectPresenter(StoriesComposerFragment storiesComposerFragment, StoriesComposerPresenter storiesComposerPresenter) {
        storiesComposerFragment.presenter = storiesComposerPresenter;
    }

    public static void injectContextWrapper(StoriesComposerFragment storiesComposerFragment, ContextWrapper contextWrapper) {
        storiesComposerFragment.contextWrapper = contextWrapper;
    }
}
