package tv.twitch.android.shared.creator.briefs.mentions

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.models.channel.ChannelModel

/**
 * Each provider call returns a new repository instance, holding the typed search text and the
 * chosen channel respectively.
 */
@Module
class CreatorBriefsMentionsSearchInputModule {
    @Named
    @Provides
    fun provideMentionsSearchInputRepository(): StateObserverRepository<String> = StateObserverRepository()

    @Named
    @Provides
    fun provideSelectedMentionRepository(): StateObserverRepository<ChannelModel> = StateObserverRepository()

    companion object
}
