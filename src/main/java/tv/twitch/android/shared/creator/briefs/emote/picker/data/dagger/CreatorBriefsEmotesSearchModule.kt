/*
 * Provides a fragment-scoped StateObserverRepository for the search input text, seeded with an
 * empty string. Injection points must use the same emotesSearchInput @Named qualifier.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker.data.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Named
import tv.twitch.android.core.data.source.StateObserverRepository

@Module
internal object CreatorBriefsEmotesSearchModule {

    @Named("emotesSearchInput")
    @Provides
    @FragmentScoped
    fun provideEmotesSearchInputRepository(): StateObserverRepository<String> {
        return StateObserverRepository("")
    }


}
