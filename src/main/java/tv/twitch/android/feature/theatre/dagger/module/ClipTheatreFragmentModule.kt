package tv.twitch.android.feature.theatre.dagger.module

import android.os.Bundle

import dagger.Module
import dagger.Provides
import javax.inject.Named

import tv.twitch.android.feature.theatre.TheatreModeFragment
import tv.twitch.android.feature.theatre.clip.FragmentScopedClipPlayerHolder
import tv.twitch.android.feature.theatre.clip.TwitterReferrerModelTheatreModeTracker
import tv.twitch.android.feature.theatre.metadata.StickyMetadataPresenter
import tv.twitch.android.models.Playable
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.shared.ads.pub.EmptyTheatreAdsStateProvider
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.player.presenters.PlayerPresenter

@Module
class ClipTheatreFragmentModule {

    /**
     * Bundle.getInt returns 0 when "clipPosition" is absent, so a missing position means the start
     * of the clip.
     */
    @Named("clipPositionMs")
    @Provides
    fun provideClipPositionInMs(arguments: Bundle) = arguments.getInt("clipPosition")

    @Named("autoplayDisabled")
    @Provides
    fun provideAutoplayDisabled(arguments: Bundle) = arguments.getBoolean("disableAutoplay", false)

    /**
     * Null when "arrayClipIds" is absent from the arguments.
     */
    @Named("nextClipIdArray")
    @Provides
    fun provideNextClipIdArray(arguments: Bundle) = arguments.getStringArray("arrayClipIds")

    /**
     * Both "medium" and "content" may be null when the arguments lack them; they are passed on
     * as-is.
     */
    @Provides
    fun provideTwitterReferrerModelTheatreModeTracker(
        args: Bundle,
        model: Playable,
        pageViewTracker: PageViewTracker
    ): TwitterReferrerModelTheatreModeTracker {
        val medium = args.getString("medium")
        val content = args.getString("content")
        return TwitterReferrerModelTheatreModeTracker.create(medium, content, model, pageViewTracker)
    }

    /**
     * Null when the arguments hold no "parcelablevideoPlayArgsBundle" entry.
     */
    @Provides
    fun provideVideoPlayArgBundle(args: Bundle) =
        args.getParcelable<VideoPlayArgBundle>("parcelablevideoPlayArgsBundle")

    @Named("screenName")
    @Provides
    fun provideScreenName() = "theater_mode"

    /**
     * Falls back to an empty Bundle so argument lookups return defaults instead of failing on
     * missing fragment arguments.
     */
    @Provides
    fun provideArgs(fragment: TheatreModeFragment.Clip) = fragment.arguments ?: Bundle()

    @Provides
    fun provideTheatreAdsState(theatreAdsState: EmptyTheatreAdsStateProvider): TheatreAdsStateProvider = theatreAdsState

    /**
     * Clips have no sticky metadata, so consumers must handle a null presenter.
     */
    @Provides
    fun provideStickyMetadataPresenter(): StickyMetadataPresenter? = null

    /**
     * The player presenter comes from the fragment-scoped holder, so the clip player is shared for
     * this fragment.
     */
    @Provides
    fun providePlayerPresenter(
        clipPlayerPresenterHolder: FragmentScopedClipPlayerHolder
    ): PlayerPresenter = clipPlayerPresenterHolder.clipPlayerPresenter
}
