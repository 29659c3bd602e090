/*
 * Supplies the StateObserverRepository of MatureGatingModel by calling
 * provideGatingModelRepository on the module given at construction; the provider and updater
 * factories take this repository as their input.
 */
package tv.twitch.android.shared.mature.content.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.ads.MatureGatingModel;

public final class MatureContentDataModule_ProvideGatingModelRepositoryFactory implements Factory<StateObserverRepository<MatureGatingModel>> {
    private final MatureContentDataModule module;

    public MatureContentDataModule_ProvideGatingModelRepositoryFactory(MatureContentDataModule module) {
        this.module = module;
    }

    public static StateObserverRepository<MatureGatingModel> provideGatingModelRepository(MatureContentDataModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideGatingModelRepository());
    }

    /**
     * Calls the module on every get() with no caching in this class, and a null result throws.
     */
    public StateObserverRepository<MatureGatingModel> get() {
        return provideGatingModelRepository(this.module);
    }
}
