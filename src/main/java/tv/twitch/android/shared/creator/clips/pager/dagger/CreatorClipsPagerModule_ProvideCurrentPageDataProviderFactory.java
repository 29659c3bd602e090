/*
 * Supplies the read side of the current-page state, a DataProvider of CreatorClipsPage, to the
 * Dagger graph. get first resolves the page repository from repositoryProvider, then hands it to
 * the module's provideCurrentPageDataProvider and checks the result for null. The updater factory
 * takes the same kind of repository provider, so readers see the updater's writes only when both
 * providers yield the same repository.
 */
package tv.twitch.android.shared.creator.clips.pager.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.clips.pager.models.CreatorClipsPage;

public final class CreatorClipsPagerModule_ProvideCurrentPageDataProviderFactory implements Factory<DataProvider<CreatorClipsPage>> {
    @Override
    public DataProvider<CreatorClipsPage> get() {
        return provideCurrentPageDataProvider(this.module, this.repositoryProvider.get());
    }
    public static CreatorClipsPagerModule_ProvideCurrentPageDataProviderFactory create(CreatorClipsPagerModule module, Provider<StateObserverRepository<CreatorClipsPage>> repositoryProvider) {
        return new CreatorClipsPagerModule_ProvideCurrentPageDataProviderFactory(module, repositoryProvider);
    }

    /**
     * Takes an already resolved repository, so callers can wire it directly; a null from the
     * module throws NullPointerException.
     */
    public static DataProvider<CreatorClipsPage> provideCurrentPageDataProvider(CreatorClipsPagerModule instance, StateObserverRepository<CreatorClipsPage> repository) {
        return Preconditions.checkNotNullFromProvides(instance.provideCurrentPageDataProvider(repository));
    }

    public CreatorClipsPagerModule_ProvideCurrentPageDataProviderFactory(CreatorClipsPagerModule module, Provider<StateObserverRepository<CreatorClipsPage>> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }
    private final CreatorClipsPagerModule module;

    /**
     * Resolved on every get call, never at construction, so the repository is created or fetched
     * only when a data provider is requested.
     */
    private final Provider<StateObserverRepository<CreatorClipsPage>> repositoryProvider;
}
