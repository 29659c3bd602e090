/*
 * Dagger factory that builds a read-only DataProvider of the Boolean trending visibility state
 * from a state repository. On each get it pulls the repository from the injected Provider and
 * passes it to the module, so the repository is resolved before the provider exists. The updater
 * factory takes the same kind of repository.
 */
package tv.twitch.android.shared.creator.clips.list.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class CreatorClipsSortPopupMenuModule_ProvideClipsSortTrendingVisibilityProviderFactory implements Factory<DataProvider<Boolean>> {
    private final CreatorClipsSortPopupMenuModule module;
    private final Provider<StateObserverRepository<Boolean>> clipsSortTrendingVisibilityRepositoryProvider;

    public CreatorClipsSortPopupMenuModule_ProvideClipsSortTrendingVisibilityProviderFactory(CreatorClipsSortPopupMenuModule module, Provider<StateObserverRepository<Boolean>> provider) {
        this.module = module;
        this.clipsSortTrendingVisibilityRepositoryProvider = provider;
    }

    /**
     * Throws NullPointerException if the module returns null for the given repository.
     */
    public static DataProvider<Boolean> provideClipsSortTrendingVisibilityProvider(CreatorClipsSortPopupMenuModule module, StateObserverRepository<Boolean> repository) {
        return Preconditions.checkNotNullFromProvides(module.provideClipsSortTrendingVisibilityProvider(repository));
    }

    /**
     * The repository Provider is called here on each get, not in the constructor.
     */
    @Override
    public DataProvider<Boolean> get() {
        return provideClipsSortTrendingVisibilityProvider(this.module, this.clipsSortTrendingVisibilityRepositoryProvider.get());
    }
}
