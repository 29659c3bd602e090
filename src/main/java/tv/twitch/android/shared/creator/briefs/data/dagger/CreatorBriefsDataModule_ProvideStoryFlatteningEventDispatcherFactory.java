/*
 * Hands out the SharedEventDispatcher for StoryFlatteningEvent by delegating to the module. get()
 * wraps a static method that can be called directly with a module, and both routes reject a null
 * result with a NullPointerException rather than passing it on.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.briefs.data.models.StoryFlatteningEvent;

public final class CreatorBriefsDataModule_ProvideStoryFlatteningEventDispatcherFactory implements Factory<SharedEventDispatcher<StoryFlatteningEvent>> {
    /**
     * Held for the factory's lifetime and never replaced.
     */
    private final CreatorBriefsDataModule module;

    public CreatorBriefsDataModule_ProvideStoryFlatteningEventDispatcherFactory(CreatorBriefsDataModule module) {
        this.module = module;
    }

    @Override
    public SharedEventDispatcher<StoryFlatteningEvent> get() {
        // No memoizing here; each call reaches the module method.
        return provideStoryFlatteningEventDispatcher(this.module);
    }

    public static SharedEventDispatcher<StoryFlatteningEvent> provideStoryFlatteningEventDispatcher(CreatorBriefsDataModule module) {
        // Null results fail here instead of at the point of use.
        return Preconditions.checkNotNullFromProvides(module.provideStoryFlatteningEventDispatcher());
    }

    public static CreatorBriefsDataModule_ProvideStoryFlatteningEventDispatcherFactory create(CreatorBriefsDataModule module) {
        // Same effect as calling the constructor.
        return new CreatorBriefsDataModule_ProvideStoryFlatteningEventDispatcherFactory(module);
    }
}
