/*
 * Binds the Dagger string named bottomSheetScreenName to a fixed screen name for the community
 * points sheet.
 */
package tv.twitch.android.shared.community.points.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class CommunityPointsBottomSheetModule {
    @Provides
    @Named("bottomSheetScreenName")
    fun provideScreenName(): String {
        return "channel_points"
    }
}
