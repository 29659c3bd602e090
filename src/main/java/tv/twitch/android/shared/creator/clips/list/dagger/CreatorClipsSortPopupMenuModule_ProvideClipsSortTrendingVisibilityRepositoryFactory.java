/*
 * Dagger factory that supplies the Boolean trending visibility state repository by calling the
 * module each time get runs. The provider and updater factories for this value receive their
 * repository through a Provider of this type.
 */
package tv.twitch.android.shared.creator.clips.list.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class CreatorClipsSortPopupMenuModule_ProvideClipsSortTrendingVisibilityRepositoryFactory implements Factory<StateObserverRepository<Boolean>> {
    private final CreatorClipsSortPopupMenuModule module;

    public CreatorClipsSortPopupMenuModule_ProvideClipsSortTrendingVisibilityRepositoryFactory(CreatorClipsSortPopupMenuModule module) {
        this.module = module;
    }

    /**
     * Throws NullPointerException if the module returns null, because a provides method may not
     * yield null.
     */
    public static StateObserverRepository<Boolean> provideClipsSortTrendingVisibilityRepository(CreatorClipsSortPopupMenuModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideClipsSortTrendingVisibilityRepository());
    }

    @Override
    public StateObserverRepository<Boolean> get() {
        return provideClipsSortTrendingVisibilityRepository(this.module);
    }
}
