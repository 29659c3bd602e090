/*
 * Supplies the SharedEventDispatcher for StoryReshareDownloadEvent by forwarding to the module's
 * provider method. The factory stores only the module reference; every get() goes through the
 * static method, which asks the module again and throws if the module returns null, so consumers
 * always receive a dispatcher object.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.creator.briefs.data.models.StoryReshareDownloadEvent;

public final class CreatorBriefsDataModule_ProvideStoryReshareDownloadEventDispatcherFactory implements Factory<SharedEventDispatcher<StoryReshareDownloadEvent>> {
    /**
     * Only dependency; the module decides whether the dispatcher is shared between calls.
     */
    private final CreatorBriefsDataModule module;

    public CreatorBriefsDataModule_ProvideStoryReshareDownloadEventDispatcherFactory(CreatorBriefsDataModule module) {
        this.module = module;
    }

    @Override
    public SharedEventDispatcher<StoryReshareDownloadEvent> get() {
        // Delegates so the null check exists in a single place.
        return provideStoryReshareDownloadEventDispatcher(this.module);
    }

    public static SharedEventDispatcher<StoryReshareDownloadEvent> provideStoryReshareDownloadEventDispatcher(CreatorBriefsDataModule module) {
        // Throws NullPointerException on a null module result.
        return Preconditions.checkNotNullFromProvides(module.provideStoryReshareDownloadEventDispatcher());
    }

    public static CreatorBriefsDataModule_ProvideStoryReshareDownloadEventDispatcherFactory create(CreatorBriefsDataModule module) {
        return new CreatorBriefsDataModule_ProvideStoryReshareDownloadEventDispatcherFactory(module);
    }
}
