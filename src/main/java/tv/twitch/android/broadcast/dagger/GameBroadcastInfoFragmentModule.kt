/*
 * Gives the broadcast info fragment the signed-in user's model as its ChannelInfo, its tracking
 * screen names, and the ingest test result from its arguments.
 */
package tv.twitch.android.broadcast.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.app.broadcast.ingest.IngestTestResult
import tv.twitch.android.broadcast.onboarding.config.info.GameBroadcastInfoFragment
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelInfo

@Module
class GameBroadcastInfoFragmentModule {

    @Provides
    fun provideChannelInfo(twitchAccountManager: TwitchAccountManager): ChannelInfo = twitchAccountManager.getUserModel()

    @Provides
    @Named("screen_name")
    fun provideTrackingScreenName(): String = "mobile_game_broadcast"

    /** The screen's availability tracker reports under the same screen name. */
    @Provides
    @Named("screenName")
    fun provideAvailabilityScreenName(@Named("screen_name") screenName: String): String = screenName

    @Provides
    fun provideIngestTestResult(fragment: GameBroadcastInfoFragment): IngestTestResult {
        // Throws at injection if the fragment's arguments lack "IngestTestResult", so the fragment
        // must always be created with it set.
        return fragment.arguments?.getParcelable<IngestTestResult>("IngestTestResult")
                ?: throw IllegalArgumentException("Non-null ingest test result required for GameBroadcastInfoFragment")
    }
}
