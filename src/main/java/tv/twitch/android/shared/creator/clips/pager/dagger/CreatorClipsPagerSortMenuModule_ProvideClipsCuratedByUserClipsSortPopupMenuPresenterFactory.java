/*
 * Builds the sort popup menu presenter for the clips-curated-by-user list. get resolves two
 * inputs, the ClipsSort repository and the Boolean trending-visibility repository, and passes both
 * with the stored module to the static provide method. That method calls the module's
 * provideClipsCuratedByUserClipsSortPopupMenuPresenter and rejects a null result. Supplying
 * repositories for the wrong list here would tie this menu to another list's sort and trending
 * state, because the presenter receives only what these two providers return.
 */
package tv.twitch.android.shared.creator.clips.pager.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.clips.ClipsSort;
import tv.twitch.android.shared.creator.clips.list.sortmenu.CreatorClipsSortPopupMenuPresenter;

public final class CreatorClipsPagerSortMenuModule_ProvideClipsCuratedByUserClipsSortPopupMenuPresenterFactory implements Factory<CreatorClipsSortPopupMenuPresenter> {
    @Override
    public CreatorClipsSortPopupMenuPresenter get() {
        // Resolves the sort repository before the trending-visibility repository, then builds a
        // new presenter through the module on every call.
        return provideClipsCuratedByUserClipsSortPopupMenuPresenter(this.module, this.sortRepositoryProvider.get(), this.trendingVisibilityRepositoryProvider.get());
    }
    public static CreatorClipsPagerSortMenuModule_ProvideClipsCuratedByUserClipsSortPopupMenuPresenterFactory create(CreatorClipsPagerSortMenuModule module, Provider<StateObserverRepository<ClipsSort>> sortRepositoryProvider, Provider<StateObserverRepository<Boolean>> trendingVisibilityRepositoryProvider) {
        return new CreatorClipsPagerSortMenuModule_ProvideClipsCuratedByUserClipsSortPopupMenuPresenterFactory(module, sortRepositoryProvider, trendingVisibilityRepositoryProvider);
    }

    /**
     * Argument order matters: sort repository first, visibility second; both share the
     * StateObserverRepository type but differ in element type. A null presenter throws
     * NullPointerException.
     */
    public static CreatorClipsSortPopupMenuPresenter provideClipsCuratedByUserClipsSortPopupMenuPresenter(CreatorClipsPagerSortMenuModule instance, StateObserverRepository<ClipsSort> sortRepository, StateObserverRepository<Boolean> trendingVisibilityRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideClipsCuratedByUserClipsSortPopupMenuPresenter(sortRepository, trendingVisibilityRepository));
    }

    public CreatorClipsPagerSortMenuModule_ProvideClipsCuratedByUserClipsSortPopupMenuPresenterFactory(CreatorClipsPagerSortMenuModule module, Provider<StateObserverRepository<ClipsSort>> sortRepositoryProvider, Provider<StateObserverRepository<Boolean>> trendingVisibilityRepositoryProvider) {
        this.module = module;
        this.sortRepositoryProvider = sortRepositoryProvider;
        this.trendingVisibilityRepositoryProvider = trendingVisibilityRepositoryProvider;
    }
    private final CreatorClipsPagerSortMenuModule module;

    /**
     * Holds the curated-by-user sort state the menu reads and changes; resolved lazily on each
     * get.
     */
    private final Provider<StateObserverRepository<ClipsSort>> sortRepositoryProvider;

    /**
     * Holds the Boolean that decides whether trending is visible for this menu; also resolved on
     * each get.
     */
    private final Provider<StateObserverRepository<Boolean>> trendingVisibilityRepositoryProvider;
}
