/*
 * Fills a sectioned recycler adapter for a stream summary screen. It holds a grid of stat rows, a
 * horizontal carousel of time-series graphs, referral breakdowns, a notification card, and either
 * a top clip or, failing that, the VOD. The init block registers every section once, and each bind
 * method then clears and refills only its own sections. bindStreamStats stores the display wrapper
 * that later calls reuse, so bindTimeSeriesStats reads subtitle values from whatever wrapper was
 * bound last and falls back to 0 if none was. Clicks from the per-item dispatchers are merged into
 * one Event stream by listEventObserver.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.core.ContextCompatHelper
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.HorizontalListRecyclerItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.adapters.SectionHeaderStyle
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.adapters.TwitchSectionAdapterWrapper
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.LocalizedDateUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.VodOrClip
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.creator.analytics.pub.models.StreamReferrals
import tv.twitch.android.shared.creator.analytics.pub.models.TimeSeriesStats
import tv.twitch.android.shared.creator.analytics.stream.summary.adapteritems.StreamSummaryDefinitionsAdapterItem
import tv.twitch.android.shared.creator.analytics.stream.summary.adapteritems.StreamSummaryGraphAdapterItem
import tv.twitch.android.shared.creator.analytics.stream.summary.adapteritems.StreamSummaryNotificationAdapterItem
import tv.twitch.android.shared.creator.analytics.stream.summary.adapteritems.StreamSummaryReferralStatsAdapterItem
import tv.twitch.android.shared.creator.analytics.stream.summary.adapteritems.StreamSummaryStatsAdapterItem
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamSummaryReferralDisplayModel
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamSummaryStatDisplayModel
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamSummaryStatsDisplayWrapper
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamSummaryTimeSeriesDisplayModel
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamSummaryTimeSeriesDisplayModel.TimeSeriesType.AdBreaksInSeconds
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamSummaryTimeSeriesDisplayModel.TimeSeriesType.AverageViewers
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamSummaryTimeSeriesDisplayModel.TimeSeriesType.ChatMessages
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamSummaryTimeSeriesDisplayModel.TimeSeriesType.ClipViews
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamSummaryTimeSeriesDisplayModel.TimeSeriesType.ClipsCreated
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamSummaryTimeSeriesDisplayModel.TimeSeriesType.LiveViews
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamSummaryTimeSeriesDisplayModel.TimeSeriesType.NewFollows
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamSummaryTimeSeriesDisplayModel.TimeSeriesType.NewSubscriptions
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamSummaryTimeSeriesDisplayModel.TimeSeriesType.UniqueChatters
import tv.twitch.android.shared.creator.analytics.stream.summary.tracker.CreatorAnalyticsStreamSummaryImpressionTrackerProvider
import tv.twitch.android.shared.ui.cards.video.VideoListAdapterItem
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

/**
 * Keeps the last bound stats wrapper and definitions flag so that orientation changes and
 * dismissing the definitions item can rebuild rows without new data; rendered items live only in
 * the two adapters.
 */
class StreamSummaryAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    private val adapterWrapper: TwitchSectionAdapterWrapper,
    private val timeSeriesStatsAdapter: TwitchAdapter,
    private val annotationSpanHelper: AnnotationSpanHelper,
    private val contextCompatHelper: ContextCompatHelper,
    private val twitchAccountManager: TwitchAccountManager,
    private val localizedDateUtil: LocalizedDateUtil,
    impressionTrackerProvider: CreatorAnalyticsStreamSummaryImpressionTrackerProvider
) {

    /**
     * Read from the wrapper on every access; nothing is cached here.
     */
    val adapter: TwitchSectionAdapter
        get() = adapterWrapper.adapter

    /**
     * Set by bindStreamStats; when true and at least one stat row exists, a definitions item is
     * appended after the rows.
     */
    private var showDefinitionsItem = false
    /**
     * Last wrapper passed to bindStreamStats. While null, the stats, notification, clip and VOD
     * sections stay empty after clearing, and time-series subtitles use 0.
     */
    private var streamSummaryStatsDisplayWrapper: StreamSummaryStatsDisplayWrapper? = null
    /**
     * Graph models in carousel order, rebuilt by bindTimeSeriesStats and rendered by
     * updateTimeSeriesCarousel.
     */
    private var timeSeriesStats: List<StreamSummaryTimeSeriesDisplayModel> = emptyList()
    /**
     * Written by bindReferralStats and read only there; it holds zero, one or two models, with
     * platforms before locations.
     */
    private var referralStats = emptyList<StreamSummaryReferralDisplayModel>()
    /**
     * Single carousel row hosting timeSeriesStatsAdapter, created once with a zero-margin
     * dimension. It sits in a keyless section, so it is emptied through its adapter, never by
     * section key.
     */
    private var timeSeriesStatsRecyclerItem = HorizontalListRecyclerItem(
        false,
        activity.resources.getDimensionPixelSize(tv.twitch.android.core.ui.kit.R.dimen.margin_0)
    )

    /**
     * Handed to the definitions item; its events reach listEventObserver without mapping.
     */
    private val eventDispatcher = EventDispatcher<Event>()
    /**
     * Separate dispatchers per item kind let listEventObserver filter each stream to the one event
     * type it maps, such as only ClipClicked from clips and only VodClicked from VODs.
     */
    private val clipsListEventDispatcher = EventDispatcher<VideoListAdapterItem.VideoItemEvent>()
    private val vodListEventDispatcher = EventDispatcher<VideoListAdapterItem.VideoItemEvent>()
    private val graphItemEventDispatcher = EventDispatcher<StreamSummaryGraphAdapterItem.GraphBarTapped>()

    companion object {
        // Stat cards per row: 3 in landscape, 2 otherwise, chosen in bindStreamSummaryStats.
        private const val STATS_SUMMARY_PRIMARY_ITEMS = 3
        private const val STATS_SUMMARY_SECONDARY_ITEMS = 2

        // Section keys used by clearSection and addItem(s)ToSectionWithKey; each bind method
        // touches only its own keys.
        private const val STREAM_STATS_SECTION = "StreamStats"
        private const val REFERRALS_SECTION = "Referrals"
        private const val NOTIFICATION_SECTION = "Notification"
        private const val TOP_CLIP_SECTION = "TopClip"
        private const val VOD_SECTION = "Vod"
    }

    /**
     * Wires the carousel row to its adapter and impression tracker before the row is placed in a
     * section.
     */
    init {
        timeSeriesStatsRecyclerItem.adapter = timeSeriesStatsAdapter
        timeSeriesStatsRecyclerItem.impressionTracker = impressionTrackerProvider.impressionTracker

        // Sections are registered once, in this order; the carousel section has no key and is
        // added between stream stats and referrals.
        val adapter = adapterWrapper.adapter
        adapter.addContentSection(STREAM_STATS_SECTION)
        adapter.addHorizontalSection(
            null,
            timeSeriesStatsRecyclerItem,
            SectionHeaderDisplayConfig.NEVER_SHOW
        )
        adapter.addContentSection(REFERRALS_SECTION)
        adapter.addContentSection(NOTIFICATION_SECTION)
        // Both video sections get a titled header in IF_CONTENT mode with the NEW style;
        // bindTopClip leaves at most one of them holding an item.
        adapter.addContentSection(
            TOP_CLIP_SECTION,
            config = HeaderConfig(
                headerMode = SectionHeaderDisplayConfig.IF_CONTENT,
                titleText = activity.getString(R.string.stream_summary_top_clip_title),
                headerStyle = SectionHeaderStyle.NEW
            )
        )
        adapter.addContentSection(
            VOD_SECTION,
            config = HeaderConfig(
                headerMode = SectionHeaderDisplayConfig.IF_CONTENT,
                titleText = activity.getString(R.string.stream_summary_vod_title),
                headerStyle = SectionHeaderStyle.NEW
            )
        )
    }

    /**
     * Clears first so a rebind never duplicates the card. It adds one notification item when the
     * wrapper yields notification stats, and nothing when the wrapper or its stats are null.
     */
    private fun bindNotificationPerformanceStats() {
        adapterWrapper.adapter.clearSection(NOTIFICATION_SECTION)
        streamSummaryStatsDisplayWrapper?.run {
            getNotificationStats(
                activity,
                contextCompatHelper,
                annotationSpanHelper,
                localizedDateUtil
            )?.apply {
                adapterWrapper.adapter.addItemToSectionWithKey(
                    NOTIFICATION_SECTION,
                    StreamSummaryNotificationAdapterItem(activity, this)
                )
            }
        }
    }

    private fun bindStreamSummaryStats() {
        // Row width depends on orientation, which is why onConfigurationChanged rebuilds this
        // section.
        val itemsInRow = if (Experience.isLandscape(activity)) {
            STATS_SUMMARY_PRIMARY_ITEMS
        } else {
            STATS_SUMMARY_SECONDARY_ITEMS
        }
        adapterWrapper.adapter.clearSection(STREAM_STATS_SECTION)
        streamSummaryStatsDisplayWrapper?.run {
            // Stats are reversed and each one is inserted at the front of both the row list and
            // its row, which keeps the original order but puts any short row first. With five
            // stats A–E and two per row, the fold builds [D,E], then [B,C], then [A], giving rows
            // [A], [B,C], [D,E].
            getAllStreamSummaryStats(activity, twitchAccountManager.isPaidCreator)
                ?.reversed()
                ?.fold(mutableListOf<RecyclerAdapterItem>()) { acc, stat ->
                    foldSummaryStats(acc, stat, itemsInRow)
                }?.apply {
                    // The definitions item goes after all rows, and only if at least one row was
                    // built; a null stats list leaves the section cleared and empty.
                    if (isNotEmpty() && showDefinitionsItem) {
                        add(StreamSummaryDefinitionsAdapterItem(activity, eventDispatcher))
                    }

                    adapterWrapper.adapter.addItemsToSectionWithKey(
                        STREAM_STATS_SECTION,
                        this
                    )
                }
        }
    }

    /**
     * Both video sections are cleared up front so that switching between a clip and a VOD on
     * rebind leaves no stale item behind.
     */
    private fun bindTopClip() {
        adapterWrapper.adapter.clearSection(TOP_CLIP_SECTION)
        adapterWrapper.adapter.clearSection(VOD_SECTION)
        // When a top clip exists, only the clip section is filled here and bindVod is not called.
        streamSummaryStatsDisplayWrapper?.getTopClip()?.let { clip ->
            adapterWrapper.adapter.addItemToSectionWithKey(
                TOP_CLIP_SECTION,
                VideoListAdapterItem(
                    activity,
                    VodOrClip.Clip(clip),
                    true,
                    eventDispatcher = clipsListEventDispatcher,
                    trackingId = "top_clips",
                    trackingDetails = "data_displayed"
                )
            )
        } ?: run {
            bindVod() // If we don't have data to show for the top clip, show VOD instead
        }
    }

    /**
     * Reached from bindTopClip when there is no top clip. It adds one VOD item when the wrapper
     * has a VOD and otherwise leaves the section empty.
     */
    private fun bindVod() {
        adapterWrapper.adapter.clearSection(VOD_SECTION)
        streamSummaryStatsDisplayWrapper?.getVod()?.let { vod ->
            adapterWrapper.adapter.addItemToSectionWithKey(
                VOD_SECTION,
                VideoListAdapterItem(
                    activity,
                    VodOrClip.Vod(vod),
                    true,
                    eventDispatcher = vodListEventDispatcher,
                    trackingId = "vod",
                    trackingDetails = "data_displayed"
                )
            )
        }
    }

    /**
     * The row being filled is always items[0], because new rows are inserted at index 0. The cast
     * holds because only stat rows are in the list while folding; the definitions item is added
     * afterwards. With itemsInRow 3 and a first row of size 3, the next stat opens a new row at
     * the front.
     */
    private fun foldSummaryStats(
        items: MutableList<RecyclerAdapterItem>,
        itemToFold: StreamSummaryStatDisplayModel,
        itemsInRow: Int
    ): MutableList<RecyclerAdapterItem> {
        var lastRow = items.firstOrNull()
        if (lastRow == null || (lastRow as StreamSummaryStatsAdapterItem).size() >= itemsInRow) {
            lastRow = StreamSummaryStatsAdapterItem(activity, mutableListOf())
            items.add(0, lastRow)
        }
        // Inserting at 0 rather than appending undoes the earlier reversal within the row.
        lastRow.addItem(0, itemToFold)

        return items
    }

    /**
     * Clears before setting so the carousel shows exactly timeSeriesStats: one graph item per
     * model, all sharing graphItemEventDispatcher.
     */
    private fun updateTimeSeriesCarousel() {
        timeSeriesStatsAdapter.clear()
        timeSeriesStatsAdapter.setAdapterItems(
            mutableListOf<RecyclerAdapterItem>().apply {
                timeSeriesStats.forEach { model ->
                    add(StreamSummaryGraphAdapterItem(activity, model, graphItemEventDispatcher))
                }
            }
        )
    }

    /**
     * Builds at most one platform model and one location model. A builder that returns null drops
     * that entry, and null referrals leave the section empty.
     */
    fun bindReferralStats(referrals: StreamReferrals?) {
        referralStats = referrals?.let {
            mutableListOf<StreamSummaryReferralDisplayModel>().apply {
                it.platforms?.let { platforms ->
                    StreamSummaryReferralDisplayModel.Builder(activity)
                        .params(
                            StreamSummaryReferralDisplayModel.ReferralType.Platform,
                            platforms.total,
                            platforms.entries
                        ).build()?.let { model -> add(model) }
                }

                it.countries?.let { locations ->
                    StreamSummaryReferralDisplayModel.Builder(activity)
                        .params(
                            StreamSummaryReferralDisplayModel.ReferralType.Location,
                            locations.total,
                            locations.entries
                        ).build()?.let { model -> add(model) }
                }
            }
        } ?: emptyList()

        // Cleared after the list is built and before adding, so each call replaces the section
        // rather than appending to it.
        adapterWrapper.adapter.clearSection(REFERRALS_SECTION)

        referralStats.forEach { vh ->
            adapterWrapper.adapter.addItemToSectionWithKey(
                REFERRALS_SECTION,
                StreamSummaryReferralStatsAdapterItem(activity, vh)
            )
        }
    }

    /**
     * The wrapper is stored before the private binders run because they read it from the field;
     * stats rows come first, then the notification card, then the clip or VOD.
     */
    fun bindStreamStats(
        streamSummaryStatsDisplayWrapper: StreamSummaryStatsDisplayWrapper?,
        showDefinitionsItem: Boolean
    ) {
        this.streamSummaryStatsDisplayWrapper = streamSummaryStatsDisplayWrapper
        this.showDefinitionsItem = showDefinitionsItem

        bindStreamSummaryStats()
        bindNotificationPerformanceStats()
        bindTopClip()
    }

    /**
     * Call after bindStreamStats: the AverageViewers and UniqueChatters subtitles read
     * liveViewsPeak and uniqueChattersCount from the stored wrapper and show 0 if none is bound
     * yet.
     */
    fun bindTimeSeriesStats(stats: TimeSeriesStats?) {
        timeSeriesStats = stats?.let {
            mutableListOf<StreamSummaryTimeSeriesDisplayModel>().apply {
                // One builder is reused for every series. The reset after each build stops a type
                // or subtitle set for one series from carrying into the next, such as the
                // AverageViewers peak value into LiveViews.
                val builder = StreamSummaryTimeSeriesDisplayModel.Builder(
                    activity,
                    annotationSpanHelper,
                    localizedDateUtil
                )

                // The order of these adds is the carousel order; a null series is skipped.
                it.averageViewers?.let { entries ->
                    add(
                        builder
                            .type(AverageViewers)
                            .subtitleNumericValue(streamSummaryStatsDisplayWrapper?.liveViewsPeak()
                                ?: 0)
                            .entries(entries)
                            .build()
                    )
                    builder.reset()
                }

                it.liveViews?.let { entries ->
                    add(
                        builder
                            .type(LiveViews)
                            .entries(entries)
                            .build()
                    )
                    builder.reset()
                }

                it.follows?.let { entries ->
                    add(
                        builder
                            .type(NewFollows)
                            .entries(entries)
                            .build()
                    )
                    builder.reset()
                }

                // Subscription and ad-break series are built only for paid creators, the same flag
                // passed to getAllStreamSummaryStats.
                if (twitchAccountManager.isPaidCreator) {
                    it.newSubscriptions?.let { entries ->
                        add(
                            builder
                                .type(NewSubscriptions)
                                .entries(entries)
                                .build()
                        )
                        builder.reset()
                    }
                }

                it.uniqueChatters?.let { entries ->
                    add(
                        builder
                            .type(UniqueChatters)
                            .subtitleNumericValue(
                                streamSummaryStatsDisplayWrapper?.uniqueChattersCount() ?: 0
                            )
                            .entries(entries)
                            .build()
                    )
                    builder.reset()
                }

                it.chatMessages?.let { entries ->
                    add(
                        builder
                            .type(ChatMessages)
                            .entries(entries)
                            .build()
                    )
                    builder.reset()
                }

                if (twitchAccountManager.isPaidCreator) {
                    it.adBreaksInSeconds?.let { entries ->
                        add(
                            builder
                                .type(AdBreaksInSeconds)
                                .entries(entries)
                                .build()
                        )
                        builder.reset()
                    }
                }

                it.clipsCreated?.let { entries ->
                    add(
                        builder
                            .type(ClipsCreated)
                            .entries(entries)
                            .build()
                    )
                    builder.reset()
                }

                it.clipViews?.let { entries ->
                    add(
                        builder
                            .type(ClipViews)
                            .entries(entries)
                            .build()
                    )
                    builder.reset()
                }
            }
        } ?: emptyList()

        // Runs even for null stats, which empties the carousel.
        updateTimeSeriesCarousel()
    }

    /**
     * Empties the adapters only; the stored wrapper, the flag and the model lists keep their
     * values.
     */
    fun clear() {
        adapter.clearAllContentSections()
        timeSeriesStatsAdapter.clear()
    }

    /**
     * Rebinds from the stored wrapper with the definitions item turned off, which also rebuilds
     * the notification, clip and VOD sections.
     */
    fun dismissDefinitionsItem() {
        bindStreamStats(streamSummaryStatsDisplayWrapper, showDefinitionsItem = false)
    }

    /**
     * ofType drops video events other than the two click types. Graph taps carry only their
     * tracking string, which may be null.
     */
    fun listEventObserver(): Flowable<Event> {
        return eventDispatcher.eventObserver().mergeWith(
            clipsListEventDispatcher.eventObserver()
                .ofType(VideoListAdapterItem.VideoItemEvent.ClipClicked::class.java)
                .map {
                    Event.TopClipClicked(it.clipModel)
                }
        ).mergeWith(
            vodListEventDispatcher.eventObserver()
                .ofType(VideoListAdapterItem.VideoItemEvent.VodClicked::class.java)
                .map {
                    Event.VodClicked(it.vodModel)
                }
        ).mergeWith(
            graphItemEventDispatcher.eventObserver().map {
                Event.GraphBarClicked(it.trackingString)
            }
        )
    }

    /**
     * Rebuilds the orientation-dependent stat rows and the notification card; clip, VOD, referrals
     * and the carousel are left as they are.
     */
    fun onConfigurationChanged() {
        bindStreamSummaryStats()
        bindNotificationPerformanceStats()
    }

    /**
     * ShowSummaryDefinitionsClicked and DismissSummaryDefinitionsItemClicked are not created in
     * this class. Their only shown path is eventDispatcher, which is given to the definitions
     * item.
     */
    sealed class Event {
        object ShowSummaryDefinitionsClicked : Event()
        object DismissSummaryDefinitionsItemClicked : Event()
        data class TopClipClicked(val clipModel: ClipModel) : Event()
        data class VodClicked(val vodModel: VodModel) : Event()
        data class GraphBarClicked(val trackingString: String?) : Event()
    }
}
