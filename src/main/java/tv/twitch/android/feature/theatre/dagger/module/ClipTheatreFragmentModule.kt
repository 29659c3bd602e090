/*
 * Supplies the bindings specific to a clip theatre. provideArgs turns the fragment's arguments
 * into the Bundle that the other readers take. A fragment with no arguments yields an empty
 * Bundle, so each reader falls back to its default instead of failing. The player presenter is
 * taken from FragmentScopedClipPlayerHolder, ads state is the empty provider and no sticky
 * metadata presenter is bound. Chat channel data goes through one fragment-scoped repository,
 * written via the chatChannelModel updater and read via the chatChannelProvider provider.
 */
package tv.twitch.android.feature.theatre.dagger.module

import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.shared.chomments.impl.ChommentsFetcherImpl
import tv.twitch.android.shared.chomments.pub.ChommentsFetcher
import tv.twitch.android.shared.mature.content.stopsign.ClipStopSignDataSource
import tv.twitch.android.shared.mature.content.stopsign.StopSignDataSource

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
     * getInt gives 0 when "clipPosition" is absent, so the position is 0 ms when none was passed.
     */
    @Named("clipPositionMs")
    @Provides
    fun provideClipPositionInMs(arguments: Bundle) = arguments.getInt("clipPosition")

    /**
     * Autoplay stays enabled unless the caller stored true under "disableAutoplay".
     */
    @Named("autoplayDisabled")
    @Provides
    fun provideAutoplayDisabled(arguments: Bundle) = arguments.getBoolean("disableAutoplay", false)

    /**
     * Null when no "arrayClipIds" array was passed, so consumers of this name must accept null.
     */
    @Named("nextClipIdArray")
    @Provides
    fun provideNextClipIdArray(arguments: Bundle): Array<String>? = arguments.getStringArray("arrayClipIds")

    @Provides
    fun provideTwitterReferrerModelTheatreModeTracker(
        args: Bundle,
        model: Playable,
        pageViewTracker: PageViewTracker
    ): TwitterReferrerModelTheatreModeTracker {
        // getString returns null for a missing key, so medium and content may each reach the
        // tracker's create as null.
        val medium = args.getString("medium")
        val content = args.getString("content")
        return TwitterReferrerModelTheatreModeTracker.create(medium, content, model, pageViewTracker)
    }

    /**
     * Null when the Bundle holds no "parcelablevideoPlayArgsBundle" entry, which the nullable
     * return type allows.
     */
    @Provides
    fun provideVideoPlayArgBundle(args: Bundle): VideoPlayArgBundle? =
        args.getParcelable("parcelablevideoPlayArgsBundle")

    /**
     * The same string is re-exported under "ScreenName" below, so both names resolve to
     * "theater_mode".
     */
    @Named("screenName")
    @Provides
    fun provideScreenName() = "theater_mode"

    /**
     * Unscoped, so the fragment's arguments are read again on each injection rather than cached.
     */
    @Provides
    fun provideArgs(fragment: TheatreModeFragment.Clip) = fragment.arguments ?: Bundle()

    /**
     * Clips bind the empty ads state, whereas LiveTheatreFragmentModule binds
     * TheatreAdsStateProviderImpl.
     */
    @Provides
    fun provideTheatreAdsState(theatreAdsState: EmptyTheatreAdsStateProvider): TheatreAdsStateProvider = theatreAdsState

    /**
     * Returns null, so anything injecting StickyMetadataPresenter? in a clip theatre receives no
     * presenter.
     */
    @Provides
    fun provideStickyMetadataPresenter(): StickyMetadataPresenter? = null

    /**
     * Reads clipPlayerPresenter from the holder on every injection, so PlayerPresenter is whatever
     * the holder exposes at that moment.
     */
    @Provides
    fun providePlayerPresenter(
        clipPlayerPresenterHolder: FragmentScopedClipPlayerHolder
    ): PlayerPresenter = clipPlayerPresenterHolder.clipPlayerPresenter

    /**
     * The fragment itself, for the presenters that take the hosting fragment.
     */
    @Provides
    fun provideFragment(fragment: TheatreModeFragment.Clip): Fragment = fragment

    /**
     * Clips have no live chat, so one chat is off.
     */
    @Provides
    @Named("oneChatEnabled")
    fun provideOneChatEnabled() = false

    /**
     * The chat consumers hosted in the theatre read the theatre's screen name under this name.
     */
    @Provides
    @Named("ScreenName")
    fun provideChatConsumersScreenName(@Named("screenName") screenName: String): String = screenName

    /**
     * The clip's comments are fetched by the shared fetcher.
     */
    @Provides
    fun provideChommentsFetcher(chommentsFetcher: ChommentsFetcherImpl): ChommentsFetcher = chommentsFetcher

    /**
     * The stream's channel is the clip's channel, the one the clip presenter writes.
     */
    @Provides
    @Named("streamChannelProvider")
    fun provideStreamChannelModelProvider(channelModelProvider: DataProvider<ChannelModel>): DataProvider<ChannelModel> =
        channelModelProvider

    /**
     * The chat's channel, which the clip presenter writes for the chat consumers, one per fragment.
     */
    @Provides
    @FragmentScoped
    @Named("chatChannelModel")
    fun provideChatChannelModelRepository(): StateObserverRepository<ChannelModel> = StateObserverRepository()

    /**
     * Writes here land in the same repository that the provider below reads within one fragment,
     * because only the repository binding is FragmentScoped.
     */
    @Provides
    @Named("chatChannelModel")
    fun provideChatChannelModelUpdater(
        @Named("chatChannelModel") repository: StateObserverRepository<ChannelModel>
    ): DataUpdater<ChannelModel> = repository

    @Provides
    @Named("chatChannelProvider")
    fun provideChatChannelModelProvider(
        @Named("chatChannelModel") repository: StateObserverRepository<ChannelModel>
    ): DataProvider<ChannelModel> = repository

    /**
     * The mature content stop sign reads the clip's content labels.
     */
    @Provides
    fun provideStopSignDataSource(dataSource: ClipStopSignDataSource): StopSignDataSource = dataSource
}
