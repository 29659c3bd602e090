/*
 * Builds a DataUpdater of MatureGatingModel from a StateObserverRepository: get() resolves the
 * repository through its provider, passes it with the module instance to provideGatingModelUpdater
 * and rejects a null result with an exception.
 */
package tv.twitch.android.shared.mature.content.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.ads.MatureGatingModel;

public final class MatureContentDataModule_ProvideGatingModelUpdaterFactory implements Factory<DataUpdater<MatureGatingModel>> {
    private final MatureContentDataModule module;
    /**
     * Looked up on every get(); when bound to the same repository as the provider factory, values
     * written through this updater land in the object that provider reads from.
     */
    private final Provider<StateObserverRepository<MatureGatingModel>> repositoryProvider;

    public MatureContentDataModule_ProvideGatingModelUpdaterFactory(MatureContentDataModule module, Provider<StateObserverRepository<MatureGatingModel>> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static DataUpdater<MatureGatingModel> provideGatingModelUpdater(MatureContentDataModule module, StateObserverRepository<MatureGatingModel> repository) {
        return Preconditions.checkNotNullFromProvides(module.provideGatingModelUpdater(repository));
    }

    public DataUpdater<MatureGatingModel> get() {
        // The repository is resolved before the module call, so a failure in building it surfaces
        // here before any updater exists.
        return provideGatingModelUpdater(this.module, this.repositoryProvider.get());
    }
}
