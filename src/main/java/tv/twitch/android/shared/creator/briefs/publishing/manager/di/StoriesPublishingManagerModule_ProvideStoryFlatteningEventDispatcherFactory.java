/*
 * Supplies Dagger with the event dispatcher for StoryFlatteningEvent by delegating to
 * StoriesPublishingManagerModule.provideStoryFlatteningEventDispatcher. The instance get() and the
 * static create and provider methods all route through the same static method, which adds a null
 * check.
 */
package tv.twitch.android.shared.creator.briefs.publishing.manager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.briefs.data.models.StoryFlatteningEvent;

public final class StoriesPublishingManagerModule_ProvideStoryFlatteningEventDispatcherFactory implements Factory<SharedEventDispatcher<StoryFlatteningEvent>> {
    private final StoriesPublishingManagerModule module;

    public StoriesPublishingManagerModule_ProvideStoryFlatteningEventDispatcherFactory(StoriesPublishingManagerModule module) {
        this.module = module;
    }

    @Override
    public SharedEventDispatcher<StoryFlatteningEvent> get() {
        // Calls the module again on every get(), because this factory keeps no instance of its
        // own. Any reuse depends on what the module returns.
        return provideStoryFlatteningEventDispatcher(this.module);
    }

    public static StoriesPublishingManagerModule_ProvideStoryFlatteningEventDispatcherFactory create(StoriesPublishingManagerModule module) {
        return new StoriesPublishingManagerModule_ProvideStoryFlatteningEventDispatcherFactory(module);
    }

    public static SharedEventDispatcher<StoryFlatteningEvent> provideStoryFlatteningEventDispatcher(StoriesPublishingManagerModule storiesPublishingManagerModule) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
        // null dispatcher is never handed out.
        return Preconditions.checkNotNullFromProvides(storiesPublishingManagerModule.provideStoryFlatteningEventDispatcher());
    }
}
