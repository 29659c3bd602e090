/*
 * Turns the theatre fragment's arguments Bundle into typed values: the Playable model, its
 * VideoType, the medium, deep link flags, optional view info and whether ads show. The model and
 * its type are required. A missing "stream" parcelable, or a Playable whose toVideoType gives
 * null, throws IllegalArgumentException when Dagger builds anything that needs them. The other
 * values fall back to defaults.
 */
package tv.twitch.android.feature.theatre.dagger.module

import android.os.Bundle

import dagger.Module
import dagger.Provides
import javax.inject.Named

import tv.twitch.android.feature.theatre.common.ViewInfo
import tv.twitch.android.models.Playable
import tv.twitch.android.models.toVideoType
import tv.twitch.android.models.player.VideoType
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional

@Module
class TheatreArgumentsModule {
    @Provides
    fun provideVideoType(playable: Playable): VideoType = playable.toVideoType()
            ?: throw IllegalArgumentException("Trying to show a TheatreModeFragment for not supported VideoType")

    @Provides
    fun providePlayableModel(
        args: Bundle
    ) = args.getParcelable<Playable>("stream")
            ?: throw IllegalArgumentException("Trying to show a TheatreModeFragment without an associated model")

    /**
     * A missing medium becomes the empty string, so consumers never see null here.
     */
    @Provides
    @Named("medium")
    fun provideMediumName(arguments: Bundle) = arguments.getString("medium") ?: ""

    /**
     * getBoolean defaults to false, so the theatre counts as not opened from a deep link unless
     * the flag was set.
     */
    @Provides
    @Named("isFromDeepLink")
    fun provideIsFromDeepLink(arguments: Bundle) = arguments.getBoolean("fromDeepLink")

    @Provides
    @Named("trackDeeplinkLatency")
    fun provideShouldTrackDeeplinkLatency(arguments: Bundle) = arguments.getBoolean("trackDeeplinkLatency")

    @Provides
    fun provideViewInfo(arguments: Bundle): Optional<ViewInfo> {
        // The key is checked first, so an absent key maps to null; the possibly null result is
        // then wrapped with toOptional.
        val viewInfo = if (arguments.containsKey("viewInfo"))
            arguments.getParcelable<ViewInfo>("viewInfo")
        else null
        return viewInfo.toOptional()
    }

    /**
     * Defaults to true, so ads show unless the caller explicitly passed false.
     */
    @Provides
    @Named("shouldShowAds")
    fun provideShouldShowAds(arguments: Bundle) = arguments.getBoolean("shouldShowAds", true)

    /**
     * Client video ads are allocated in the theatres that show ads.
     */
    @Provides
    @Named("isClientVideoAdAllocationEnabled")
    fun provideIsClientVideoAdAllocationEnabled(@Named("shouldShowAds") shouldShowAds: Boolean) = shouldShowAds
}
