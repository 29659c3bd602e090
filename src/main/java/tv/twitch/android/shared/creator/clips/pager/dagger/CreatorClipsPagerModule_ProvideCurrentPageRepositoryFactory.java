/*
 * Supplies the shared CreatorClipsPage state repository from CreatorClipsPagerModule. The
 * current-page data provider and updater factories take it through their repository providers.
 */
package tv.twitch.android.shared.creator.clips.pager.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.clips.pager.models.CreatorClipsPage;

public final class CreatorClipsPagerModule_ProvideCurrentPageRepositoryFactory implements Factory<StateObserverRepository<CreatorClipsPage>> {
    @Override
    public StateObserverRepository<CreatorClipsPage> get() {
        return provideCurrentPageRepository(this.module);
    }
    public static CreatorClipsPagerModule_ProvideCurrentPageRepositoryFactory create(CreatorClipsPagerModule module) {
        return new CreatorClipsPagerModule_ProvideCurrentPageRepositoryFactory(module);
    }

    /**
     * Delegates to the module with no arguments; a null result throws NullPointerException instead
     * of being injected.
     */
    public static StateObserverRepository<CreatorClipsPage> provideCurrentPageRepository(CreatorClipsPagerModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideCurrentPageRepository());
    }

    public CreatorClipsPagerModule_ProvideCurrentPageRepositoryFactory(CreatorClipsPagerModule module) {
        this.module = module;
    }
    private final CreatorClipsPagerModule module;
}
