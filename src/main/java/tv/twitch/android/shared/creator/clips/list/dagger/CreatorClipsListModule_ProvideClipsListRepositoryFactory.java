/*
 * Dagger factory that supplies the clips list repository by calling the module's provider method
 * each time get runs, with no caching in this class.
 */
package tv.twitch.android.shared.creator.clips.list.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.clips.ClipModel;

public final class CreatorClipsListModule_ProvideClipsListRepositoryFactory implements Factory<StateObserverRepository<List<ClipModel>>> {
    private final CreatorClipsListModule module;

    public CreatorClipsListModule_ProvideClipsListRepositoryFactory(CreatorClipsListModule module) {
        this.module = module;
    }

    /**
     * Throws NullPointerException if the module returns null, because a provides method may not
     * yield null.
     */
    public static StateObserverRepository<List<ClipModel>> provideClipsListRepository(CreatorClipsListModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideClipsListRepository());
    }

    /**
     * Delegates to the static method, so direct callers and Dagger share one path.
     */
    @Override
    public StateObserverRepository<List<ClipModel>> get() {
        return provideClipsListRepository(this.module);
    }
}
