/*
 * Supplies the VOD-specific ad dependencies: the VOD sponsored streams source, a false
 * forceAdPodConverter flag, the player DSA dialog router, an empty set of backgroundable
 * components and the client video ad VAST parsing tracker.
 */
package tv.twitch.android.feature.theatre.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Named

import tv.twitch.android.feature.sponsored.streams.SponsoredStreamsDataSource
import tv.twitch.android.feature.sponsored.streams.SponsoredStreamsVodDataSource
import tv.twitch.android.provider.background.audio.BackgroundableComponents
import tv.twitch.android.shared.ads.dsa.fragment.DSADialogPlayerRouter
import tv.twitch.android.shared.ads.dsa.fragment.DSADialogRouter
import tv.twitch.android.shared.ads.tracking.ClientVideoAdVastParsingTracker
import tv.twitch.android.shared.ads.tracking.VastParsingTracker

@Module
class VodAdsModule  {

    @Provides
    fun provideSponsoredStreamsDataSource(
            sponsoredStreamsVodDataSource: SponsoredStreamsVodDataSource
    ): SponsoredStreamsDataSource = sponsoredStreamsVodDataSource

    @Provides
    @Named("forceAdPodConverter")
    fun provideShouldForceAdPodConverter() = false

    @Provides
    fun provideDSAAdOverlayPlayerRouter(router: DSADialogPlayerRouter):
            DSADialogRouter = router

    /**
     * Empty, whereas LiveAdsModule puts the audio ads presenter in this list.
     */
    @Provides
    fun provideBackgroundableComponents() = BackgroundableComponents.empty()

    @Provides
    fun provideVastParsingTracker(tracker: ClientVideoAdVastParsingTracker): VastParsingTracker {
        return tracker
    }
}
