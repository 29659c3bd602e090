/*
 * Dagger module that exposes only the live preroll decision from MultiformatAdsExperiment, as a
 * Boolean named shouldDisablePrerolls; the VOD decision is not bound here.
 */
package tv.twitch.android.feature.theatre.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.shared.ads.MultiformatAdsExperiment

@Module
class TheatreExperimentsModule {

    @Provides
    @Named("shouldDisablePrerolls")
    fun provideShouldDisablePrerolls(
        multiformatAdsExperiment: MultiformatAdsExperiment
    ): Boolean = multiformatAdsExperiment.shouldDisableClientSideLivePreroll()
}
