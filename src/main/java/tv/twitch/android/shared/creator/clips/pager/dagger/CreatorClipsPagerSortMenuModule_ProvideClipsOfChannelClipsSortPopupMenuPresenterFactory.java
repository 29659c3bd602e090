/*
 * Builds the sort popup menu presenter for the clips-of-channel list. get fetches the ClipsSort
 * repository, then the Boolean trending-visibility repository, and passes both with the stored
 * module to the static provide method. That method delegates to the module's
 * provideClipsOfChannelClipsSortPopupMenuPresenter and throws on a null result. The presenter only
 * sees the two repositories these providers return, so wiring the curated-by-user ones here would
 * make this menu drive the other list's sort state.
 */
package tv.twitch.android.shared.creator.clips.pager.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.clips.ClipsSort;
import tv.twitch.android.shared.creator.clips.list.sortmenu.CreatorClipsSortPopupMenuPresenter;

public final class CreatorClipsPagerSortMenuModule_ProvideClipsOfChannelClipsSortPopupMenuPresenterFactory implements Factory<CreatorClipsSortPopupMenuPresenter> {
    @Override
    public CreatorClipsSortPopupMenuPresenter get() {
        // Each call resolves both providers and asks the module for a presenter; nothing is cached
        // in this factory.
        return provideClipsOfChannelClipsSortPopupMenuPresenter(this.module, this.sortRepositoryProvider.get(), this.trendingVisibilityRepositoryProvider.get());
    }
    public static CreatorClipsPagerSortMenuModule_ProvideClipsOfChannelClipsSortPopupMenuPresenterFactory create(CreatorClipsPagerSortMenuModule module, Provider<StateObserverRepository<ClipsSort>> sortRepositoryProvider, Provider<StateObserverRepository<Boolean>> trendingVisibilityRepositoryProvider) {
        return new CreatorClipsPagerSortMenuModule_ProvideClipsOfChannelClipsSortPopupMenuPresenterFactory(module, sortRepositoryProvider, trendingVisibilityRepositoryProvider);
    }

    /**
     * Usable without a factory instance; the sort repository precedes the visibility repository,
     * and a null presenter raises NullPointerException.
     */
    public static CreatorClipsSortPopupMenuPresenter provideClipsOfChannelClipsSortPopupMenuPresenter(CreatorClipsPagerSortMenuModule instance, StateObserverRepository<ClipsSort> sortRepository, StateObserverRepository<Boolean> trendingVisibilityRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideClipsOfChannelClipsSortPopupMenuPresenter(sortRepository, trendingVisibilityRepository));
    }

    public CreatorClipsPagerSortMenuModule_ProvideClipsOfChannelClipsSortPopupMenuPresenterFactory(CreatorClipsPagerSortMenuModule module, Provider<StateObserverRepository<ClipsSort>> sortRepositoryProvider, Provider<StateObserverRepository<Boolean>> trendingVisibilityRepositoryProvider) {
        this.module = module;
        this.sortRepositoryProvider = sortRepositoryProvider;
        this.trendingVisibilityRepositoryProvider = trendingVisibilityRepositoryProvider;
    }
    private final CreatorClipsPagerSortMenuModule module;

    /**
     * Provider for the channel list's current ClipsSort; queried on each get.
     */
    private final Provider<StateObserverRepository<ClipsSort>> sortRepositoryProvider;

    /**
     * Provider for the channel list's trending-visibility flag; queried on each get.
     */
    private final Provider<StateObserverRepository<Boolean>> trendingVisibilityRepositoryProvider;
}
