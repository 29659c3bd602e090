package tv.twitch.android.app.consumer.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.app.consumer.dagger.factory.ads.DsaDialogRouterFactory
import tv.twitch.android.app.consumer.dagger.factory.ads.ShouldForceAdPodConverterFactory
import tv.twitch.android.app.consumer.dagger.factory.ads.VastParsingTrackerFactory
import tv.twitch.android.shared.ads.dsa.fragment.DSADialogRouter
import tv.twitch.android.shared.ads.tracking.VastParsingTracker

/**
 * The ad bindings of the fragments that show ads (the live theatre and the feed screens), each
 * picked by its factory from the fragment that is injected.
 */
@Module
class AdFactoriesModule {

    @Provides
    fun bindDsaDialogRouter(dsaDialogRouterFactory: DsaDialogRouterFactory): DSADialogRouter =
        dsaDialogRouterFactory.create()

    @Provides
    fun bindVastParsingTracker(vastParsingTrackerFactory: VastParsingTrackerFactory): VastParsingTracker =
        vastParsingTrackerFactory.create()

    @Provides
    @Named("forceAdPodConverter")
    fun provideShouldForceAdPodConverter(shouldForceAdPodConverterFactory: ShouldForceAdPodConverterFactory): Boolean =
        shouldForceAdPodConverterFactory.create()
}
