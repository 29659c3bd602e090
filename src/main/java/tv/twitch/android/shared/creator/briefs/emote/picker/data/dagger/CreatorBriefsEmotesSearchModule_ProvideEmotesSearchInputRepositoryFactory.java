/*
 * Supplies the repository holding the search input string for the creator briefs emote search.
 * get() calls the module's provider method on its INSTANCE. A null return throws from
 * checkNotNullFromProvides rather than being injected.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class CreatorBriefsEmotesSearchModule_ProvideEmotesSearchInputRepositoryFactory implements Factory<StateObserverRepository<String>> {
    public static StateObserverRepository<String> provideEmotesSearchInputRepository(CreatorBriefsEmotesSearchModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideEmotesSearchInputRepository());
    }

    @Override
    public StateObserverRepository<String> get() {
        return provideEmotesSearchInputRepository(CreatorBriefsEmotesSearchModule.INSTANCE);
    }
}
