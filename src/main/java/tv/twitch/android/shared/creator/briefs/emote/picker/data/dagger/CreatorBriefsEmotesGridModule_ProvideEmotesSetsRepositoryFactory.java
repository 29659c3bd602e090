/*
 * Supplies the repository holding the list of emote sets for the creator briefs emote grid. Both
 * entry points go through the module's provideEmotesSetsRepository, and get() uses the singleton
 * INSTANCE. checkNotNullFromProvides rejects a null result.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.emotes.EmoteSet;

public final class CreatorBriefsEmotesGridModule_ProvideEmotesSetsRepositoryFactory implements Factory<StateObserverRepository<List<EmoteSet>>> {
    public static StateObserverRepository<List<EmoteSet>> provideEmotesSetsRepository(CreatorBriefsEmotesGridModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideEmotesSetsRepository());
    }

    @Override
    public StateObserverRepository<List<EmoteSet>> get() {
        return provideEmotesSetsRepository(CreatorBriefsEmotesGridModule.INSTANCE);
    }
}
