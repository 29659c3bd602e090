/*
 * Wires the Dagger graph for the VOD theatre fragment. It reads launch values from the fragment's
 * argument Bundle, chooses one player presenter and exposes it under three interfaces, and creates
 * the fragment-scoped stores for the current VodModel and for ads metadata events. Readers and
 * writers share one instance per fragment because the concrete repository and dispatcher are
 * scoped, while the interface bindings only return them. A VodModel written through
 * DataUpdater<VodModel> enters the repository and comes out both as DataProvider<VodModel> and,
 * re-typed, as DataProvider<AdsPlayable>.
 */
package tv.twitch.android.feature.theatre.dagger.module

import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.data.source.StaticDataProvider
import tv.twitch.android.feature.theatre.TheatreModeFragment
import tv.twitch.android.feature.theatre.clip.TwitterReferrerModelTheatreModeTracker
import tv.twitch.android.models.Playable
import tv.twitch.android.models.ads.AdsPlayable
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.player.PlayerEvent
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.ads.AdsVodPlayerPresenter
import tv.twitch.android.shared.ads.TheatreAdsStateProviderImpl
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.chomments.impl.ChommentsFetcherImpl
import tv.twitch.android.shared.chomments.pub.ChommentsFetcher
import tv.twitch.android.shared.mature.content.stopsign.StopSignDataSource
import tv.twitch.android.shared.mature.content.stopsign.VodStopSignDataSource
import tv.twitch.android.shared.player.presenters.IAdPlayerPresenter
import tv.twitch.android.shared.player.presenters.IVodPlayerPresenter
import tv.twitch.android.shared.player.presenters.PlayerPresenter
import tv.twitch.android.shared.player.presenters.VodPlayerPresenter
import tv.twitch.android.shared.theatre.data.pub.model.NativePipReadySignal
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional

@Module
class VodTheatreFragmentModule {

    /**
     * Returns the fragment-scoped dispatcher from providePlayerAdEventsDispatcher, so code that
     * posts ads metadata through DataUpdater reaches the same instance that others inject
     * directly.
     */
    @Provides
    fun bindPlayerAdEventsUpdater(dispatcher: SharedEventDispatcher<PlayerEvent.Metadata.Ads>): DataUpdater<PlayerEvent.Metadata.Ads> =
        dispatcher

    /**
     * Picks the ads-aware presenter when the ads layer is enabled.
     */
    @Provides
    @FragmentScoped
    fun provideAdsVodPlayerPresenter(
        vodPlayerPresenter: Lazy<VodPlayerPresenter>,
        adsVodPlayerPresenter: Lazy<AdsVodPlayerPresenter>,
        @Named("shouldShowAds") showAdsLayer: Boolean,
    ): IVodPlayerPresenter {
        // Both presenters arrive as Lazy, so only the branch taken calls get() and builds its
        // presenter, and the other is never constructed. FragmentScoped fixes both the choice and
        // the instance for the fragment's lifetime, and the IAdPlayerPresenter and PlayerPresenter
        // bindings reuse that instance.
        return if (showAdsLayer) {
            adsVodPlayerPresenter.get()
        } else {
            vodPlayerPresenter.get()
        }
    }

    /**
     * Falls back to an empty Bundle when the fragment has no arguments, so the key lookups below
     * see missing keys instead of a null Bundle.
     */
    @Provides
    fun provideArgs(fragment: TheatreModeFragment.Vod): Bundle = fragment.arguments ?: Bundle()

    /**
     * Bundle.getString yields null when the key is absent, and that null is passed on to
     * toOptional.
     */
    @Provides
    @Named("chommentId")
    fun provideChommentId(arguments: Bundle): Optional<String> =
        arguments.getString("chommentId").toOptional()

    /**
     * This binding is not scoped, but it returns the scoped IVodPlayerPresenter, so ad code gets
     * the same presenter instance as the rest of the player.
     */
    @Provides
    fun provideIAdPlayerPresenter(streamPlayerPresenter: IVodPlayerPresenter): IAdPlayerPresenter =
        streamPlayerPresenter

    /**
     * Scoped so that every injection within one fragment shares a single dispatcher for ads
     * metadata.
     */
    @Provides
    @FragmentScoped
    fun providePlayerAdEventsDispatcher() = SharedEventDispatcher<PlayerEvent.Metadata.Ads>()

