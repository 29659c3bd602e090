/*
 * Supplies the Boolean named isGuestStarDebugEnabled, which the pubsub client modules read to pick
 * debug or real clients.
 */
package tv.twitch.android.shared.gueststar.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Provider
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.shared.community.debug.CommunityDebugSharedPreferences

@Module
class GuestStarDebugEventsEnabledModule {
    @Provides
    @Named("isGuestStarDebugEnabled")
    fun provideGuestStarDebugEventsEnabled(
        communityDebugSharedPreferences: Provider<CommunityDebugSharedPreferences>
    ) = BuildConfigUtil.isDebugConfigEnabled && communityDebugSharedPreferences.get().isGuestStarDebugEnabled
}
