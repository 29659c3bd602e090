package tv.twitch.android.shared.chat.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.EmptyDataProvider
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.chat.ChatWidthExperience
import tv.twitch.android.shared.theatre.data.pub.EmptyPlayerModeRepository
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.ExtendedPlayerMetadataState

/**
 * For chat shown without a player or theatre around it: the streams the chat screen reads from
 * the theatre never emit, and the player mode stays chat-only.
 */
@Module
class EmptyChatDataProviderModule {
    @Provides
    @Named("chatChannelProvider")
    fun provideChatChannelProvider(): DataProvider<ChannelModel> = EmptyDataProvider()

    @Provides
    fun provideChatWidthExperienceObserver(): DataProvider<ChatWidthExperience> = EmptyDataProvider()

    @Provides
    fun provideExtendedPlayerMetadataEventProvider(): DataProvider<ExtendedPlayerMetadataState> = EmptyDataProvider()

    @Provides
    fun providePlayerModeProvider(): PlayerModeProvider = EmptyPlayerModeRepository()
}
