/*
 * Dagger bindings that give the updating-requirements screen values from its fragment arguments
 * and from the current account.
 */
package tv.twitch.android.broadcast.gamebroadcast.requirements

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.app.broadcast.ingest.IngestTestResult
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelInfo

@Module
class GameBroadcastUpdatingRequirementsFragmentModule {
    @Provides
    fun provideIngestTestResult(fragment: GameBroadcastUpdatingRequirementsFragment) = fragment.arguments
        ?.getParcelable<IngestTestResult>("IngestTestResult")

    @Provides
    @Named("medium")
    fun provideTrackingMedium(fragment: GameBroadcastUpdatingRequirementsFragment) = fragment.arguments?.getString("medium")

    @Provides
    fun provideChannelInfo(twitchAccountManager: TwitchAccountManager): ChannelInfo = twitchAccountManager.userModel
}
