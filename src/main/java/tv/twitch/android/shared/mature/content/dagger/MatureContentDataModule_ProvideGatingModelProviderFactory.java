/*
 * Builds a DataProvider of MatureGatingModel from a StateObserverRepository: get() resolves the
 * repository through its provider, passes it with the module instance to
 * provideGatingModelProvider and rejects a null result with an exception.
 */
package tv.twitch.android.shared.mature.content.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.ads.MatureGatingModel;

public final class MatureContentDataModule_ProvideGatingModelProviderFactory implements Factory<DataProvider<MatureGatingModel>> {
    private final MatureContentDataModule module;
    /**
     * Looked up on every get(); the updater factory takes the same kind of provider, so when both
     * are bound to one repository, the provider and the updater share that object.
     */
    private final Provider<StateObserverRepository<MatureGatingModel>> repositoryProvider;

    public MatureContentDataModule_ProvideGatingModelProviderFactory(MatureContentDataModule module, Provider<StateObserverRepository<MatureGatingModel>> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Static so the module call can be made with instances in hand, bypassing the providers.
     */
    public static DataProvider<MatureGatingModel> provideGatingModelProvider(MatureContentDataModule module, StateObserverRepository<MatureGatingModel> repository) {
        return Preconditions.checkNotNullFromProvides(module.provideGatingModelProvider(repository));
    }

    public DataProvider<MatureGatingModel> get() {
        return provideGatingModelProvider(this.module, this.repositoryProvider.get());
    }
}
