/*
 * Provides fixed query settings for the clips list. Results are limited to a channel, with
 * featured-only and user-curated filtering turned off and edited clips turned on. No game name is
 * set, and the channel is the signed-in account's user model.
 */
package tv.twitch.android.feature.creator.content.clips

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelInfo

@Module
class CreatorContentClipsModule {

    @Provides
    @Named("filter_clips_of_channel")
    fun provideClipsOfChannelBoolean(): Boolean = true

    @Provides
    @Named("filter_featured_clips")
    fun provideFilterFeaturedClipsBoolean(): Boolean = false

    @Provides
    @Named("edited_clips_enabled")
    fun provideEditedClipsEnabledBoolean(): Boolean = true

    @Provides
    fun provideChannelInfo(accountManager: TwitchAccountManager): ChannelInfo {
        // The signed-in account's user model is returned directly as the ChannelInfo whose clips
        // are listed.
        return accountManager.getUserModel()
    }

    @Provides
    @Named("gameName")
    fun provideGameName(): String? = null

    @Provides
    @Named("filter_clips_curated_by_user")
    fun provideClipsCuratedByUserBoolean(): Boolean = false
}
