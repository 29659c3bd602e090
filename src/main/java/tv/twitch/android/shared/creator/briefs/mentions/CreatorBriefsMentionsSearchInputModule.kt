/*
 * Supplies two fragment-scoped state holders for mention search: one for the current search text
 * and one for the chosen channel. Within one fragment scope, every injection site that asks for
 * the same name gets the same instance, which lets the search input and the result selection share
 * state.
 */
package tv.twitch.android.shared.creator.briefs.mentions

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Named
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.models.channel.ChannelModel

@Module
class CreatorBriefsMentionsSearchInputModule {
    @Named("mentionsSearchInput")
    @Provides
    @FragmentScoped
    fun provideMentionsSearchInputRepository(): StateObserverRepository<String> = StateObserverRepository()

    @Named("selectedMention")
    @Provides
    @FragmentScoped
    fun provideSelectedMentionRepository(): StateObserverRepository<ChannelModel> = StateObserverRepository()

    companion object
}
