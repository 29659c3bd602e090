/*
 * Dagger factory that builds a read-only DataProvider of the selected ClipsSort from a state
 * repository. On each get it fetches the repository from the injected Provider and hands it to the
 * module, so the repository is resolved first. Whether every call sees the same selection state
 * depends on that Provider.
 */
package tv.twitch.android.shared.creator.clips.list.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.clips.ClipsSort;

public final class CreatorClipsSortPopupMenuModule_ProvideSelectedClipsSortProviderFactory implements Factory<DataProvider<ClipsSort>> {
    private final CreatorClipsSortPopupMenuModule module;
    private final Provider<StateObserverRepository<ClipsSort>> selectedClipsSortRepositoryProvider;

    public CreatorClipsSortPopupMenuModule_ProvideSelectedClipsSortProviderFactory(CreatorClipsSortPopupMenuModule module, Provider<StateObserverRepository<ClipsSort>> provider) {
        this.module = module;
        this.selectedClipsSortRepositoryProvider = provider;
    }

    /**
     * Throws NullPointerException if the module returns null for the given repository.
     */
    public static DataProvider<ClipsSort> provideSelectedClipsSortProvider(CreatorClipsSortPopupMenuModule module, StateObserverRepository<ClipsSort> repository) {
        return Preconditions.checkNotNullFromProvides(module.provideSelectedClipsSortProvider(repository));
    }

    /**
     * The repository Provider is called here on each get, not in the constructor.
     */
    @Override
    public DataProvider<ClipsSort> get() {
        return provideSelectedClipsSortProvider(this.module, this.selectedClipsSortRepositoryProvider.get());
    }
}
