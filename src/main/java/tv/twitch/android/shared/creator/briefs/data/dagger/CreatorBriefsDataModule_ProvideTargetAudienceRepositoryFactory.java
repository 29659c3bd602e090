/*
 * Supplies the StateObserverRepository of CreatorBriefTargetAudience by delegating to the module
 * on each get(). No value is cached in this class, so repository sharing comes from the module
 * method, and a null result is turned into an exception before reaching callers.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefTargetAudience;

public final class CreatorBriefsDataModule_ProvideTargetAudienceRepositoryFactory implements Factory<StateObserverRepository<CreatorBriefTargetAudience>> {
    /**
     * Set once in the constructor; read by every get().
     */
    private final CreatorBriefsDataModule module;

    public CreatorBriefsDataModule_ProvideTargetAudienceRepositoryFactory(CreatorBriefsDataModule module) {
        this.module = module;
    }

    @Override
    public StateObserverRepository<CreatorBriefTargetAudience> get() {
        // Each call asks the module again.
        return provideTargetAudienceRepository(this.module);
    }

    public static StateObserverRepository<CreatorBriefTargetAudience> provideTargetAudienceRepository(CreatorBriefsDataModule module) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideTargetAudienceRepository());
    }

    public static CreatorBriefsDataModule_ProvideTargetAudienceRepositoryFactory create(CreatorBriefsDataModule module) {
        // Static helper equivalent to the constructor.
        return new CreatorBriefsDataModule_ProvideTargetAudienceRepositoryFactory(module);
    }
}
