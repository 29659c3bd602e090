/*
 * Dagger factory that supplies the repository holding the selected ClipsSort by calling the module
 * each time get runs. The selected sort provider factory reads its repository through a Provider
 * of this type.
 */
package tv.twitch.android.shared.creator.clips.list.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.clips.ClipsSort;

public final class CreatorClipsSortPopupMenuModule_ProvideSelectedClipsSortRepositoryFactory implements Factory<StateObserverRepository<ClipsSort>> {
    private final CreatorClipsSortPopupMenuModule module;

    public CreatorClipsSortPopupMenuModule_ProvideSelectedClipsSortRepositoryFactory(CreatorClipsSortPopupMenuModule module) {
        this.module = module;
    }

    /**
     * Throws NullPointerException if the module returns null, because a provides method may not
     * yield null.
     */
    public static StateObserverRepository<ClipsSort> provideSelectedClipsSortRepository(CreatorClipsSortPopupMenuModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideSelectedClipsSortRepository());
    }

    @Override
    public StateObserverRepository<ClipsSort> get() {
        return provideSelectedClipsSortRepository(this.module);
    }
}
