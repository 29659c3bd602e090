package tv.twitch.android.app.consumer.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.app.consumer.dagger.factory.ads.DsaDialogRouterFactory
import tv.twitch.android.app.consumer.dagger.factory.ads.VastParsingTrackerFactory
import tv.twitch.android.shared.ads.dsa.fragment.DSADialogRouter
import tv.twitch.android.shared.ads.tracking.VastParsingTracker

/**
 * The ad bindings whose implementation depends on the fragment that hosts the ad (the feed-style
 * fragments and the theatre): each factory picks it by the injected fragment.
 */
@Module
class AdFactoriesModule {
    @Provides
    fun bindDsaDialogRouter(dsaDialogRouterFactory: DsaDialogRouterFactory): DSADialogRouter =
        dsaDialogRouterFactory.create()

    @Provides
    fun bindVastParsingTracker(vastParsingTrackerFactory: VastParsingTrackerFactory): VastParsingTracker =
        vastParsingTrackerFactory.create()
}
