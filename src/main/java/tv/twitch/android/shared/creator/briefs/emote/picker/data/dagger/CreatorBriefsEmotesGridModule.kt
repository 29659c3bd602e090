/*
 * Provides a fragment-scoped StateObserverRepository for the list of emote sets. It is seeded with
 * an empty list before any sets are stored.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker.data.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.models.emotes.EmoteSet

@Module
internal object CreatorBriefsEmotesGridModule {

    @Provides
    @FragmentScoped
    fun provideEmotesSetsRepository(): StateObserverRepository<List<EmoteSet>> {
        return StateObserverRepository(emptyList())
    }

}
