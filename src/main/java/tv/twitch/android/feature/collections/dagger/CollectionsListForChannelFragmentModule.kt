/*
 * Supplies the channel collections screen with the ChannelInfo from its fragment arguments under
 * "channelInfo" and derives the target user id and screen name from that channel's id.
 */
package tv.twitch.android.feature.collections.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.collections.channel.CollectionsListForChannelFragment
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.analytics.ProfileTrackerHelper

@Module
class CollectionsListForChannelFragmentModule {
    @Provides
    fun provideChannelInfo(fragment: CollectionsListForChannelFragment): ChannelInfo {
        // Fails with IllegalStateException when launched without the parcelable, which also blocks
        // the two bindings built on it.
        return checkNotNull(fragment.arguments?.getParcelable<ChannelInfo>("channelInfo")) {
            "Must launch CollectionsListForChannelFragment with a ChannelInfo model"
        }
    }

    @Provides
    @Named("targetUserId")
    fun provideChannelId(channelInfo: ChannelInfo): Int = channelInfo.id

    @Provides
    @Named("screenName")
    fun provideScreenName(
        channelInfo: ChannelInfo,
        profileTrackerHelper: ProfileTrackerHelper
    ): String {
        return profileTrackerHelper.getScreenName(channelInfo.id)
    }
}
