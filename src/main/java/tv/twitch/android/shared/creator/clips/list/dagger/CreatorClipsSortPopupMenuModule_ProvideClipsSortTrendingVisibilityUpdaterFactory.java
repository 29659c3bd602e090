/*
 * Dagger factory that builds a DataUpdater for the Boolean trending visibility state from a state
 * repository. On each get it pulls the repository from the injected Provider and passes it to the
 * module. Writes made through the updater reach the provider side only if both were built from the
 * same repository.
 */
package tv.twitch.android.shared.creator.clips.list.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class CreatorClipsSortPopupMenuModule_ProvideClipsSortTrendingVisibilityUpdaterFactory implements Factory<DataUpdater<Boolean>> {
    private final CreatorClipsSortPopupMenuModule module;
    private final Provider<StateObserverRepository<Boolean>> clipsSortTrendingVisibilityRepositoryProvider;

    public CreatorClipsSortPopupMenuModule_ProvideClipsSortTrendingVisibilityUpdaterFactory(CreatorClipsSortPopupMenuModule module, Provider<StateObserverRepository<Boolean>> provider) {
        this.module = module;
        this.clipsSortTrendingVisibilityRepositoryProvider = provider;
    }

    /**
     * Throws NullPointerException if the module returns null for the given repository.
     */
    public static DataUpdater<Boolean> provideClipsSortTrendingVisibilityUpdater(CreatorClipsSortPopupMenuModule module, StateObserverRepository<Boolean> repository) {
        return Preconditions.checkNotNullFromProvides(module.provideClipsSortTrendingVisibilityUpdater(repository));
    }

    /**
     * The repository Provider is called here on each get, not in the constructor.
     */
    @Override
    public DataUpdater<Boolean> get() {
        return provideClipsSortTrendingVisibilityUpdater(this.module, this.clipsSortTrendingVisibilityRepositoryProvider.get());
    }
}