    @Provides
    fun providePlayerPresenter(vodPlayerPresenter: IVodPlayerPresenter): PlayerPresenter =
        vodPlayerPresenter

    /**
     * Also re-exported under the name ScreenName further down, so changing this value changes
     * both.
     */
    @Provides
    @Named("screenName")
    fun provideScreenName(): String = "theater_mode"

    @Provides
    fun provideTwitterReferrerModelTheatreModeTracker(
        args: Bundle,
        model: Playable,
        pageViewTracker: PageViewTracker,
    ): TwitterReferrerModelTheatreModeTracker {
        // Either value is null when its key is missing, and create receives it as is.
        val medium = args.getString("medium")
        val content = args.getString("content")

        return TwitterReferrerModelTheatreModeTracker.create(medium, content, model, pageViewTracker)
    }

    /**
     * Nullable binding: getParcelable returns null when the arguments lack this key.
     */
    @Provides
    fun provideVideoPlayArgBundle(args: Bundle): VideoPlayArgBundle? =
        args.getParcelable("parcelablevideoPlayArgsBundle")

    /**
     * Returns the scoped repository, so readers see whatever is written through
     * DataUpdater<VodModel>.
     */
    @Provides
    fun provideVodModelProvider(repository: StateObserverRepository<VodModel>): DataProvider<VodModel> {
        return repository
    }

    /**
     * One repository per fragment, and the provider and updater bindings both hand out this
     * instance.
     */
    @Provides
    @FragmentScoped
    fun provideVodModelRepository(): StateObserverRepository<VodModel> {
        return StateObserverRepository()
    }

    @Provides
    fun provideVodModelUpdater(repository: StateObserverRepository<VodModel>): DataUpdater<VodModel> {
        return repository
    }

    @Provides
    @Named("vodPositionS")
    fun provideVodPositionS(arguments: Bundle): Optional<Int> {
        // Bundle.getInt reads a missing key as 0, and takeIf drops 0 and negative values, so only
        // a positive millisecond offset is converted. toSeconds truncates, so 90500 ms gives 90.
        return arguments.getInt("vodPosition").takeIf { it > 0 }
            ?.let { TimeUnit.MILLISECONDS.toSeconds(it.toLong()).toInt() }.toOptional()
    }

    /**
     * Unscoped, so each consumer gets its own object, whose Flowable emits the single
     * NativePipReadySignal on subscription and then completes.
     */
    @Provides
    fun pipReadySignalProvider(): DataProvider<NativePipReadySignal> = object : DataProvider<NativePipReadySignal> {
        override fun dataObserver(): Flowable<NativePipReadySignal> = Flowable.just(NativePipReadySignal)
    }

    /**
     * Derived from the VodModel provider rather than stored separately, so each model the
     * repository emits also reaches ads consumers. The map compiles only because VodModel is an
     * AdsPlayable.
     */
    @Provides
    fun provideAdsPlayableProvider(vodModelProvider: DataProvider<VodModel>): DataProvider<AdsPlayable> =
        StaticDataProvider(
            vodModelProvider
                .dataObserver()
                .map<AdsPlayable> { it } // exposes each VodModel as an AdsPlayable
        )

    /**
     * The fragment itself, for the presenters that take the hosting fragment.
     */
    @Provides
    fun provideFragment(fragment: TheatreModeFragment.Vod): Fragment = fragment

    /**
     * One chat is a live chat; the VOD's chat is the replay.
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
     * An unscoped alias: it returns whatever instance Dagger injects for
     * TheatreAdsStateProviderImpl.
     */
    @Provides
    fun provideTheatreAdsState(theatreAdsState: TheatreAdsStateProviderImpl): TheatreAdsStateProvider = theatreAdsState

    /**
     * The VOD's comments (chomments) are fetched by the shared fetcher.
     */
    @Provides
    fun provideChommentsFetcher(chommentsFetcher: ChommentsFetcherImpl): ChommentsFetcher = chommentsFetcher

    /**
     * The mature content stop sign reads the VOD's content labels.
     */
    @Provides
    fun provideStopSignDataSource(dataSource: VodStopSignDataSource): StopSignDataSource = dataSource
}
