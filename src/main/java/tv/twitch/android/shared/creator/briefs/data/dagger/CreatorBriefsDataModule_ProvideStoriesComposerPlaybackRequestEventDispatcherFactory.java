/*
 * Supplies the SharedEventDispatcher for StoriesComposerPlaybackRequestEvent by forwarding to the
 * module. The factory stores only the module reference; each get() calls the static provider
 * method, which asks the module for the dispatcher and throws if it receives null, so consumers
 * never see a null dispatcher.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.briefs.data.models.StoriesComposerPlaybackRequestEvent;

public final class CreatorBriefsDataModule_ProvideStoriesComposerPlaybackRequestEventDispatcherFactory implements Factory<SharedEventDispatcher<StoriesComposerPlaybackRequestEvent>> {
    /**
     * Only dependency; the module decides whether one dispatcher is shared or a new one is built
     * per call.
     */
    private final CreatorBriefsDataModule module;

    public CreatorBriefsDataModule_ProvideStoriesComposerPlaybackRequestEventDispatcherFactory(CreatorBriefsDataModule module) {
        this.module = module;
    }

    @Override
    public SharedEventDispatcher<StoriesComposerPlaybackRequestEvent> get() {
        // Delegates instead of calling the module inline so the null check lives in one place.
        return provideStoriesComposerPlaybackRequestEventDispatcher(this.module);
    }

    public static SharedEventDispatcher<StoriesComposerPlaybackRequestEvent> provideStoriesComposerPlaybackRequestEventDispatcher(CreatorBriefsDataModule module) {
        // checkNotNullFromProvides throws a NullPointerException on a null return.
        return Preconditions.checkNotNullFromProvides(module.provideStoriesComposerPlaybackRequestEventDispatcher());
    }

    public static CreatorBriefsDataModule_ProvideStoriesComposerPlaybackRequestEventDispatcherFactory create(CreatorBriefsDataModule module) {
        return new CreatorBriefsDataModule_ProvideStoriesComposerPlaybackRequestEventDispatcherFactory(module);
    }
}
