/*
 * Supplies the write side of the current-page state, a DataUpdater of CreatorClipsPage. get
 * resolves the page repository from repositoryProvider first, then passes it to the module's
 * provideCurrentPageUpdater and checks the result for null. Page changes reach the current-page
 * DataProvider only when both are built over the same repository object.
 */
package tv.twitch.android.shared.creator.clips.pager.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.clips.pager.models.CreatorClipsPage;

public final class CreatorClipsPagerModule_ProvideCurrentPageUpdaterFactory implements Factory<DataUpdater<CreatorClipsPage>> {
    @Override
    public DataUpdater<CreatorClipsPage> get() {
        return provideCurrentPageUpdater(this.module, this.repositoryProvider.get());
    }
    public static CreatorClipsPagerModule_ProvideCurrentPageUpdaterFactory create(CreatorClipsPagerModule module, Provider<StateObserverRepository<CreatorClipsPage>> repositoryProvider) {
        return new CreatorClipsPagerModule_ProvideCurrentPageUpdaterFactory(module, repositoryProvider);
    }

    /**
     * Accepts the resolved repository so the module can wrap it; a null updater makes
     * checkNotNullFromProvides throw NullPointerException.
     */
    public static DataUpdater<CreatorClipsPage> provideCurrentPageUpdater(CreatorClipsPagerModule instance, StateObserverRepository<CreatorClipsPage> repository) {
        return Preconditions.checkNotNullFromProvides(instance.provideCurrentPageUpdater(repository));
    }

    public CreatorClipsPagerModule_ProvideCurrentPageUpdaterFactory(CreatorClipsPagerModule module, Provider<StateObserverRepository<CreatorClipsPage>> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }
    private final CreatorClipsPagerModule module;

    /**
     * Queried on each get, so the repository is obtained per updater request rather than held by
     * this factory.
     */
    private final Provider<StateObserverRepository<CreatorClipsPage>> repositoryProvider;
}
