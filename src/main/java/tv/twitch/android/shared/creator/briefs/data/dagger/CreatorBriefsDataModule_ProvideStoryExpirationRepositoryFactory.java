/*
 * Supplies the StateObserverRepository of StoryExpiration by forwarding to the module each time
 * get() is called. The factory keeps only the module, caches nothing, and passes the result
 * through a null check, so injection sites always receive a repository object.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.briefs.data.models.StoryExpiration;

public final class CreatorBriefsDataModule_ProvideStoryExpirationRepositoryFactory implements Factory<StateObserverRepository<StoryExpiration>> {
    /**
     * Module that builds the repository; only read after construction.
     */
    private final CreatorBriefsDataModule module;

    public CreatorBriefsDataModule_ProvideStoryExpirationRepositoryFactory(CreatorBriefsDataModule module) {
        this.module = module;
    }

    @Override
    public StateObserverRepository<StoryExpiration> get() {
        // Repeated calls reach the module again.
        return provideStoryExpirationRepository(this.module);
    }

    public static StateObserverRepository<StoryExpiration> provideStoryExpirationRepository(CreatorBriefsDataModule module) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideStoryExpirationRepository());
    }

    public static CreatorBriefsDataModule_ProvideStoryExpirationRepositoryFactory create(CreatorBriefsDataModule module) {
        // Static helper with the same effect as the constructor.
        return new CreatorBriefsDataModule_ProvideStoryExpirationRepositoryFactory(module);
    }
}
