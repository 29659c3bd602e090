package tv.twitch.android.feature.creator.content.clips

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelInfo

@Module
class CreatorContentClipsModule {

    @Provides
    @Named
    fun provideClipsOfChannelBoolean(): Boolean = true

    @Provides
    @Named
    fun provideFilterFeaturedClipsBoolean(): Boolean = false

    @Provides
    @Named
    fun provideEditedClipsEnabledBoolean(): Boolean = true

    @Provides
    fun provideChannelInfo(accountManager: TwitchAccountManager): ChannelInfo {
        // The signed-in user's model serves as the channel, so the list is always their own clips.
        return accountManager.getUserModel()
    }

    @Provides
    @Named
    fun provideGameName(): String? = null

    @Provides
    @Named
    fun provideClipsCuratedByUserBoolean(): Boolean = false
}
